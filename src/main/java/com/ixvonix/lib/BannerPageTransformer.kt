package com.ixvonix.lib

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Pulls the neighbouring banner pages in by [offset] px so their edges peek in beside the current one. */
class BannerPageTransformer(private val offset: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -offset * position
    }
}
