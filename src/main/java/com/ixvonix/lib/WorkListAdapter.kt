package com.ixvonix.lib

import android.view.View

/**
 * The cell kinds of the My Works lists: works that handle their own taps, and wallpaper works
 * (in progress and finished).
 */
object WorkListAdapter {
    open class SelfClickHolder(itemView: View, listener: PaintingListAdapter.ItemClickListener?, layoutType: Int) :
        PaintingListAdapter.ItemViewHolder(itemView, listener, layoutType)

    open class SelfClickFinishHolder(itemView: View, listener: PaintingListAdapter.ItemClickListener?, layoutType: Int) :
        PaintingListAdapter.ItemViewHolder(itemView, listener, layoutType)

    open class WallpaperHolder(itemView: View, listener: PaintingListAdapter.ItemClickListener?, layoutType: Int) :
        PaintingListAdapter.ItemViewHolder(itemView, listener, layoutType)

    open class WallpaperFinishHolder(itemView: View, listener: PaintingListAdapter.ItemClickListener?, layoutType: Int) :
        PaintingListAdapter.ItemViewHolder(itemView, listener, layoutType)
}
