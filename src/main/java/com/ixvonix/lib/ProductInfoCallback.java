/*
 * A one-argument callback that takes the map of prices keyed by SKU and writes the formatted price
 * for SKU into the fragment's price view.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

import java.util.Map;

/** Shows the price of the event-pictures unlock on the princess event page once prices arrive. */
public final class ProductInfoCallback extends Lambda implements Function1 {
    public static final String SKU = "1.99_unlock_event_pics";
    public final PrincessEventFragment fragment;

    public ProductInfoCallback(PrincessEventFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object prices) {
        // A null map, or a map with no entry for SKU, leaves the text as it was.
        Price price = prices == null ? null : ((Map<String, Price>) prices).get(SKU);
        if (price != null && fragment.tvPrice != null) {
            fragment.tvPrice.setText(price.getFormattedPrice());
        }
        // The Unit return only satisfies Function1, so callers get no result.
        return AnalyticsUnit.UNIT;
    }
}
