package com.ixvonix.lib;

/** One purchase to start: the product, its Play type ("inapp" or "subs") and what it grants. */
public final class PurchaseRequest {
    public final String productId;
    public final String productType;
    public final Object merchandise;

    public PurchaseRequest(String productId, String productType, Object merchandise) {
        this.productId = productId;
        this.productType = productType;
        this.merchandise = merchandise;
    }
}
