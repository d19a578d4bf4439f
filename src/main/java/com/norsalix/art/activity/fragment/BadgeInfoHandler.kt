/*
 * Picks one badge to feature from the incoming list and puts it into the fragment's adapter when
 * that adapter is a BadgePaintingListAdapter. The chosen badge is then marked as shown, and the
 * number of completed badges is reported at most once per calendar day. The choice depends on the
 * one-shot fragment flag badgeQuestPending: it is cleared here, so the badge passed in the
 * fragment arguments is used only the first time after arriving from "badge_quest". The daily gate
 * compares today with a timestamp stored in "misc_prefs" and saves the new timestamp before the
 * event is sent.
 */
package com.norsalix.art.activity.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.BadgeInfo
import com.ixvonix.lib.BadgePaintingListAdapter
import com.ixvonix.lib.BadgeTracker
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.SetPrefsKt
import com.norsalix.art.activity.PaintingTaskListActivity
import java.util.Calendar

class BadgeInfoHandler(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListFragment
) : (List<BadgeInfo>) -> Unit {
    override fun invoke(badgeInfoList: List<BadgeInfo>) {
        // The `also` block clears the pending flag even when the "badge_info" argument is missing
        // or not a BadgeInfo, and in that case the last badge in the list is used instead.
        val badgeInfo = if (fragment.arguments?.getString("key_from") == "badge_quest" && fragment.badgeQuestPending) {
            (fragment.arguments?.getSerializable("badge_info") as? BadgeInfo).also {
                fragment.badgeQuestPending = false
            } ?: badgeInfoList.lastOrNull()
        } else {
            val last = badgeInfoList.lastOrNull()
            // A finished last badge is swapped for the unfinished badge with the most progress.
            // Example: for progress/totalNeed of 3/5, 1/5, 5/5, the filter keeps 3/5 and 1/5 and
            // maxBy picks 3/5. If every badge is finished, the result is null.
            if (last != null && last.progress == last.totalNeed) {
                val needRedPoint = badgeInfoList.filter { it.progress != it.totalNeed }
                if (needRedPoint.isNotEmpty()) {
                    needRedPoint.maxBy { it.progress }
                } else {
                    null
                }
            } else {
                last
            }
        }
        val adapter = fragment.mPaintingTaskAdapter
        if (adapter is BadgePaintingListAdapter) {
            // With no badge to show, the first header item is removed and the removal is notified.
            // An empty header list is left alone, so repeated null results remove nothing more.
            if (badgeInfo == null) {
                if (adapter.headerItems.isNotEmpty()) {
                    adapter.headerItems.removeAt(0)
                    adapter.notifyItemRemoved(0)
                }
            } else {
                adapter.badgeInfo = badgeInfo
            }
            // The paged tasks are resubmitted only when the fragment holds them.
            fragment.pagedTasks?.let { adapter.submitList(it) }
        }
        if (badgeInfo != null) {
            fragment.badgeListViewModel
            BadgeTracker.markShown(badgeInfo.key)
        }
        // The default of 0 falls on a different day from now, so the first run always reports.
        val lastReportTime = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getLong("prefLastBadgeReportTime", 0)
        val cal = Calendar.getInstance()
        val lastCal = Calendar.getInstance()
        lastCal.timeInMillis = lastReportTime
        // Report the completed badge count at most once per day.
        if (!PaintingTaskListActivity.isSameDay(cal, lastCal)) {
            // An empty list reports a count of 0.
            var count = 0
            if (badgeInfoList.isNotEmpty()) {
                for (last in badgeInfoList) {
                    if (last.isCompleted) {
                        count++
                    }
                }
            }

            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is written through SetPrefsKt below API 26 and straight into
            // "misc_prefs" otherwise, before the event is sent.
            if (Build.VERSION.SDK_INT < 26) {
                SetPrefsKt.putLong("prefLastBadgeReportTime", currentTimeMillis)
            } else {
                activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    .edit().putLong("prefLastBadgeReportTime", currentTimeMillis).apply()
            }
            EventTrackerHolder.Reporter.reportEvent(Bundle().apply { putInt("count", count) }, "Badge_TotalComplete_Count")
        }
    }
}
