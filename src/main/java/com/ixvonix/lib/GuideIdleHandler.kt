package com.ixvonix.lib

import android.os.MessageQueue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Once the library screen is idle (and no popup of the session's queue is up), shows the next
 * first-use guide step not done yet: the category tabs, then the search. A step is a tip under
 * its view, done once it is closed (a tap anywhere).
 */
class GuideIdleHandler(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        if (!fragment.isAdded || fragment.view == null || activity.isFinishing) return false
        val controller = TaskGuideController()
        fragment.taskGuideController = controller
        if (PopupQueue.controller.status.isShowing || fragment.isGuideShown) return false
        val step = controller.nextStep(STEP_TABS, STEP_SEARCH) ?: return false
        val anchor: View = (if (step == STEP_TABS) fragment.tabLayout else fragment.btnSearch) ?: return false
        if (!anchor.isShown) return false
        val tip = TextView(activity)
        tip.setText(if (step == STEP_TABS) R.string.library_guide_tabs else R.string.library_guide_search)
        tip.setBackgroundColor(0xCC000000.toInt())
        tip.setTextColor(0xFFFFFFFF.toInt())
        val padding = DisplayUtils.dpToPx(12f).toInt()
        tip.setPadding(padding, padding, padding, padding)
        val window = PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.isOutsideTouchable = true
        tip.setOnClickListener { window.dismiss() }
        window.setOnDismissListener {
            controller.markDone(step)
            fragment.isGuideShown = false
        }
        fragment.isGuideShown = true
        if (step == STEP_TABS) {
            PaintingTaskListContainerFragment.tabGuideShown = true
        } else {
            PaintingTaskListContainerFragment.searchGuideShown = true
        }
        window.showAsDropDown(anchor, 0, 0, Gravity.START)
        return false
    }

    companion object {
        const val STEP_TABS = "tabs"
        const val STEP_SEARCH = "search"
    }
}
