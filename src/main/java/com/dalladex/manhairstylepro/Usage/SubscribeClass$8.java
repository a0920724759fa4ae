/*
 * Applies the result of a monthly purchase query to the stored monthly flag and the global premium
 * flag. The handler is static and gets its holder as its first argument, and it reaches
 * SubscribeClass through the final field. Only an OK response with a non-null list changes
 * anything. In that case the first purchase alone decides the outcome, and later entries are
 * ignored.
 */
package com.dalladex.manhairstylepro.Usage;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The restore query of SubscribeClass.recreateMonthlyBillingClient (ConsentAndQueryDispatcher
 * callback 1): a purchase found by the store makes the user premium from today; none clears the
 * monthly plan.
 */
class SubscribeClass$8 {
    /**
     * The object whose monthly preference methods are called; it is set once in the constructor.
     */
    public final SubscribeClass subscribeClass;

    public SubscribeClass$8(SubscribeClass subscribeClass) {
        this.subscribeClass = subscribeClass;
    }

    static void handleRestoreResult(SubscribeClass$8 self, BillingResult billingResult1, List<Purchase> list) {
        // Any other response leaves the stored monthly flag and premium state untouched, so a
        // failed query does not count as "no purchase".
        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            System.out.println("##########@#@#@##asasddd#### restore list.size month" + list.size());
            if (list.size() > 0) {
                if (list.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    self.subscribeClass.ShredPreference_monthly(true);
                    self.subscribeClass.StoreDateInSharedPreference_month();
                    MyApplicationClass.isSubscriptionPremiumUser = true;
                    System.out.println("######################### is Splash purchased month " + self.subscribeClass.getShredPreference_monthly());

                } else {
                    // A first purchase that is not in the PURCHASED state, for example a pending
                    // one, clears the monthly plan.
                    int purchaseState = list.get(0).getPurchaseState();
                    self.subscribeClass.ShredPreference_monthly(false);
                    MyApplicationClass.isSubscriptionPremiumUser = false;
                    if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                        System.out.println("######################### is Splash Cancelled");
                    } else {
                        System.out.println("######################### is Splash else");
                    }
                }
            } else {
                System.out.println("######################### restore size=0 month ");
                self.subscribeClass.ShredPreference_monthly(false);
                // The weekly and yearly handlers also write this shared flag, so the value comes
                // from the last handler to finish.
                MyApplicationClass.isSubscriptionPremiumUser = false;

            }
        }
    }
}
