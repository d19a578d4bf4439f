/*
 * A single Observer whose kind picks the screen it updates: kind 8 forwards a nullable Boolean to
 * a PaintingTaskListFragment, kind 0 applies a paged task Resource to a ThemeDetailActivity, and
 * any other kind applies one to a PaintingTaskListFragment, with the host FragmentActivity as
 * extra. owner and extra are held as Any and cast inside onChanged, so a pair that does not match
 * the kind throws a ClassCastException on the first change. The Resource branches log each change,
 * pass successful pages to TaskExecutor, update the owner's fields and view state, and handle
 * empty results.
 */
package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.activity.fragment.OpenGiftDialogFragment
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

class PaintingTaskObserver(private val kind: Int, private val owner: Any, private val extra: Any) : Observer<Any> {
    /** Kind 8: the purchase state of a PaintingTaskListFragment. */
    constructor(owner: Any, kind: Int) : this(kind, owner, Unit)

    override fun onChanged(t: Any?) {
        // Kind 8 is checked first and returns early, so the when below only handles the
        // Resource-based kinds.
        if (kind == 8) {
            (owner as PaintingTaskListFragment).onPurchaseStateChanged(t as Boolean?)
            return
        }
        when (kind) {
            0 -> {
                owner as ThemeDetailActivity
                // extra serves as the theme key under which the task ids are registered.
                extra as String
                val resource = t as Resource<*>?
                DebugLog.logDebug(
                    "ThemeDetailActivity",
                    "onChange, status: ${resource?.status}, message: ${resource?.message}, data: ${(resource?.data as PagedList<*>?)?.size}"
                )
                // A null value is logged above and then ignored.
                if (resource == null) return
                when (resource.status) {
                    ResourceStatus2.SUCCESS -> {
                        val pagedList: PagedList<PaintingTaskBrief>? = resource.data as PagedList<PaintingTaskBrief>?
                        if (pagedList != null) {
                            TaskExecutor.execute(ThemeDetailActivity.TaskListRunnable(owner, pagedList))
                            // Records the id of every brief in this page under the theme key held
                            // in extra.
                            ThemeTaskRegistry.putTaskIds(extra, pagedList.map { paintingTaskBrief -> paintingTaskBrief.id })

                            // diamondTasks is rebuilt from scratch on each success, so it reflects
                            // only the latest page; for example, prices 0, 5, 0 give one
                            // DiamondTask with price 5.
                            owner.diamondTasks.clear()
                            pagedList.forEach { brief ->
                                if (brief.diamondPrice > 0) {
                                    owner.diamondTasks.add(DiamondTask(brief.id, brief.diamondPrice))
                                }
                            }

                            // all on an empty list is true, so an empty but non-null page marks
                            // every task as done.
                            owner.allTasksDone = pagedList.all { paintingTaskBrief -> paintingTaskBrief.executeStatus === ExecuteStatus.Done }
                            owner.updateCompletionState(owner.completionView, owner.allTasksDone)
                        }
                        // Stores resource.isError() in resourceStatus, just as the non-success
                        // branch below does.
                        owner.resourceStatus = resource.isError()
                        // With an empty adapter the empty state is shown and loadTheme is retried
                        // once; autoRefreshed then stays true, so later empty results only show
                        // the empty state.
                        if (owner.paintingTaskAdapter.itemCount == 0) {
                            owner.showEmptyState()
                            if (!owner.autoRefreshed) {
                                owner.loadTheme()
                                owner.autoRefreshed = true
                                EventTrackerHolder.Reporter.reportSimpleEvent("NoData_AutoRefresh_onCreate")
                            }
                        } else {
                            owner.hideLoadingState()
                        }
                    }
                    ResourceStatus2.LOADING -> {
                        owner.showLoadingState()
                    }
                    null -> { }
                    else -> {
                        // Any other status repeats the success branch's empty-adapter handling but
                        // leaves the task data and diamondTasks untouched.
                        owner.resourceStatus = resource.isError()
                        val adapter = owner.paintingTaskAdapter
                        if (adapter.itemCount == 0) {
                            owner.showEmptyState()
                            if (!owner.autoRefreshed) {
                                owner.loadTheme()
                                owner.autoRefreshed = true
                                EventTrackerHolder.Reporter.reportSimpleEvent("NoData_AutoRefresh_onCreate")
                            }
                        } else {
                            owner.hideLoadingState()
                        }
                    }
                }
            }
            else -> {
                // Declared outside the when so the shared tail can tell whether a success
                // delivered tasks; it stays null for every other status.
                var pagedList: PagedList<PaintingTaskBrief>? = null
                owner as PaintingTaskListFragment
                // extra supplies the application context, the fragment manager and the context
                // passed to PreferenceLogger below.
                extra as FragmentActivity
                val resource = t as Resource<*>?
                DebugLog.logDebug(
                    PaintingTaskListFragment.TAG,
                    "onChange, status: ${resource?.status}, message: ${resource?.message}, data: ${(resource?.data as PagedList<*>?)?.size}"
                )
                // Unlike kind 0, a null resource returns before any state changes, and so does a
                // null status further down.
                if (resource == null) return
                when (resource.status) {
                    ResourceStatus2.SUCCESS -> {
                        // A null category is looked up under an empty key and a missing entry
                        // counts as 0, so only a stored value of 1 sets the flag.
                        owner.themeFlagSet = (ThemeTaskRegistry.themeFlags[owner.getCategory() ?: ""] ?: 0) == 1
                        // adapterResetPending is cleared before the new adapter is built, so later
                        // successes keep the same adapter until the flag is set again.
                        if (owner.themeFlagSet && owner.adapterResetPending) {
                            owner.adapterResetPending = false
                            // the last two adapter options keep their defaults
                            owner.taskAdapter = PaintingTaskListAdapter(
                                extra.applicationContext,
                                false,
                                true,
                                true,
                                true,
                                AppConfig.enableCollect,
                                0,
                                false,
                                1,
                                owner,
                                AppConfig.enableModule,
                                false,
                                false
                            )
                            // The new adapter takes the fragment's altLayout setting and click
                            // listener before it is attached; if recyclerView is null the adapter
                            // is stored but not attached.
                            owner.recyclerView?.apply {
                                owner.taskAdapter?.altLayout = owner.altLayoutEnabled
                                owner.taskAdapter?.taskClickListener = owner.taskClickListener
                                adapter = owner.taskAdapter
                            }
                        }

                        pagedList = resource.data as PagedList<PaintingTaskBrief>?
                        if (pagedList != null && pagedList.isNotEmpty()) {
                            owner.taskList = pagedList
                            // A pending deep link is matched against this page: each brief whose
                            // id equals deepLinkTaskId opens a non-cancelable gift dialog and
                            // clears the shared pendingDeepLink flag.
                            if (PaintingTaskListFragment.pendingDeepLink) {
                                // gold holds the fragment's category and is passed to the
                                // selection listener.
                                val gold = owner.getCategory()
                                pagedList.forEach {
                                    if (it.id == PaintingTaskListFragment.deepLinkTaskId) {
                                        val task = it
                                        val taskPreview = task.getPreview(showRect = false, considerDate = true)
                                        val giftListener = com.norsalix.art.activity.fragment.BriefSelectionListener(task, extra, owner, gold)
                                        OpenGiftDialogFragment().run {
                                            cardName = task.title
                                            imageUrl = taskPreview
                                            setCancelable(false)
                                            listener = giftListener
                                            show(extra.supportFragmentManager, "gift")
                                        }
                                        PaintingTaskListFragment.pendingDeepLink = false
                                        PreferenceLogger.record(extra, "type_gift")
                                    }
                                }
                                // If the flag is still set, no brief in this page matched, so a
                                // later page can still match; the miss is logged and may be sent
                                // to Crashlytics.
                                if (PaintingTaskListFragment.pendingDeepLink) {
                                    val exception = Exception("DeepLink not match : ${PaintingTaskListFragment.deepLinkTaskId}")
                                    val manager = FirebaseRemoteConfigManager.getInstance()
                                    // A missing or non-Long default for this key makes the cast
                                    // throw.
                                    val defaultRatio = manager.defaults["non_fatal_report_ratio"] as Long
                                    val ratio = manager.getLong("non_fatal_report_ratio", defaultRatio)
                                    // only a sampled share (in percent) of non-fatal errors is reported
                                    if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                                        FirebaseCrashlytics.getInstance().recordException(exception)
                                    }
                                    DebugLog.logError("DeepLink", "DeepLink not match : ${PaintingTaskListFragment.deepLinkTaskId}")
                                }
                            }

                            // The whole page goes to the fragment's TaskListRunnable through
                            // TaskExecutor, keyed by getListKey.
                            TaskExecutor.executeFor(owner.getListKey(), PaintingTaskListFragment.TaskListRunnable(pagedList, owner))
                        } else {
                            // The tail below calls showEmptyView again with loadFailed, so that
                            // later call sets the final empty view state.
                            owner.showEmptyView(false)
                        }
                    }
                    ResourceStatus2.LOADING -> {
                        // Loading returns before the tail, so loadFailed and the empty view keep
                        // their previous state.
                        owner.showLoading()
                        return
                    }
                    null -> return
                    else -> { }
                }
                // Reached after SUCCESS and any other non-loading status; for those other statuses
                // pagedList is still null, so the empty view is always shown with the failure
                // flag.
                owner.loadFailed = resource.isError()
                if (pagedList.isNullOrEmpty()) {
                    owner.showEmptyView(owner.loadFailed)
                }
            }
        }
    }
}
