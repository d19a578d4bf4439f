package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.banner.BannerInfo

/**
 * The library's banners arrived: they become the banner pager's pages (a carousel banner one
 * page turning through its pictures) and the pager scrolls again; with none the banner hides.
 * Loading and failed loads without earlier banners change nothing.
 */
class BannerListObserver(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : Observer<Resource<List<BannerInfo>>?> {
    override fun onChanged(value: Resource<List<BannerInfo>>?) {
        val banners = value?.data ?: return
        if (fragment.view == null || activity.isFinishing) return
        val items = ArrayList<BannerItem>()
        for (info in banners) {
            if (info.type == BannerPagerAdapter.TYPE_CAROUSEL) {
                val frames = info.imageUrl.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
                items.add(CarouselBannerItem(info, frames))
            } else {
                items.add(BannerItem(info))
            }
        }
        fragment.bannerItems = items
        fragment.bannerPagerAdapter.submitItems(ArrayList(items))
        if (items.isEmpty()) {
            fragment.hideBanner()
        } else {
            fragment.bannerPager.visibility = View.VISIBLE
            fragment.setBannerPosition(PaintingTaskListContainerFragment.bannerPosition, false)
            fragment.updateBannerAutoScroll()
        }
    }
}
