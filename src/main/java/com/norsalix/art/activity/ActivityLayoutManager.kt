/*
 * Vertical list layout that refuses to scroll in either direction while the activity's
 * colorDoneView is visible, which keeps the list still during the group-complete animation. A null
 * or hidden view allows scrolling.
 */
package com.norsalix.art.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class ActivityLayoutManager(private val activity: PaintingTaskActivity) : LinearLayoutManager(activity) {
    override fun canScrollHorizontally(): Boolean {
        val colorDoneView = activity.colorDoneView
        return !(colorDoneView != null && colorDoneView.visibility == View.VISIBLE)
    }

    override fun canScrollVertically(): Boolean {
        val colorDoneView = activity.colorDoneView
        return !(colorDoneView != null && colorDoneView.visibility == View.VISIBLE)
    }
}
