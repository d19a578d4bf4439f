package com.ixvonix.lib

import androidx.viewpager2.widget.ViewPager2
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/** Stops the banner auto-scroll while the user drags the pager and restarts it once the pager settles. */
class BannerPageChangeCallback(private val fragment: PaintingTaskListContainerFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            fragment.bannerScrollPaused = true
            fragment.stopBannerScroll()
            fragment.stopBannerRefresh()
        } else if (state == ViewPager2.SCROLL_STATE_IDLE && fragment.bannerScrollPaused) {
            fragment.bannerScrollPaused = false
            fragment.updateBannerAutoScroll()
        }
    }
}
