package com.norsalix.art.activity.fragment

import com.google.android.material.tabs.TabLayout

/** Tab clicks of the library: shows the tab's list page and restyles the tabs. */
class TabSelectedListener(private val fragment: PaintingTaskListContainerFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        PaintingTaskListContainerFragment.selectedTabPosition = tab.position
        if (fragment.pager.currentItem != tab.position) fragment.setCurrentTab(tab.position, true)
        fragment.updateTabStyle(false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {
        fragment.onTabReselected()
    }
}
