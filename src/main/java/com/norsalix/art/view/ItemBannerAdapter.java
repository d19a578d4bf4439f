package com.norsalix.art.view;

/**
 * The banner rows of an item list; a tapped banner is reported to its {@link ClickListener}.
 */
public final class ItemBannerAdapter {

    private ItemBannerAdapter() {
    }

    /** Told when a banner item is tapped. */
    public interface ClickListener {
        void onBannerItemClick();
    }
}
