package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/** Builds the picture grid adapter of the small lists (two columns, no header). */
object PaintingListAdapterFactory {
    @JvmStatic
    fun create(context: Context, listType: Int, lifecycleOwner: LifecycleOwner?, hasFooter: Boolean, flags: Int): PaintingListAdapter =
        PaintingListAdapter(context, columns = 2, listType = listType, lifecycleOwner = lifecycleOwner, hasFooter = hasFooter)
}
