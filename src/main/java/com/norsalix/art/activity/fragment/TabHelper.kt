package com.norsalix.art.activity.fragment

import com.google.android.material.tabs.TabLayout

/** Joins the library's tab row to its list pager: one tab per list, selection kept in step. */
class TabHelper(private val fragment: PaintingTaskListContainerFragment) {
    fun attach(listener: TabLayout.OnTabSelectedListener) {
        val tabLayout = fragment.tabLayout
        tabLayout.setupWithViewPager(fragment.pager)
        tabLayout.removeOnTabSelectedListener(listener)
        tabLayout.addOnTabSelectedListener(listener)
        fragment.updateTabStyle(true)
    }
}
