/*
 * Click listener on the library's daily icon; it reports the tap event only after the tab switch.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/** The library's daily icon: switches the main screen to the daily tab. */
class DailyEntryClickListener(private val fragment: PaintingTaskListContainerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When the fragment is detached or hosted by another activity, the click returns without
        // switching or reporting.
        val activity = fragment.activity as? PaintingTaskListActivity ?: return
        activity.switchTab(TabInfo.TAB_INFO_DAILY, null, true)
        EventTrackerHolder.Reporter.reportSimpleEvent("Gallery_DailyIcon_onClick")
    }
}
