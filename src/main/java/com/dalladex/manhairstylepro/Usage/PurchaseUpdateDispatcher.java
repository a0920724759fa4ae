/*
 * Forwards Play Billing purchase-update callbacks to one of three static SubscribeClass handlers,
 * always passing the SubscribeClass given at construction along with the result and purchase list.
 */
package com.dalladex.manhairstylepro.Usage;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class PurchaseUpdateDispatcher implements PurchasesUpdatedListener {
    public final int callbackId;
    public final SubscribeClass subscribeClass;

    public PurchaseUpdateDispatcher(SubscribeClass subscribeClass, int callbackId) {
        this.callbackId = callbackId;
        this.subscribeClass = subscribeClass;
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Id 0 goes to the weekly handler, 1 to the monthly one, and every other value, not just
        // 2, to the yearly one.
        switch (this.callbackId) {
            case 0:
                SubscribeClass.handleWeeklyPurchases(this.subscribeClass, billingResult, list);
                return;
            case 1:
                SubscribeClass.handleMonthlyPurchases(this.subscribeClass, billingResult, list);
                return;
            default:
                SubscribeClass.handleYearlyPurchases(this.subscribeClass, billingResult, list);
                return;
        }
    }
}
