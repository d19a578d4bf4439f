package com.ixvonix.lib

import android.view.View

/** A picture cell that handles its own taps (the shared click handler is not installed). */
open class SelfClickItemHolder(itemView: View, listener: PaintingListAdapter.ItemClickListener?, layoutType: Int) :
    PaintingListAdapter.ItemViewHolder(itemView, listener, layoutType)
