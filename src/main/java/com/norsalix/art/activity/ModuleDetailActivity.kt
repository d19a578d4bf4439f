/*
 * Shows the painting tasks of one module in a grid, and decides what each tap on a task does: open
 * it, ask to spend diamonds, play an unlock ad, or show a dialog. onCreate reads the launch extras
 * (built by IntentFactory), picks the layout, adapter and span rules from the module type, then
 * wires ViewModels whose observers push task lists, unlocked tasks, diamond counts and
 * subscription state into the adapter and the shared fields. taskPriceList and unlockTaskList
 * together feed updateBuyAllPrice, which drives the "buy all" bars. Ad flows share the
 * countDownTimer, resumed and loadingAdView fields, so timers are cancelled in onDestroy and skip
 * their work while the screen is paused.
 */
package com.norsalix.art.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.norsalix.art.ad.AdManager
import com.ixvonix.lib.AdDisplayRules
import com.ixvonix.lib.AdTicketObserver
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.ViewModelFactory2
import com.ixvonix.lib.AdTicketViewModelHolder
import com.ixvonix.lib.ModuleItem
import com.ixvonix.lib.AdLocations
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.ClickHandler3
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.ClickActionHandler
import com.ixvonix.lib.CallbackDispatcher
import com.ixvonix.lib.ChangeObserver
import com.ixvonix.lib.ClickDispatcherStub
import com.ixvonix.lib.TaskDispatchRunnable
import com.ixvonix.lib.CollectedTaskLoader
import com.ixvonix.lib.DailyDetailAdapter
import com.ixvonix.lib.DesignerTaskAdapter
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.DiamondConfirmListener
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.FollowClickListener
import com.ixvonix.lib.GridSpacingDecoration
import com.ixvonix.lib.ModuleDetailClickListener
import com.ixvonix.lib.ModuleTaskAdapter
import com.ixvonix.lib.ModuleViewModel
import com.ixvonix.lib.ModuleViewModelFactory
import com.ixvonix.lib.NetworkUtils
import com.ixvonix.lib.ClickDispatcher5
import com.ixvonix.lib.ObserverDispatcher2
import com.ixvonix.lib.PaintingListAdapter as PaintingTaskAdapter
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.PreferenceLogger
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.PromotionDialogHelper
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.SetPrefsKt as PrefsKt
import com.ixvonix.lib.SubscriptionObserver
import com.ixvonix.lib.AdStateHelper
import com.ixvonix.lib.CallbackAdapter
import com.ixvonix.lib.TaskLogger
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockAdCallback
import com.ixvonix.lib.UnlockAdLoader
import com.ixvonix.lib.UnlockAdCountDown
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.UnlockTaskViewModelFactory
import com.ixvonix.lib.UserStateViewModel
import com.ixvonix.lib.ViewHolderListenerAdapter
import com.paint.by.numbers.coloring.pages.christmas.R
import com.ixvonix.lib.AdRegistry
import com.norsalix.art.activity.fragment.HighlightImageDialog
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.activity.fragment.PromotionStoreDialog
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import com.norsalix.art.activity.fragment.TaskPurchaseConfirm
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger

/**
 * Views and ViewModels declared lateinit are bound only in onCreate, so calling refresh, showTasks
 * or any click path before onCreate finishes would throw UninitializedPropertyAccessException; the
 * nullable views are the ones some layouts do not contain.
 */
class ModuleDetailActivity : BaseActivity() {

