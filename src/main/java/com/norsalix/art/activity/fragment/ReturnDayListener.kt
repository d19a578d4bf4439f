/*
 * Handles a tap on the days-in-a-row view by starting AchievementActivity and reporting
 * "Gallery_ReturnDay_onClick".
 */
package com.norsalix.art.activity.fragment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.EventTrackerHolder
import com.norsalix.art.activity.AchievementActivity
import com.norsalix.art.view.AchievementReturnDayView

/** A tap on the library's "days in a row" bar opens the achievements. */
class ReturnDayListener(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : AchievementReturnDayView.Listener {
    override fun onReturnDayClick(days: Int) {
        // Stops both the start and the event once the fragment is no longer attached, for example
        // when a tap arrives during teardown.
        if (!fragment.isAdded) return
        activity.startActivity(Intent(activity, AchievementActivity::class.java))
        EventTrackerHolder.Reporter.reportSimpleEvent("Gallery_ReturnDay_onClick")
    }
}
