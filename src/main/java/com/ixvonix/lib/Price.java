package com.ixvonix.lib;

import java.util.Locale;

/** A product's price as the billing service reports it. */
public final class Price {
    public final String sku;
    public final String formattedPrice;
    public final Long priceAmountMicros;
    public final String currencyCode;

    public Price(String sku, String formattedPrice, Long priceAmountMicros, String currencyCode) {
        this.sku = sku;
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.currencyCode = currencyCode;
    }

    /** From an amount in currency units, e.g. (sku, "USD", 0.99). */
    public Price(String sku, String currencyCode, double amount) {
        this(sku, String.format(Locale.US, "%s %.2f", currencyCode, amount), Math.round(amount * 1000000.0), currencyCode);
    }

    public String getSku() {
        return sku;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public Long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /** The price in currency units, or null without an amount. */
    public Double getAmount() {
        return priceAmountMicros == null ? null : priceAmountMicros / 1000000.0;
    }
}
