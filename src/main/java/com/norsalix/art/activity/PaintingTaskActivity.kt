package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AdRegistry
import com.ixvonix.lib.AdSpaceConfig
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.Disposable
import com.ixvonix.lib.HideLoadingViewAction
import com.ixvonix.lib.HintManager
import com.ixvonix.lib.NetworkUtils
import com.ixvonix.lib.PaintingSession
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.PaintingViewModel
import com.ixvonix.lib.RewardedAdFactory
import com.ixvonix.lib.RewardedAdLoader
import com.ixvonix.lib.ScreenPopup
import com.ixvonix.lib.SectionExecutor
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.activity.fragment.NetworkErrorDialog
import com.norsalix.art.model.LoadingAnimationItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ColorDoneView
import com.norsalix.art.view.PaintingTaskView
import com.norsalix.art.view.SectionRevealView
import com.paint.by.numbers.coloring.pages.christmas.R
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * The painting screen: the canvas ([PaintingTaskView]), the list of numbers, the progress, and the
 * hint and save controls. Taps go through [PaintingTaskTouchListener], fill results through
 * [SectionResultCallback]; progress is saved by the task on every fill and the executed bitmap on
 * pause.
 */
class PaintingTaskActivity : BaseActivity(), PaintingTask.OnActivatedGroupChangedListener {

    lateinit var clContent: ConstraintLayout
    lateinit var taskView: PaintingTaskView
    lateinit var rvGroupIdList: RecyclerView
    lateinit var ivSectionReveal: SectionRevealView
    lateinit var ivTouchAnimation: ImageView
    lateinit var ivSave: ImageView
    lateinit var ivResetScale: View
    lateinit var tvProgress: TextView
    lateinit var pbProgress: ProgressBar
    lateinit var tvHintCount: TextView
    lateinit var loadingView: View
    lateinit var clCardEventItemCountContainer: View
    lateinit var tvCardEventItemCount: TextView
    var colorDoneView: ColorDoneView? = null
    var colorGuideView: View? = null
    val groupIdAdapter = GroupIdAdapter()

    @JvmField var paintingTask: PaintingTask? = null
    @JvmField var paintingSession: PaintingSession? = null
    var paintController: SectionExecutor? = null
    var sectionExecutor: SectionExecutor? = null
    // Fill results are handled by SectionResultCallback, touches by PaintingTaskTouchListener.
    val sectionFillCallback: SectionExecutor.Callback = SectionResultCallback(this)

    /** Loads the task of this screen (ChangeObserver branch 1 and PaintingTaskStarter use it too). */
    lateinit var paintingViewModel: PaintingViewModel
    /** No section had been coloured when the task was opened; stays true once set. */
    @JvmField var isNewPainting = false
    /** Follows the task's activated number (added to every task this screen shows). */
    @JvmField val groupChangedListener: PaintingTask.OnActivatedGroupChangedListener = this
    /** Keeps the loading state up at least LoadingAnimationItem.MIN_SHOW_MILLIS (see [hideLoading]). */
    @JvmField val loadingItem = LoadingAnimationItem()
    /** The "no network" dialog left open while the task is retried; closed when it arrives. */
    var pendingDialog: NetworkErrorDialog? = null
    /** The gift icon of the card event, moved along the progress bar by GiftCardPositionRunnable. */
    lateinit var ivCardGift: View
    /** A full-screen ad is on top (set before the session starts, see PaintingTaskStarter). */
    @JvmField var interstitialShowing = false
    /** A popup waiting to be shown over the canvas (DispatchingCallback kind 13 shows it). */
    @JvmField var popup: ScreenPopup? = null
    /** The canvas's pending redraw work (CompletionObserver keeps it; disposed with the screen). */
    var disposable: Disposable? = null