    lateinit var clContainer: ViewGroup
    var notHighlightArea: View? = null
    var notHighlightAreaBody: View? = null
    var vTitleDivider: View? = null
    var tvModuleDate: AppCompatTextView? = null
    lateinit var rvTaskList: RecyclerView
    var ivDesignerImage: AppCompatImageView? = null
    var tvDesignerName: AppCompatTextView? = null
    var tvDesignerInfo: AppCompatTextView? = null
    var clFollowButton: ConstraintLayout? = null
    lateinit var clDiamondContainer: ConstraintLayout
    lateinit var tvDiamondCount: AppCompatTextView
    lateinit var loadingView: ProgressBar
    lateinit var emptyView: View
    lateinit var loadingAdView: LoadingView
    lateinit var clBuySubscribe: ConstraintLayout
    lateinit var tvSubscribePrice: AppCompatTextView
    lateinit var tvSubscribeOriginalPrice: AppCompatTextView
    lateinit var clBuyNonSubscribe: ConstraintLayout
    lateinit var clBuyNonSubscribeGetPremium: ConstraintLayout
    lateinit var clBuyNonSubscribeBuy: ConstraintLayout
    lateinit var tvNonSubscribePremiumPrice: AppCompatTextView
    lateinit var tvNonSubscribePrice: AppCompatTextView
    lateinit var paintingTaskAdapter: PaintingTaskAdapter
    lateinit var collectAnimation: ItemClickCollectView
    lateinit var longClickContainer: ViewGroup
    lateinit var model: ModuleViewModel
    lateinit var stateModel: UnlockTaskViewModel
    var diamondModel: DiamondViewModel? = null
    lateinit var adTicketViewModel: AdTicketViewModel
    lateinit var mBillingViewModel: BillingUtils
    /**
     * A task id present here makes openTask and onRetry log a message and return without opening
     * anything; the linked set keeps insertion order and ignores duplicates.
     */
    val processingTaskIds: LinkedHashSet<String> = LinkedHashSet()
    /**
     * Set by refresh from the last result's error flag; onResume reloads the tasks only while it
     * is true.
     */
    var needsReload = false
    /**
     * True between onResume and onPause; the ad-wait timers check it so that they do not show an
     * ad or a toast while the screen is paused.
     */
    var resumed = false
    /**
     * Holds only the most recently started ad-wait timer; starting a new one replaces the
     * reference, and onDestroy cancels whichever one is held.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Read once by onActivityResult for request code 104, which clears it before reopening so that
     * a second result cannot reopen the same task.
     */
    var lastTask: PaintingTaskBrief? = null
    /**
     * Filled by the unlock-task observer; a task whose id appears here counts as already unlocked
     * both in the buy-all total and in the click handlers.
     */
    var unlockTaskList: List<UnlockTaskInfo> = ArrayList()
    /**
     * Pairs of task id and diamond price, rebuilt by refresh from tasks whose price is above zero;
     * free tasks never enter it.
     */
    var taskPriceList: ArrayList<Pair<String, Int>> = ArrayList()
    /**
     * When true, diamond costs are halved by integer division, so a price of 45 costs 22 and the
     * subscribe bar replaces the non-subscribe bar.
     */
    var subscribed = false
    var clickedTask: PaintingTaskBrief? = null
    /**
     * Last undiscounted sum computed by updateBuyAllPrice, counting only the priced tasks that are
     * not yet unlocked.
     */
    var totalDiamondPrice: Int = 0
    /**
     * Both ad-wait timers run for 7000 ms and tick every 700 ms, giving up to ten chances to
     * notice that the ad has become ready.
     */
    val adTimeoutMillis = 7000L
    var pendingRefresh = false
    /**
     * True while a pull-to-refresh is running; showLoading then leaves the progress bar hidden,
     * and showEmpty and showTasks reset it to false.
     */
    var refreshing = false
    lateinit var swipeLayout: SwipeRefreshLayout
    /**
     * Fixed at true, so in openTask and onItemCollect the preview-mode check alone decides whether
     * the detail branch is taken.
     */
    val enablePurchaseFlow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing module type becomes -1, which falls through to the default layout, the
        // ModuleTaskAdapter and one-column span sizes.
        val moduleType = intent.getIntExtra("extra_module_type", -1)
        // The theme id wins over the module id as the key; if both extras are missing the key
        // becomes an empty string rather than null.
        val moduleKey = if (intent.hasExtra("extra_module_theme_id"))
            intent.getStringExtra("extra_module_theme_id")
        else
            intent.getStringExtra("extra_module_id")
        val moduleId = moduleKey ?: ""
        // The title defaults to "Theme" and is stored in PaintingTaskStore under the module key
        // before any view exists.
        val str = intent.getStringExtra("extra_module_title") ?: "Theme"
        val str2 = intent.getStringExtra("extra_module_description")
        val str3 = intent.getStringExtra("extra_module_image")
        val themeId = intent.getStringExtra("extra_module_theme_id")
        val taskType = intent.getIntExtra("extra_task_type", 0)
        PaintingTaskStore.moduleTitles[moduleId] = str
        var layoutResId = R.layout.activity_module_datail
        // Only types 1, 4 and 9 change the layout: type 4 always gets the daily layout, while
        // types 1 and 9 get the designer layout unless preview mode is on, in which case they keep
        // the default one.
        if (moduleType != 1 && moduleType != 4 && moduleType != 9) {
            // skip
        } else {
            if (moduleType == 4) {
                layoutResId = R.layout.activity_module_daily_datail
            } else if (!DeviceFeatures.isPreviewMode()) {
                layoutResId = R.layout.activity_module_designer_datail
            }
        }
        setContentView(layoutResId)
        clContainer = findViewById(R.id.cl_container)
        longClickContainer = findViewById(R.id.long_click_container)
        notHighlightArea = findViewById(R.id.not_highlight_area)
        notHighlightAreaBody = findViewById(R.id.not_highlight_area_body)
        val tvTitle: AppCompatTextView = findViewById(R.id.tv_title)
        tvTitle.text = str
        vTitleDivider = findViewById(R.id.v_title_divider)
        tvModuleDate = findViewById(R.id.tv_module_date)
        // The lookups below may return null because not every chosen layout contains these ids, so
        // they are handled with safe calls.
        val tvDesc: AppCompatTextView? = findViewById(R.id.tv_description)
        tvDesc?.text = str2
        val ivBanner: AppCompatImageView? = findViewById(R.id.iv_banner)
        // The banner image is requested only while the network is usable; otherwise the view keeps
        // whatever the layout gives it.
        if (ivBanner != null && NetworkUtils.isUsable(this)) {
            Glide.with(this).load(str3).into(ivBanner)
        }
        // The view found here is not stored or used.
        findViewById<AppCompatImageView>(R.id.iv_banner_mask)
        ivDesignerImage = findViewById(R.id.iv_designer_image)
        tvDesignerName = findViewById(R.id.tv_designer_name)
        tvDesignerInfo = findViewById(R.id.tv_designer_info)
        clFollowButton = findViewById(R.id.cl_follow_button)
        // Designer details are filled in only for module types 1 and 9, and only into views that
        // exist in the chosen layout.
        if (moduleType != 1 && moduleType != 9) {
            // skip
        } else {
            // When the image container exists it is removed from layout, and the designer name is
            // made invisible, so it still takes up space.
            val designerContainer: View? = findViewById(R.id.cl_designer_image_container)
            if (designerContainer != null) {
                designerContainer.visibility = View.GONE
                tvDesignerName?.visibility = View.INVISIBLE
            }
            val ivDesignerImage = ivDesignerImage
            if (ivDesignerImage != null) {
                val designerImage = intent.getStringExtra("extra_designer_image")
                if (NetworkUtils.isUsable(this)) {
                    Glide.with(this).load(designerImage)
                        .fallback(R.drawable.img_account)
                        .into(ivDesignerImage)
                }
            }
            tvDesignerName?.text = intent.getStringExtra("extra_designer_name")
            tvDesignerInfo?.text = intent.getStringExtra("extra_module_description")
            val designerUrl = intent.getStringExtra("extra_designer_url")
            // The follow button gets its click listener but stays hidden unless other code makes
            // it visible.
            clFollowButton?.visibility = View.GONE
            clFollowButton?.setOnClickListener(FollowClickListener(1, this, designerUrl))
        }

