// Stand-in for Play Billing's Purchase: a subscription bought by the user. Only a test's own call
// to BillingClient.recordPurchase makes one.
package com.android.billingclient.api;

public final class Purchase {
    private final String productId;
    private final long purchaseTime;
    boolean acknowledged;

    Purchase(String productId, long purchaseTime) {
        this.productId = productId;
        this.purchaseTime = purchaseTime;
    }

    public String getPurchaseToken() {
        return "token-" + productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getOrderId() {
        return "order-" + productId;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }
}
