/* Stand-in for Google Play Billing (not served by any registry): it connects, knows no products and no purchases, and answers every purchase unpaid; only a test's own call gives it products or delivers a purchase. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class ProductDetails {
    private final String productId, productType, title, description;
    private final List<SubscriptionOfferDetails> offers;

    public ProductDetails(String productId, String productType, String title, String description,
                          String offerToken, String formattedPrice, String billingPeriod, String priceCurrencyCode) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.description = description;
        PricingPhase phase = new PricingPhase(formattedPrice, billingPeriod, priceCurrencyCode);
        // Always one offer with one pricing phase, whatever the type; the real library can list
        // several, and gives null offers for one-time products.
        this.offers = Collections.singletonList(new SubscriptionOfferDetails(offerToken, new PricingPhases(Collections.singletonList(phase))));
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the title; the real getName leaves out the app name that the title may carry.
     */
    public String getName() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static class PricingPhase {
        private final String formattedPrice, billingPeriod, priceCurrencyCode;

        PricingPhase(String formattedPrice, String billingPeriod, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.billingPeriod = billingPeriod;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
