package com.norsalix.art.activity.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.EventTrackerHolder
import com.norsalix.art.activity.SearchActivity

/**
 * The library's search entry follows the shared search state: shown (and opening the search
 * screen) while search is offered, hidden otherwise.
 */
class SearchStateObserver(
    private val button: View?,
    private val fragment: PaintingTaskListContainerFragment,
    private val root: View,
    private val activity: FragmentActivity
) : (Boolean?) -> Unit {
    override fun invoke(enabled: Boolean?) {
        val entry = button ?: return
        if (enabled == false) {
            entry.visibility = View.GONE
            return
        }
        entry.visibility = View.VISIBLE
        entry.setOnClickListener {
            if (fragment.isAdded) {
                activity.startActivity(Intent(activity, SearchActivity::class.java))
                EventTrackerHolder.Reporter.reportSimpleEvent("Gallery_Search_onClick")
            }
        }
    }
}
