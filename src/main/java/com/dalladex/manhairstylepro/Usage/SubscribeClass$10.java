/*
 * Applies the result of a weekly purchase query to the stored weekly flag and the global premium
 * flag. The handler is static and receives its holder as an argument, and it reaches
 * SubscribeClass through the final field. Nothing changes unless the response code is OK and the
 * list is non-null. Then only the first purchase in the list is examined.
 */
package com.dalladex.manhairstylepro.Usage;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The restore query of SubscribeClass.recreateWeeklyBillingClient (ConsentAndQueryDispatcher
 * callback 0): a purchase found by the store makes the user premium from today; none clears the
 * weekly plan.
 */
class SubscribeClass$10 {
    /**
     * The object whose weekly preference methods the handler calls; it is fixed at construction.
     */
    public final SubscribeClass subscribeClass;

    public SubscribeClass$10(SubscribeClass subscribeClass) {
        this.subscribeClass = subscribeClass;
    }

    static void handleRestoreResult(SubscribeClass$10 self, BillingResult billingResult1, List<Purchase> list) {
        // A non-OK code or a null list leaves the weekly flag and the premium state as they were,
        // rather than counting as no purchase.
        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            System.out.println("##########@#@#@##asasddd#### restore list.size week " + list.size());
            if (list.size() > 0) {
                if (list.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    self.subscribeClass.ShredPreference_weekly(true);
                    self.subscribeClass.StoreDateInSharedPreference_week();
                    MyApplicationClass.isSubscriptionPremiumUser = true;
                    System.out.println("######################### is Splash purchased weekly " + self.subscribeClass.getShredPreference_weekly());

                } else {
                    // A first purchase in any state other than PURCHASED, such as pending, counts
                    // as not subscribed.
                    int purchaseState = list.get(0).getPurchaseState();
                    self.subscribeClass.ShredPreference_weekly(false);
                    MyApplicationClass.isSubscriptionPremiumUser = false;
                    if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                        System.out.println("######################### is Splash Cancelled");
                    } else {
                        System.out.println("######################### is Splash else");
                    }

                }
            } else {
                System.out.println("######################### restore size=0 week ");
                // The monthly and yearly handlers also write isSubscriptionPremiumUser, so
                // whichever handler runs last decides its value.
                self.subscribeClass.ShredPreference_weekly(false);
                MyApplicationClass.isSubscriptionPremiumUser = false;
            }
        }
    }
}