    /** The rewarded video behind the double (or triple) hints gift. */
    @JvmField val rewardedAd: RewardedAdLoader = RewardedAdFactory.create()
    /** The user asked for the gift before the video was ready; the retry timer is running. */
    @JvmField var waitingForAd = false
    /** The gift offers three times the hint reward instead of two (DeviceFeatures.hasTripleHints). */
    @JvmField var isTripleHints = false
    /** The double hints gift button; hidden once used. */
    @JvmField var clDoubleHints: View? = null
    /** Retries the gift every 8 s until the video is loaded (PaintingTaskTimer). */
    @JvmField val adRetryTimer: CountDownTimer = PaintingTaskTimer(this)
    /** The half-progress interstitial, shown when the screen is left unless a promotion is on (DispatchRunnable12). */
    @JvmField val groupAd: AdSpaceConfig = AdSpaceRegistry.halfProgressSpaceLazy.value as AdSpaceConfig
    /** Shown when the screen is left (DispatchRunnable12). */
    @JvmField val exitAd: AdSpaceConfig = AdSpaceRegistry.exitDetailSpaceLazy.value as AdSpaceConfig
    /** Pulses the hint button while the double hints gift is offered. */
    @JvmField val doubleHintAnimation = com.ixvonix.lib.DoubleHintAnimation()
    /** The banner under the list of numbers. */
    var bannerAdView: com.norsalix.art.ad.PaintingTaskBannerAdView? = null

    val handler = Handler(Looper.getMainLooper())
    val hintGuideRunnable = Runnable { }

    var isTouchLocked = false
    var enableFillAnimation = false
    var fullReveal = true
    var isCardEventActive = false
    var hasStartedColoring = false
    var needsRefresh = false
    var finishRequested = false
    var saveRequested = false
    var isCompleted = false
    var pendingRestoreId = ""
    /** Pumpkin props of the daily event (PaintingTaskTouchListener restores them while painting). */
    val dailyBadgeViewModel by lazy { androidx.lifecycle.ViewModelProvider(this)[com.ixvonix.lib.DailyBadgeViewModel::class.java] }
    var defaultScale = 0f
    var pendingScale = 0f

