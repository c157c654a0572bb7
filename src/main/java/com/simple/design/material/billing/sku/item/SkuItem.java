/*
 * Holds the display and billing data for one product row: id, title, price, the ProductDetails
 * needed to launch a purchase, a sort key, and a description that SkuAdapter passes to
 * launchPurchaseFlow as the offer token. Items order by sort key.
 */
package com.simple.design.material.billing.sku.item;

import com.android.billingclient.api.ProductDetails;

public class SkuItem implements Comparable<SkuItem> {

    private String productId;
    ProductDetails productDetails; // used to launch the billing flow
    private String title;
    private String price;

    /**
     * Package-private; compareTo reads it directly on the other item as well as through
     * getSortKey.
     */
    String sortKey;
    String description;

    /**
     * Orders ascending by sortKey using String.compareTo; both items need a non-null sortKey, or
     * the call throws NullPointerException.
     */
    @Override
    public int compareTo(SkuItem o) {
        return this.sortKey.compareTo(o.sortKey) > 0 ? 1 : -1;
    }

    public String getDescription() {
        return description;
    }

    public void setBadge(String badge) {

    }

    public String getPrice() {
        return price;
    }

    public void setOrder(String order) {

    }

    public String getSortKey() {
        return sortKey;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public String getProductId() {
        return productId;
    }

    public void setTag(String tag) {

    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNote(String note) {

    }

    public void setDisplayValue(String displayValue) {

    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
