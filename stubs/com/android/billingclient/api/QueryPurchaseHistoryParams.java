/* Stand-in for Google Play Billing (not served by any registry): it connects, knows no products and no purchases, and answers every purchase unpaid; only a test's own call gives it products or delivers a purchase. */
package com.android.billingclient.api;

public class QueryPurchaseHistoryParams {
    final String productType;

    QueryPurchaseHistoryParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams(productType);
        }
    }
}
