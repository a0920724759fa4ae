// Stand-in for Play Billing's ProductDetails: a subscription with one offer and its price, as
// listed in stubs/billing-products.txt (copied onto the class path by the build).
package com.android.billingclient.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    /**
     * No getProductId() exists; the stub BillingClient reads this field directly.
     */
    final String productId;
    private final List<SubscriptionOfferDetails> offers;

    private ProductDetails(String productId, String offerToken, String formattedPrice) {
        this.productId = productId;
        this.offers = Collections.singletonList(new SubscriptionOfferDetails(offerToken, formattedPrice));
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    /** Reads the product's line from billing-products.txt: "productId offerToken formattedPrice". */
    static ProductDetails find(String productId) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ProductDetails.class.getResourceAsStream("/billing-products.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.trim().split("\\s+", 3);
                if (f.length == 3 && f[0].equals(productId)) {
                    return new ProductDetails(f[0], f[1], f[2]);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("billing-products.txt is not on the class path", e);
        }
        return null;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, String formattedPrice) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(formattedPrice);
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(String formattedPrice) {
            // Always exactly one phase, whereas a real offer can have several, such as a free
            // trial followed by the paid price.
            this.pricingPhaseList = Collections.singletonList(new PricingPhase(formattedPrice));
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
