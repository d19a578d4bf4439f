/*
 * Drives a full-screen dialog for a twelve-constellation star event: it binds twelve constellation
 * views and twelve task tiles, shows the event's date range, and lets the user spend stars to
 * redeem constellations, which plays a card-reveal animation for that constellation's painting
 * task. Lifecycle callbacks keep a bouncing "get more stars" hint and the gift, share and download
 * controls in step with the shared ConstellationInfo state. Tapping a task either opens its detail
 * dialog, starts the painting activity directly, or first loads an ad through adSpace. Three
 * ViewModels feed task, status and item data in through observer objects that receive this
 * fragment.
 */
package com.norsalix.art.activity.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixvonix.lib.AdDisplayRules
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.ConstellationType
import com.ixvonix.lib.ViewClickHandler
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.EventItemsCallback
import com.ixvonix.lib.EventItemsViewModel
import com.ixvonix.lib.EventStatusCallback
import com.ixvonix.lib.EventStatusViewModel
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.ClickDispatcher
import com.ixvonix.lib.GiftClickListener
import com.ixvonix.lib.RedeemRollTask
import com.ixvonix.lib.RewardCardFlipListener
import com.ixvonix.lib.RewardCardRevealListener
import com.ixvonix.lib.TaskAdCallback
import com.ixvonix.lib.TaskLogger
import com.ixvonix.lib.TestCaseConfig
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockTaskObserver
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.UnlockTaskViewModelFactory
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ConstellationView
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView
import com.norsalix.art.view.ConstellationsStarView
import com.norsalix.art.view.ConstellationsTaskView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog fragment whose views are all bound in onViewCreated; onResume, onPause and the click
 * handlers read those lateinit fields, so view binding must finish before any of them run.
 */
class ConstellationsFragment : BaseDialogFragment() {

    /**
     * Ids of tasks currently being handled; startPaintingTask and onTaskClicked refuse to act on
     * any brief whose id is present, which prevents a second launch or dialog for the same task.
     */
    val processingIds = LinkedHashSet<String>()
    /**
     * Tasks the user already holds; onTaskClicked skips the ad step for any brief whose id matches
     * an entry. Starts empty, so until it is replaced every task goes through the ad check.
     */
    var unlockTasks: List<UnlockTaskInfo> = ArrayList()
    /**
     * Set in onViewCreated to the activity-scoped EventItemsViewModel, so it stays null when the
     * fragment has no activity.
     */
    var viewModel: EventItemsViewModel? = null
    /**
     * True only between onResume and onPause; updateGetMoreStarsHint shows the hint only while
     * this is set.
     */
    var isPageResumed = false
    /**
     * The running hint animation, kept so it can be cancelled; it repeats forever, so a new one
     * must not start while the old one is still running.
     */
    var objectAnimator: ObjectAnimator? = null

    lateinit var tvDate: AppCompatTextView
    lateinit var constellationsView1: ConstellationView
    lateinit var constellationsView2: ConstellationView
    lateinit var constellationsView3: ConstellationView
    lateinit var constellationsView4: ConstellationView
    lateinit var constellationsView5: ConstellationView
    lateinit var constellationsView6: ConstellationView
    lateinit var constellationsView7: ConstellationView
    lateinit var constellationsView8: ConstellationView
    lateinit var constellationsView9: ConstellationView
    lateinit var constellationsView10: ConstellationView
    lateinit var constellationsView11: ConstellationView
    lateinit var constellationsView12: ConstellationView
    lateinit var constellationsStarView: ConstellationsStarView
    lateinit var constellationsTaskView1: ConstellationsTaskView
    lateinit var constellationsTaskView2: ConstellationsTaskView
    lateinit var constellationsTaskView3: ConstellationsTaskView
    lateinit var constellationsTaskView4: ConstellationsTaskView
    lateinit var constellationsTaskView5: ConstellationsTaskView
    lateinit var constellationsTaskView6: ConstellationsTaskView
    lateinit var constellationsTaskView7: ConstellationsTaskView
    lateinit var constellationsTaskView8: ConstellationsTaskView
    lateinit var constellationsTaskView9: ConstellationsTaskView
    lateinit var constellationsTaskView10: ConstellationsTaskView
    lateinit var constellationsTaskView11: ConstellationsTaskView
    lateinit var constellationsTaskView12: ConstellationsTaskView
    lateinit var ivGiftImage: AppCompatImageView
    lateinit var tvShare: AppCompatTextView
    lateinit var tvDownload: AppCompatTextView
    lateinit var ivClose: AppCompatImageView
    lateinit var tvGetMoreStars: AppCompatTextView
    lateinit var rewardTaskAnimationView: ConstellationsRewardTaskAnimationView
    lateinit var loadingView: View


