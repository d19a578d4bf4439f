/*
 * Shows one page of the user's local painting tasks in a grid and decides, on each tap, whether a
 * task opens directly, costs diamonds or first needs a rewarded ad. onCreate builds the adapter
 * and subscribes to view models whose LiveData push task lists, unlock records, subscription state
 * and in-process task ids into the adapter and the fragment's fields. onViewCreated then attaches
 * that same adapter to the RecyclerView, so the adapter must exist before the view does. Every
 * item gesture enters through taskClickListener, whose branches end in openTask, a purchase
 * dialog, an ad flow or the detail dialog. Ad waits run on CountDownTimers held in
 * adCountDownTimer and toggle the loading overlay while they run.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixvonix.lib.AdDisplayRules
import com.ixvonix.lib.AdRegistry
import com.ixvonix.lib.AdStateHelper

import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.AdDisplayRules as AdDisplayRules26
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.BooleanHolder
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.PaintingListAdapter
import com.ixvonix.lib.PaintingTaskAdapter
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockAdLoader
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.UserStateViewModel
import com.ixvonix.lib.ViewModelFactory2
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.SetPrefsKt as SetPrefsKt45
import com.ixvonix.lib.SetPrefsKt as SetPrefsKt46
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.ad.AdManager
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.updateRealFrom
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.NoDataView

class LocalTaskListFragment : Fragment() {

    /**
     * Called from the RecyclerView scroll listener on every scroll event; no deltas are passed.
     */
    interface ScrollCallback {
        fun onScrolled()
    }

    /**
     * Set in onViewCreated and kept GONE until the first task list arrives from model.
     */
    lateinit var mRvPaintingTaskList: RecyclerView
    /**
     * Created in onCreate before the view exists, because the observers registered there write
     * into it.
     */
    lateinit var mPaintingTaskAdapter: PaintingTaskAdapter
    lateinit var loadingProgress: ProgressBar
    lateinit var emptyView: View
    /**
     * Overlay shown while an unlock ad is awaited; it is changed only through setLoadingVisible.
     */
    lateinit var loadingAdView: LoadingView
    /**
     * Passed to HighlightImageDialog.attachOverlay, with the list and notHighlightArea, whenever
     * an item's selection changes.
     */
    lateinit var longClickContainer: ViewGroup
    lateinit var notHighlightArea: View
    /**
     * Scoped to this fragment and built with pageNumber, so each page has its own task list
     * source.
     */
    lateinit var model: TaskListViewModel
    /**
     * Scoped to the activity, so every page hosted by the same activity reads the same diamond
     * balance.
     */
    lateinit var diamondViewModel: DiamondViewModel
    /**
     * Also scoped to the activity; while it reports a ticket, taps on free tasks skip the direct
     * ad path and go to the RewardLoadingDialog branch.
     */
    lateinit var adTicketViewModel: AdTicketViewModel
    lateinit var unlockTaskViewModel: UnlockTaskViewModel

    /**
     * Ids the user state reports as processing, replaced wholesale on each update; openTask and
     * showTaskDetailDialog return early for any of them.
     */
    val processingTaskIds = LinkedHashSet<String>()
    /**
     * Latest unlock records; a task whose id appears here opens without diamonds or an ad.
     */
    var unlockTaskInfos: List<UnlockTaskInfo> = ArrayList()

    /**
     * A task waiting for the next unlock records; the unlockTasks observer opens it and then
     * clears this field.
     */
    @JvmField var pendingTask: PaintingTaskBrief? = null
    /**
     * When true, onItemClick halves the diamond price with integer division, so a price of 15
     * becomes 7.
     */
    var discounted = false
    /**
     * Holds the unlock-ad wait started last, either by showUnlockAd or by the LocalUnlockCountdown
     * branch of onItemClick.
     */
    var adCountDownTimer: CountDownTimer? = null
    /**
     * Captured from parentFragmentManager in onCreate; while null, onPreviewReady shows no dialog
     * and clears the selection instead.
     */
    var hostFragmentManager: FragmentManager? = null

    @JvmField var scrollCallback: ScrollCallback? = null
    /**
     * Receives the selection flag after the overlay has been attached or removed.
     */
    @JvmField var visibilityCallback: Function1<Boolean, *>? = null

    /**
     * Page index from the fragment arguments, 0 when there are no arguments or no such key; it
     * selects the view model, the empty messages, the recommendation type and the analytics label.
     */
    val pageNumber: Int
        get() = arguments?.getInt("extra_page_number") ?: 0

    /**
     * Analytics label: page 0 is "in progress", page 1 is "achieved", and any other page gets an
     * empty label.
     */
    val fromText: String
        get() = when (pageNumber) {
            0 -> "in progress"
            1 -> "achieved"
            else -> ""
        }

    /**
     * One listener instance, handed to the adapter in onCreate; every item gesture reaches the
     * fragment through it.
     */
    val taskClickListener: TaskClickListener = object : TaskClickListener(this) {

        override fun onSelectionChanged(selected: Boolean, view: View?, anchorView: View?) {
            // The overlay is only attached while the adapter reports showingEmpty; otherwise the
            // change is dropped and visibilityCallback is not called.
            if (!mPaintingTaskAdapter.showingEmpty) return
            HighlightImageDialog.Companion.attachOverlay(
                selected,
                view,
                anchorView,
                mRvPaintingTaskList,
                notHighlightArea,
                longClickContainer
            )
            visibilityCallback?.invoke(selected)
        }

        // Scroll deltas are forwarded only when the host is PaintingTaskListActivity; any other
        // host gets nothing.
        override fun onScroll(dx: Float, dy: Float) {
            val activity = activity
            if (activity is PaintingTaskListActivity) {
                activity.onTaskListScroll(dx, dy)
            }
        }

        // Opens the highlight dialog over a pressed item's preview at its screen location, under
        // the same showingEmpty rule as onSelectionChanged.
        override fun onPreviewReady(
            location: IntArray,
            item: PaintingTaskBrief,
            index: Int,
            isShining: Boolean,
            preview: Bitmap,
            offsetStatusBar: Boolean
        ) {
            if (!mPaintingTaskAdapter.showingEmpty) return
            // The lifecycle observer clears the selection on ON_DESTROY, so the overlay goes away
            // however the dialog is closed.
            hostFragmentManager?.let { fragmentManager ->
                HighlightImageDialog.Companion.show(
                    location,
                    item,
                    index,
                    isShining,
                    preview,
                    offsetStatusBar,
                    this,
                    androidx.lifecycle.LifecycleEventObserver { _, event -> if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) onSelectionChanged(false, null, null) },
                    fragmentManager,
                    false
                )
            }
            // With no fragment manager no dialog appears, so the selection is cleared at once
            // rather than leaving the overlay attached.
            if (hostFragmentManager == null) {
                onSelectionChanged(false, null, null)
            }
        }

        override fun onItemAction(item: PaintingTaskBrief, collected: Boolean) {
            // Any collect or uncollect action refreshes the painting lists with false; item and
            // collected are not read.
            PaintingTaskStore.manager.refreshPaintingLists(false)
        }

        override fun onItemPress(point: Point, item: PaintingTaskBrief) {
            val pressAction: PaintingListAdapter.ItemClickListener.Action? = null
            pressAction?.perform(item, point)
        }

        // Decides what a tap does, in this order: detail dialog for a started task, unlock record,
        // diamond price, promotion, enter ad, display rules, then one of the two ad flows;
        // analytics are reported after every branch.
        override fun onItemClick(position: Int, item: PaintingTaskBrief) {
            // When the adapter is not in its empty state and the task has an execute status other
            // than None, the tap shows details instead of the unlock logic.
            if (!mPaintingTaskAdapter.showingEmpty && item.executeStatus != ExecuteStatus.None) {
                showTaskDetailDialog(item)
            } else {
                val parentActivity = activity
                if (parentActivity != null) {
                    // Tasks with a positive diamondPrice take the diamond path; a price of zero or
                    // less takes the ad path below.
                    var price = item.diamondPrice
                    if (price > 0) {
                        // An existing unlock record means the task was already paid for, so it
                        // opens without charging again.
                        if (unlockTaskInfos.any { it.taskId == item.id }) {
                            openTask(item)
                        } else {
                            // Half price while the discount is active
                            if (discounted) {
                                price /= 2
                            }
                            // The balance check, the confirm dialog and TaskPurchaseClickListener
                            // all get the same possibly halved price, so the amount checked
                            // matches the amount charged.
                            if (diamondViewModel.hasEnoughDiamonds(price)) {
                                activity?.let {
                                    val confirmDialog = TaskPurchaseConfirm.newInstance(price)
                                    confirmDialog.callback =
                                        TaskPurchaseClickListener(this@LocalTaskListFragment, price, this, item, it)
                                    confirmDialog.show(it.supportFragmentManager, "diamond_confirm")
                                }
                            } else {
                                // Not enough diamonds: offer the store
                                if (PromotionStoreDialog.isIabDiamondEnabled(parentActivity)) {
                                    PromotionStoreDialog.newInstance("purchase")
                                        .show(parentActivity.supportFragmentManager, "promotion_store_dialog")
                                }
                                ToastHelper.makeText(parentActivity, R.string.diamond_insufficient, 1).show()
                            }
                        }
                    } else {
                        // A free task opens directly when ads are disabled, or when
                        // isShownEnterAd(id, false) is true, which happens only in enter-ad test
                        // mode for an id already recorded.
                        if (AdManager.isAdEnabled && !isShownEnterAd(item.id, false)) {
                            if (!unlockTaskInfos.any { it.taskId == item.id }) {
                                // Tasks with subScript 6 send non-VIP users to
                                // ChristmasPromotionActivity with the fixed product key below
                                // instead of an ad.
                                if (item.subScript == 6 && !AppConfig.isVip) {
                                    startActivity(
                                        ChristmasPromotionActivity.createIntent(
                                            parentActivity,
                                            false,
                                            "4.99usd_week",
                                            null, null
                                        )
                                    )
                                } else {
                                    // With enter ads enabled remotely and this id already in the
                                    // shown set (force true skips the test-mode check), the
                                    // "continue" ad is shown if ready, otherwise the task opens at
                                    // once.
                                    if (FirebaseRemoteConfigManager.getInstance().isEnterAdEnabled() &&
                                        isShownEnterAd(item.id, true)
                                    ) {
                                        if (AdStateHelper.isReady("continue")) {
                                            AdStateHelper.show(
                                                ContinueCallback(this@LocalTaskListFragment, item),
                                                "continue",
                                                false
                                            )
                                        } else {
                                            openTask(item)
                                        }
                                    } else {
                                        // The placement key from getAdUnlockPlacement decides
                                        // whether the display rules allow an ad; if they don't,
                                        // the task opens without one.
                                        if (!AdDisplayRules.shouldShowAd(parentActivity, getAdUnlockPlacement(item), true)) {
                                            openTask(item)
                                        } else if (!RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(parentActivity) &&
                                            canShowUnlockAd() &&
                                            !adTicketViewModel.hasTicket()
                                        ) {
                                            // Marks the task as unlocking under the model's task
                                            // type before any ad is shown.
                                            recordUnlockAttempt(item.id)
                                            // Two ad backends: the "unlock" placement through
                                            // AdStateHelper and UnlockAdLoader, or AdManager with
                                            // adLocationKeys; canShowUnlockAd checks readiness on
                                            // the same one.
                                            if (AdManager.isEnabled("unlock")) {
                                                showUnlockAd(parentActivity, item)
                                            } else {
                                                // Shared with RewardedAdCallback, which decides from
                                                // it whether the closed ad earned the unlock.
                                                val rewarded = BooleanHolder()
                                                val taskId = item.id
                                                val adCallback = RewardedAdCallback(
                                                    this@LocalTaskListFragment,
                                                    parentActivity,
                                                    rewarded,
                                                    this,
                                                    item,
                                                    taskId
                                                )
                                                val adSources = PaintingTaskListFragment.adLocationKeys
                                                if (AdManager.isAdReady(parentActivity, adSources)) {
                                                    AdManager.showAd(parentActivity, "unlock", adSources, adCallback)
                                                    EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
                                                } else {
                                                    // Not ready yet: loading starts, a native ad for the
                                                    // detail page is preloaded, and LocalUnlockCountdown
                                                    // polls with the same adCallback while the overlay
                                                    // is visible.
                                                    AdManager.loadAd(parentActivity, "unlock", adSources)
                                                    val nativeAdHolder: AdRegistry.Holder? = null
                                                    AdRegistry.Holder.loader.preload(
                                                        parentActivity,
                                                        AdManager.getAdId("admob_native_ad_enter_detail_sepcial"),
                                                        false
                                                    )
                                                    // Wait up to 7s for the ad, checking every 0.7s
                                                    val interval = 7000L / 10
                                                    // Stored in adCountDownTimer so the latest wait can
                                                    // be reached later.
                                                    adCountDownTimer = LocalUnlockCountdown(
                                                        this@LocalTaskListFragment,
                                                        parentActivity,
                                                        adCallback,
                                                        interval
                                                    )
                                                    adCountDownTimer?.start()
                                                    setLoadingVisible(true)
                                                }
                                            }
                                        } else {
                                            // The attempt is recorded here too, so the task is
                                            // marked unlocking whichever path ends up showing the
                                            // ad.
                                            recordUnlockAttempt(item.id)
                                            val fragmentManager = parentActivity.supportFragmentManager
                                            val unlockDialog = RewardLoadingDialog.newInstance("unlock_pics")
                                            // TaskUnlockCallback gets the listener, the item, this
                                            // fragment, the activity and its fragment manager, so
                                            // it can run the ad and open the task when the dialog
                                            // reports back.
                                            unlockDialog.listener = TaskUnlockCallback(
                                                this,
                                                item,
                                                this@LocalTaskListFragment,
                                                parentActivity,
                                                fragmentManager
                                            )
                                            unlockDialog.show(fragmentManager, "watch_ad_to_unlock")
                                        }
                                    }
                                }
                            } else {
                                openTask(item)
                            }
                        } else {
                            openTask(item)
                        }
                    }
                }
            }
            // These events are reported after every branch above, including ones that only show a
            // dialog or a toast; "Image_onClick" is skipped on the achieved page.
            val bundle = Bundle()
            bundle.putString("cardName", item.id)
            EventTrackerHolder.Reporter.reportEvent(bundle, "MyWorks_onClick")
            if (fromText != "achieved") {
                val fromBundle = Bundle()
                fromBundle.putString("from", fromText)
                EventTrackerHolder.Reporter.reportEvent(fromBundle, "Image_onClick")
            }
        }

        // Outside the preview-dialog flavor a collect gesture always shows the detail dialog, and
        // it reports the same analytics as a click.
        override fun onItemCollect(position: Int, item: PaintingTaskBrief) {
            if (FlavorConfig.isPreviewDialogFlavor()) {
                val activity = activity
                if (activity != null && activity.supportFragmentManager != null) {
                    throw RuntimeException("Should not be here")
                }
            } else {
                showTaskDetailDialog(item)
            }
            val bundle = Bundle()
            bundle.putString("cardName", item.id)
            EventTrackerHolder.Reporter.reportEvent(bundle, "MyWorks_onClick")
            if (fromText != "achieved") {
                val fromBundle = Bundle()
                fromBundle.putString("from", fromText)
                EventTrackerHolder.Reporter.reportEvent(fromBundle, "Image_onClick")
            }
        }

        // Placement key used for display rules and recordAdShown: animated tasks have their own
        // key, all other tasks share the special card key.
        override fun getAdUnlockPlacement(task: PaintingTaskBrief): String {
            if (task.isAnimTask) {
                return "ad_unlock_anim"
            }
            return "ad_special_card"
        }

        // Returns false without an activity, and also returns false without reading preferences
        // unless test mode is on or force is true; otherwise it checks taskId against the stored
        // set.
        fun isShownEnterAd(taskId: String, force: Boolean): Boolean {
            val context: Context = activity ?: return false
            if (!AppConfig.enterAdTestMode && !force) {
                return false
            }
            val sp = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            val hasShown = HashSet(SetPrefsKt.getStringSet(sp, PREF_KEY_SET_TASK_ID_SHOWN_ENTER_PAGE))
            return hasShown.contains(taskId)
        }

        // Without an activity nothing can be shown, so this returns false; readiness is checked on
        // the same backend that onItemClick will use.
        override fun canShowUnlockAd(): Boolean {
            val activity = activity ?: return false
            return if (AdManager.isEnabled("unlock")) {
                AdStateHelper.isReady("unlock")
            } else {
                AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)
            }
        }

        fun recordUnlockAttempt(taskId: String) {
            PaintingTaskStore.markUnlocking(model.taskType.toString(), taskId)
        }

        // Appends taskId to the stored set and writes it back; with force false and test mode off,
        // it only writes when remote config enables enter ads.
        override fun saveEnterAdShown(taskId: String, force: Boolean) {
            val activity = activity ?: return
            if (!AppConfig.enterAdTestMode && !force) {
                if (!FirebaseRemoteConfigManager.getInstance().isEnterAdEnabled()) {
                    return
                }
            }
            // The set is read, extended and put back whole, so ids recorded earlier are kept.
            val prefTaskIdSetShownEnterAd = SetPrefsKt.getStringSet(activity, PREF_KEY_SET_TASK_ID_SHOWN_ENTER_PAGE)
            prefTaskIdSetShownEnterAd.add(taskId)
            SetPrefsKt.putStringSet(activity, PREF_KEY_SET_TASK_ID_SHOWN_ENTER_PAGE, prefTaskIdSetShownEnterAd)
            // Logs the preference write under the "type_shared_preference" type.
            com.ixvonix.lib.PreferenceLogger.record(activity, "type_shared_preference")
        }

        // Shows the "unlock" rewarded ad now, or loads it and polls for up to 7 seconds; the task
        // opens only after the ad closes and a reward arrived first.
        override fun showUnlockAd(activity: Activity, item: PaintingTaskBrief) {
            val rewarded = BooleanHolder()
            val fragmentActivity = activity as FragmentActivity
            val callback = object : AdRegistry.AdCallback2() {
                // Closing always hides the overlay and loads the next unlock ad; recording the ad
                // and opening the task depend on the reward flag.
                override fun onAdClosed() {
                    setLoadingVisible(false)
                    UnlockAdLoader.load(fragmentActivity, "unlock")
                    if (rewarded.value) {
                        AdDisplayRules.recordAdShown(getAdUnlockPlacement(item))
                        openTask(item)
                    }
                }

                override fun onRewarded(amount: Int, type: String?) {
                    // Sets the flag read in onAdClosed and records the enter ad as shown, using
                    // force false.
                    rewarded.value = true
                    saveEnterAdShown(item.id, false)
                }
            }
            // The callback is registered before show so close and reward events reach it.
            if (AdStateHelper.isReady("unlock")) {
                AdStateHelper.setCallback(callback, "unlock")
                UnlockAdLoader.show("unlock")
                EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
            } else {
                // The callback is registered before the timer starts, so an ad shown later from
                // onTick or onFinish reports to it.
                UnlockAdLoader.load(activity, "unlock")
                AdStateHelper.setCallback(callback, "unlock")
                // Wait up to 7s for the ad, checking every 0.7s
                val interval = 7000L / 10
                // CountDownTimer(7000, 700) gives roughly ten ticks; each tick shows the ad as
                // soon as it is ready while the fragment is resumed.
                adCountDownTimer = object : CountDownTimer(7000L, interval) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Cancelling here only stops further ticks. The check below still shows
                        // the ad in this tick whenever it is ready while resumed.
                        if (this@LocalTaskListFragment.activity != null &&
                            isResumed &&
                            AdStateHelper.isReady("unlock")
                        ) {
                            cancel()
                        }
                        if (this@LocalTaskListFragment.activity != null && isResumed && AdStateHelper.isReady("unlock")) {
                            UnlockAdLoader.show("unlock")
                            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
                            setLoadingVisible(false)
                            cancel()
                        }
                    }

                    override fun onFinish() {
                        // When not resumed, the wait ends with the overlay hidden, without showing
                        // the ad or reporting a failure.
                        setLoadingVisible(false)
                        if (!isResumed) return
                        if (AdStateHelper.isReady("unlock")) {
                            UnlockAdLoader.show("unlock")
                            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
                        } else {
                            // Reached only while resumed with the ad still not ready: a failure
                            // toast is shown and an "Ad is not ready" error event is reported.
                            ToastHelper.makeText(fragmentActivity, R.string.toast_message_unlock_fail, 0).show()
                            val bundle = Bundle()
                            bundle.putString("type", "Ad is not ready")
                            EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate")
                        }
                        cancel()
                    }
                }
                adCountDownTimer?.start()
                // The overlay is shown after the timer starts; onTick or onFinish hides it again.
                setLoadingVisible(true)
            }
        }

        // This page has no paging, refresh, show-all, header, footer or long-click behavior, so
        // these callbacks do nothing.
        override fun onLoadMore() {}

        override fun onRefresh() {}

        override fun onShowAll() {}

        override fun onHeaderClick() {}

        override fun onItemLongClick(item: PaintingTaskBrief) {}

        override fun onFooterClick() {}
    }

    /**
     * Wires the adapter and every LiveData observer before the view exists; LiveData only delivers
     * once the lifecycle is started, which comes after onViewCreated has set the view fields the
     * observers touch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity the method returns before any field is set, leaving the lateinit
        // fields uninitialized.
        val parentActivity = activity ?: return
        hostFragmentManager = parentFragmentManager
        val adapter = PaintingTaskAdapter(parentActivity.applicationContext)
        adapter.itemClickListener = taskClickListener
        // The adapter's action button goes to openTaskList, the same target as the NoDataView
        // button.
        adapter.listener = object : PaintingTaskAdapter.OnActionListener {
            override fun onAction() {
                openTaskList()
            }
        }
        // Pages 0 and 1 map to their empty messages; any other page gets 0 as the resource id.
        val emptyTitleResId = when (pageNumber) {
            0 -> R.string.empty_message_in_progress_title
            1 -> R.string.empty_message_achieved_title
            else -> 0
        }
        val emptySubtitleResId = when (pageNumber) {
            0 -> R.string.empty_message_in_progress_subtitle
            1 -> R.string.empty_message_achieved_subtitle
            else -> 0
        }
        adapter.emptyTitleResId = emptyTitleResId
        adapter.emptySubtitleResId = emptySubtitleResId
        mPaintingTaskAdapter = adapter

        model = ViewModelProvider(
            this,
            TaskListViewModelFactory(parentActivity.application, pageNumber)
        ).get(TaskListViewModel::class.java)
        // Each emission replaces the adapter's tasks (null becomes an empty list) and makes the
        // list visible, since onViewCreated hid it.
        model.tasks().observe(this, Observer { tasks ->
            mPaintingTaskAdapter.submitTasks(tasks ?: listOf())
            mRvPaintingTaskList.visibility = View.VISIBLE
        })

        diamondViewModel = ViewModelProvider(parentActivity).get(DiamondViewModel::class.java)
        adTicketViewModel = ViewModelProvider(
            parentActivity,
            ViewModelFactory2(parentActivity.application)
        ).get(AdTicketViewModel::class.java)

        // BillingUtils is fetched as a fragment-scoped view model, and its subscription state is
        // forwarded to the adapter.
        ViewModelProvider(this).get(BillingUtils::class.java).subscriptionState.observe(this, Observer { isSubscribed ->
            mPaintingTaskAdapter.setSubscribed(isSubscribed)
        })

        unlockTaskViewModel = ViewModelProvider(parentActivity).get(UnlockTaskViewModel::class.java)
        // Stores the records, pushes them to the adapter, then opens pendingTask if one is
        // waiting, so a task unlocked elsewhere opens once its record arrives.
        unlockTaskViewModel.unlockTasks.observe(this) { infos ->
            unlockTaskInfos = infos
            mPaintingTaskAdapter.updateUnlockTaskInfos(unlockTaskInfos)
            val task = pendingTask
            if (task != null) {
                if (task.isJigsaw) {
                    val fragmentManager = parentActivity.supportFragmentManager
                    throw RuntimeException("Should not be here")
                }
                openTask(task)
                pendingTask = null
            }
        }

        // Recommended pictures shown below the local list
        if (FlavorConfig.isRecommendEnabled()) {
            // Recommendations are only requested if the adapter reports showingEmpty at creation
            // time and the app supports them.
            if (mPaintingTaskAdapter.showingEmpty && PaintingApplication.isRecommendSupported()) {
                // Pages 0, 1 and 2 use their own index as the recommendation type; other pages
                // load no recommendations.
                val type = when (pageNumber) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    else -> null
                }
                if (null != type) {
                    // Each loaded batch is tagged with realFrom "recommend" before reaching the
                    // adapter, and openTask passes that origin to the painting screen.
                    PaintingTaskStore.getSimilarResourceLiveData(type).observe(this) { resource ->
                        val similar = resource.data
                        if (similar != null) {
                            val list = similar.list
                            for (task in list) {
                                task.updateRealFrom("recommend")
                            }
                            mPaintingTaskAdapter.recommendItems = list
                            mPaintingTaskAdapter.updateItems()
                        }
                    }
                    // Forces a refresh of the loader for this type, if one is registered.
                    PaintingTaskStore.similarLoaders[type]?.refresh(true)
                }
            }
        }

        // The activity was checked at the top of onCreate, so this lookup succeeds on any path
        // that reaches it.
        val ownerActivity = activity ?: throw Exception("Invalid Activity")
        // The whole set is replaced on each update, so ids no longer processing stop blocking
        // openTask.
        ViewModelProvider(ownerActivity).get(UserStateViewModel::class.java).userState.observe(this) { ids ->
            processingTaskIds.clear()
            processingTaskIds.addAll(ids)
        }

        EventTrackerHolder.Reporter.reportSimpleEvent("MyWorks_onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_painting_task_list, container, false)
    }

    /**
     * Binds the views, attaches the adapter built in onCreate and picks a grid layout; it returns
     * early without an activity, which leaves the view fields unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        loadingAdView = view.findViewById(R.id.loading_ad)
        mRvPaintingTaskList = view.findViewById(R.id.rv_painting_task_list)
        mRvPaintingTaskList.visibility = View.GONE
        mRvPaintingTaskList.adapter = mPaintingTaskAdapter
        longClickContainer = view.findViewById(R.id.long_click_container)
        notHighlightArea = view.findViewById(R.id.not_highlight_area)
        // A staggered grid is used only when the adapter says so; the column count is 4 on tablets
        // and 2 elsewhere.
        val isStaggered = (mRvPaintingTaskList.adapter as? PaintingListAdapter)?.isStaggeredGrid() ?: false
        val spanCount = if (com.ixvonix.lib.DeviceUtils.isTablet(activity)) 4 else 2
        mRvPaintingTaskList.layoutManager = if (isStaggered) {
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        } else {
            GridLayoutManager(activity, spanCount).apply {
                orientation = GridLayoutManager.VERTICAL
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // View types 15 and 19 take the full row
                    override fun getSpanSize(position: Int): Int {
                        val itemViewType = mPaintingTaskAdapter.getItemViewType(position)
                        // On a phone, a type 15 or 19 item spans both columns while ordinary items
                        // take 1 of 2.
                        return if (itemViewType != 15 && itemViewType != 19) 1 else spanCount
                    }
                }
            }
        }
        mRvPaintingTaskList.addItemDecoration(mPaintingTaskAdapter.createItemDecoration(resources))
        // Every scroll event notifies scrollCallback without deltas.
        mRvPaintingTaskList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollCallback?.onScrolled()
            }
        })
        loadingProgress = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.empty)
        (emptyView as? NoDataView)?.apply {
            // The same page-to-message mapping as the adapter's empty texts, so both empty
            // displays show the same wording.
            val titleResId = when (pageNumber) {
                0 -> R.string.empty_message_in_progress_title
                1 -> R.string.empty_message_achieved_title
                else -> 0
            }
            val subtitleResId = when (pageNumber) {
                0 -> R.string.empty_message_in_progress_subtitle
                1 -> R.string.empty_message_achieved_subtitle
                else -> 0
            }
            setMessages(titleResId, subtitleResId)
            setButtonOnClickListener { openTaskList() }
        }
    }

    /**
     * Opens a task on the painting screen unless its id is processing or the activity is gone.
     */
    private fun openTask(brief: PaintingTaskBrief) {
        val id = brief.id
        // A task still processing is skipped quietly, with only a debug log.
        if (processingTaskIds.contains(id)) {
            DebugLog.logDebug(TAG, "Task $id is in processing.")
            return
        }
        val activity = activity ?: return
        if (brief.isJigsaw) {
            val isLandscape = brief.jigsawIsLandscape
            val from = fromText
            throw RuntimeException("Should not be here")
        }
        if (FlavorConfig.isThemeFlavor()) {
            val from = fromText
            val themeKey = brief.themeKey
            val themeName = brief.themeName
            val themeBrief = brief.themeBrief
            val themePreview = brief.themePreview
            val moduleKey = brief.moduleKey
            throw RuntimeException("Should not be here")
        }
        // The intent carries the brief, the page label, the theme fields and realFrom; the brief's
        // date is added as "daily_date".
        val intent = PaintingTaskActivity.createIntent(
            activity,
            brief,
            fromText,
            brief.themeKey,
            brief.themeName,
            brief.themeBrief,
            brief.themePreview,
            brief.moduleKey,
            realFrom = brief.realFrom
        )
        intent.putExtra("daily_date", brief.date)
        activity.startActivity(intent)
    }

    private fun setLoadingVisible(visible: Boolean) {
        loadingAdView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows a non-cancelable detail dialog in the child fragment manager, only while the fragment
     * is added and the task is not processing.
     */
    private fun showTaskDetailDialog(item: PaintingTaskBrief) {
        if (processingTaskIds.contains(item.id)) {
            DebugLog.logDebug(TAG, "Task ${item.id} is in processing.")
            return
        }
        val dialog = TaskDetailDialogFragment.newInstance(item.id, item, 2)
        dialog.isCancelable = false
        if (isAdded) {
            dialog.show(childFragmentManager, "task_detail_dialog")
        }
    }

    /**
     * Sets forceRefresh before starting the list activity at the remote-configured start category,
     * then reports the click with the page label.
     */
    fun openTaskList() {
        val activity = activity ?: return
        PaintingTaskListContainerFragment.forceRefresh = true
        startActivity(
            PaintingTaskListActivity.createIntent(
                activity,
                FirebaseRemoteConfigManager.getInstance().getStartNowCategory()
            )
        )
        val bundle = Bundle()
        bundle.putString("from", fromText)
        EventTrackerHolder.Reporter.reportEvent(bundle, "MyWorks_StartNow_onClick")
    }

    /** The running wait for an unlock ad (TaskUnlockCallback), so it can be cancelled. */
    @JvmField
    var unlockTimer: android.os.CountDownTimer? = null

    companion object {
        /**
         * Tag for the debug log lines written when a processing task is skipped.
         */
        val TAG: String = LocalTaskListFragment::class.java.simpleName

        /**
         * Key of the stored set of task ids whose enter ad has been shown; saveEnterAdShown writes
         * it and isShownEnterAd reads it.
         */
        private const val PREF_KEY_SET_TASK_ID_SHOWN_ENTER_PAGE = "prefTaskIdSetShownEnterAd"

        /** For the ad callbacks: shows or hides the list's ad loading view. */
        @JvmStatic
        fun setLoadingVisible(fragment: LocalTaskListFragment, visible: Boolean) = fragment.setLoadingVisible(visible)

        /** For the ad callbacks: opens brief on the painting screen. */
        @JvmStatic
        fun openTask(fragment: LocalTaskListFragment, brief: PaintingTaskBrief) = fragment.openTask(brief)
    }

    /** The user is subscribed (billing's subscription state). */
    @JvmField
    var isSubscribed = false
}
