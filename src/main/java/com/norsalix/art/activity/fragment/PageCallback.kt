package com.norsalix.art.activity.fragment

import com.google.android.material.appbar.AppBarLayout

/** Follows the library's app bar as it collapses, for the scroll-to-top button. */
class PageCallback(private val fragment: PaintingTaskListContainerFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (fragment.appBarOffset == verticalOffset) return
        fragment.appBarOffset = verticalOffset
        if (fragment.view != null) fragment.updateScrollToTopVisibility()
    }
}
