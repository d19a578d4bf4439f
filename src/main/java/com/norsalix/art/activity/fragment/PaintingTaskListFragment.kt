/*
 * Shows one list of painting tasks, with the data source picked by the "from" argument: the
 * gallery's paged list, the collected pictures, or the user's uploads. onCreate sets up the view
 * models and observers, and these push data in through submitTaskList and submitCollectTasks.
 * onViewCreated picks the adapter and layout manager from the list key and the source, and hooks
 * up pull-to-refresh and load-more in gallery mode. refreshIfEmpty chooses between showing the
 * list, showing the empty view, one delayed automatic refresh, or a default-task fallback. Taps go
 * through openTask to the painting screen. onDestroy tears down the ad views held by the adapter's
 * banner holders and cancels the hint coroutines.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.inmobi.ads.InMobiBanner
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.AdLoaders
import com.ixvonix.lib.ModuleItem
import com.ixvonix.lib.AdLocations
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BadgeInfoFactory
import com.ixvonix.lib.BadgeInfoViewModel
import com.ixvonix.lib.BadgeQuestTaskAdapter
import com.ixvonix.lib.BadgeQuestViewModel
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.CollectAdapterFactory
import com.ixvonix.lib.CollectListObserver
import com.ixvonix.lib.ContinuePromptHelper
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.EmptyStateAdapter
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.ChangeObserver
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PaintingTaskObserver
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.ResourceViewFinder
import com.ixvonix.lib.ScopeContexts
import com.ixvonix.lib.PreferenceLogger
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.SpecialTaskListAdapter
import com.ixvonix.lib.StartNowViewHolder
import com.ixvonix.lib.TaskListKeys
import com.ixvonix.lib.TaskListLoadMoreListener
import com.ixvonix.lib.TaskListObserver
import com.ixvonix.lib.TaskListRefreshListener
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.TaskLogger
import com.ixvonix.lib.UgcAdapter
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.UserStateObserver
import com.ixvonix.lib.UserStateViewModel
import com.ixvonix.lib.ViewClickHandler
import com.ixvonix.lib.ViewClickHandler2
import com.ixvonix.lib.ViewModelFactory
import com.ixvonix.lib.ViewModelFactory2
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.CollectDialogViewModel
import com.norsalix.art.model.CollectDialogViewModelFactory
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.updateRealFrom
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ListNoDataView
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.NoDataView
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.smaato.sdk.banner.widget.BannerView
import io.reactivex.Single
import io.reactivex.SingleObserver
import com.ixvonix.lib.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * taskListKey and taskCategory are read from arguments under keys that newInstance does not set,
 * so they are null unless the caller adds those keys to the bundle.
 */
class PaintingTaskListFragment : Fragment() {
    /**
     * Together with resultIndex, this is replayed into openTask when a task opened with
     * RC_OPEN_TASK returns RESULT_OK.
     */
    private var resultSource: String? = null
    private var resultIndex = 0
    /**
     * Set to "click_upload_button" when the upload button needs a sign-in first. onActivityResult
     * consumes it and opens the upload dialog once the sign-in succeeds.
     */
    var lastClickSource: String? = null
    private var isPrimaryList = false
    private var isSecondaryList = false
    /**
     * Called on every scroll event of the recycler view, not only when scrolling stops.
     */
    @JvmField var scrollCallback: LocalTaskListFragment.ScrollCallback? = null
    /**
     * Makes sure refreshIfEmpty schedules at most one automatic delayed refresh per fragment
     * instance. The second empty result shows the final empty state instead.
     */
    private var autoRefreshed = false
    /**
     * Becomes true once a non-empty list has arrived or the default-task fallback has been
     * installed. While it is true, refreshIfEmpty shows the list instead of an empty state.
     */
    private var hasLoaded = false
    /**
     * showContentState shows the loading spinner only while this is false. The shown code only
     * ever assigns false to it.
     */
    private var isEmptyShown = false
    private var mParentManager: FragmentManager? = null
    var isEmbedded = false
    private var pendingBrief: PaintingTaskBrief? = null
    private var isUnlockPending = false
    /**
     * Holds the id of the last task whose painting screen was started from openTask.
     */
    var pendingTaskId: String? = null
    /**
     * The last paged list, kept so that loadMoreTasks can ask it to load past its end.
     */
    var pagedTasks: PagedList<PaintingTaskBrief>? = null
    @JvmField var onLoadingChanged: Function1<Boolean, *>? = null
    /**
     * This job and the other two hint jobs are created in collectShowHintGuide and cancelled in
     * onDestroy.
     */
    private var collectHintJob: Job? = null
    private var mRecyclerView: RecyclerView? = null
    private var secondaryHintJob: Job? = null
    private lateinit var mLongClickContainer: ViewGroup
    private var adapterHintJob: Job? = null
    private lateinit var mNotHighlightArea: View
    lateinit var mPaintingTaskAdapter: PaintingTaskListAdapter
    private lateinit var mLoadingView: ProgressBar
    private lateinit var mEmptyView: View
    private lateinit var mLoadingAdView: LoadingView
    private lateinit var mContainerLayout: ViewGroup
    private var mRefreshLayout: SmartRefreshLayout? = null
    lateinit var model: TaskListViewModel
    private lateinit var activityViewModel: DiamondViewModel
    private lateinit var adViewModel: AdTicketViewModel
    private lateinit var actionViewModel: UnlockTaskViewModel
    private lateinit var mBillingViewModel: BillingUtils
    private lateinit var collectDialogViewModel: CollectDialogViewModel
    private lateinit var badgeInfoViewModel: BadgeInfoViewModel
    private lateinit var badgeQuestViewModel: BadgeQuestViewModel
    /**
     * When true, onResume reloads the model every time the fragment resumes.
     */
    private var resumeRefreshPending = false
    /**
     * Cancelled in onDestroy together with the hint jobs.
     */
    private var hintTimer: CountDownTimer? = null
    /**
     * Consumed once: onActivityResult clears it before it reopens the task for an RC_OPEN_TASK
     * result.
     */
    @JvmField var lastBrief: PaintingTaskBrief? = null
    /**
     * The last status reported by the adapter. loadStatus maps it for the refresh layout's
     * listeners.
     */
    private var mLoadState = LoadStatus.SUCCESS
    /**
     * Both loaders are inactive between onPause and onResume, and they are destroyed in onDestroy.
     */
    private val primaryAdLoader = AdLoaders.createPrimaryLoader()
    private val secondaryAdLoader = AdLoaders.createSecondaryLoader()
    /**
     * openTask ignores taps on ids held here. The set drops duplicate ids and keeps them in
     * insertion order.
     */
    val processingTaskIds = LinkedHashSet<String>()
    /**
     * Stays empty until onCreate reads the argument, so isGalleryMode is false before then.
     */
    private var fromSource = ""
    /**
     * One of the gates for the hint guide. It is true only while the last submitted paged list was
     * non-empty.
     */
    private var isDataReady = MutableStateFlow(false)
    @JvmField var unlockTasks: MutableList<UnlockTaskInfo> = ArrayList()
    private var firstLoad = true
    private var firstShow = true
    /**
     * Read once, when the fragment object is constructed.
     */
    private val hintEnabled = !DeviceFeatures.isHintDisabled()

