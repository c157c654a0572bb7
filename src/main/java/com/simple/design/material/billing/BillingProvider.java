package com.simple.design.material.billing;

/**
 * Provides access to the {@link BillingManager}.
 */
public interface BillingProvider {
    /**
     * Returns the BillingManager.
     */
    BillingManager getBillingManager();
}