    /**
     * Ad slot shared by the whole fragment: preloaded in onCreate, loaded again with a callback
     * when a task needs an ad, switched active in onResume/onPause and destroyed in onDestroyView.
     */
    val adSpace = AdSpaceRegistry.getUnlockEnterDetailSpace()

    @JvmField val taskClickListener = ViewClickHandler(this, 18)

    /**
     * setStyle must run here, before the dialog is built, for the no-title transparent theme to
     * take effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
        // Preloads the ad with no callback so it may be ready by the time a task click requests
        // it.
        activity?.let { adSpace.load(it, null) }
        // The show event is reported only when newInstance stored a source; a fragment created
        // without arguments reports nothing.
        arguments?.getString(EXTRA_FROM)?.let { from ->
            val bundle = Bundle()
            bundle.putString("from", from)
            EventTrackerHolder.Reporter.reportEvent(bundle, "GachaEvent_show")
        }
    }

    /**
     * isDarkTheme is backed by a lazy value, so the layout choice is fixed after its first
     * evaluation and every later inflation uses the same variant.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutRes = when {
            isDarkTheme() -> R.layout.fragment_constellations_dark
            else -> R.layout.fragment_constellations_light
        }
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adSpace.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity nothing is bound and no listeners or observers are attached.
        val activity = this.activity ?: return
        tvDate = view.findViewById(R.id.tv_date)
        constellationsView1 = view.findViewById(R.id.constellation_view_1)
        constellationsView2 = view.findViewById(R.id.constellation_view_2)
        constellationsView3 = view.findViewById(R.id.constellation_view_3)
        constellationsView4 = view.findViewById(R.id.constellation_view_4)
        constellationsView5 = view.findViewById(R.id.constellation_view_5)
        constellationsView6 = view.findViewById(R.id.constellation_view_6)
        constellationsView7 = view.findViewById(R.id.constellation_view_7)
        constellationsView8 = view.findViewById(R.id.constellation_view_8)
        constellationsView9 = view.findViewById(R.id.constellation_view_9)
        constellationsView10 = view.findViewById(R.id.constellation_view_10)
        constellationsView11 = view.findViewById(R.id.constellation_view_11)
        constellationsView12 = view.findViewById(R.id.constellation_view_12)
        constellationsStarView = view.findViewById(R.id.constellation_star)
        constellationsTaskView1 = view.findViewById(R.id.constellation_task_1)
        constellationsTaskView2 = view.findViewById(R.id.constellation_task_2)
        constellationsTaskView3 = view.findViewById(R.id.constellation_task_3)
        constellationsTaskView4 = view.findViewById(R.id.constellation_task_4)
        constellationsTaskView5 = view.findViewById(R.id.constellation_task_5)
        constellationsTaskView6 = view.findViewById(R.id.constellation_task_6)
        constellationsTaskView7 = view.findViewById(R.id.constellation_task_7)
        constellationsTaskView8 = view.findViewById(R.id.constellation_task_8)
        constellationsTaskView9 = view.findViewById(R.id.constellation_task_9)
        constellationsTaskView10 = view.findViewById(R.id.constellation_task_10)
        constellationsTaskView11 = view.findViewById(R.id.constellation_task_11)
        constellationsTaskView12 = view.findViewById(R.id.constellation_task_12)
        ivGiftImage = view.findViewById(R.id.iv_gift)
        tvShare = view.findViewById(R.id.tv_share)
        tvDownload = view.findViewById(R.id.tv_download)
        ivClose = view.findViewById(R.id.iv_close)
        tvGetMoreStars = view.findViewById<AppCompatTextView>(R.id.iv_get_more_stars)
        rewardTaskAnimationView = view.findViewById(R.id.reward_animation_view)
        loadingView = view.findViewById(R.id.loading)


        // Each date argument must be three slash-separated integers; index 0 is parsed but only
        // indexes 1 and 2 (month and day) are shown. A non-numeric part throws
        // NumberFormatException and fewer than three parts throws IndexOutOfBoundsException.
        val startArray = (arguments?.getString(EXTRA_START_DATE) ?: "2023/4/28").split("/").map { it.toInt() }
        val startMonth = startArray[1]
        val startDay = startArray[2]
        val endArray = (arguments?.getString(EXTRA_END_DATE) ?: "2023/5/5").split("/").map { it.toInt() }
        val endMonth = endArray[1]
        val endDay = endArray[2]
        tvDate.text = getString(R.string.easter_date, startMonth, startDay, endMonth, endDay)

        constellationsStarView.setListener(object : ConstellationsStarView.Listener {
            // After a rewarded video the star count, hint and gift state are all re-read, since
            // the reward can change each of them.
            override fun onWatchAd() {
                val dialog = RewardVideoDialog().apply {
                    setCancelable(false)
                    listener = object : RewardVideoDialog.RewardListener {
                        override fun onReward() {
                            constellationsStarView.refreshStars()
                            updateGetMoreStarsHint()
                            refreshGiftState()
                        }
                    }
                }
                dialog.show(childFragmentManager, "constellations_event_video")

            }

            // Disables the star view while a redeem is in progress; it is turned back on at the
            // end of playRewardAnimation.
            override fun onCollect() {
                if (ConstellationInfo.constellationInfo.isAllRedeemed()) return
                constellationsStarView.isEnabled = false
                EventTrackerHolder.Reporter.reportSimpleEvent("GachaEvent_Start")

                // Collects the constellation types not yet redeemed, in enum order. With two or
                // more left a RedeemRollTask picks one; with exactly one left it is redeemed at
                // once without a roll.
                val list = ConstellationType.values().toList().filter {
                    !ConstellationInfo.constellationInfo.isRedeemed(it)
                }
                if (list.size > 1) {
                    RedeemRollTask(this@ConstellationsFragment, list).start()
                } else {
                    list.firstOrNull()?.let {
                        ConstellationInfo.constellationInfo.redeem(it)
                        playRewardAnimation(it)
                        getConstellationView(it.ordinal)?.updateState(2)
                    }
                }
                updateGetMoreStarsHint()
            }
        })

        ivClose.setOnClickListener {
            dismiss()
        }

        tvShare.setOnClickListener {
            // Runs in the activity's lifecycleScope, so the share or download coroutine is
            // cancelled if the activity is destroyed.
            activity.lifecycleScope.launch {
                shareCard(activity)
            }
        }

        tvDownload.setOnClickListener {
            activity.lifecycleScope.launch {
                downloadCard(activity)
            }
        }

        // Tapping the reward overlay's button acts like tapping the revealed task, routing it
        // through onTaskClicked.
        rewardTaskAnimationView.setListener {
            rewardTaskAnimationView.getTaskBrief()?.let {
                onTaskClicked(it)
            }
        }

        tvGetMoreStars.setOnClickListener(ClickDispatcher(3, this, activity))

        ivGiftImage.setOnClickListener(GiftClickListener(activity, 0))

        // The unlock-task ViewModel is scoped to this fragment, while the status and items
        // ViewModels come from the activity's store and are shared with anything else in that
        // activity that requests them.
        this.activity?.let {
            val factory = UnlockTaskViewModelFactory(it.application, "G23Y4ePCef")
            val generatorViewModel = ViewModelProvider(this@ConstellationsFragment, factory).get(UnlockTaskViewModel::class.java)
            generatorViewModel.getUnlockTasks().observe(this@ConstellationsFragment, UnlockTaskObserver(this@ConstellationsFragment, 5))

            val viewModel1 = ViewModelProvider(it).get(EventStatusViewModel::class.java)
            viewModel1.status.observe(this@ConstellationsFragment, Observer(EventStatusCallback(this@ConstellationsFragment)))

            val itemsViewModel = ViewModelProvider(it).get(EventItemsViewModel::class.java)
            viewModel = itemsViewModel
            itemsViewModel.getEventItems().observe(this@ConstellationsFragment, Observer(EventItemsCallback(this@ConstellationsFragment)))
        }
    }

    /**
     * Maps a ConstellationType ordinal to its view: ordinal 0 gives constellationsView1 and
     * ordinal 11 gives constellationsView12. Any ordinal outside 0..11 returns null, so callers
     * must handle a missing view.
     */
    fun getConstellationView(typeOrdinal: Int): ConstellationView? {
        return when (typeOrdinal) {
            0 -> constellationsView1
            1 -> constellationsView2
            2 -> constellationsView3
            3 -> constellationsView4
            4 -> constellationsView5
            5 -> constellationsView6
            6 -> constellationsView7
            7 -> constellationsView8
            8 -> constellationsView9
            9 -> constellationsView10
            10 -> constellationsView11
            11 -> constellationsView12
            else -> null
        }
    }

