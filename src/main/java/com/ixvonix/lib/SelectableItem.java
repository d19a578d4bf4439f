package com.ixvonix.lib;

/** One choice of a {@link SelectableAdapter}: its key and the text shown for it. */
public final class SelectableItem {
    public final String key;
    public final CharSequence label;

    public SelectableItem(String key, CharSequence label) {
        this.key = key;
        this.label = label;
    }
}
