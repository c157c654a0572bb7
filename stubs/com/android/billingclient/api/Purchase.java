/* Stand-in for Google Play Billing (not served by any registry): it connects, knows no products and no purchases, and answers every purchase unpaid; only a test's own call gives it products or delivers a purchase. */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final List<String> products;
    private final long purchaseTime;
    private final String purchaseToken;
    private final int purchaseState;
    /**
     * Only this package's acknowledge() flips it; a real Purchase is read-only, and its flag comes
     * from its purchase JSON.
     */
    private boolean acknowledged;

    public Purchase(List<String> products, long purchaseTime, String purchaseToken, int purchaseState) {
        this.products = products;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return products;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void acknowledge() {
        acknowledged = true;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