    /**
     * Branches on the LoadStatus ordinal rather than on its names. Ordinal 0 closes the refresh
     * and the load-more as successes, ordinal 1 closes both as failures, and any other ordinal
     * leaves them running. Reordering the enum would change which case is treated as a success.
     */
    private val loadStatusListener = object : PaintingTaskListAdapter.LoadStatusListener {
        override fun onLoadStatusChanged(status: LoadStatus) {
            mLoadState = status
            when (status.ordinal) {
                0 -> {
                    mRefreshLayout?.finishRefresh(true)
                    mRefreshLayout?.finishLoadMore(true)
                }
                1 -> {
                    mRefreshLayout?.finishRefresh(false)
                    mRefreshLayout?.finishLoadMore(false)
                }
            }
        }
    }

    /**
     * Lazy, so it is evaluated on first access and the result is cached, null included.
     * requireActivity throws if the fragment is not attached at that first access. It is null when
     * the host is not a PaintingTaskListActivity.
     */
    private val guideHelper by lazy {
        if (ActivityUtils.isAlive(requireActivity())) {
            (requireActivity() as? PaintingTaskListActivity)?.guideHelper
        } else {
            null
        }
    }

    /**
     * Passes no inspiration source. In gallery mode, openTask therefore takes the
     * model.onTaskOpened path.
     */
    val taskClickListener = object : PaintingTaskListAdapter.ClickListener {
        override fun onClickAt(view: View, position: Int, item: PaintingTaskBrief) {
            openTask(position, item, null)
        }
    }

    /**
     * The second gate for the hint guide, next to isDataReady.
     */
    private var isPageVisible = MutableStateFlow(false)

    /**
     * Does nothing while the guide helper is on screen. Otherwise it needs both flows true, the
     * adapter's own showHintGuide flag true and the fragment visible. Only a HintViewHolder at
     * position 0 gets the guide, and the guide is shown on the main thread. The plain cast expects
     * the recycler view to hold a PaintingTaskListAdapter.
     */
    suspend fun showHintGuideIfReady() {
        val helper = guideHelper
        if (helper != null && helper.isShowing) {
            return
        }
        if (isDataReady.value && isPageVisible.value) {
            val adapter = mRecyclerView?.adapter as PaintingTaskListAdapter
            if (adapter.showHintGuide.value && isVisible) {
                val holder = mRecyclerView?.findViewHolderForAdapterPosition(0) as? PaintingTaskListAdapter.HintViewHolder
                if (holder != null) {
                    withContext(Dispatchers.Main) {
                        holder.showHintGuide()
                    }
                }
            }
        }
    }