    private val loader = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_painting_task)
        clContent = findViewById(R.id.cl_content)!!
        taskView = findViewById(R.id.task_view)!!
        rvGroupIdList = findViewById(R.id.rv_group_id_list)!!
        ivSectionReveal = findViewById(R.id.iv_section_reveal)!!
        ivTouchAnimation = findViewById(R.id.iv_touch_animation)!!
        ivSave = findViewById(R.id.iv_save)!!
        ivResetScale = findViewById(R.id.iv_reset_scale)!!
        tvProgress = findViewById(R.id.tv_progress)!!
        pbProgress = findViewById(R.id.pb_progress)!!
        tvHintCount = findViewById(R.id.tv_hint_count)!!
        loadingView = findViewById(R.id.loading_view)!!
        colorDoneView = findViewById(R.id.color_done_view)
        ivCardGift = findViewById(R.id.iv_card_gift)!!
        clDoubleHints = findViewById(R.id.cl_double_hints)
        clCardEventItemCountContainer = findViewById(R.id.cl_card_event_item_count_container)!!
        tvCardEventItemCount = findViewById(R.id.tv_card_event_item_count)!!
        // While a card event runs (and has pictures left to unlock) each fill collects a prop for it.
        isCardEventActive = com.norsalix.art.model.CardEventInfo.activateEvent?.isAllUnlocked() == false
        if (isCardEventActive) clCardEventItemCountContainer.visibility = View.VISIBLE
        if (isCardEventActive) tvCardEventItemCount.text = getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, com.norsalix.art.model.CardEventInfo.activateEvent?.cardEventSaveInfo?.itemCount ?: 0)
        rvGroupIdList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvGroupIdList.adapter = groupIdAdapter
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { leaveScreen() }
        findViewById<View>(R.id.iv_settings)!!.setOnClickListener { openSettings() }
        ivResetScale.setOnClickListener { taskView.resetScaleAndCenter() }
        hintView.setOnClickListener(com.ixvonix.lib.ViewClickHandler(this, 12))
        clDoubleHints?.setOnClickListener(com.ixvonix.lib.ClickHandler4(this, 9))
        doubleHintAnimation.bindViews(this)
        bannerAdView = findViewById(R.id.banner_ad_view)
        bannerAdView?.let { lifecycle.addObserver(it) }
        groupAd.load(this, null)
        exitAd.load(this, null)
        PaintingTaskView.computeMaxTileSize(application as com.norsalix.art.PaintingApplication)
        refreshHintCount()

        val taskId = intent.getStringExtra(EXTRA_ID) ?: return finish()
        paintingViewModel = androidx.lifecycle.ViewModelProvider(this)[PaintingViewModel::class.java]
        if (paintingViewModel.taskId != taskId) paintingViewModel.load(taskId)
        paintingViewModel.result.observe(this) { res -> if (res != null) onTaskResult(taskId, res) }
    }

    /**
     * Every emission before a task is set: loading shows the loading state; an error offers a retry
     * when the network is down, else tells the user and closes the screen; a task is shown.
     */
    private fun onTaskResult(taskId: String, res: com.ixvonix.lib.Resource<PaintingTask>) {
        if (paintingTask != null) return
        val task = res.data
        when {
            res.isLoading -> showLoading()
            res.isError -> if (!NetworkUtils.hasActiveNetwork(this)) showNetworkError(taskId) else {
                ToastHelper.makeText(this, getString(R.string.toast_message_setup_painting_error, res.message), 0).show()
                finish()
            }
            task != null -> loadTask(task, taskId)
        }
    }

    /** The network is down: the dialog retries the load or closes the screen. */
    private fun showNetworkError(taskId: String) {
        hideLoading()
        if (pendingDialog != null) return
        val dialog = NetworkErrorDialog()
        dialog.listener = object : NetworkErrorDialog.RetryListener {
            override fun onRetry() {
                dismissPendingDialog()
                paintingViewModel.load(taskId)
            }

            override fun onCancel() {
                dismissPendingDialog()
                finish()
            }
        }
        pendingDialog = dialog
        dialog.show(supportFragmentManager, "NetworkErrorDialog")
    }

    /** Closes the retry dialog left open while the task was loading. */
    fun dismissPendingDialog() {
        pendingDialog?.dismissAllowingStateLoss()
        pendingDialog = null
    }

    /** Shows the loading state; [hideLoading] keeps it up at least LoadingAnimationItem.MIN_SHOW_MILLIS. */
    fun showLoading() {
        loadingView.visibility = View.VISIBLE
        loadingItem.show(this)
    }

    @Suppress("UNCHECKED_CAST")
    fun hideLoading() {
        val hide = HideLoadingViewAction(this) as com.ixvonix.lib.Function0<com.ixvonix.lib.AnalyticsUnit>
        if (loadingItem.canHideLoading) hide.invoke() else loadingItem.hideLoadingListener = hide
    }

    /**
     * Shows [task] (the loaded task [taskId]): the numbers, the progress, then prepares the canvas's
     * files and bitmap off the main thread.
     */
    fun loadTask(task: PaintingTask, taskId: String) {
        task.addOnActivatedGroupChangedListener(groupChangedListener)
        paintingTask = task
        // The lock-colour rule is decided for tasks not started yet, and only with ads on.
        if (task.executeStatus == ExecuteStatus.None) {
            val lock = com.norsalix.art.ad.AdManager.isAdEnabled &&
                com.ixvonix.lib.AdDisplayRules.shouldShowAd(this, "ad_lock_color", true)
            task.needLockColor = lock
            if (lock) com.ixvonix.lib.AdDisplayRules.recordAdShown("ad_lock_color")
        }
        if (!isNewPainting) isNewPainting = task.getExecutedSectionCount() == 0
        refreshGroupList()
        scrollToActivatedGroup()
        updateProgress()
        dismissPendingDialog()
        val session = PaintingSession(task)
        paintingSession = session
        session.loadState = 2
        val app = applicationContext
        val callback = com.ixvonix.lib.SessionLoadCallback(this, session, taskId)
        loader.execute {
            val error = try {
                prepareResources(app, session)
                null
            } catch (e: Exception) {
                session.loadState = -1
                e
            }
            handler.post { if (error == null) callback.onLoaded() else callback.onError(error.toString()) }
        }
    }

    /** The session's files and bitmap are ready: the canvas takes input (SessionLoadCallback calls it too). */
    fun onResourcesReady(session: PaintingSession) {
        hideLoading()
        val executor = SectionExecutor(session)
        paintController = executor
        sectionExecutor = executor
        taskView.setDrawingFacility(session)
        taskView.setTaskViewTouchListener(PaintingTaskTouchListener(this))
        refreshGroupList()
        updateProgress()
        offerDoubleHints()
    }

    /** The double hints switch of the settings (default on, only where the app offers the gift). */
    fun isDoubleHintsOn(): Boolean = com.ixvonix.lib.AppConfig.doubleHints &&
        getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("prefShowDoubleHints", true)

    /** Loads the double hints video; the retry timer offers the gift once it is loaded (PaintingTaskTimer). */
    fun offerDoubleHints() {
        if (!isDoubleHintsOn()) return
        rewardedAd.load(this, null)
        adRetryTimer.cancel()
        adRetryTimer.start()
    }

    /** Leaving the screen: the half-progress and exit interstitials get their turn (DispatchRunnable12's default case). */
    fun leaveScreen() {
        com.ixvonix.lib.DispatchRunnable12(this, EXIT_AD_TYPE).run()
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        leaveScreen()
    }

    /** Opens the painting settings; what changed applies when they close ([settingsClosedListener]). */
    fun openSettings() {
        val dialog = com.norsalix.art.activity.fragment.SettingsDialogFragment()
        dialog.arguments = Bundle().apply { putInt("screen_orientation", requestedOrientation) }
        dialog.listener = settingsClosedListener
        dialog.show(supportFragmentManager, "settings")
    }

    /** The settings closed: the chosen orientation, and the double hints switch, apply here. */
    val settingsClosedListener = com.norsalix.art.activity.fragment.SettingsDialogFragment.OnSettingsClosedListener { orientation, changed ->
        if (com.ixvonix.lib.AppConfig.orientationRotation && orientation != requestedOrientation) requestedOrientation = orientation
        if (changed) {
            if (isDoubleHintsOn()) {
                if (clDoubleHints?.visibility != View.VISIBLE) offerDoubleHints()
            } else {
                adRetryTimer.cancel()
                clDoubleHints?.visibility = View.GONE
            }
        }
    }

    override fun onActivatedGroupChanged(task: PaintingTask, groupId: Int?) {
        groupIdAdapter.selectedGroup = groupId
        groupIdAdapter.notifyDataSetChanged()
        scrollToActivatedGroup()
        taskView.invalidate()
    }

    /** Brings the activated number into view in the list of numbers. */
    fun scrollToActivatedGroup() {
        val activated = paintingTask?.activatedGroup ?: return
        val index = groupIdAdapter.groups.indexOfFirst { it.id == activated }
        if (index >= 0) rvGroupIdList.scrollToPosition(index)
    }

    /** Called by the touch listener after a tap switched the number. */
    fun onActivatedGroupChanged() {
        paintingTask?.let { onActivatedGroupChanged(it, it.activatedGroup) }
    }

    /** The number can be changed by tapping a region unless the task locks its colour. */
    fun isGroupSelectionLocked(): Boolean = paintingTask?.needLockColor == true

    fun markGroupActivated(activated: Boolean) {
        if (activated) onActivatedGroupChanged()
    }

    fun refreshSectionViews() {
        taskView.invalidate()
    }

    fun refreshGroupList() {
        val task = paintingTask ?: return
        groupIdAdapter.groups = task.sectionGroupSet.filter { !task.isGroupFinished(it) }
        groupIdAdapter.selectedGroup = task.activatedGroup
        groupIdAdapter.notifyDataSetChanged()
    }

    fun refreshColorInfo() {
        refreshHintCount()
    }

    fun refreshHintCount() {
        tvHintCount.text = HintManager.getHints().toString()
    }

    /** The hint button and its count, pulsed together by AnimatorUpdateDispatcher (case 1). */
    val hintView: View get() = findViewById(R.id.iv_hint)
    val tvHintRewardCount: TextView get() = tvHintCount

    /** The hint guide overlay and its pulse, shown until the hint button is first used. */
    var clHintGuide: View? = null
    var mHintGuideAnim: android.animation.Animator? = null
    /** A hint was granted without a video on this screen. */
    var mHintGenerated = false

    /** No hint can be used: the picture is not loaded yet, is finished, or input is locked. */
    fun isHintUnavailable(): Boolean = paintingTask == null || isCompleted || isTouchLocked

    /** A rewarded video is loaded, so the reward can be granted without the popup. */
    fun isCallBackZipNotNull(): Boolean = com.norsalix.art.ad.AdManager.isAdReady(this, null)

    /** The double hints video is loaded. */
    fun isDoubleHintsReady(): Boolean = rewardedAd.isLoaded

    /**
     * Offers the hints gift again ([triple]: three times the reward instead of two); the user is
     * no longer waiting for the video.
     */
    fun showDoubleHintsGift(triple: Boolean) {
        waitingForAd = false
        isTripleHints = triple
        if (isDoubleHintsOn()) doubleHintAnimation.showHints()
    }

    /** Grants [count] hints and shows the new balance. */
    fun generateReward(count: Int) {
        HintManager.addHints(count)
        refreshHintCount()
    }

    fun updateProgress() {
        val task = paintingTask ?: return
        val progress = task.getProgress()
        pbProgress.progress = (progress * 1000).toInt()
        tvProgress.text = "${task.getExecutedSectionCount()}/${task.getTotalSectionCount()}"
    }

    /** 0: the finished image is shown here at once. */
    fun getImageState(taskId: String): Int = 0

    /**
     * Opens the finish screen for [taskId] without finishing this screen; [imageState] is
     * getImageState's value for it (0: the finished image is shown at once), passed as "extra_image_state".
     */
    fun openFinishScreen(taskId: String, imageState: Int) {
        val intent = Intent().setClassName(this, "com.norsalix.art.activity.TaskFinishedWithRecommendListActivity")
        intent.putExtra(EXTRA_ID, taskId)
        intent.putExtra(EXTRA_FROM, getIntent().getStringExtra(EXTRA_FROM))
        intent.putExtra("extra_image_state", imageState)
        startActivity(intent)
    }

    /**
     * Opens the finish screen for the completed task, with this screen's extras (theme, module key);
     * the finished picture (PaintingImageExporter's PNG, which the finish screen saves and shares)
     * is written off the main thread.
     */
    fun finishTask(task: PaintingTask, taskId: String) {
        paintingSession?.saveExecutedBitmap(this)
        updateProgress()
        val app = applicationContext
        if (!File(task.getFinishedImagePath(app)).exists()) loader.execute { com.ixvonix.lib.exportPng(app, task) }
        val intent = Intent().setClassName(this, "com.norsalix.art.activity.TaskFinishedWithRecommendListActivity")
        intent.putExtras(getIntent())
        intent.putExtra(EXTRA_ID, taskId)
        intent.putExtra(EXTRA_FROM, getIntent().getStringExtra(EXTRA_FROM))
        startActivity(intent)
        finish()
    }

    /** Tells the lists that this task's state changed. */
    fun notifyTaskChanged(taskId: String) {
        PaintingTaskStore.findTaskBrief(taskId)?.executeStatus = paintingTask?.executeStatus ?: ExecuteStatus.None
    }

    override fun onPause() {
        super.onPause()
        val session = paintingSession ?: return
        if (session.isReady()) session.saveExecutedBitmap(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        paintingTask?.removeOnActivatedGroupChangedListener(groupChangedListener)
        adRetryTimer.cancel()
        rewardedAd.destroy()
        disposable?.dispose()
        loader.shutdown()
    }

    /** The list of numbers still to colour; a tap selects that number. */
    inner class GroupIdAdapter : RecyclerView.Adapter<GroupIdAdapter.Holder>() {
        var groups: List<com.norsalix.art.model.SectionGroup> = emptyList()
        var selectedGroup: Int? = null

        inner class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_painting_group_id, parent, false) as TextView)

        override fun getItemCount(): Int = groups.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val group = groups[position]
            holder.text.text = group.id.toString()
            holder.text.setBackgroundColor(group.delegateColor)
            val light = Color.red(group.delegateColor) + Color.green(group.delegateColor) + Color.blue(group.delegateColor) > 384
            holder.text.setTextColor(if (light) Color.BLACK else Color.WHITE)
            holder.text.alpha = if (group.id == selectedGroup) 1f else 0.6f
            holder.text.setOnClickListener { paintingTask?.activatedGroup = group.id }
        }
    }

    companion object {
        const val EXTRA_ID = "extra_id"
        const val EXTRA_FROM = "extra_from"

        /** The journey stage of a picture opened outside the journey. */
        const val DEFAULT_TASK_STAGE = -1

        /** DispatchRunnable12's type for the painting screen's exit interstitials (its default case). */
        const val EXIT_AD_TYPE = 29

        /** The intent that opens [brief] on this screen; [from] names the list it came from. */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            brief: PaintingTaskBrief,
            from: String,
            themeKey: String? = null,
            themeName: String? = null,
            themeBrief: String? = null,
            themePreview: String? = null,
            moduleKey: String? = null,
            taskCategory: String? = null,
            realFrom: String? = null,
            journeyStage: Int = DEFAULT_TASK_STAGE
        ): Intent {
            if (PaintingTaskStore.findTaskBrief(brief.id) == null) PaintingTaskStore.putTaskBriefs(listOf(brief))
            return Intent(context, PaintingTaskActivity::class.java)
                .putExtra(EXTRA_ID, brief.id)
                .putExtra(EXTRA_FROM, from)
                .putExtra("extra_theme_key", themeKey)
                .putExtra("extra_theme_name", themeName)
                .putExtra("extra_theme_brief", themeBrief)
                .putExtra("extra_theme_preivew", themePreview)
                .putExtra("extra_module_key", moduleKey)
                .putExtra("extra_task_category", taskCategory)
                .putExtra("extra_real_from", realFrom)
                .putExtra("extra_journey_stage", journeyStage)
        }

        /** Plays the hints video; watched to the end, it grants [hints] hints. */
        @JvmStatic
        fun showAdForPosition(activity: PaintingTaskActivity, hints: Int) {
            activity.rewardedAd.show(activity, object : RewardedAdLoader.Callback() {
                override fun onRewarded(amount: Int, type: String?) {
                    activity.generateReward(hints)
                }
            })
        }

        /**
         * Writes the contour (the sections' outlines) when the task folder has none, and builds the
         * executed bitmap: the saved one, else white with the filled sections painted again.
         */
        @JvmStatic
        fun prepareResources(context: Context, session: PaintingSession) {
            val task = session.task
            val w = task.getWidth(1024)
            val h = task.getHeight(1024)
            writeContour(context, task)
            session.openExecutedBitmap(context)
            session.buildSectionMap(context)
            val saved = File(task.getExecuted565Path(context)).takeIf { it.exists() } ?: File(task.getExecutedPath(context))
            val options = android.graphics.BitmapFactory.Options().apply { inMutable = true }
            var bitmap = if (saved.exists()) android.graphics.BitmapFactory.decodeFile(saved.path, options) else null
            val rebuild = bitmap == null
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                bitmap.eraseColor(Color.WHITE)
            }
            session.executingBitmap = bitmap
            session.executingCanvas = Canvas(bitmap!!)
            session.bitmapSize.set(bitmap.width, bitmap.height)
            if (rebuild && task.getExecutedSectionCount() > 0) {
                val executor = SectionExecutor(session)
                for (group in task.sectionGroupSet) for (section in group.sectionList) {
                    if (task.isSectionExecuted(section)) executor.execute(section, { _, _ -> }, true)
                }
            }
            session.loadState = 3
        }

        /** Writes the contour (the sections' outlines) when the task folder has none. */
        @JvmStatic
        fun writeContour(context: Context, task: PaintingTask) {
            val w = task.getWidth(1024)
            val h = task.getHeight(1024)
            val contour = File(task.getContourSvgBitmapPath(context))
            if (!contour.exists()) {
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeWidth = maxOf(2f, w / 256f)
                    color = Color.DKGRAY
                }
                for (group in task.sectionGroupSet) for (section in group.sectionList) canvas.drawPath(section.path, paint)
                contour.parentFile?.mkdirs()
                FileOutputStream(contour).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                bitmap.recycle()
            }
        }
    }
}