        rvTaskList = findViewById(R.id.task_list)
        // Painted mode is passed to the adapters and is on for module type 5 or for task type 1.
        val isPainted = moduleType == 5 || taskType == 1
        var spanCount = 2
        // Four columns are used only for the daily module on a tablet; every other case uses two.
        if (DeviceUtils.isTablet(this) && moduleType == 4) {
            spanCount = 4
        }
        // Type 4 gets the daily adapter, type 9 gets an adapter that also receives the designer
        // extras, and every other type gets ModuleTaskAdapter with the application context.
        paintingTaskAdapter = when (moduleType) {
            4 -> DailyDetailAdapter(this)
            9 -> {
                val designerImg = intent.getStringExtra("extra_designer_image")
                val designerName = intent.getStringExtra("extra_designer_name")
                val designerInfo = intent.getStringExtra("extra_designer_info")
                val designerUrl = intent.getStringExtra("extra_designer_url")
                DesignerTaskAdapter(this, designerImg, designerName, designerInfo, designerUrl, isPainted)
            }
            else -> ModuleTaskAdapter(applicationContext, isPainted, moduleType)
        }
        // taskClickListener is a property initializer, so it already exists when onCreate runs
        // even though it is declared further down.
        paintingTaskAdapter.itemClickListener = taskClickListener
        val layoutManager = GridLayoutManager(this, spanCount)
        layoutManager.orientation = RecyclerView.VERTICAL
        // The lookup reads the adapter's item count on each call, so for type 9 the full-width
        // cell follows the list as it grows.
        layoutManager.spanSizeLookup = TaskSpanSizeLookup(moduleType, spanCount, this)
        rvTaskList.layoutManager = layoutManager
        rvTaskList.adapter = paintingTaskAdapter
        val hMargin = resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
        // Column spacing uses half the horizontal item margin on each side, spread over the same
        // span count as the layout manager.
        rvTaskList.addItemDecoration(GridSpacingDecoration(spanCount, 0, hMargin))
        rvTaskList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only when the scroll state becomes 0 is the fully visible range passed on to the
                // adapter, not on every scroll step.
                if (newState == 0) {
                    val first = (rvTaskList.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
                    val last = (rvTaskList.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
                    // Either position is -1 when no item is fully visible, for example while one
                    // tall cell fills the screen, and then nothing is reported.
                    if (first == -1 || last == -1) return
                    (rvTaskList.adapter as? PaintingTaskAdapter)?.onVisibleRangeChanged(first, last)
                }
            }
        })
        val app = application
        val factory = ModuleViewModelFactory(app, moduleId, moduleType)
        val owner = viewModelStore
        // The ViewModel is kept in this activity's store, so the factory's module key and type
        // apply only when it is first created.
        model = ViewModelProvider(owner, factory).get(ModuleViewModel::class.java)
        // With a theme id the list comes from model.taskList through ChangeObserver; without one
        // it comes from model.tasks, which is the source that refresh reads.
        if (!TextUtils.isEmpty(themeId)) {
            model.taskList.observe(this, ChangeObserver(0, this, moduleId))
        } else {
            model.tasks.observe(this, ObserverDispatcher2(this, 1))
        }
        val factory2 = UnlockTaskViewModelFactory(app)
        val owner2 = viewModelStore
        stateModel = ViewModelProvider(owner2, factory2).get(UnlockTaskViewModel::class.java)
        // The list must be stored before updateBuyAllPrice runs, because that method reads
        // unlockTaskList to skip unlocked tasks.
        stateModel.unlockTasks.observe(this) { unlockTaskList = it; paintingTaskAdapter.updateUnlockTaskInfos(it); updateBuyAllPrice() }
        clDiamondContainer = findViewById(R.id.cl_diamond_add_container)
        tvDiamondCount = findViewById(R.id.tv_diamond_count)
        val df = DiamondViewModelFactory(app)
        diamondModel = ViewModelProvider(this, df).get(DiamondViewModel::class.java)
        // The diamond counter is shown and observed only when the diamond store is enabled and the
        // module type is 6, 9 or 10; for other types the counter is hidden and not observed.
        if (AppConfig.iabDiamond && (moduleType == 6 || moduleType == 9 || moduleType == 10)) {
            clDiamondContainer.visibility = View.VISIBLE
            clDiamondContainer.setOnClickListener(ModuleDetailClickListener(this, 1))
            diamondModel?.diamondCount?.observe(this, ViewHolderListenerAdapter(this, 4))
        } else {
            clDiamondContainer.visibility = View.GONE
        }
        val adTicketFactory = ViewModelFactory2(app)
        adTicketViewModel = ViewModelProvider(this, adTicketFactory).get(AdTicketViewModel::class.java)
        val userStateViewModel = ViewModelProvider(this).get(UserStateViewModel::class.java)
        userStateViewModel.userState.observe(this, ClickDispatcherStub(this, 1))
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(ClickHandler3(this, 17))
        loadingView = findViewById(R.id.loading)
        emptyView = findViewById(R.id.empty)
        loadingAdView = findViewById(R.id.loading_ad)
        collectAnimation = findViewById(R.id.collect_view)
        swipeLayout = findViewById<SwipeRefreshLayout>(R.id.refresh_layout).apply {
            setOnRefreshListener(CallbackAdapter(this@ModuleDetailActivity, 10))
        }
        // The pull-to-refresh spinner takes the accent color; its listener is a CallbackAdapter
        // bound to this activity.
        swipeLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        clBuySubscribe = findViewById<ConstraintLayout>(R.id.cl_buy_subscribe).apply {
            setOnClickListener(ClickActionHandler(this@ModuleDetailActivity, 10))
        }
        tvSubscribePrice = clBuySubscribe.findViewById(R.id.tv_price)
        // The flags are assigned rather than combined, so the strike-through flag is the only flag
        // left on this paint.
        tvSubscribeOriginalPrice = clBuySubscribe.findViewById<AppCompatTextView>(R.id.tv_original_price)
            .apply { paint.flags = Paint.STRIKE_THRU_TEXT_FLAG }
        clBuyNonSubscribe = findViewById(R.id.cl_buy_non_subscribe)
        clBuyNonSubscribeGetPremium =
            findViewById<ConstraintLayout>(R.id.cl_non_subscribe_get_premium).apply {
                setOnClickListener(ModuleDetailClickListener(this@ModuleDetailActivity, 0))
            }
        clBuyNonSubscribeBuy = findViewById<ConstraintLayout>(R.id.cl_non_subscribe_buy)
            .apply { setOnClickListener(ClickDispatcher5(this@ModuleDetailActivity, 12)) }
        tvNonSubscribePremiumPrice = clBuyNonSubscribeGetPremium.findViewById(R.id.tv_premium_price)
        tvNonSubscribePrice = clBuyNonSubscribeBuy.findViewById(R.id.tv_price)
        mBillingViewModel = ViewModelProvider(this).get(BillingUtils::class.java)
        // The subscription observer receives the module type, as well as this activity whose
        // subscribed field drives the price bars.
        mBillingViewModel.subscriptionState.observe(this, SubscriptionObserver(this, moduleType))
        val atVm = ViewModelProvider(this).get(AdTicketViewModelHolder::class.java)
        atVm.state.observe(this, AdTicketObserver(this, 1))
        // The "continue" ad is loaded ahead of time only when remote config enables it, so that
        // the continue path in onItemClick can find it ready.
        if (!FirebaseRemoteConfigManager.getInstance().isContinueAdEnabled()) {
            // skip
        } else {
            UnlockAdLoader.load(this, "continue", false, 12)
        }
    }

    companion object {
        /**
         * Computed once when the companion object is initialized, and reused by every
         * AdManager.showAd call in this class.
         */
        val unlockAdUnits: List<ModuleItem> = AdLocations.forLocation("ad_location_unlock")

        /**
         * If the display rules refuse an ad for this placement, the task opens at once. If the
         * image dialog is disabled, an unlock ad is ready and no ad ticket is held, the task is
         * marked as unlocking and the ad plays directly. In every other case it is marked as
         * unlocking and a RewardLoadingDialog is shown instead.
         */
        fun requestAdUnlock(ctx: ModuleDetailActivity, task: PaintingTaskBrief) {
            val placement = ctx.getAdPlacement(task)
            if (!AdDisplayRules.shouldShowAd(ctx, placement, true)) {
                ctx.openTask(task, true)
                return
            }
            if (!RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(ctx) && ctx.isUnlockAdReady()) {
                if (!ctx.adTicketViewModel.hasTicket()) {
                    ctx.markTaskUnlocking(task.id)
                    ctx.showUnlockAd(task)
                    return
                }
            }
            ctx.markTaskUnlocking(task.id)
            val fragMan = ctx.supportFragmentManager
            val unlockDialog = RewardLoadingDialog.newInstance("unlock_pics")
            unlockDialog.listener = ClickUnlockDialogListener(ctx, task, fragMan)
            unlockDialog.show(fragMan, "watch_ad_to_unlock")
        }

        /**
         * The confirmation dialog gets the already discounted price, and its listener receives the
         * same price and the task so it can charge that amount.
         */
        fun showDiamondConfirm(ctx: ModuleDetailActivity, price: Int, task: PaintingTaskBrief) {
            val confirm = TaskPurchaseConfirm.newInstance(price)
            confirm.callback = DiamondConfirmListener(ctx, price, task)
            val fragMan = ctx.supportFragmentManager
            confirm.show(fragMan, "diamond_confirm")
        }

        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(p0: Context, p1: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (p1 == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(p1, "bolts")
            p0.startActivity(p1)
        }
    }

    /**
     * Animated tasks always use "ad_unlock_anim"; otherwise the remote-config interstitial flag
     * chooses between the interstitial placement and the special-card placement.
     */
    fun getAdPlacement(task: PaintingTaskBrief): String {
        if (task.isAnimTask) return "ad_unlock_anim"
        return if (FirebaseRemoteConfigManager.getInstance().isUnlockInterstitial()) "ad_unlock_inter" else "ad_special_card"
    }

    /**
     * With showDetail true in preview mode, a task that is not Processing goes to openTaskDetail
     * instead. Otherwise a task whose id is in processingTaskIds is skipped with a log line, and
     * any other task is marked opened in the model before PaintingTaskActivity is started with the
     * source "module_detail".
     */
    fun openTask(task: PaintingTaskBrief, showDetail: Boolean) {
        if (DeviceFeatures.isPreviewMode() && enablePurchaseFlow && showDetail) {
            if (task.executeStatus == ExecuteStatus.Processing) {
                // fall through to normal open
            } else {
                openTaskDetail(task)
                return
            }
        }
        val taskId = task.id
        if (processingTaskIds.contains(taskId)) {
            TaskLogger.logMessage("Task ", taskId, " is in processing.", "ModuleDetailActivity")
            return
        }
        model.markTaskOpened(task.id)
        if (task.isJigsaw) {
            task.jigsawIsLandscape
            throw RuntimeException("Should not be here")
        }
        if (DeviceFeatures.isDemoMode()) {
            throw RuntimeException("Should not be here")
        }
        // Launching goes through the wrapper below, which returns without starting anything when
        // the built intent is null.
        val intent = PaintingTaskActivity.createIntent(
            this, task, "module_detail"
        )
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent)
    }

    /**
     * Returns false without reading storage only when the enter-ad flag is off and checkFlag is
     * false; otherwise it reports whether the task id is in the string set stored under
     * prefTaskIdSetShownEnterAd in "misc_prefs".
     */
    fun isEnterAdShown(taskId: String, checkFlag: Boolean): Boolean {
        if (!AppConfig.enterAdEnabled && !checkFlag) return false
        val prefs = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val ids = SetPrefsKt.getStringSet(prefs, "prefTaskIdSetShownEnterAd")
        return HashSet(ids).contains(taskId)
    }

    /**
     * The readiness check must use the same ad path that will show the ad: AdStateHelper when the
     * "unlock" unit is enabled in AdManager, and AdManager's own readiness over the shared
     * location keys otherwise.
     */
    fun isUnlockAdReady(): Boolean {
        val located = if (AdManager.isEnabled("unlock")) {
            AdStateHelper.isReady("unlock")
        } else {
            AdManager.isAdReady(this, PaintingTaskListFragment.adLocationKeys)
        }
        return located
    }

    /**
     * There are three paths. An interstitial is shown at once if ready, or else loaded while a
     * UnlockAdCountDown waits up to 7 seconds with the loading overlay shown. Without the
     * interstitial flag, showRewardedAd runs. If the "unlock" unit is not enabled, AdManager shows
     * the ad with a reward-tracking callback.
     */
    fun showUnlockAd(task: PaintingTaskBrief) {
        if (AdManager.isEnabled("unlock")) {
            if (FirebaseRemoteConfigManager.getInstance().isUnlockInterstitial()) {
                val callback = UnlockAdCallback(this, task, this)
                if (AdStateHelper.isReady("unlock")) {
                    AdStateHelper.show(callback, "unlock", false)
                } else {
                    UnlockAdLoader.load(this, "unlock", false, 12)
                    val tms = adTimeoutMillis
                    // 7000 / 10 gives a tick of 700 ms.
                    val interval = tms / 10
                    countDownTimer = UnlockAdCountDown(this, callback, this, tms, interval)
                    countDownTimer?.start()
                    showLoadingAd(true)
                }
            } else {
                showRewardedAd(this, task)
            }
        } else {
            AdManager.showAd(this, "unlock", unlockAdUnits, object : AdRegistry.AdCallback2() {
                // Set only by onRewarded; closing the ad without a reward just hides the overlay
                // and leaves the task unopened.
                var rewarded: Boolean = false
                override fun onAdClosed() {
                    showLoadingAd(false)
                    if (rewarded) {
                        val placement = getAdPlacement(task)
                        // The ad is recorded against the task's placement before the task opens,
                        // so that the display rules can count it.
                        AdDisplayRules.recordAdShown(placement)
                        openTask(task, true)
                        return
                    }
                }
                override fun onRewarded(type: Int, message: String?) {
                    rewarded = true
                    markEnterAdShown(task.id, false)
                }
            })
        }
    }

    fun markTaskUnlocking(taskId: String) {
        // Unlocking is tracked per module key and task id in PaintingTaskStore, not in this
        // activity.
        PaintingTaskStore.markUnlocking(model.moduleId, taskId)
    }

    fun reloadTasks() {
        // Uses the same theme-id test as onCreate, so the reload targets the same list that
        // onCreate chose to observe.
        val themeId = intent.getStringExtra("extra_module_theme_id")
        model.loadTasks(!TextUtils.isEmpty(themeId))
    }

    /**
     * Shows the module's list (model.tasks) as it now stands: loading, its pictures (with the
     * diamond prices for "buy all"), or the empty state.
     */
    fun refresh() {
        // A null value leaves the screen as it is, for example before the first result arrives.
        val resource = model.tasks.value ?: return
        if (resource.isLoading) {
            showLoading()
            return
        }
        val tasks = resource.data
        if (resource.isSuccess && tasks != null) {
            paintingTaskAdapter.submitTasks(tasks)
            taskPriceList.clear()
            // For tasks priced 0, 10 and 20 the list becomes the two pairs with prices 10 and 20;
            // free tasks are left out of the buy-all total.
            tasks.filter { it.diamondPrice > 0 }.forEach { taskPriceList.add(Pair(it.id, it.diamondPrice)) }
            updateBuyAllPrice()
        }
        // Only an error result arms a reload on the next onResume; a success or loading result
        // clears it.
        needsReload = resource.isError
        // The adapter's count, not the result, decides the state, so after an error any tasks it
        // already holds stay on screen.
        if (paintingTaskAdapter.itemCount == 0) showEmpty() else showTasks()
    }

    fun showLoadingAd(visible: Boolean) {
        loadingAdView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun openTaskDetail(task: PaintingTaskBrief) {
        if (supportFragmentManager != null) {
            throw RuntimeException("Should not be here")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 104 continues; every other result leaves
        // lastTask untouched.
        if (resultCode != Activity.RESULT_OK || requestCode != 104) return
        val task = lastTask
        lastTask = null
        if (task == null) return
        openTask(task, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending ad-wait timer so that its ticks cannot show an ad or change views after
        // the activity is gone.
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // The flags are combined with the current ones and applied again on every resume.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or 1024 or 2 or 4 or 256 or 4096
        resumed = true
        // A failed load is retried only when the screen comes back to the front, and not at the
        // moment of failure.
        if (!needsReload) return
        reloadTasks()
    }

    /**
     * Pull-to-refresh is enabled only in the empty state, so the user can pull to retry; showTasks
     * disables it again.
     */
    fun showEmpty() {
        rvTaskList.visibility = View.GONE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = true
        refreshing = false
    }

    /**
     * The list stays visible while loading; the progress bar appears only if no pull-to-refresh
     * spinner is already running.
     */
    fun showLoading() {
        rvTaskList.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        if (!refreshing) {
            loadingView.visibility = View.VISIBLE
            return
        }
    }

    fun showTasks() {
        rvTaskList.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.GONE
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = false
        refreshing = false
    }

    /**
     * When the enter-ad flag is off and checkFlag is false, the id is stored only if the continue
     * ad is enabled. Otherwise the stored set is read, the id is added (an id already present
     * leaves it unchanged), the set is written back, and the write is logged.
     */
    fun markEnterAdShown(taskId: String, checkFlag: Boolean) {
        if (!AppConfig.enterAdEnabled && !checkFlag) {
            val enabled = FirebaseRemoteConfigManager.getInstance().isContinueAdEnabled()
            if (!enabled) return
        }
        val ids = SetPrefsKt.getStringSet(this, "prefTaskIdSetShownEnterAd")
        ids.add(taskId)
        SetPrefsKt.putStringSet(this, "prefTaskIdSetShownEnterAd", ids)
        PreferenceLogger.record(this, "type_shared_preference")
    }

    /**
     * Sums the prices of priced tasks that are not unlocked. For prices 30, 15 and 10 with the 15
     * task unlocked the total is 40, and the discounted price shown is 20. An odd total of 45
     * shows 22 by integer division. A total of 0 hides both bars.
     */
    fun updateBuyAllPrice() {
        var total = 0
        for ((taskId, price) in taskPriceList) {
            // Each price entry is checked against the whole unlock list, so the cost grows with
            // the product of the two list sizes.
            val isUnlocked = unlockTaskList.any { it.taskId == taskId }
            if (isUnlocked) continue
            total += price
        }
        totalDiamondPrice = total
        if (total > 0) {
            val halfPrice = total / 2
            tvSubscribePrice.text = halfPrice.toString()
            // The subscribe bar shows the halved price with the full total struck through; the
            // non-subscribe bar shows the full price with the halved price as the premium offer.
            tvSubscribeOriginalPrice.text = getString(R.string.diamond_original_price, total)
            tvNonSubscribePrice.text = total.toString()
            tvNonSubscribePremiumPrice.text = halfPrice.toString()
            clBuySubscribe.visibility = if (subscribed) View.VISIBLE else View.GONE
            clBuyNonSubscribe.visibility = if (subscribed) View.GONE else View.VISIBLE
        } else {
            clBuySubscribe.visibility = View.GONE
            clBuyNonSubscribe.visibility = View.GONE
        }
    }

    /**
     * If the "unlock" ad is ready, the callback is attached and the ad shows at once. Otherwise
     * the ad is loaded, the callback is attached, and a 7-second timer polls every 700 ms under
     * the loading overlay, showing the ad as soon as it is ready while the screen is resumed. If
     * the ad is still not ready when time runs out, a toast and an error event follow.
     */
    fun showRewardedAd(activity: Activity, task: PaintingTaskBrief) {
        // A local captured by the callback; onRewarded sets it before onAdClosed reads it, so only
        // a rewarded view opens the task.
        var rewarded = false
        val callback = object : AdRegistry.AdCallback2() {
            override fun onAdClosed() {
                showLoadingAd(false)
                // The next unlock ad is requested on every close, whether or not a reward was
                // earned.
                UnlockAdLoader.load(activity, "unlock", false, 12)
                if (rewarded) {
                    openTask(task, true)
                    return
                }
                return
            }
            override fun onRewarded(type: Int, message: String?) {
                rewarded = true
                markEnterAdShown(task.id, false)
                val placement = getAdPlacement(task)
                // Recording the placement at reward time counts the view even if the ad is later
                // closed in some other way.
                AdDisplayRules.recordAdShown(placement)
            }
            override fun onAdShown() {
                EventTrackerHolder.Reporter.reportRewardedShow("theme_pic")
            }
        }
        if (AdStateHelper.isReady("unlock")) {
            AdStateHelper.setCallback(callback, "unlock")
            UnlockAdLoader.show("unlock", false, 6)
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
            return
        }
        UnlockAdLoader.load(activity, "unlock", false, 12)
        AdStateHelper.setCallback(callback, "unlock")
        val tms = adTimeoutMillis
        countDownTimer = object : CountDownTimer(tms, tms / 10) {
            override fun onFinish() {
                // When the time runs out while the screen is paused, this returns before hiding
                // the overlay and before the cancel call below.
                if (!resumed) return
                showLoadingAd(false)
                if (AdStateHelper.isReady("unlock")) {
                    UnlockAdLoader.show("unlock", false, 6)
                    EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
                } else {
                    ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
                    val adType = BundleFactory.bundleOf("type", "Ad is not ready")
                    EventTrackerHolder.Reporter.reportEvent(adType, "ErrorMessage_onCreate")
                }
                cancel()
            }
            override fun onTick(millisUntilFinished: Long) {
                // The first check only cancels early. The second check shows a ready ad on this
                // tick while the activity is resumed.
                if (resumed && AdStateHelper.isReady("unlock")) cancel()
                if (resumed && AdStateHelper.isReady("unlock")) {
                    UnlockAdLoader.show("unlock", false, 6)
                    EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
                    showLoadingAd(false)
                    cancel()
                }
            }
        }
        countDownTimer!!.start()
        showLoadingAd(true)
    }

    /**
     * Same reward flow as showRewardedAd, but through AdManager with admob-tagged analytics for
     * request, show, finish and close; the cast throws ClassCastException for any other Activity.
     */
    fun showAdmobRewardedAd(activity: Activity, task: PaintingTaskBrief) {
        var rewarded = false
        val moduleActivity = activity as ModuleDetailActivity
        val callback = object : AdRegistry.AdCallback2() {
            override fun onAdClosed() {
                showLoadingAd(false)
                // The next ad is requested through AdManager after every close, whether or not a
                // reward was earned.
                AdManager.loadAd(moduleActivity, "unlock", PaintingTaskListFragment.adLocationKeys)
                if (rewarded) {
                    openTask(task, true)
                    val ad = BundleFactory.bundleOf("adType", "admob")
                    EventTrackerHolder.Reporter.reportEvent(ad, "RV_SpecialCard_Close_Rewarded")
                    return
                } else {
                    val ad = BundleFactory.bundleOf("adType", "admob")
                    EventTrackerHolder.Reporter.reportEvent(ad, "RV_SpecialCard_Close_No_Rewarded")
                    return
                }
            }
            override fun onAdLoadFailed(message: String?) {
                val ad = TaskLogger.createBundle("result", "fail", "adType", "admob")
                EventTrackerHolder.Reporter.reportEvent(ad, "RV_SpecialCard_Request")
            }
            override fun onAdLoaded(ad: Any?) {
                val bundle = TaskLogger.createBundle("result", "success", "adType", "admob")
                EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Request")
            }
            override fun onRewarded(type: Int, message: String?) {
                rewarded = true
                markEnterAdShown(task.id, false)
                val placement = getAdPlacement(task)
                AdDisplayRules.recordAdShown(placement)
                val ad = BundleFactory.bundleOf("adType", "admob")
                EventTrackerHolder.Reporter.reportEvent(ad, "RV_SpecialCard_Finish")
            }
            override fun onAdShown() {
                val ad = BundleFactory.bundleOf("adType", "admob")
                EventTrackerHolder.Reporter.reportEvent(ad, "RV_SpecialCard_Show")
                EventTrackerHolder.Reporter.reportRewardedShow("theme_pic")
            }
        }
        // When an ad is ready through AdManager, it is shown with this callback and the show event
        // is reported.
        if (AdManager.isAdReady(this, PaintingTaskListFragment.adLocationKeys)) {
            AdManager.showAd(activity, "unlock", unlockAdUnits, callback)
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
            return
        }
        AdManager.loadAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys)
        // The native ad loader is never available here, so this always fails.
        throw NullPointerException()
        val tms = adTimeoutMillis
        countDownTimer = object : CountDownTimer(tms, tms / 10) {
            override fun onFinish() {
                if (!resumed) return
                showLoadingAd(false)
                if (AdManager.isAdReady(moduleActivity, PaintingTaskListFragment.adLocationKeys)) {
                    AdManager.showAd(moduleActivity, "unlock", unlockAdUnits, callback)
                    EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
                } else {
                    ToastHelper.makeText(moduleActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
                    val adType = BundleFactory.bundleOf("type", "Ad is not ready")
                    EventTrackerHolder.Reporter.reportEvent(adType, "ErrorMessage_onCreate")
                }
                cancel()
            }
            override fun onTick(millisUntilFinished: Long) {
                if (resumed && AdManager.isAdReady(moduleActivity, PaintingTaskListFragment.adLocationKeys)) cancel()
                if (resumed && AdManager.isAdReady(moduleActivity, PaintingTaskListFragment.adLocationKeys)) {
                    AdManager.showAd(moduleActivity, "unlock", unlockAdUnits, callback)
                    EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
                    showLoadingAd(false)
                    cancel()
                }
            }
        }
        countDownTimer!!.start()
        showLoadingAd(true)
    }

    /**
     * Receives every tap, long press, scroll and dialog event from the task adapter and turns it
     * into an unlock, purchase or open decision.
     */
    val taskClickListener: PaintingTaskAdapter.ItemClickListener = object : PaintingTaskAdapter.ItemClickListener {
        override fun onSelectionChanged(highlight: Boolean, view: View?, copyView: View?) {
            // Attaches or removes the highlight overlay over the list, and shows the dimmed body
            // area only while an item is highlighted.
            HighlightImageDialog.Companion.attachOverlay(highlight, view, copyView, rvTaskList, notHighlightArea, longClickContainer)
            notHighlightAreaBody?.visibility = if (highlight) View.VISIBLE else View.GONE
        }
        override fun onClose() {}
        // Plays the collect animation centred near the touch point. At a density of 3 the view is
        // 156 px, half is 78 and the 13 dp shift is 39, so x = 500 puts the view at 461.
        override fun onScroll(x: Float, y: Float) {
            val size = DisplayUtils.dpToPx(52.0f).toInt()
            val anim = collectAnimation
            val parent = anim.parent
            // The layout params are built for the animation view's actual parent type, so that the
            // parent accepts them.
            val params = when (parent) {
                is ConstraintLayout -> ConstraintLayout.LayoutParams(size, size)
                is CoordinatorLayout -> CoordinatorLayout.LayoutParams(size, size)
                else -> ViewGroup.LayoutParams(size, size)
            }
            anim.layoutParams = params
            val half = size / 2
            anim.x = x - half + DisplayUtils.dpToPx(13f).toInt()
            anim.y = y - half + DisplayUtils.dpToPx(13f).toInt()
            anim.visibility = View.VISIBLE
            anim.cancelAnimation()
            anim.playAnimation()
            // The no-argument Handler binds to the looper of the calling thread, and the runnable
            // is posted 500 ms after the animation starts.
            val handler = Handler()
            handler.postDelayed(TaskDispatchRunnable(this@ModuleDetailActivity, 29), 500L)
        }
        override fun onPreviewReady(location: IntArray, task: PaintingTaskBrief, position: Int, selected: Boolean, bitmap: Bitmap, copy: Boolean) {
            val fm = supportFragmentManager
            val dialog = HighlightImageDialog.Companion.newInstance(copy)
            dialog.imageLocation = location
            dialog.setTask(task, position, selected)
            // The listener itself receives the dialog's callbacks.
            dialog.callback = this
            dialog.setImageSize(bitmap)
            // When the dialog is destroyed, the selection is cleared, which removes the overlay
            // even if the dialog closed without an explicit action.
            dialog.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    onSelectionChanged(false, null, null)
                }
            })
            dialog.show(fm, "")
        }
        override fun onMore() {}
        override fun onItemAction(task: PaintingTaskBrief, opened: Boolean) {
            // Only an opened item is marked in the model; a closed one leaves the model unchanged.
            if (opened) model.markTaskOpened(task.id)
        }
        override fun onItemPress(point: Point, task: PaintingTaskBrief) {
            super.onItemPress(point, task)
        }
        override fun onResume() {
            // no-op
        }
        override fun onPause() {
            // no-op
        }
        // Done tasks open the retry detail dialog. Halloween tasks open directly if that purchase
        // exists. Priced tasks open if unlocked, or else ask for diamonds. Free tasks may open a
        // promotion, a continue ad, an unlock ad or the unlock dialog before opening. Early-return
        // branches log the click themselves, so each tap logs exactly once.
        override fun onItemClick(pos: Int, task: PaintingTaskBrief) {
            if (task.executeStatus == ExecuteStatus.Done) {
                onRetry(task.id)
                logTaskClick(task)
                return
            }
            if (task.isCertainTask("Halloween")) {
                if (mBillingViewModel.isHalloweenPurchased()) {
                    openTask(task, true)
                    logTaskClick(task)
                    return
                }
            }
            if (task.diamondPrice > 0) {
                val isUnlocked = unlockTaskList.any { it.taskId == task.id }
                if (isUnlocked) {
                    openTask(task, true)
                } else {
                    // A subscriber pays half, rounded down, so a 25-diamond task costs 12.
                    val cost = if (subscribed) task.diamondPrice / 2 else task.diamondPrice
                    val diamondVM = diamondModel
                    // A missing diamond ViewModel counts as not enough diamonds, which leads to
                    // the store or the toast path.
                    val enoughDiamonds = diamondVM?.hasEnoughDiamonds(cost) ?: false
                    if (enoughDiamonds) {
                        showDiamondConfirm(this@ModuleDetailActivity, cost, task)
                    } else {
                        if (PromotionStoreDialog.isIabDiamondEnabled(this@ModuleDetailActivity)) {
                            val fm = supportFragmentManager
                            PromotionDialogHelper.showStoreDialog(fm, "this@ModuleDetailActivity.supportFragmentManager", "purchase",
                                fm, "promotion_store_dialog")
                        }
                        // The insufficient-diamonds toast appears whether or not the store dialog
                        // was opened.
                        ToastHelper.makeText(this@ModuleDetailActivity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                // isEnterAdShown with false returns false whenever the enter-ad flag is off, so
                // this branch is entered then for every task, and otherwise only for tasks not yet
                // in the stored set.
                if (FeatureFlags.adsEnabled && !isEnterAdShown(task.id, false)) {
                    // Tasks with subScript 6 send non-VIP users to the Christmas promotion screen
                    // instead of any ad.
                    if (task.subScript == 6 && FeatureFlags.adsEnabled && !AppConfig.isVip) {
                        val ctx: Context = this@ModuleDetailActivity
                        val intent = ChristmasPromotionActivity.createIntent(ctx, false, "4.99usd_week", null, "vip")
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this@ModuleDetailActivity, intent)
                        logTaskClick(task)
                        return
                    }
                    // Inside this branch the stored set can hold the id only when the enter-ad
                    // flag is off, so the continue-ad path needs that flag off, the continue ad
                    // enabled, and the task already recorded.
                    val unlockEnabled = FirebaseRemoteConfigManager.getInstance().isContinueAdEnabled() && isEnterAdShown(task.id, true)
                    if (unlockEnabled) {
                        // Without a ready continue ad, the task opens immediately and no ad is
                        // shown.
                        if (AdStateHelper.isReady("continue")) {
                            val callback = ContinueAdCallback(this@ModuleDetailActivity, task)
                            AdStateHelper.show(callback, "continue", false)
                        } else {
                            this@ModuleDetailActivity.openTask(task, true)
                        }
                    } else {
                        val placement = getAdPlacement(task)
                        // When the display rules refuse an ad for the placement, the task opens
                        // with no ad.
                        val located = AdDisplayRules.shouldShowAd(this@ModuleDetailActivity, placement, true)
                        if (!located) {
                            this@ModuleDetailActivity.openTask(task, true)
                        } else {
                            // Same test as requestAdUnlock: a direct ad plays only when the image
                            // dialog is off, an ad is ready and no ticket is held; it uses the
                            // AdStateHelper path or the AdManager path depending on whether the
                            // "unlock" unit is enabled.
                            if (!RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(this@ModuleDetailActivity) && this@ModuleDetailActivity.isUnlockAdReady()) {
                                if (!this@ModuleDetailActivity.adTicketViewModel.hasTicket()) {
                                    this@ModuleDetailActivity.markTaskUnlocking(task.id)
                                    if (AdManager.isEnabled("unlock")) {
                                        showRewardedAd(this@ModuleDetailActivity, task)
                                    } else {
                                        showAdmobRewardedAd(this@ModuleDetailActivity, task)
                                    }
                                    logTaskClick(task)
                                    return
                                }
                            }
                            // Every other case marks the task as unlocking and leaves the choice
                            // to the RewardLoadingDialog and its listener.
                            this@ModuleDetailActivity.markTaskUnlocking(task.id)
                            val fm = supportFragmentManager
                            val unlockDialog = RewardLoadingDialog.newInstance("unlock_pics")
                            unlockDialog.listener = ClickUnlockDialogListener(this@ModuleDetailActivity, task, fm)
                            unlockDialog.show(fm, "watch_ad_to_unlock")
                        }
                    }
                } else {
                    this@ModuleDetailActivity.openTask(task, true)
                }
            }
            logTaskClick(task)
        }
        override fun onItemLongClick(task: PaintingTaskBrief) {}
        override fun onDismiss() {}
        // Like onItemClick, but without the Halloween and promotion checks. A priced task that is
        // Processing opens even when locked. Free tasks that are Processing go through
        // requestAdUnlock while ads gate them, and open directly otherwise; other free tasks go to
        // openTaskDetail, except in preview mode with ads gating them, where requestAdUnlock runs.
        override fun onItemCollect(pos: Int, task: PaintingTaskBrief) {
            if (task.executeStatus == ExecuteStatus.Done) {
                onRetry(task.id)
                logTaskClick(task)
                return
            }
            if (task.diamondPrice > 0) {
                val isUnlocked = unlockTaskList.any { it.taskId == task.id }
                if (!isUnlocked && task.executeStatus != ExecuteStatus.Processing) {
                    val cost = if (subscribed) task.diamondPrice / 2 else task.diamondPrice
                    val diamondVM = diamondModel
                    val enoughDiamonds = diamondVM?.hasEnoughDiamonds(cost) ?: false
                    if (enoughDiamonds) {
                        showDiamondConfirm(this@ModuleDetailActivity, cost, task)
                    } else {
                        if (PromotionStoreDialog.isIabDiamondEnabled(this@ModuleDetailActivity)) {
                            val fm = supportFragmentManager
                            PromotionDialogHelper.showStoreDialog(fm, "this@ModuleDetailActivity.supportFragmentManager", "purchase",
                                fm, "promotion_store_dialog")
                        }
                        ToastHelper.makeText(this@ModuleDetailActivity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
                    }
                } else {
                    this@ModuleDetailActivity.openTask(task, true)
                }
            } else {
                if (FeatureFlags.adsEnabled && !isEnterAdShown(task.id, false)) {
                    if (DeviceFeatures.isPreviewMode() && enablePurchaseFlow) {
                        if (isEnterAdShown(task.id, false)) {
                            if (task.executeStatus == ExecuteStatus.Processing) {
                                this@ModuleDetailActivity.openTask(task, false)
                            } else {
                                openTaskDetail(task)
                            }
                        } else {
                            requestAdUnlock(this@ModuleDetailActivity, task)
                        }
                    } else if (task.executeStatus == ExecuteStatus.Processing) {
                        requestAdUnlock(this@ModuleDetailActivity, task)
                    } else {
                        openTaskDetail(task)
                    }
                } else if (task.executeStatus == ExecuteStatus.Processing) {
                    this@ModuleDetailActivity.openTask(task, true)
                } else {
                    openTaskDetail(task)
                }
            }
            logTaskClick(task)
        }

        // A task already in processingTaskIds is logged and skipped; otherwise a detail dialog for
        // the id is shown and cannot be dismissed by tapping outside or pressing back.
        fun onRetry(taskId: String) {
            if (processingTaskIds.contains(taskId)) {
                TaskLogger.logMessage("Task ", taskId, " is in processing.", "ModuleDetailActivity")
                return
            }
            val detailDialog = TaskDetailDialogFragment.TaskDetailFactory.create(taskId, null)
            detailDialog.isCancelable = false
            val fm = supportFragmentManager
            detailDialog.show(fm, "task_detail_dialog")
        }

        // Sends two click events and records the item click. The module and theme extras may be
        // null, for example when the screen was opened through forModule, and are passed as they
        // are.
        private fun logTaskClick(task: PaintingTaskBrief) {
            val moduleName = intent.getStringExtra("extra_module_id")
            val themeName = intent.getStringExtra("extra_module_theme_id")
            val bundle0 = Bundle()
            bundle0.putString("cardName", task.id)
            bundle0.putString("moduleName", moduleName)
            bundle0.putString("themeName", themeName)
            EventTrackerHolder.Reporter.reportEvent(bundle0, "Explorer_Image_onClick")
            val bundle5 = Bundle()
            bundle5.putString("from", "module")
            EventTrackerHolder.Reporter.reportEvent(bundle5, "Image_onClick")
            EventTrackerHolder.Reporter.recordItemClick(task.id)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Each touch is passed to DetectTouchUtils before the normal dispatch, and the dispatch
        // result is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Type 4 makes the first cell span every column and type 9 the last cell; every other cell
     * takes one column. With two columns and seven items, position 6 spans 2 in a type 9 module.
     */
    class TaskSpanSizeLookup(private val moduleType: Int, private val spanCount: Int, private val activity: ModuleDetailActivity) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (moduleType) {
                4 -> if (position == 0) spanCount else 1
                9 -> if (position == activity.paintingTaskAdapter.itemCount - 1) spanCount else 1
                else -> 1
            }
        }
    }

    /**
     * Marks each task in the page as collected (1) or not (0) by whether its id is in the loaded
     * set, then replaces the adapter's list. On error the page is submitted unchanged, and nothing
     * happens once the activity is destroyed.
     */
    class ReplaceTasksCallback(private val activity: ModuleDetailActivity, private val tasks: PagedList<PaintingTaskBrief>) : CollectedTaskLoader.Callback<Set<String>> {
        override fun onError(e: Throwable) {
            if (activity.isDestroyed) return
            activity.paintingTaskAdapter.submitTasks(tasks)
            activity.showTasks()
        }
        override fun onSuccess(result: Set<String>) {
            if (activity.isDestroyed) return
            val iter = tasks.iterator()
            while (iter.hasNext()) {
                val task = iter.next()
                if (result.contains(task.id)) {
                    task.isCollect = 1
                    continue
                } else {
                    task.isCollect = 0
                }
            }
            activity.paintingTaskAdapter.submitTasks(tasks)
            activity.showTasks()
        }
    }

    /**
     * Same marking as ReplaceTasksCallback, but the page is appended to the adapter's current list
     * instead of replacing it.
     */
    class AppendTasksCallback(private val activity: ModuleDetailActivity, private val tasks: PagedList<PaintingTaskBrief>) : CollectedTaskLoader.Callback<Set<String>> {
        override fun onError(e: Throwable) {
            if (activity.isDestroyed) return
            activity.paintingTaskAdapter.appendTasks(tasks)
            activity.showTasks()
        }
        override fun onSuccess(result: Set<String>) {
            if (activity.isDestroyed) return
            for (task in tasks) {
                if (result.contains(task.id)) {
                    task.isCollect = 1
                } else {
                    task.isCollect = 0
                }
            }
            activity.paintingTaskAdapter.appendTasks(tasks)
            activity.showTasks()
        }
    }

    class IntentFactory {
        companion object {
            @JvmStatic
            fun forTask(moduleType: Int, context: FragmentActivity, task: PaintingTaskBrief, moduleKey: String): Intent {
                // The task's id is sent as the theme id, so onCreate takes it as the module key
                // and observes model.taskList for this screen.
                val intent = Intent(context, ModuleDetailActivity::class.java)
                intent.putExtra("extra_module_type", moduleType)
                intent.putExtra("extra_module_id", moduleKey)
                intent.putExtra("extra_module_title", task.title)
                intent.putExtra("extra_module_description", task.description)
                intent.putExtra("extra_module_image", task.preview)
                intent.putExtra("extra_module_theme_id", task.id)
                // Designer fields come through safe calls, so a task without a designer sends null
                // extras, which onCreate passes on as empty text.
                intent.putExtra("extra_designer_name", task.designer?.name)
                intent.putExtra("extra_designer_image", task.designer?.avatar)
                intent.putExtra("extra_designer_info", task.designer?.info)
                intent.putExtra("extra_designer_url", task.socialUrl)
                intent.putExtra("extra_task_type", task.taskType)
                return intent
            }

            @JvmStatic
            fun forModule(context: FragmentActivity, module: com.norsalix.art.model.Module): Intent {
                // No theme id is set, so onCreate uses the module id as the key and observes
                // model.tasks. The description, designer and task-type extras are absent, so the
                // task type defaults to 0.
                val intent = Intent(context, ModuleDetailActivity::class.java)
                intent.putExtra("extra_module_type", module.moduleType)
                intent.putExtra("extra_module_id", module.id)
                intent.putExtra("extra_module_title", module.title)
                intent.putExtra("extra_module_image", module.image)
                return intent
            }
        }
    }
}
