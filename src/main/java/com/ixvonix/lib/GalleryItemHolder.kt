package com.ixvonix.lib

import android.view.View

/** A gallery cell: it handles its own taps, and finished pictures show no done label. */
open class GalleryItemHolder(itemView: View, listener: PaintingListAdapter.ItemClickListener?, layoutType: Int) :
    PaintingListAdapter.ItemViewHolder(itemView, listener, layoutType)
