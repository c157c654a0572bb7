/* Stand-in for Google Play Billing (not served by any registry): it connects, knows no products and no purchases, and answers every purchase unpaid; only a test's own call gives it products or delivers a purchase. */
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> productList;

    QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<Product> productList;

        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }

        public QueryProductDetailsParams build() {
            // No checks here; the real build rejects an empty list or mixed product types.
            return new QueryProductDetailsParams(productList);
        }
    }

    public static class Product {
        final String productId, productType;

        Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String productId, productType;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            public Product build() {
                // Unset fields stay null; the real build rejects a missing id or type.
                return new Product(productId, productType);
            }
        }
    }
}
