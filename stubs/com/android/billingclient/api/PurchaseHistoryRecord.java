/* Stand-in for Google Play Billing (not served by any registry): it connects, knows no products and no purchases, and answers every purchase unpaid; only a test's own call gives it products or delivers a purchase. */
package com.android.billingclient.api;

import java.util.List;

/**
 * Lacks the real record's token and signature.
 */
public class PurchaseHistoryRecord {
    private final Purchase purchase;

    PurchaseHistoryRecord(Purchase purchase) {
        this.purchase = purchase;
    }

    public List<String> getProducts() {
        return purchase.getProducts();
    }

    public long getPurchaseTime() {
        return purchase.getPurchaseTime();
    }
}
