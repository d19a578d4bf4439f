/*
 * Shows a seasonal event dialog with nine painting cards, three discounted purchase buttons and
 * rewarded-ad unlock paths. On creation it queues itself into PopupQueue. Once its view exists, it
 * reads event dates and unlock sets from preferences, loads the event's tasks through
 * TaskListViewModel, and rebuilds the cards each time that LiveData succeeds. onResume enables the
 * purchase buttons once all nine tasks are finished. The static helpers in the companion object
 * take this fragment as their context, so the event date check and the ad unlock paths can be
 * reached from outside it.
 */
package com.norsalix.art.activity.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.ixvonix.lib.ActionClickListener2
import com.ixvonix.lib.AdStateHelper
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BillingStateObserver
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.CardItem
import com.ixvonix.lib.ClickDispatcher
import com.ixvonix.lib.ClickHandler2
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.DispatchingClickListener2
import com.ixvonix.lib.LiveDataSwitchObserver
import com.ixvonix.lib.NetworkUtils
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.PreferenceLogger
import com.ixvonix.lib.PurchaseRequest
import com.ixvonix.lib.BooleanHolder
import com.ixvonix.lib.RewardStateObserver
import com.ixvonix.lib.RewardViewModel
import com.ixvonix.lib.RewardViewModelFactory
import com.ixvonix.lib.RewardedAdFactory
import com.ixvonix.lib.PopupQueue
import com.ixvonix.lib.RewardedUnlockListener
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.MerchandiseRegistry
import com.ixvonix.lib.AchievementFilter
import com.ixvonix.lib.ResourceStatus2
import com.ixvonix.lib.SwimEventTask
import com.ixvonix.lib.PopupQueueOwner
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockAdLoader
import com.ixvonix.lib.UnlockCallbackLoader
import com.ixvonix.lib.UnlockPaintingCallback
import com.ixvonix.lib.ViewClickHandler2
import com.ixvonix.lib.CoroutineJobs
import com.norsalix.art.ad.AdManager
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.coloring.pages.christmas.R
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fields bound with findViewById are only usable between onViewCreated and onDestroyView. The card
 * views are declared further down and are filled in the same step.
 */
class SwimEventFragment : BaseDialogFragment() {
    lateinit var tvStart: TextView
    lateinit var clStart: View
    lateinit var clGetMore: View
    lateinit var tvGetMore: TextView
    lateinit var btnClose: ImageView
    lateinit var loading: View
    lateinit var shellCount: TextView
    lateinit var tvCongrats: TextView
    lateinit var rewardViewModel: RewardViewModel
    lateinit var scrollView: ScrollView
    lateinit var buyUnlimited: TextView
    lateinit var buyYear: TextView
    lateinit var buyMonth: TextView
    lateinit var eventTime: TextView
    lateinit var unlimitedPrice: TextView
    lateinit var tvUnlimitedPriceOrigin: TextView
    lateinit var yearPrice: TextView
    lateinit var tvYearPriceOrigin: TextView
    lateinit var monthPrice: TextView
    lateinit var tvMonthPriceOrigin: TextView
    var shownFlag: Boolean = false
    /**
     * Becomes true in onResume once nine finished task ids are stored. It also gates the month
     * purchase and stops onResume from rechecking.
     */
    var allTasksFinished: Boolean = false
    /**
     * buttonAnimation compares this with 300 to choose which button to shake.
     */
    var scrollProgress: Int = 0
    var isReady = false
    /**
     * Holds only the still locked cards of the latest successful load. It is cleared and refilled
     * under a lock on itself, and needsRefresh is true while that happens.
     */
    var cardItems = ArrayList<CardItem>()
    var needsRefresh = true

    /**
     * Created with the fragment, loaded in onViewCreated, marked active only between onResume and
     * onPause, and destroyed in onDestroyView.
     */
    val rewardedAd = RewardedAdFactory.create()

