package com.ixvonix.lib;

/** Product ids the purchase buttons buy. */
public final class BillingConfig {
    /** The one-time "remove ads" product offered by the reward dialog. */
    public static final String REMOVE_ADS_SKU = "6.99_remove_ads";

    private BillingConfig() {
    }

    /** The product the reward dialog's purchase button buys. */
    public static String getPurchaseSku() {
        return REMOVE_ADS_SKU;
    }
}
