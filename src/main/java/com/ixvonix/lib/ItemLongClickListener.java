/*
 * Turns a long press on an album grid cell into the adapter's item long-click callback, passing
 * the item's data.
 */
package com.ixvonix.lib;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final Object owner;

    public final Object item;

    public ItemLongClickListener(Object owner, AlbumItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        AlbumGridAdapter adapter = (AlbumGridAdapter) this.owner;
        AlbumItem clickedItem = (AlbumItem) this.item;
        AlbumGridAdapter.OnItemLongClickListener listener = adapter.longClickListener;
        if (listener != null) {
            listener.onItemLongClick(clickedItem.data);
        }
        // Returning true marks the long press as consumed, even when the adapter has no listener
        // set.
        return true;
    }
}