    /**
     * Same ordinal-to-view mapping as getConstellationView, but for the task tiles; ordinal 4
     * gives constellationsTaskView5.
     */
    fun getConstellationTaskView(typeOrdinal: Int): ConstellationsTaskView? {
        return when (typeOrdinal) {
            0 -> constellationsTaskView1
            1 -> constellationsTaskView2
            2 -> constellationsTaskView3
            3 -> constellationsTaskView4
            4 -> constellationsTaskView5
            5 -> constellationsTaskView6
            6 -> constellationsTaskView7
            7 -> constellationsTaskView8
            8 -> constellationsTaskView9
            9 -> constellationsTaskView10
            10 -> constellationsTaskView11
            11 -> constellationsTaskView12
            else -> null
        }
    }

    /**
     * Final step for opening a task: it checks the processing set, then launches
     * PaintingTaskActivity tagged with the "constellations" source and hides the reward overlay so
     * it is gone when the user returns.
     */
    fun startPaintingTask(brief: PaintingTaskBrief) {
        val activity = this.activity ?: return
        if (processingIds.contains(brief.id)) {
            TaskLogger.logMessage("Task ", brief.id, " is in processing.", TAG)
            return
        }
        // Under the publish-debug test configuration, reaching this point throws instead of
        // launching.
        if (TestCaseConfig.isPublishDebug()) {
            throw RuntimeException("Should not be here")
        }
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
            activity,
            PaintingTaskActivity.createIntent(activity, brief, "constellations")
        )
        rewardTaskAnimationView.visibility = View.GONE
    }

    /**
     * Completed tasks open the detail dialog, and only while the fragment is attached. Other tasks
     * start directly unless ads are enabled, the task is not in unlockTasks, and AdDisplayRules
     * allows an ad for the special-card slot.
     */
    fun onTaskClicked(brief: PaintingTaskBrief) {
        val activity = this.activity ?: return
        if (brief.executeStatus == ExecuteStatus.Done) {
            if (isAdded) {
                if (processingIds.contains(brief.id)) {
                    TaskLogger.logMessage("Task ", brief.id, " is in processing.", TAG)
                } else {
                    TaskDetailDialogFragment.newInstance(brief.id, brief, 2).apply {
                        setCancelable(false)
                    }.show(childFragmentManager, "task_detail_dialog")
                }
            }
            return
        } else {
            // Tasks not yet unlocked may require an ad before opening
            if (FeatureFlags.adsEnabled && unlockTasks.find { it.taskId == brief.id } == null) {
                if (AdDisplayRules.shouldShowAd(activity, "ad_special_card", true)) {
                    // The loading view stays visible while the ad loads; TaskAdCallback receives
                    // the brief so the task can continue after the ad.
                    loadingView.visibility = View.VISIBLE
                    adSpace.load(activity, TaskAdCallback(this, activity, brief))
                } else {
                    startPaintingTask(brief)
                }
            } else {
                startPaintingTask(brief)
            }

        }
    }

    /**
     * Unlocks the task tile for the given constellation and plays a three-phase card reveal on the
     * overlay. If the type has no tile or the tile has no brief, nothing happens, including no
     * re-enabling of the star view.
     */
    fun playRewardAnimation(type: ConstellationType) {

        val taskView = getConstellationTaskView(type.ordinal) ?: return
        val brief = taskView.getTaskBrief() ?: return

        taskView.setLock(false)
        rewardTaskAnimationView.setConstellation(type)
        rewardTaskAnimationView.setTask(brief)

        // Reset the card views before the reveal animation
        rewardTaskAnimationView.preCardGlowView.visibility = View.VISIBLE
        rewardTaskAnimationView.preCardFrameView.visibility = View.VISIBLE
        // Pivots are given in dp and converted to pixels so the card scales about the same point
        // on every screen density.
        rewardTaskAnimationView.preCardView.pivotX = DisplayUtils.dpToPx(174f)
        rewardTaskAnimationView.preCardView.pivotY = DisplayUtils.dpToPx(174f)
        rewardTaskAnimationView.preCardView.scaleX = 1f
        rewardTaskAnimationView.insetCardView.pivotX = DisplayUtils.dpToPx(120f)
        rewardTaskAnimationView.insetCardView.scaleX = 0f
        rewardTaskAnimationView.insetLightView.alpha = 0f
        rewardTaskAnimationView.getCardButton.alpha = 0f
        rewardTaskAnimationView.visibility = View.VISIBLE

        // Phase one: the face-down card fades from half to full opacity and grows from nothing to
        // full size over 1000 ms.
        val animation1 = ObjectAnimator.ofFloat(rewardTaskAnimationView.preCardView, "alpha", 0.5f, 1f).apply {
            duration = 1000
        }
        val animation2 = ObjectAnimator.ofFloat(rewardTaskAnimationView.preCardView, "scaleX", 0f, 1f).apply {
            duration = 1000
        }
        val animation3 = ObjectAnimator.ofFloat(rewardTaskAnimationView.preCardView, "scaleY", 0f, 1f).apply {
            duration = 1000
        }

        val set1 = AnimatorSet().apply {
            playTogether(animation1, animation2, animation3)
            addListener(RewardCardFlipListener(rewardTaskAnimationView))
        }

        // Phase two: the front card collapses horizontally to zero width in 500 ms, giving the
        // first half of a flip.
        val animation4 = ObjectAnimator.ofFloat(rewardTaskAnimationView.preCardView, "scaleX", 1f, 0f).apply {
            duration = 500
        }
        // Phase three grows the inset card back to full width over 500 ms; the light and the
        // button wait 250 ms and then fade in over 250 ms, so all three end together.
        val animation5 = ObjectAnimator.ofFloat(rewardTaskAnimationView.insetCardView, "scaleX", 0f, 1f).apply {
            duration = 500
        }

        val animation6 = ObjectAnimator.ofFloat(rewardTaskAnimationView.insetLightView, "alpha", 0f, 1f).apply {
            duration = 250
            startDelay = 250
        }
        val animation7 = ObjectAnimator.ofFloat(rewardTaskAnimationView.getCardButton, "alpha", 0f, 1f).apply {
            duration = 250
            startDelay = 250
        }

        val set2 = AnimatorSet().apply {
            playTogether(animation5, animation6, animation7)
            addListener(RewardCardRevealListener(rewardTaskAnimationView))
        }

        // Runs the phases one after another: 1000 ms plus 500 ms plus 500 ms, so the reveal
        // finishes about 2000 ms after it starts.
        AnimatorSet().apply {
            playSequentially(set1, animation4, set2)
            start()
        }

        val eventParams = Bundle()
        eventParams.putString("cardName", rewardTaskAnimationView.getTaskBrief()?.id ?: "")
        EventTrackerHolder.Reporter.reportEvent(eventParams, "GachaEvent_GetImageDialog_show")

        // Turned back on here, right after the animation is started and not when it ends, so the
        // user can collect again while the reveal is still playing.
        constellationsStarView.isEnabled = true
        refreshGiftState()
    }

    /**
     * Shows the bouncing hint only when all four conditions hold: fewer stars than the 400 passed
     * to hasEnoughStar, the page resumed, the event interval active, and at least one
     * constellation still unredeemed. Otherwise the animation is cancelled and the hint is hidden.
     */
    fun updateGetMoreStarsHint() {
        if (!ConstellationInfo.constellationInfo.hasEnoughStar(400)
            && isPageResumed
            && ConstellationInfo.constellationInfo.isInInterval()
            && !ConstellationInfo.constellationInfo.isAllRedeemed()
        ) {
            // Cancels the previous infinite animator before replacing it; otherwise each call
            // would leave another animator running on the same view.
            objectAnimator?.cancel()
            // Moves 0 to 50 px in 600 ms and then back, so one full bounce takes 1200 ms and
            // repeats until cancelled.
            objectAnimator = ObjectAnimator.ofFloat(tvGetMoreStars, "translationY", 0f, 50f).apply {
                duration = 600
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
            }

            tvGetMoreStars.visibility = View.VISIBLE
        } else {
            objectAnimator?.cancel()

            tvGetMoreStars.visibility = View.GONE
        }
    }

    /**
     * Re-reads the stars, hint and gift state from ConstellationInfo each time the dialog returns
     * to the foreground, and lets the ad slot act only while resumed.
     */
    override fun onResume() {
        super.onResume()
        isPageResumed = true
        constellationsStarView.refreshStars()
        updateGetMoreStarsHint()
        refreshGiftState()
        adSpace.active = true
    }

    /**
     * Share and download are enabled only once every constellation is finished, and then the
     * banner image replaces the themed gift image.
     */
    fun refreshGiftState() {
        if (ConstellationInfo.constellationInfo.isAllFinished()) {
            tvShare.isEnabled = true
            tvDownload.isEnabled = true
            ivGiftImage.setImageResource(R.drawable.img_constellation_banner)
        } else {
            tvShare.isEnabled = false
            tvDownload.isEnabled = false
            val id = when {
                isDarkTheme() -> R.drawable.img_constellations_gift
                else -> R.drawable.img_constellations_gift_light
            }
            ivGiftImage.setImageResource(id)
        }
    }

    /**
     * Clears the resumed flag before refreshing the hint, so the call takes the hide branch and
     * stops the infinite animation while paused.
     */
    override fun onPause() {
        super.onPause()
        isPageResumed = false
        updateGetMoreStarsHint()
        adSpace.active = false
    }

    companion object {
        val TAG: String = ConstellationsFragment::class.java.simpleName

        private const val EXTRA_FROM = "extra_from"
        private const val EXTRA_START_DATE = "extra_start_date"
        private const val EXTRA_END_DATE = "extra_end_date"

        /**
         * Evaluated once on first access: true if any of the listed TestCaseConfig checks passes.
         * The result is cached for the life of the process.
         */
        val darkThemeFlag: Lazy<Boolean> = lazy {
            TestCaseConfig.isConstellationsStyleDark()
                    || TestCaseConfig.isConstellationsStyleNew()
                    || TestCaseConfig.isConstellationsFab()
                    || TestCaseConfig.isConstellationsAll()
                    || TestCaseConfig.isUnlockEntries()
                    || TestCaseConfig.isUnlockReward()
                    || TestCaseConfig.isUnlockEntry()
                    || TestCaseConfig.isConstellationsEntry()
        }

        /**
         * Only an AppCompatActivity can run downloadFinishBanner; any other activity gets a
         * failure toast. The download runs on the IO dispatcher so it stays off the main thread.
         */
        suspend fun downloadCard(activity: FragmentActivity) {
            if (activity !is AppCompatActivity) {
                ToastHelper.makeText(activity, R.string.toast_message_download_fail, 0).show()
                return
            }
            withContext(Dispatchers.IO) { activity.downloadFinishBanner() }
        }

        fun isDarkTheme(): Boolean = darkThemeFlag.value

        @JvmStatic
        fun newInstance(item: EventItem, from: String): ConstellationsFragment {
            return ConstellationsFragment().apply {
                setCancelable(false)
                val bundle = Bundle().apply {
                    putString(EXTRA_START_DATE, item.startDate)
                    putString(EXTRA_END_DATE, item.endDate)
                    putString(EXTRA_FROM, from)
                }
                arguments = bundle
            }
        }

        /**
         * Same activity check as downloadCard, but shareFinishBanner runs on the caller's
         * dispatcher instead of being moved to IO.
         */
        suspend fun shareCard(activity: FragmentActivity) {
            if (activity !is AppCompatActivity) {
                ToastHelper.makeText(activity, R.string.toast_message_share_fail, 0).show()
                return
            }
            activity.shareFinishBanner()
        }

        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

}
