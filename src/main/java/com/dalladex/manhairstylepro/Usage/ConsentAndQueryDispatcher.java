/*
 * Turns billing and consent SDK callbacks into calls on static handlers, with target as the object
 * each handler works on. The consent-success callback ignores callbackId and always treats target
 * as an AdmobConsent whose consent form should be loaded.
 */
package com.dalladex.manhairstylepro.Usage;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.ump.ConsentInformation;

import java.util.List;

public final class ConsentAndQueryDispatcher implements PurchasesResponseListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int callbackId;
    public final Object target;

    public ConsentAndQueryDispatcher(Object obj, int i) {
        this.callbackId = i;
        this.target = obj;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        AdmobConsent.loadConsentForm((AdmobConsent) this.target);
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List list) {
        // Id 0 goes to SubscribeClass$10, 1 to SubscribeClass$8 and any other value to
        // SubscribeClass$9; target must be of the class matching the id, or the cast throws
        // ClassCastException.
        switch (this.callbackId) {
            case 0:
                SubscribeClass$10.handleRestoreResult((SubscribeClass$10) this.target, billingResult, list);
                return;
            case 1:
                SubscribeClass$8.handleRestoreResult((SubscribeClass$8) this.target, billingResult, list);
                return;
            default:
                SubscribeClass$9.handleRestoreResult((SubscribeClass$9) this.target, billingResult, list);
                return;
        }
    }
}