    lateinit var mBillingViewModel: BillingUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
        // The task is queued only when an activity is attached. The owner holds this fragment
        // through a WeakReference, so the queue alone does not keep the fragment reachable.
        initDialog()

        val tasks = ArrayList<SwimEventTask>()
        activity?.let {
            tasks.add(SwimEventTask())
            PopupQueue.start(PopupQueueOwner(WeakReference(this)), tasks)
        }
    }

    /**
     * Any purchase event from the billing ViewModel closes the dialog, whatever its payload.
     */
    val purchaseObserver = Observer<Any> { dismissAllowingStateLoss() }
    /**
     * The three purchase buttons are enabled only when the billing state is exactly true. A false
     * or null state disables them.
     */
    val billingStateObserver = Observer<Boolean> { ready -> listOf(buyUnlimited, buyYear, buyMonth).forEach { it.isEnabled = ready == true } }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_swim, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rewardedAd.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the rewarded ad is treated as active only while this fragment is
        // in the foreground.
        rewardedAd.isActive = false
    }

    override fun onResume() {
        super.onResume()
        val context = activity ?: return
        rewardedAd.isActive = true
        // Once the flag is set, later resumes skip the preference reads entirely.
        if (!allTasksFinished) {
            val finishSet =
                SetPrefsKt.getStringSet(context, "prefSwimTaskFinishedIdSet")
            val hasGetReward =
                SetPrefsKt.getBoolean(context, "prefKeySwimGetReward", false)
            // Completion means exactly nine finished ids. A set of eight or ten leaves the buttons
            // in their layout state.
            if (finishSet.size == 9) {
                allTasksFinished = true
                buyUnlimited.setButtonState(true, false)
                buyYear.setButtonState(allTasksFinished, false)
                buyMonth.setButtonState(allTasksFinished, false)
                // The scroll to the bottom happens only the first time completion is seen on this
                // install, because the flag is saved right after. The analytics event still fires
                // on every fresh fragment that detects completion.
                if (!hasGetReward) {
                    scrollView.post {
                        // The scroll is posted so it runs after layout, when scrollView.height is
                        // known.
                        scrollView.scrollTo(0, scrollView.height)
                    }
                    SetPrefsKt.putBoolean(
                        context,
                        "prefKeySwimGetReward",
                        true
                    )
                }
                EventTrackerHolder.Reporter.reportEvent(Bundle(), "BikiniEvent_RewardsPart_Unlock")
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = SwimEventFragment::class.java.simpleName

        private const val SWIM_EVENT_ID = "swim_event"

        /**
         * This is a one-based month number. Calendar months are zero-based, so callers subtract 1
         * before calling set(MONTH).
         */
        private const val SWIM_EVENT_MONTH = 6

        @JvmStatic
        fun TextView.setButtonState(canEnable: Boolean, big: Boolean) {
            setBackgroundResource(
                if (canEnable) {
                    if (big) {
                        R.drawable.btn_enable_big
                    } else {
                        R.drawable.btn_enable_small
                    }
                } else {
                    if (big) {
                        R.drawable.btn_not_enable_big
                    } else {
                        R.drawable.btn_not_enable_small
                    }
                }
            )
        }

        @JvmStatic
        fun isEventActive(): Boolean {
            // The preferences store seconds, which are scaled to milliseconds here. A stored 0
            // means unset and selects the default date below.
            val startTime =
                SetPrefsKt.getLong("prefSwimEventStartAt") * 1000L
            val endTime =
                SetPrefsKt.getLong("prefSwimEventEndAt") * 1000L

            // The defaults start from the current time and keep the current year and milliseconds.
            // With month 6, the window runs from June 1 to June 13 of the current year.
            val start = Calendar.getInstance()
            if (startTime == 0L) {
                start.set(Calendar.MONTH, SWIM_EVENT_MONTH - 1)
                start.set(Calendar.DAY_OF_MONTH, 1)
                start.set(Calendar.HOUR, 0)
                start.set(Calendar.MINUTE, 0)
                start.set(Calendar.SECOND, 0)
            } else {
                start.timeInMillis = startTime
            }

            val end = Calendar.getInstance()
            if (endTime == 0L) {
                end.set(Calendar.MONTH, SWIM_EVENT_MONTH - 1)
                end.set(Calendar.DAY_OF_MONTH, 13)
                end.set(Calendar.HOUR, 0)
                end.set(Calendar.MINUTE, 0)
                end.set(Calendar.SECOND, 0)
            } else {
                end.timeInMillis = endTime
            }

            val now = Date()
            val endDate: Date? = end.time
            val startDate: Date? = start.time
            // The result is true only when now is strictly after the start and strictly before the
            // end. With the default window, June 5 gives true, while June 13 at or after the end
            // time gives false.
            return !(endDate != null && !now.before(endDate) || startDate != null && !startDate.before(now))
        }

        @JvmStatic
        fun getCardView(context: SwimEventFragment, position: Int): View {
            val views = listOf(
                context.card1,
                context.card2,
                context.card3,
                context.card4,
                context.card5,
                context.card6,
                context.card7,
                context.card8,
                context.card9
            )
            // An index outside 0..8 falls back to card1, so a tenth task would draw onto the first
            // card.
            return if (position in views.indices) views[position] else context.card1
        }

        @JvmStatic
        fun canShowUnlockAd(context: SwimEventFragment): Boolean {
            val activity = context.activity ?: return false

            // The unlock slot uses the AdStateHelper readiness when that placement is enabled.
            // Otherwise it asks AdManager about the shared list location keys. Without an activity
            // the result is false.
            return if (AdManager.isEnabled("unlock")) {
                AdStateHelper.isReady("unlock")
            } else {
                AdManager.isAdReady(
                    activity,
                    PaintingTaskListFragment.adLocationKeys
                )
            }
        }

        @JvmStatic
        fun recordEnterAdShown(context: SwimEventFragment, paintingId: String) {
            val activity = context.activity ?: return
            // Nothing is recorded when the enter ad feature is off. Adding an id that is already
            // in the set leaves the set unchanged.
            if (!AppConfig.enterAdEnabled) {
                return
            }

            val key = "prefTaskIdSetShownEnterAd"
            val set = SetPrefsKt.getStringSet(activity, key)
            set.add(paintingId)
            SetPrefsKt.putStringSet(activity, key, set)
            PreferenceLogger.record(
                activity,
                "type_shared_preference"
            )
        }

        @JvmStatic
        fun handleUnlockClick(
            context: SwimEventFragment,
            painting: PaintingTaskBrief
        ) {
            val activity = context.activity ?: return
            // There are three paths. With the unlock placement enabled and instant reward on, the
            // ad is shown directly. With the placement enabled and instant reward off, the ad is
            // loaded with a fresh BooleanHolder and the loader is shown. With the placement
            // disabled, AdManager handles the ad. All three end in an unlock callback bound to
            // this fragment and painting.
            if (AdManager.isEnabled("unlock")) {
                val showDirectly =
                    FirebaseRemoteConfigManager
                        .getInstance()
                        .isUnlockRewardInstant()
                if (showDirectly) {
                    AdStateHelper.show(UnlockPaintingCallback(context, painting), "unlock", false)
                } else {
                    val unlockStateRecord = BooleanHolder()
                    AdStateHelper.load(UnlockCallbackLoader(activity, unlockStateRecord, context, painting), "unlock")
                    UnlockAdLoader.show("unlock", false, 6)
                    EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
                }
            } else {
                AdManager.showAd(
                    context,
                    "unlock",
                    PaintingTaskListFragment.adLocationKeys,
                    UnlockPaintingCallback(context, painting)
                )
            }
        }
    }

    lateinit var card1: View
    lateinit var card2: View
    lateinit var card3: View
    lateinit var card4: View
    lateinit var card5: View
    lateinit var card6: View
    lateinit var card7: View
    lateinit var card8: View
    lateinit var card9: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentActivity = activity ?: return

        btnClose = view.findViewById(R.id.btn_back)
        loading = view.findViewById(R.id.loading)
        shellCount = view.findViewById(R.id.tv_shell_count)
        tvGetMore = view.findViewById(R.id.tv_get_more)
        tvStart = view.findViewById(R.id.tv_start)
        tvCongrats = view.findViewById(R.id.tv_congrats)
        clStart = view.findViewById(R.id.cl_start)
        clGetMore = view.findViewById(R.id.cl_get_more)
        scrollView = view.findViewById(R.id.scroll_view)
        buyUnlimited = view.findViewById(R.id.buy_unlimited)
        buyYear = view.findViewById(R.id.buy_year)
        buyMonth = view.findViewById(R.id.buy_month)
        eventTime = view.findViewById(R.id.event_time)
        yearPrice = view.findViewById(R.id.year_price)
        tvYearPriceOrigin = view.findViewById(R.id.year_price_origin)
        monthPrice = view.findViewById(R.id.month_price)
        tvMonthPriceOrigin = view.findViewById(R.id.month_price_origin)
        unlimitedPrice = view.findViewById(R.id.unlimited_price)
        tvUnlimitedPriceOrigin = view.findViewById(R.id.unlimited_price_origin)

        tvYearPriceOrigin.paintFlags =
            tvYearPriceOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tvMonthPriceOrigin.paintFlags =
            tvMonthPriceOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tvUnlimitedPriceOrigin.paintFlags =
            tvUnlimitedPriceOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // The rewarded ad is requested as soon as the view exists, so it may already be loaded by
        // the time UnlockAdAction checks it.
        activity?.let { rewardedAd.load(it, null) }

        // This repeats the date resolution of isEventActive for the label, but its default end day
        // is 7, not 13.
        val startTime =
            SetPrefsKt.getLong("prefSwimEventStartAt") * 1000L
        val endTime =
            SetPrefsKt.getLong("prefSwimEventEndAt") * 1000L

        val start = Calendar.getInstance()
        if (startTime == 0L) {
            start.set(Calendar.MONTH, SWIM_EVENT_MONTH - 1)
            start.set(Calendar.DAY_OF_MONTH, 1)
            start.set(Calendar.HOUR, 0)
            start.set(Calendar.MINUTE, 0)
            start.set(Calendar.SECOND, 0)
        } else {
            start.timeInMillis = startTime
        }

        val end = Calendar.getInstance()
        if (endTime == 0L) {
            end.set(Calendar.MONTH, SWIM_EVENT_MONTH - 1)
            end.set(Calendar.DAY_OF_MONTH, 7)
            end.set(Calendar.HOUR, 0)
            end.set(Calendar.MINUTE, 0)
            end.set(Calendar.SECOND, 0)
        } else {
            end.timeInMillis = endTime
        }

        // With defaults this shows "6 / 1 - 6 / 7". Adding 1 turns the zero-based Calendar month
        // back into a calendar month.
        eventTime.text =
            "${start.get(Calendar.MONTH) + 1} / ${start.get(Calendar.DAY_OF_MONTH)} - " +
                "${end.get(Calendar.MONTH) + 1} / ${end.get(Calendar.DAY_OF_MONTH)}"

        card1 = view.findViewById(R.id.swim_card_item_1)
        card2 = view.findViewById(R.id.swim_card_item_2)
        card3 = view.findViewById(R.id.swim_card_item_3)
        card4 = view.findViewById(R.id.swim_card_item_4)
        card5 = view.findViewById(R.id.swim_card_item_5)
        card6 = view.findViewById(R.id.swim_card_item_6)
        card7 = view.findViewById(R.id.swim_card_item_7)
        card8 = view.findViewById(R.id.swim_card_item_8)
        card9 = view.findViewById(R.id.swim_card_item_9)
        val unlockSet = SetPrefsKt.getStringSet(parentActivity, "prefSwimTaskUnlockIdSet")
        // While the event is active, the shake loop starts after layout. Outside the event, the
        // get-more button is drawn disabled only when at least nine tasks are unlocked.
        if (isEventActive()) {
            clGetMore.post {
                buttonAnimation()
            }
        } else if (unlockSet.size >= 9) {
            tvGetMore.setButtonState(false, true)
        }

        buyUnlimited.setOnClickListener(ActionClickListener2(9, this, parentActivity))
        buyYear.setOnClickListener(DispatchingClickListener2(12, this, parentActivity))
        // Before all tasks are finished this only shows a toast. After that, it looks up the
        // monthly discount item and routes it through notifySkuPurchased, and does nothing if the
        // registry has no such item.
        buyMonth.setOnClickListener { if (!allTasksFinished) ToastHelper.makeText(parentActivity, R.string.toast_message_not_enable_buy, Toast.LENGTH_SHORT).show() else MerchandiseRegistry.find("4.99usd_month_discount")?.let { notifySkuPurchased(PurchaseRequest("4.99usd_month_discount", "subs", it)) } }

        val factory = TaskListViewModelFactory(
            parentActivity.application,
            "ovHt2bYTjV",
            "",
            8
        )
        // The ViewModel is scoped to this fragment, so it survives configuration changes while the
        // dialog stays.
        val data = ViewModelProvider(this, factory)
            .get(TaskListViewModel::class.java)
            .loadTasks()
        data.observe(
            viewLifecycleOwner,
            Observer {
                // Only SUCCESS is handled. Other statuses leave the cards as they were last drawn.
                when (it.status) {
                    ResourceStatus2.SUCCESS -> {
                        it.data?.let { tasks ->
                            val taskIds = tasks.snapshot().map { task ->
                                task.id
                            }
                                .toSet()
                            // Below API 26 the ids go through SetPrefsKt. From API 26 on they are
                            // written straight into the misc_prefs file with an asynchronous
                            // apply.
                            if (Build.VERSION.SDK_INT < 26) {
                                SetPrefsKt.putStringSet("prefSwimTaskIdSet", taskIds)
                            } else {
                                parentActivity.applicationContext
                                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                                    .edit()
                                    .putStringSet("prefSwimTaskIdSet", taskIds)
                                    .apply()
                            }
                        }

                        // Rebuild the cards while the list is being refreshed
                        needsRefresh = true
                        synchronized(cardItems) {
                            cardItems.clear()

                            // The unlock set is read directly from misc_prefs here, unlike the
                            // SetPrefsKt read earlier in this method.
                            val stringSet = parentActivity.applicationContext
                                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                                .getStringSet("prefSwimTaskUnlockIdSet", LinkedHashSet())
                            // The set is copied because a set returned by
                            // SharedPreferences.getStringSet must not be modified.
                            val unlockSet = HashSet(stringSet)
                            // The elvis operator binds tighter than ==, so null data compares the
                            // size with -1 and never matches. When every loaded task is unlocked,
                            // both call-to-action blocks are hidden and the congratulations text
                            // is shown.
                            if (unlockSet.size == it.data?.size ?: -1) {
                                clStart.visibility = View.GONE
                                clGetMore.visibility = View.GONE
                                tvCongrats.visibility = View.VISIBLE
                            }

                            it.data?.forEachIndexed { index, painting ->
                                val cardView = getCardView(this, index)
                                val cover =
                                    cardView.findViewById<ImageView>(R.id.iv_preview)
                                val border =
                                    cardView.findViewById<ImageView>(R.id.iv_border)
                                val lock = cardView.findViewById<ImageView>(R.id.iv_lock)
                                // Lock and border are opposite cases. A locked card shows the
                                // lock, and an unlocked card shows the border.
                                lock.visibility =
                                    if (!unlockSet.contains(painting.id)) View.VISIBLE else View.GONE
                                border.visibility =
                                    if (unlockSet.contains(painting.id)) View.VISIBLE else View.GONE

                                if (!unlockSet.contains(painting.id)) {
                                    cardItems.add(CardItem(painting, cardView))
                                }

                                val fragmentActivity = activity
                                var coverPath: String? = null
                                // The cover starts from the local preview file, falls back to the
                                // contour image when the preview path is empty or the file is
                                // missing, and becomes null when neither file exists.
                                if (fragmentActivity != null) {
                                    coverPath =
                                        PaintingTask.getPreviewPath(fragmentActivity, painting.id)
                                    val coloringPath =
                                        PaintingTask.getContourImagePath(
                                            fragmentActivity,
                                            painting.id
                                        )
                                    if (TextUtils.isEmpty(coverPath) || !File(coverPath!!).exists()) {
                                        coverPath =
                                            if (!TextUtils.isEmpty(coloringPath) && File(
                                                    coloringPath!!
                                                ).exists()
                                            ) {
                                                coloringPath
                                            } else {
                                                null
                                            }
                                    }
                                }
                                // Images load only when the network is usable. Otherwise the cover
                                // keeps whatever it showed before.
                                if (NetworkUtils.isUsable(this)) {
                                    when (painting.executeStatus) {
                                        ExecuteStatus.None -> {
                                            Glide.with(this).load(painting.previewClean).into(cover)
                                        }
                                        ExecuteStatus.Processing -> {
                                            // An in-progress painting shows its local file when
                                            // one exists and the remote clean preview otherwise. A
                                            // finished painting shows its finished preview.
                                            if (coverPath != null && File(coverPath).exists()) {
                                                Glide.with(this).load(coverPath).into(cover)
                                            } else {
                                                Glide.with(this).load(painting.previewClean).into(cover)
                                            }
                                        }
                                        ExecuteStatus.Done -> {
                                            Glide.with(this).load(painting.previewFinish).into(cover)
                                        }
                                        else -> {}
                                    }
                                }

                                // A disabled view does not run its click listener on a tap, so
                                // only unlocked cards open the painting even though every card
                                // gets a listener.
                                cardView.isEnabled = unlockSet.contains(painting.id)
                                cardView.setOnClickListener { openPaintingTask(painting) }
                            }
                        }
                        // This is cleared only after the rebuild loop. An exception in the loop
                        // would leave it true.
                        needsRefresh = false
                    }
                    else -> {}
                }
            }
        )

        // This ViewModel uses the fragment's own store. The observer is tied to the fragment
        // lifecycle, not to viewLifecycleOwner.
        rewardViewModel =
            ViewModelProvider(
                viewModelStore,
                RewardViewModelFactory(parentActivity.application)
            ).get(RewardViewModel::class.java)
        rewardViewModel.rewardState.observe(
            this,
            RewardStateObserver(this, 9)
        )

        tvStart.setOnClickListener(ClickDispatcher(10, this, parentActivity))

        tvGetMore.setOnClickListener(ClickHandler2(11, this, parentActivity))

        btnClose.setOnClickListener { dismissAllowingStateLoss() }

        activity?.let {
            // The billing ViewModel is scoped to the activity, so the same instance is shared with
            // anything else that asks the activity for it. Both observers use the activity as
            // lifecycle owner.
            mBillingViewModel = ViewModelProvider(
                it
            )[BillingUtils::class.java]
            mBillingViewModel.billingState.observe(
                it,
                billingStateObserver
            )
            mBillingViewModel.purchaseEvents.observe(
                it,
                purchaseObserver
            )
        }
        // A missing "from" argument is reported as an empty string.
        val from = arguments?.getString("from") ?: ""
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("from", from), "BikiniEvent_show")
    }

    fun openPaintingTask(item: PaintingTaskBrief) {
        // Tasks whose ids are in the delete guard are ignored, so tapping them does nothing.
        if (PaintingTaskStore.taskDeleteGuard.contains(item.id)) {
            return
        }

        activity?.let {
            // Only non-lite builds open the painting screen, passing the event id and the task's
            // theme fields. A lite build reaches the RuntimeException. Without an activity nothing
            // happens.
            if (!DeviceFeatures.isLiteVariant()) {
                val intent =
                    PaintingTaskActivity.createIntent(
                        it,
                        item,
                        SWIM_EVENT_ID,
                        item.themeKey,
                        item.themeName,
                        item.themeBrief,
                        item.themePreview,
                        item.moduleKey
                    )
                it.startActivity(intent)

                return
            }

            throw RuntimeException("Should not be here")
        }
    }

    fun buttonAnimation() {
        // The target is chosen again on every cycle. Below 300 the get-more block shakes, and from
        // 300 on the start block shakes.
        val animView = if (scrollProgress < 300) {
            clGetMore
        } else {
            clStart
        }
        // The thirteen keyframes swing 6 dp up and down three times, back to 0 between swings.
        // Over 1300 ms with a linear interpolator, that is about 108 ms per segment.
        val animator =
            ObjectAnimator.ofFloat(
                animView,
                "translationY",
                0f,
                DisplayUtils.dpToPx(-6f),
                0f,
                DisplayUtils.dpToPx(6f),
                0f,
                DisplayUtils.dpToPx(-6f),
                0f,
                DisplayUtils.dpToPx(6f),
                0f,
                DisplayUtils.dpToPx(-6f),
                0f,
                DisplayUtils.dpToPx(6f),
                0f
            )
        animator.duration = 1300L
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Shake again after a short pause
                CoroutineScope(CoroutineJobs.newSupervisorJob()).launch {
                    delay(500L)
                    withContext(Dispatchers.Main) {
                        buttonAnimation()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.start()
    }

    fun notifySkuPurchased(
        result: PurchaseRequest
    ) {
        DebugLog.logDebug(TAG, "notifySkuPurchased, purchase: $result")

        val context = activity ?: return
        // Both product id and product type must be non-empty, or the request is silently ignored.
        // The !! below relies on this check.
        if (!TextUtils.isEmpty(result.productId) && !TextUtils.isEmpty(result.productType)) {
            val sku = result.productId!!
            val purchaseToken = result.productType!!

            // A subscription is refused when the user already has one, and the unlimited hints
            // item is refused when it is already owned. Each refusal shows a toast and closes the
            // dialog. Any other item goes straight to launchPurchase.
            if (AchievementFilter.Skus.getSubscriptionSkus().contains(sku)) {
                if (mBillingViewModel.isSubscribed()) {
                    ToastHelper.makeText(
                        context,
                        R.string.toast_message_already_subscribe,
                        Toast.LENGTH_SHORT
                    ).show()
                    dismissAllowingStateLoss()
                    return
                }
            } else if (AchievementFilter.Skus.isUnlimitedHintsSku(sku)) {
                if (mBillingViewModel.hasUnlimitedHints()) {
                    ToastHelper.makeText(
                        context,
                        R.string.toast_message_already_unlimited_hints,
                        Toast.LENGTH_SHORT
                    ).show()
                    dismissAllowingStateLoss()
                    return
                }
            }
            // The third argument is the request's product type, held in the local named
            // purchaseToken.
            mBillingViewModel.launchPurchase(
                context,
                sku,
                purchaseToken
            )
        }
    }

    /**
     * This is a no-argument function object. When invoked, it shows the fragment's rewarded ad if
     * that ad has finished loading.
     */
    class UnlockAdAction(
        private val context: SwimEventFragment,
        private val loadingDialog: DialogFragment,
        private val activity: FragmentActivity
    ) : () -> Unit {
        override fun invoke() {
            val rewarded =
                context.rewardedAd
            // On success the reward flows to RewardedUnlockListener and the loading dialog is
            // dismissed. If the ad is not loaded, only a failure toast is shown and the loading
            // dialog stays open. The ad itself is shown only when the fragment still has an
            // activity.
            if (rewarded.isLoaded()) {
                context.activity?.let {
                    rewarded.show(
                        it,
                        RewardedUnlockListener(context)
                    )
                }

                loadingDialog.dismissAllowingStateLoss()
            } else {
                ToastHelper.makeText(
                    activity,
                    R.string.toast_message_unlock_fail,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
