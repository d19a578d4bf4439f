/*
 * Shows the user's collected badges in a three-column vertical grid and lets each badge open a
 * detail dialog or be downloaded. onViewCreated binds the views and gives the adapter a click
 * listener that holds this fragment. It then observes the collected-badge list from a
 * fragment-scoped view model and swaps the adapter's contents on each emission. The explore-more
 * button hands control back through the callback, or closes the activity when no callback is set.
 * Downloads go through the companion's suspend function, which does the saving on the IO
 * dispatcher and reports an event afterwards.
 */
package com.norsalix.art.activity.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.BadgeInfo
import com.ixvonix.lib.BadgeQuestViewModel
import com.ixvonix.lib.BadgeQuestViewModelFactory
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.christmas.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class BadgeQuestCollectedFragment : Fragment() {

    interface Callback {
        fun onResult()
    }

    /**
     * Set by the host; when it is null, the explore-more button finishes the activity instead.
     */
    @JvmField
    var listener: Callback? = null
    lateinit var rvList: RecyclerView
    lateinit var adapter: BadgeAdapter
    lateinit var noDataView: View
    lateinit var exploreMoreButton: View
    lateinit var loadingView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_badge_quest_collected, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is detached, this returns before any lateinit view is assigned, so
        // showList or the adapter must not be touched in that case.
        val activity = activity ?: return
        rvList = view.findViewById(R.id.rv_item_list)
        noDataView = view.findViewById(R.id.cl_no_data)
        exploreMoreButton = view.findViewById(R.id.cl_explore_more_button)
        // The loading view gets a transparent background so the grid stays visible beneath it
        // while badges load.
        loadingView = view.findViewById<View>(R.id.loading_view).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
        adapter = BadgeAdapter(activity).apply {
            // The click listener keeps a reference to this fragment so the detail dialog's
            // callback can reach it.
            listener = BadgeItemClickListener(activity, this@BadgeQuestCollectedFragment)
        }
        rvList.adapter = adapter
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvList.layoutManager = layoutManager
        exploreMoreButton.setOnClickListener {
            // listener?.onResult() yields Unit when a listener exists, so the Elvis branch
            // finishes the activity only when listener is null.
            listener?.onResult() ?: activity.finish()
        }
        this.activity?.let { parentActivity ->
            showList()
            loadingView.visibility = View.VISIBLE
            // The view model is scoped to this fragment, and observing with viewLifecycleOwner
            // drops the observer when the view is destroyed.
            ViewModelProvider(
                this,
                BadgeQuestViewModelFactory(parentActivity.application)
            ).get(BadgeQuestViewModel::class.java).loadCollectedBadges().observe(viewLifecycleOwner) { events ->
                loadingView.visibility = View.GONE
                // Each emission replaces the whole list, so an empty result leaves an empty grid;
                // notifyDataSetChanged then redraws every cell.
                adapter.badges.clear()
                adapter.badges.addAll(events.map(BadgeInfo::of))
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Depends on onViewCreated having bound rvList and noDataView.
     */
    fun showList() {
        rvList.isVisible = true
        noDataView.isVisible = false
    }

    companion object {

        /**
         * Shows the failure toast and returns when the activity is not an AppCompatActivity or the
         * badge has no URL. The event with the badge id is reported only after the IO block
         * returns normally.
         */
        suspend fun downloadBadge(activity: FragmentActivity, badge: BadgeInfo) {
            val url = badge.url
            if (activity !is AppCompatActivity || url == null) {
                ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
                return
            }
            withContext(Dispatchers.IO) {
                BadgeDownloadSuspend(activity, url)(this)
            }
            EventTrackerHolder.Reporter.reportEvent(
                bundleOf("badgeKey" to badge.id),
                "BadgeCollectionPage_Badge_Download"
            )
        }
    }

    class BadgeItemClickListener(
        private val activity: FragmentActivity,
        private val fragment: BadgeQuestCollectedFragment,
    ) : BadgeAdapter.Listener {

        override fun onBadgeClicked(badge: BadgeInfo) {
            // The detail dialog is shown with the flag false under the tag "badge_quest_detail",
            // and its callback is routed to the fragment.
            BadgeDetailDialog.newInstance(badge, false).apply {
                listener = BadgeDetailCallback(fragment)
            }.show(activity.supportFragmentManager, "badge_quest_detail")
        }

        override fun onDownloadClicked(badge: BadgeInfo) {
            // runBlocking holds the calling thread until downloadBadge, including its IO work, has
            // finished.
            runBlocking {
                downloadBadge(activity, badge)
            }
        }
    }
}