    /**
     * Starts three coroutines, each in a fresh context, each collecting one of the three gating
     * flows. Whenever any flow changes, its collector can recheck the hint. The adapter job ends
     * at once if no adapter is set yet, so this must run after onViewCreated has attached the
     * adapter.
     */
    private fun collectShowHintGuide() {
        collectHintJob = CoroutineScope(ScopeContexts.newContext()).launch {
            isDataReady.collect(RefreshWhenEnabledCollector(this, this@PaintingTaskListFragment))
        }
        secondaryHintJob = CoroutineScope(ScopeContexts.newContext()).launch {
            isPageVisible.collect(RetryWhenEnabledCollector(this, this@PaintingTaskListFragment))
        }
        adapterHintJob = CoroutineScope(ScopeContexts.newContext()).launch {
            val adapter = mRecyclerView?.adapter as PaintingTaskListAdapter? ?: return@launch
            adapter.showHintGuide.collect(SyncWhenEnabledCollector(this, this@PaintingTaskListFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty key is passed to the view model factory when the arguments have none.
        val sub: String = taskListKey ?: ""
        // onCreate requires an attached activity and throws otherwise.
        val activity = activity ?: throw Exception("Invalid Activity")
        // A missing "from" argument makes the fragment a gallery list.
        fromSource = arguments?.getString(KEY_FROM) ?: "gallery"
        arguments?.getInt(KEY_INDEX)
        val key = taskListKey
        isPrimaryList = key != null && key == ""
        isSecondaryList = key != null && key == ""
        mParentManager = parentFragmentManager

        // Scoped to this fragment, so each list fragment gets its own task-list model even within
        // one activity.
        model = ViewModelProvider(this, TaskListViewModelFactory(activity.application, sub, fromSource, isPrimaryList))
            .get(TaskListViewModel::class.java)
        // Only the source that matches fromSource is observed. Any other value registers none of
        // these data observers.
        if (fromSource == "gallery") {
            model.getTaskList().observe(this, PaintingTaskObserver(1, this, activity))
        } else if (fromSource == "collect") {
            model.collectTasks.observe(this, CollectListObserver(this, activity, 1))
            // Recommendations from similar-loader slot 2 reach only an EmptyStateAdapter. Each
            // brief is relabelled with realFrom "recommend" before the adapter refreshes its
            // recommendation section.
            PaintingTaskStore.getSimilarResourceLiveData(2).observe(this) { resource ->
                val similar = resource.data
                if (similar != null) {
                    val collectAdapter = mPaintingTaskAdapter as? EmptyStateAdapter
                    if (collectAdapter != null) {
                        val list = similar.list
                        for (brief in list) {
                            brief.updateRealFrom("recommend")
                        }
                        collectAdapter.recommendTasks = list
                        collectAdapter.refreshRecommend()
                    }
                }
            }
            // Kicks off the load so that the observer above receives data.
            PaintingTaskStore.similarLoaders[2]?.refresh(true)
        } else if (fromSource == "ugc upload") {
            model.ugcTasks.observe(this) { tasks ->
                if (mPaintingTaskAdapter is UgcAdapter) (mPaintingTaskAdapter as UgcAdapter).setPaintingTasks(tasks)
            }
        }
        // Scoped to the activity, so every fragment of the same activity shares these view models.
        ViewModelProvider(activity).get(UserStateViewModel::class.java)
            .userState.observe(this, UserStateObserver(this, 8))
        activityViewModel = ViewModelProvider(activity).get(DiamondViewModel::class.java)
        adViewModel = ViewModelProvider(
            activity,
            ViewModelFactory2(activity.application)
        ).get(
            AdTicketViewModel::class.java
        )
        actionViewModel = ViewModelProvider(activity).get(UnlockTaskViewModel::class.java)
        actionViewModel.unlockTasks.observe(
            this,
            ChangeObserver(
                4,
                this,
                activity
            )
        )
        // Scoped to this fragment's own store. showCollectHint checks that it is initialized
        // before using it.
        collectDialogViewModel = ViewModelProvider(
            this.viewModelStore,
            CollectDialogViewModelFactory(activity.application)
        ).get(CollectDialogViewModel::class.java)
        mBillingViewModel = ViewModelProvider(this).get(BillingUtils::class.java)
        mBillingViewModel.purchaseState.observe(this, PaintingTaskObserver(this, 8))
        // Redraws every cell whenever the remove-ads state changes.
        mBillingViewModel.removeAdPurchased.observe(this) { isRemoveAd: Boolean ->
            mPaintingTaskAdapter.isRemoveAd = isRemoveAd
            mPaintingTaskAdapter.notifyDataSetChanged()
        }

        // The badge view models are created only when the feature is on and the key matches.
        // Otherwise the lateinit fields stay unset, and nothing else may read them.
        if (AppConfig.enableBadgeQuest && key == TaskListKeys.BADGE_QUEST) {
            badgeInfoViewModel = ViewModelProvider(this, BadgeInfoFactory(activity.application))
                .get(BadgeInfoViewModel::class.java)
            badgeQuestViewModel =
                ViewModelProvider(this, ViewModelFactory(activity.application))
                    .get(BadgeQuestViewModel::class.java)

            badgeInfoViewModel.badgeInfo().observe(this) { info ->
                if (!activity.isFinishing) {
                    (mPaintingTaskAdapter as? BadgeQuestTaskAdapter)?.updateBadgeInfo(info)
                }
            }
        }

        if (isSecondaryList) {
            // Only a true value redraws the list, and only while the activity is not finishing.
            mBillingViewModel.halloweenUnlocked.observe(this) { unlocked ->
                if (unlocked == true && !activity.isFinishing) {
                    mPaintingTaskAdapter.notifyDataSetChanged()
                }
            }
            mBillingViewModel.prices.observe(this) { details ->
                val price = details["3.99usd_unlockhalloweenpics"]?.formattedPrice
                if (price != null) {
                    mPaintingTaskAdapter.halloweenPrice = price
                    mPaintingTaskAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only gallery mode inflates the layout with the refresh wrapper. In other modes
     * mRefreshLayout stays null, which is why every call on it is null-safe.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (isGalleryMode) {
            return inflater.inflate(
                R.layout.fragment_painting_task_list_with_refresh,
                container,
                false
            )
        }
        return inflater.inflate(R.layout.fragment_painting_task_list, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_OPEN_TASK) {
                val brief = lastBrief ?: return
                lastBrief = null
                openTask(resultIndex, brief, resultSource)
            } else if (requestCode == RC_SIGN_IN) {
                val activity = activity ?: return
                // After the sign-in, the upload dialog opens only if the sign-in was started by
                // the upload button. The flag is cleared so that it fires once.
                PreferenceLogger.handleSignInResult(activity, data) {
                    if (lastClickSource == "click_upload_button") {
                        lastClickSource = null
                        val dialog = UploadDialog()
                        dialog.isCancelable = false
                        dialog.show(activity.supportFragmentManager, "upload_dialog")
                    }
                }
            }
        }
    }

    /**
     * Opens one task for painting. index and inspirationSource matter only for the store request
     * in gallery mode. For example, a gallery tap with no source calls model.onTaskOpened and then
     * starts the painting screen with source "gallery".
     */
    fun openTask(
        index: Int,
        brief: PaintingTaskBrief,
        inspirationSource: String?
    ) {
        val taskId = brief.id

        // A tap on a task that is already being processed is logged and dropped before any
        // bookkeeping is done.
        if (processingTaskIds.contains(taskId)) {
            TaskLogger.logMessage("Task ", taskId, " is in processing.", TAG)
            return
        }
        // Gallery-only bookkeeping. With an inspiration source, the store is asked for the task at
        // that index. Without one, the model records the open.
        if (isGalleryMode) {
            if (inspirationSource != null) {
                PaintingTaskStore.requestTask(
                    taskId,
                    inspirationSource,
                    false,
                    index,
                    fromSource == "ugc upload"
                )
            } else {
                model.onTaskOpened(taskId, isUgc = fromSource == "ugc upload")
            }
        }
        // Without an activity nothing is started, although the bookkeeping above has already run.
        val activity = activity ?: return
        if (brief.isJigsaw) {
            brief.jigsawIsLandscape
            resolveFromSource(null)
            throw RuntimeException("Should not be here")
        }
        // The painting screen gets the resolved source, the theme and module fields and the
        // category argument. pendingTaskId is set only after the start call.
        if (!DeviceFeatures.useAlternatePaintingPage()) {
            startActivitySafely(
                activity,
                PaintingTaskActivity.createIntent(
                    activity, brief, resolveFromSource(inspirationSource), brief.themeKey, brief.themeName,
                    brief.themeBrief, brief.themePreview, brief.moduleKey, taskCategory, brief.realFrom
                )
            )
            pendingTaskId = taskId
            return
        }
        resolveFromSource(inspirationSource)
        throw RuntimeException("Should not be here")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        // Source flag handed to the adapters: 2 for collect, 3 for ugc upload and 0 for everything
        // else.
        val flagTasks =
            if ("collect" == fromSource) 2
            else if ("ugc upload" == fromSource) 3
            else 0
        // View references
        mLongClickContainer = view.findViewById(R.id.long_click_container)
        mNotHighlightArea = view.findViewById(R.id.not_highlight_area)
        mRecyclerView = view.findViewById(R.id.rv_painting_task_list)
        mContainerLayout = view.findViewById(R.id.cl_container)
        // Refresh and load-more listeners exist only in gallery mode, because only that layout has
        // the refresh wrapper.
        if (isGalleryMode) {
            val layout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            mRefreshLayout = layout
            layout?.setOnRefreshListener(TaskListRefreshListener(this))
            layout?.setOnLoadMoreListener(TaskListLoadMoreListener(this, 14))
            if (guideHelper != null) {
                taskListKey
            }
        }
        // The view is looked up by name at runtime. An id of 0 means the layout has no such view.
        if (DeviceFeatures.showNewCountTips()) {
            val resId = resources.getIdentifier(
                "tv_new_count_tips",
                "id",
                activity.packageName
            )
            if (resId != 0) {
                view.findViewById<AppCompatTextView>(resId)
            }
        }

        // Adapter creation
        if (guideHelper != null) {
            taskListKey
        }
        // The order of checks matters. The badge key comes first, then the special key, which
        // falls to the last else and gets SpecialTaskListAdapter. After that come primary,
        // secondary, non-embedded lists chosen by source, and embedded lists last. The flags are
        // positional. The embedded adapter passes 1 where the others pass 0.
        val adapter: PaintingTaskListAdapter = if (taskListKey == TaskListKeys.BADGE_QUEST) {
            BadgeQuestTaskAdapter(activity.applicationContext, this).apply {
                onBadgeClickListener = { activity.finish() }
            }
        } else if (taskListKey != "ra3KHGX2fm") {
            if (isPrimaryList) {
                PaintingTaskListAdapter(
                    activity.applicationContext,
                    false,
                    true,
                    true,
                    true,
                    true,
                    flagTasks,
                    true,
                    0,
                    this,
                    false,
                    false,
                    false
                )
            } else if (isSecondaryList) {
                PaintingTaskListAdapter(
                    activity.applicationContext,
                    false,
                    true,
                    true,
                    true,
                    true,
                    flagTasks,
                    false,
                    0,
                    this,
                    AppConfig.enableModule,
                    true,
                    false
                )
            } else if (!isEmbedded) {
                if ("collect" == fromSource) {
                    // The collect adapter draws its own empty cell with these strings. Its "start
                    // now" button leads to the same handler as the empty view.
                    CollectAdapterFactory.create(activity.applicationContext, flagTasks, this).apply {
                        emptyTitleId = R.string.empty_message_collect_title
                        emptySubtitleId = R.string.empty_message_collect_subtitle
                        startNowClickListener = object : StartNowViewHolder.StartNowClickListener {
                            override fun onStartNowClick() {
                                this@PaintingTaskListFragment.onStartNowClick()
                            }
                        }
                    }
                } else if ("ugc upload" == fromSource) {
                    // The upload cell of the ugc adapter also goes through onStartNowClick.
                    UgcAdapter(activity.applicationContext, true, false).apply {
                        listener = object : UgcAdapter.Listener {
                            override fun onUploadClick() {
                                this@PaintingTaskListFragment.onStartNowClick()
                            }
                        }
                    }
                } else {
                    taskListKey
                    PaintingTaskListAdapter(
                        activity.applicationContext,
                        false,
                        true,
                        true,
                        true,
                        AppConfig.enableCollect,
                        flagTasks,
                        false,
                        0,
                        this,
                        AppConfig.enableModule,
                        false,
                        false,
                        false
                    )
                }
            } else {
                PaintingTaskListAdapter(
                    activity.applicationContext,
                    false,
                    true,
                    true,
                    true,
                    true,
                    flagTasks,
                    false,
                    1,
                    this,
                    AppConfig.enableModule,
                    false,
                    false
                )
            }
        } else {
            SpecialTaskListAdapter(activity.applicationContext, this)
        }
        mPaintingTaskAdapter = adapter
        val recyclerView = mRecyclerView
        // The click and load-status listeners are attached only when the recycler view exists.
        if (recyclerView != null) {
            adapter.taskClickListener = taskClickListener
            adapter.setLoadStatusListener(loadStatusListener)
            recyclerView.adapter = adapter
        }
        // When scrolling settles, the preview range is recomputed. Every scroll step is forwarded
        // to scrollCallback.
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    this@PaintingTaskListFragment.updateVisibleItems()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                this@PaintingTaskListFragment.scrollCallback?.onScrolled()
            }
        })
        (mRecyclerView?.adapter as? PaintingTaskListAdapter)?.let { listAdapter ->
            val layoutManager = listAdapter.createLayoutManager(
                mPaintingTaskAdapter, isGalleryMode,
                isPrimaryList || taskListKey == "ra3KHGX2fm"
            )
            // The layout manager and item decoration come from the adapter itself. Gallery mode
            // and the primary or special key decide their shape.
            mRecyclerView?.let { list ->
                list.layoutManager = layoutManager
                list.addItemDecoration(listAdapter.createItemDecoration(list.resources))
            }
        }
        mLoadingView = view.findViewById(R.id.loading)
        mEmptyView = view.findViewById(R.id.empty)
        // The message strings depend on the source. The button is routed through handler case 10,
        // which ends up in handleClick.
        val noDataView = mEmptyView as? NoDataView
        if (noDataView != null) {
            if ("ugc upload" == fromSource) {
                noDataView.setMessages(
                    R.string.empty_message_ugc_title,
                    R.string.empty_message_ugc_subtitle
                )
            } else if ("collect" == fromSource) {
                noDataView.setMessages(
                    R.string.empty_message_collect_title,
                    R.string.empty_message_collect_subtitle
                )
            }
            noDataView.setButtonOnClickListener(ViewClickHandler2(this, 10))
        }
        val listNoDataView = mEmptyView as? ListNoDataView
        if (listNoDataView != null) {
            if (DeviceFeatures.useCustomEmptyTextColor()) {
                val tk = taskListKey ?: ""
                var c = -1
                if (tk.isNotEmpty()) {
                    val h = if (tk == "" || tk == "" || tk == "" || tk == "" || tk == "" || tk == "" || tk == "") "#333333" else "#FFFFFF"
                    c = Color.parseColor(h)
                }
                if (c != -1) listNoDataView.setTextColor(c)
            }
            // The ListNoDataView button is routed through handler case 26.
            listNoDataView.setButtonOnClickListener(ViewClickHandler(this, 26))
        }
        mLoadingAdView = view.findViewById(R.id.loading_ad)
        // Gallery lists start the hint collectors here, after the adapter has been set above.
        // Collect lists read the collected briefs on an io thread and then refresh similar-loader
        // slot 2 on the main thread. The read list itself is not used, and an error does nothing.
        if (fromSource == "gallery") {
            collectShowHintGuide()
        } else if (fromSource == "collect") {
            Single.fromCallable<List<Any?>> { PaintingTaskStore.getTaskBriefs().filter { it.isCollect == 1 } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<List<Any?>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onSuccess(t: List<Any?>) {
                        PaintingTaskStore.similarLoaders[2]?.refresh(true)
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        }
        // The collect source never shows the bottom background.
        if (DeviceFeatures.showBottomBackground() && (fromSource != "collect")) {
            val bottomBackground = ResourceViewFinder.find(activity, activity.resources, "iv_bg_bottom", "id", view)
            bottomBackground?.visibility = View.VISIBLE
        }
        // Posted, so that the first preview range is computed after the first layout pass has
        // positioned the items.
        mRecyclerView?.post {
            updateVisibleItems()
        }
    }

    /**
     * Ad loading is switched off while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        primaryAdLoader.isActive = false
        secondaryAdLoader.isActive = false
    }

    /**
     * For each banner holder still alive behind its weak reference, the holder is marked
     * destroyed, its native ad is destroyed and its ad container is emptied. Its listener and
     * loader are then dropped, so a late callback finds nothing to act on. Then the holder list is
     * cleared, the hint timer and jobs are cancelled and both ad loaders are destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (reference in mPaintingTaskAdapter.nativeBannerHolders) {
            val holder = reference.get()
            if (holder != null) {
                val bannerView = holder.bannerView
                bannerView.isDestroyed = true
                bannerView.nativeAd?.destroy()
                bannerView.nativeAd = null
                val container = bannerView.adContainer
                if (container != null) {
                    // Each child is tested against each ad view type it could be. Children of
                    // other types are simply removed with the rest below.
                    for (child in container.children) {
                        (child as? NativeAdView)?.destroy()
                        (child as? MaxAdView)?.destroy()
                        (child as? AdView)?.destroy()
                        (child as? InMobiBanner)?.destroy()
                        (child as? POBBannerView)?.destroy()
                        (child as? BannerView)?.destroy()
                        (child as? AdManagerAdView)?.destroy()
                    }
                }
                bannerView.adContainer?.removeAllViews()
                bannerView.adListener = null
                bannerView.adLoader?.release()
                bannerView.adLoader = null
            }
        }
        mPaintingTaskAdapter.nativeBannerHolders.clear()
        hintTimer?.cancel()
        adapterHintJob?.cancel(null)
        collectHintJob?.cancel(null)
        secondaryHintJob?.cancel(null)
        primaryAdLoader.destroy()
        secondaryAdLoader.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Only reloads when a resume refresh has been requested. The ad loaders are always
        // reactivated.
        if (resumeRefreshPending) {
            model.refresh()
        }
        primaryAdLoader.isActive = true
        secondaryAdLoader.isActive = true
    }

    override fun onStart() {
        super.onStart()
        // The static flag is not cleared here. While it stays set, every start of a primary list
        // reloads it.
        if (reloadOnStartFlag && isPrimaryList) {
            model.refresh()
        }
        val activity = activity ?: return
        // Remote config decides whether the "continue" prompt appears on each start.
        if (FirebaseRemoteConfigManager.getInstance().shouldShowContinue()) {
            ContinuePromptHelper.show(activity, "continue")
        }
    }

    override fun onStop() {
        super.onStop()
        // The loading ad view is hidden whenever the fragment stops.
        setLoadingAdVisible(false)
    }

    val isGalleryMode: Boolean
        get() = fromSource == "gallery"

    /**
     * Tells the adapter which items are fully on screen. For a staggered grid it takes the first
     * entry of the per-span first positions and the last entry of the per-span last positions. A
     * grid gives single values. Any other layout manager leaves both at -1, and then nothing is
     * updated.
     */
    private fun updateVisibleItems() {
        var firstIndex = -1
        var lastIndex = -1

        val layoutManager = mRecyclerView?.layoutManager
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                val firsts = layoutManager.findFirstCompletelyVisibleItemPositions(null)
                firstIndex = firsts.firstOrNull() ?: -1
                val lasts = layoutManager.findLastCompletelyVisibleItemPositions(null)
                lastIndex = lasts.lastOrNull() ?: -1
            }
            is GridLayoutManager -> {
                firstIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
                lastIndex = layoutManager.findLastCompletelyVisibleItemPosition()
            }
            else -> {
            }
        }

        // 只有可见范围有效时更新
        if (firstIndex != -1 && lastIndex != -1) {
            (mRecyclerView?.adapter as? PaintingTaskListAdapter)?.updatePreviewRange(
                firstIndex,
                lastIndex
            )
        }
    }

    /**
     * Read from the arguments on every access, so it is null until the caller sets the key.
     */
    private val taskCategory: String?
        get() = arguments?.getString(KEY_TASK_CATEGORY)
    val taskListKey: String?
        get() = arguments?.getString(KEY_TASK_LIST)

    /**
     * Maps the fragment's source to the source label used when a task is opened. Collect and ugc
     * upload keep their own names. Otherwise the badge key wins, then any inspiration source gives
     * "daily", and everything else gives "gallery". For example, a gallery list with source
     * "banner" gives "daily".
     */
    fun resolveFromSource(inspirationSource: String?): String {
        return if ("collect" == fromSource) {
            "collect"
        } else if ("ugc upload" == fromSource) {
            "ugc upload"
        } else {
            if (taskListKey == TaskListKeys.BADGE_QUEST) {
                "badge_quest"
            } else if (inspirationSource != null) {
                "daily"
            } else {
                "gallery"
            }
        }
    }

    /**
     * For ugc upload, a signed-in user gets the upload dialog at once. Otherwise the click is
     * remembered, a hint toast is shown and sign-in starts with RC_SIGN_IN, to be finished in
     * onActivityResult. For collect, MyWorksFragment is flagged to refresh and the gallery list
     * activity opens. Any other source does nothing.
     */
    private fun onStartNowClick() {
        val activity = activity ?: return
        if ("ugc upload" == fromSource) {
            if (PreferenceLogger.isSignedIn(activity)) {
                val dialog = UploadDialog()
                dialog.isCancelable = false
                dialog.show(activity.supportFragmentManager, "upload_dialog")
            } else {
                lastClickSource = "click_upload_button"
                ToastHelper.makeText(
                    activity,
                    R.string.ugc_upload_log_in_tips,
                    0
                ).show()
                PreferenceLogger.signIn(this@PaintingTaskListFragment, activity, RC_SIGN_IN)
            }
            val event = BundleFactory.bundleOf("from", "ugc")
            EventTrackerHolder.Reporter.reportEvent(event, "MyWorks_StartNow_onClick")
        } else if ("collect" == fromSource) {
            MyWorksFragment.needRefresh = true
            startFragmentActivitySafely(
                this@PaintingTaskListFragment,
                PaintingTaskListActivity.newIntent(
                    activity,
                    false
                )
            )
            val event = BundleFactory.bundleOf("from", "collect")
            EventTrackerHolder.Reporter.reportEvent(event, "MyWorks_StartNow_onClick")
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden view takes no space.
     */
    private fun setLoadingAdVisible(visible: Boolean) {
        mLoadingAdView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * forceShowEmpty decides how the refresh layout is closed. The automatic-retry path passes
     * false and closes it as a success. The final empty state passes true and closes it as a
     * failure. The layout stays enabled so that the user can pull again.
     */
    private fun showEmptyState(forceShowEmpty: Boolean) {
        mRecyclerView?.visibility = View.GONE
        mLoadingView.visibility = View.GONE
        mEmptyView.visibility = View.VISIBLE
        mRefreshLayout?.finishRefresh(!forceShowEmpty)
        mRefreshLayout?.finishLoadMore(!forceShowEmpty)
        mRefreshLayout?.isEnabled = true
        isEmptyShown = false
        // The "start now" event is reported only when the empty view is a NoDataView.
        if (mEmptyView is NoDataView) {
            val event = BundleFactory.bundleOf("from", "collect")
            EventTrackerHolder.Reporter.reportEvent(event, "MyWorks_StartNow_onCreate")
        }
    }

    private fun showContentState() {
        mRecyclerView?.visibility = View.VISIBLE
        mEmptyView.visibility = View.GONE
        // The spinner is shown only while isEmptyShown is false.
        if (!isEmptyShown) mLoadingView.visibility = View.VISIBLE
    }

    /**
     * Decides what the screen shows after data arrives or a load fails. It does nothing without an
     * activity or while the fragment is detached or being removed. An empty adapter that has never
     * loaded gets one automatic refresh a second later, then possibly the default fallback, and
     * finally the empty view. For example, two empty submissions in a row first schedule
     * model.refresh() and then call showEmptyState(true).
     */
    fun refreshIfEmpty(willRetry: Boolean) {
        val activity = activity ?: return
        if (isDetached || isRemoving) return
        if (mPaintingTaskAdapter.itemCount == 0 && !hasLoaded) {
            if (!autoRefreshed) {
                showEmptyState(false)
                autoRefreshed = true
                // The retry waits 1000 ms and is reported as an event.
                mRecyclerView?.postDelayed({
                    model.refresh()
                }, 1000L)
                EventTrackerHolder.Reporter.reportSimpleEvent("NoData_AutoRefresh_onCreate")
            } else if (DeviceFeatures.useDefaultTaskFallback() && taskListKey == "" && !hasLoaded) {
                taskListKey
                // The fallback adapter gets no fragment and source flag 0. Only the click listener
                // is attached, not the load-status listener. hasLoaded is set before the load, so
                // this branch cannot run twice. The tasks are skipped if the activity is finishing
                // by the time they arrive.
                val defaultAdapter = PaintingTaskListAdapter(
                    activity.applicationContext,
                    false,
                    true,
                    true,
                    true,
                    AppConfig.enableCollect,
                    0,
                    false,
                    0,
                    null,
                    AppConfig.enableModule,
                    false,
                    false,
                    false
                )
                val recyclerView = mRecyclerView
                if (recyclerView != null) {
                    defaultAdapter.taskClickListener = taskClickListener
                    recyclerView.adapter = defaultAdapter
                }
                hasLoaded = true
                PaintingTaskStore.loadDefaultTasks(isGalleryMode) { tasks ->
                    if (!activity.isFinishing) {
                        defaultAdapter.submitTasks(tasks)
                    }
                }
            } else {
                showEmptyState(true)
            }
        } else {
            mRecyclerView?.visibility = View.VISIBLE
            mLoadingView.visibility = View.GONE
            mEmptyView.visibility = View.GONE
            // Only a running refresh is closed: closing a pull just released cancels it unasked.
            if (mRefreshLayout?.state == RefreshState.Refreshing) mRefreshLayout?.finishRefresh(!willRetry)
            // willRetry true closes the load-more as a failure.
            mRefreshLayout?.finishLoadMore(!willRetry)
            mRefreshLayout?.isEnabled = true
            isEmptyShown = false
        }
    }

    // Members the list's observers and listeners (PaintingTaskObserver, CollectListObserver,
    // TaskListRefreshListener, TaskListLoadMoreListener, BriefSelectionListener) work through.
    var themeFlagSet = false
    var adapterResetPending = false
    var altLayoutEnabled = false
    var loadFailed = false

    fun getCategory(): String? = taskCategory

    /**
     * Returns an empty key when the argument is absent.
     */
    fun getListKey(): String = taskListKey ?: ""

    /**
     * Null until onViewCreated creates the adapter. Assigning null is ignored, so the adapter can
     * only be swapped for another one.
     */
    var taskAdapter: PaintingTaskListAdapter?
        get() = if (this::mPaintingTaskAdapter.isInitialized) mPaintingTaskAdapter else null
        set(value) {
            if (value != null) mPaintingTaskAdapter = value
        }

    val recyclerView: RecyclerView?
        get() = mRecyclerView

    var taskList: PagedList<PaintingTaskBrief>?
        get() = pagedTasks
        set(value) {
            pagedTasks = value
        }

    /** Shows the loaded pages (on the main thread). */
    fun submitTaskList(list: PagedList<PaintingTaskBrief>) {
        // Ignored before the adapter and view exist. hasLoaded and isDataReady both follow whether
        // the list has items, so an empty page clears the hint gate. refreshIfEmpty then picks the
        // screen state.
        if (!this::mPaintingTaskAdapter.isInitialized || view == null) return
        mPaintingTaskAdapter.submitList(list)
        hasLoaded = list.isNotEmpty()
        isDataReady.value = list.isNotEmpty()
        refreshIfEmpty(false)
    }

    /** Shows the collected pictures (collect source). */
    fun submitCollectTasks(tasks: List<PaintingTaskBrief>) {
        if (!this::mPaintingTaskAdapter.isInitialized || view == null) return
        mPaintingTaskAdapter.submitTasks(tasks)
        hasLoaded = tasks.isNotEmpty()
        // An EmptyStateAdapter draws its own empty cell, so the list is shown as is. Other
        // adapters go through the empty-state decision.
        if (mPaintingTaskAdapter is EmptyStateAdapter) showContentState() else refreshIfEmpty(false)
        // Hides the spinner that showContentState may have just shown.
        mLoadingView.visibility = View.GONE
    }

    fun showLoading() {
        if (view != null) showContentState()
    }

    /** The paging state as a resource state (for the refresh layout's listeners). */
    val loadStatus: com.ixvonix.lib.ResourceStatus2
        get() = when (mLoadState) {
            LoadStatus.SUCCESS -> com.ixvonix.lib.ResourceStatus2.SUCCESS
            LoadStatus.ERROR -> com.ixvonix.lib.ResourceStatus2.ERROR
            else -> com.ixvonix.lib.ResourceStatus2.LOADING
        }

    /** The empty view's button (ViewClickHandler2 case 10): upload (ugc) or go find pictures (collect). */
    fun handleClick() {
        onStartNowClick()
    }

    /** Shows the list, or the empty view when it holds nothing. */
    fun updateEmptyView() {
        if (view != null) refreshIfEmpty(false)
    }

    /** No pictures (or the load failed): the empty view, with one automatic retry. */
    fun showEmptyView(failed: Boolean) {
        if (view != null) refreshIfEmpty(failed)
    }

    /**
     * The library is about to point at this list's first picture for the collect hint (the
     * container scrolls the list to the top next): the list's own first-picture hint steps aside.
     */
    fun prepareCollectHint() {
        // The adapter's flag is a flow, so its collector from collectShowHintGuide sees this
        // change too.
        if (this::mPaintingTaskAdapter.isInitialized) mPaintingTaskAdapter.showHintGuide.value = false
    }

    /**
     * Points at the first picture (a long press collects it) once the scroll to the top has been
     * laid out. The hint shows once: it is marked shown as it appears.
     */
    suspend fun showCollectHint() {
        // Waits the delay off the main thread, then checks on the main thread that the view, the
        // dialog model and the holder at position 0 all exist. The hint is marked shown before it
        // appears. A non-hint holder instead pulses to 1.05 scale for 300 ms and back for another
        // 300 ms.
        delay(COLLECT_HINT_DELAY)
        withContext(Dispatchers.Main) {
            if (view == null || !this@PaintingTaskListFragment::collectDialogViewModel.isInitialized) return@withContext
            if (!collectDialogViewModel.canShowCollectHint()) return@withContext
            val holder = mRecyclerView?.findViewHolderForAdapterPosition(0) ?: return@withContext
            collectDialogViewModel.markCollectHintShown()
            if (holder is PaintingTaskListAdapter.HintViewHolder) {
                holder.showHintGuide()
            } else {
                holder.itemView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300L)
                    .withEndAction { holder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(300L).start() }
                    .start()
            }
        }
    }

    /** Pull to refresh: reloads the list from its first page. */
    fun refreshList() {
        model.refresh()
        // Collect lists also reload their recommendations from slot 2.
        if (fromSource == "collect") PaintingTaskStore.similarLoaders[2]?.refresh(true)
    }

    /** Pull up: asks the paged list for the pages after the last one shown. */
    fun loadMoreTasks() {
        // With no list or an empty one, the load-more is closed as failed. Otherwise loadAround at
        // the last index asks the list for more. For a list of 40 that is index 39. The load-more
        // is closed at once, and the new page arrives later through the adapter's status listener.
        val list = pagedTasks
        if (list == null || list.isEmpty()) {
            mRefreshLayout?.finishLoadMore(false)
            return
        }
        list.loadAround(list.size - 1)
        mRefreshLayout?.finishLoadMore(true)
    }

    /** A purchase finished: the cells redraw without locks and ads. */
    fun onPurchaseStateChanged(purchased: Boolean?) {
        // Only a confirmed purchase redraws the list. Null and false are ignored.
        if (purchased == true && this::mPaintingTaskAdapter.isInitialized) {
            mPaintingTaskAdapter.notifyDataSetChanged()
        }
    }

    /** Pages arrive on a background thread (TaskExecutor.executeFor) and are shown on the main one. */
    class TaskListRunnable(private val list: PagedList<PaintingTaskBrief>, private val fragment: PaintingTaskListFragment) : Runnable {
        /**
         * The page is dropped if the fragment has lost its activity by the time this runs.
         */
        override fun run() {
            val activity = fragment.activity ?: return
            activity.runOnUiThread { fragment.submitTaskList(list) }
        }
    }

    /**
     * Static state, shared by every instance of this fragment.
     */
    companion object {
        /** A bonus deep link (opened from the splash) waits for its task in the next list. */
        @JvmField
        var pendingDeepLink = false

        @JvmField
        var deepLinkTaskId: String? = null

        @JvmField
        var reloadOnStartFlag = false

        @JvmField
        val TAG: String = PaintingTaskListFragment::class.java.simpleName

        /**
         * Computed once, when the companion object is first initialized.
         */
        @JvmField
        val adLocationKeys: List<ModuleItem> = AdLocations.forLocation("ad_location_unlock")

        @JvmField
        var lastTaskKey: String = ""

        /** Where the list about to open was entered from (banner, gif player), for its events. */
        @JvmField
        var entrySource: String? = null

        /** Time for the scroll to the top to be laid out before the collect hint looks for the first picture. */
        private const val COLLECT_HINT_DELAY = 300L

        private const val KEY_TASK_CATEGORY = "task_category_key"
        private const val KEY_TASK_LIST = "task_list_key"
        private const val KEY_FROM = "from"
        private const val KEY_INDEX = "index"

        /**
         * Each request code routes one kind of result in onActivityResult.
         */
        private const val RC_OPEN_TASK = 102

        private const val RC_SIGN_IN = 114

        /**
         * Sets only "from" and "index". The list key and the category must be added to the bundle
         * by the caller.
         */
        @JvmStatic
        fun newInstance(index: Int, from: String): PaintingTaskListFragment {
            val fragment = PaintingTaskListFragment()
            val bundle = Bundle()
            bundle.putString(KEY_FROM, from)
            bundle.putInt(KEY_INDEX, index)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }

        @JvmStatic
        fun startFragmentActivitySafely(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }
    }

}
