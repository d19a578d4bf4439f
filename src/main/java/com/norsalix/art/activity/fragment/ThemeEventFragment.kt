/*
 * Shows the events tab: it inflates one of two layouts based on a remote-config flag, then fills
 * horizontal rows of card and theme events. In the new layout it also shows either one recommended
 * event or an auto-scrolling recommend pager, plus an optional coupon button. Event data comes
 * from an EventViewModel whose LiveData is observed with the view lifecycle, and the observer and
 * listener objects are handed this fragment. Every event click goes through openEventWithAd, which
 * may show an ad first and then calls openEvent to choose a dialog or an activity. onViewCreated
 * must run before handleArguments and before any open call, because both read lateinit views.
 * onStart and onStop start and cancel the auto-scroll timer and report the visit time, while
 * onResume and onPause switch the ad helper's active flag.
 */
package com.norsalix.art.activity.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AdSpaceConfig as AdHelper
import com.ixvonix.lib.AdRegistry
import com.norsalix.art.ad.AdManager
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.AllEventListObserver
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.ConsumeTouchListener
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.EventItemLoader
import com.ixvonix.lib.EventLaunchCallbackAdapter
import com.ixvonix.lib.EventListLoadedHandler
import com.ixvonix.lib.EventListObserver
import com.ixvonix.lib.EventPageClickListener
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.EventViewModel
import com.ixvonix.lib.EventViewModelFactory
import com.ixvonix.lib.FirstEventClickListener
import com.ixvonix.lib.FloatButtonTouchListener
import com.ixvonix.lib.FloatHolder
import com.ixvonix.lib.LockViewModel
import com.ixvonix.lib.ClickHandler4
import com.ixvonix.lib.NetworkUtils
import com.ixvonix.lib.NewEventListObserver
import com.ixvonix.lib.PagerScrollRunnable
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.PreferenceChangeListener
import com.ixvonix.lib.DispatchingClickListener
import com.ixvonix.lib.ViewClickHandler2
import com.ixvonix.lib.RecommendEventClickCallback
import com.ixvonix.lib.RecommendEventObserver
import com.ixvonix.lib.RecommendEventListObserver as RecommendListObserver
import com.ixvonix.lib.RecommendPageChangeCallback
import com.ixvonix.lib.RecommendPageTransformer
import com.ixvonix.lib.ResourceStatus2
import com.ixvonix.lib.SpaceItemDecoration
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.model.Event
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThemeEventFragment : BaseFragment() {

    companion object {
        val TAG: String = ThemeEventFragment::class.java.simpleName
        /**
         * Shared by every instance. It is the fallback entrance name in handleArguments and in the
         * tab onCreate report, and onDestroy clears it.
         */
        var pendingFrom: String? = null
        var pendingType: String? = null

        @JvmStatic
        fun logRecommendEvents(fragment: ThemeEventFragment, list: List<EventItem>, isCard: Boolean) {
            val adapter = fragment.recommendEventPagerAdapter
            if (adapter != null) {
                list.filter { adapter.shownEventIds.contains(it.id) }.forEach { item ->
                    val bundle = Bundle()
                    bundle.putString("eventKey", item.id)
                    bundle.putString("from", "recommend")
                    bundle.putString("type", if (isCard) "card" else "puzzle")
                    EventTrackerHolder.Reporter.reportEvent(bundle, "EventPage_Event_onCreate")
                }
            }
            // The check uses the adapter's own event count, not the size of list. A null adapter
            // counts as zero, so nothing is posted.
            if ((fragment.recommendEventPagerAdapter?.events?.size ?: 0) > 2) {
                fragment.recommendEventPager?.post(PagerScrollRunnable(fragment, 27))
            }
        }

        @JvmStatic
        fun startActivitySafely(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }
    }

    /**
     * Taken from a lazily created registry value and cast, so the cast throws if that value is not
     * an AdHelper. onResume and onPause switch its active flag, and onDestroy destroys it.
     */
    var adHelper: AdHelper = AdSpaceRegistry.unlockSpaceLazy.value as AdHelper
    /**
     * Stays null until onViewCreated runs with an attached activity. onStart refreshes it only
     * when it is set.
     */
    var eventViewModel: EventViewModel? = null
    /**
     * Assigned only in the new layout when coupons are enabled, so reading it on any other path
     * throws UninitializedPropertyAccessException.
     */
    lateinit var billingViewModel: BillingUtils
    val lockViewModel: LockViewModel by viewModels()

    var floatButtonOffset: Float = 0f
    /**
     * Non-null while auto-scroll is scheduled. startAutoScroll creates a timer only when this is
     * null, and onStop sets it back to null so the next start can create a new one.
     */
    var timer: Timer? = null
    /**
     * Increased by one on each auto-scroll tick and passed straight to the pager as the target
     * page.
     */
    var currentPage = 0
    /**
     * Set in onStart and read in onStop to get the visit length.
     */
    var startTime: Long = 0L

    lateinit var cardEventListAdapter: CardEventListAdapter
    lateinit var themeEventListAdapter: ThemeEventAdapter
    /**
     * Set only in the new layout when the recommend pager flag is on and the pager view exists, so
     * every use goes through a null check.
     */
    var recommendEventPagerAdapter: EventLaunchCallbackAdapter? = null
    var recommendEventPager: ViewPager2? = null
    lateinit var scrollView: ScrollView
    lateinit var cardEventContainer: ConstraintLayout
    lateinit var rvCardEventList: RecyclerView
    lateinit var clCardFirst: ConstraintLayout
    lateinit var tvCardEventMore: AppCompatTextView
    var cardEventMoreIcon: AppCompatImageView? = null
    lateinit var clThemeEventContainer: ConstraintLayout
    /**
     * Assigned only on the new-layout path where the recommend pager is disabled.
     */
    lateinit var clRecommendEventContainer: View
    var recommendEventTitle: AppCompatTextView? = null
    var recommendEventTag: AppCompatImageView? = null
    lateinit var recommendEventPreview: AppCompatImageView
    /**
     * Assigned only when coupons are enabled. floatAnimator reads it on first access, so the
     * animator must not be touched before this is set.
     */
    lateinit var buyCouponFloatButtonIV: AppCompatImageView
    lateinit var eventLockView: View

    lateinit var rvThemeEventList: RecyclerView
    lateinit var loadingView: LoadingView

    /**
     * Read from remote config in onCreateView. It picks the layout, the branch in onViewCreated
     * and the extra history-click reports.
     */
    var newEventUi: Boolean = false

    /**
     * Holds the last applied item list for isItemListChanged to compare against; the shown code
     * only reads it.
     */
    val currentItems = arrayListOf<EventItem>()

    /**
     * Created on first access. The start value is the button's translationY at that moment, and it
     * moves to 50 px and back without end, taking 1.5 s each way.
     */
    val floatAnimator by lazy {
        ObjectAnimator.ofFloat(
            buyCouponFloatButtonIV,
            "translationY",
            buyCouponFloatButtonIV.translationY,
            50f
        ).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }

    /**
     * Registered on the application's "misc_prefs" file in onViewCreated and removed in onDestroy.
     * The same instance must be used in both calls for the removal to match.
     */
    val prefsListener = PreferenceChangeListener(this, 2)

    override fun scrollToTop() {
        // This may be called before the view exists, and the guard avoids an
        // UninitializedPropertyAccessException.
        if (!::scrollView.isInitialized) return
        scrollView.fullScroll(View.FOCUS_UP)
    }

    /**
     * Reads the entrance and the target event from the arguments, watches both event lists until
     * an item with the target id succeeds, and then opens it through openEventWithAd.
     */
    fun handleArguments() {
        val context = activity ?: return
        val args = arguments ?: return

        // The entrance comes from "key_from", else from pendingFrom, else it is "event". For
        // example, with no arguments key and pendingFrom set to "tab", from becomes "tab".
        var from: String = args.getString("key_from") ?: (pendingFrom ?: "event")
        var targetKey: String? = args.getString("key_move_to_subpage_key")
        // A "targetValue" argument replaces the subpage key and forces the entrance to "push",
        // which later keeps the ad from showing.
        args.getString("targetValue")?.let {
            targetKey = it
            from = "push"
        }

        // A non-zero widget id overrides from with "widget" and adds a widget click report.
        val widgetId = args.getInt("widget_id", 0)

        // Both the current list and the list with all history and future events are searched, so a
        // target outside the current window can still open. Observers follow the view lifecycle,
        // and the target opens at most once.
        eventViewModel?.getCurrentEventItems()?.apply {
            // The observer runs on every emission. Non-success results are ignored, so it keeps
            // waiting for a later successful list.
            observe(viewLifecycleOwner) { result ->
                if (result.status == ResourceStatus2.SUCCESS) {
                    val item = result.data?.eventItemList
                        ?.firstOrNull { it.id == targetKey } ?: return@observe
                    // Both lambdas capture this one local variable, so clearing it here stops the
                    // other observer and any later emission from opening the event again.
                    targetKey = null
                    if (widgetId != 0) {
                        EventTrackerHolder.Reporter.reportSimpleEvent("widget_homepage_Event_onClick")
                        openEventWithAd(item, "widget")
                    } else {
                        openEventWithAd(item, from)
                    }
                }
            }
        }
        eventViewModel?.eventItemWithAllHistoryAndFuture?.apply {
            observe(viewLifecycleOwner) { result ->
                if (result.status == ResourceStatus2.SUCCESS) {
                    val item = result.data?.eventItemList
                        ?.firstOrNull { it.id == targetKey } ?: return@observe
                    targetKey = null
                    if (widgetId != 0) {
                        EventTrackerHolder.Reporter.reportSimpleEvent("widget_homepage_Event_onClick")
                        openEventWithAd(item, "widget")
                    } else {
                        openEventWithAd(item, from)
                    }
                }
            }
        }

        // The observers already hold the target, so the keys are removed to stop a recreated view
        // from opening the same event again. "key_from" and "widget_id" stay in the arguments.
        args.remove("key_move_to_subpage_key")
        args.remove("targetValue")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val manager = FirebaseRemoteConfigManager.getInstance()
        // The defaults map must hold a Boolean for this key, otherwise the cast throws.
        val defaultValue = manager.defaults["new_event_ui_enable"] as Boolean
        newEventUi = manager.getBoolean("new_event_ui_enable", defaultValue)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
            if (newEventUi) {
                R.layout.fragment_new_event
            } else {
                R.layout.fragment_event
            }, container, false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so a later instance does not inherit this entrance name.
        pendingFrom = null
        adHelper.destroy()
        activity?.let {
            it.applicationContext
                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(prefsListener)
        }
    }

    override fun onPause() {
        super.onPause()
        adHelper.active = false
    }

    override fun onResume() {
        super.onResume()
        adHelper.active = true
    }

    override fun onStart() {
        super.onStart()
        // Returns at once unless the pager adapter already holds events, so here it only takes
        // effect on a return to the tab after data has loaded.
        startAutoScroll()
        startTime = System.currentTimeMillis()
        if (eventViewModel != null) {
            // Reloads the lists each time the tab becomes visible.
            eventViewModel?.refresh()
        }
    }

    override fun onStop() {
        super.onStop()
        // A cancelled java.util.Timer cannot be scheduled again, so it is set to null and
        // startAutoScroll builds a new one next time.
        timer?.cancel()
        timer?.purge()
        timer = null
        // Whole seconds, truncated: 125400 ms gives 125.
        val duration = (System.currentTimeMillis() - startTime) / 1000
        val bundle = Bundle()
        bundle.putString("total", duration.toString())
        EventTrackerHolder.Reporter.reportEvent(bundle, "event_page_duration")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A detached fragment returns here, which leaves every lateinit view unset.
        val activity = activity ?: return

        activity.applicationContext
            .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(prefsListener)
        scrollView = view.findViewById(R.id.scroll_view)
        cardEventContainer = view.findViewById(R.id.cl_card_event_container)
        rvCardEventList = view.findViewById(R.id.rv_card_event_list)
        clCardFirst = view.findViewById(R.id.cl_card_event_first_container)
        cardEventMoreIcon = view.findViewById(R.id.iv_card_event_more)
        clThemeEventContainer = view.findViewById(R.id.cl_theme_event_container)
        rvThemeEventList = view.findViewById(R.id.rv_theme_event_list)
        loadingView = view.findViewById(R.id.loading)
        eventLockView = view.findViewById(R.id.event_lock_view)

        tvCardEventMore = view.findViewById(R.id.tv_more)

        // This must follow the lookups of clCardFirst and clThemeEventContainer, because the
        // animation reads both.
        setGoButtonAnimation()

        tvCardEventMore.setOnClickListener(EventPageClickListener(this, 0))

        // A history card click opens with the entrance "event", which allows an ad, and then
        // reports the click as a card.
        cardEventListAdapter = CardEventListAdapter(activity).apply {
            listener = object : CardEventListAdapter.Listener {
                override fun onEventClick(item: EventItem) {
                    this@ThemeEventFragment.openEventWithAd(item, "event")
                    if (newEventUi) {
                        val bundle = Bundle().apply {
                            putString("eventName", item.id)
                        }
                        EventTrackerHolder.Reporter.reportEvent(bundle, "EventPage_Historyevent_onClick")
                    }
                    val bundle = Bundle().apply {
                        putString("eventKey", item.id)
                        putString("type", "card")
                        putString("from", "history")
                    }
                    EventTrackerHolder.Reporter.reportEvent(bundle, "EventPage_Event_onClick")
                }
            }
        }
        rvCardEventList.adapter = cardEventListAdapter

        // A span count of 1 with horizontal orientation gives a single scrolling row.
        rvCardEventList.layoutManager = GridLayoutManager(activity, 1).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        cardEventMoreIcon?.setOnClickListener(ClickHandler4(this, 21))

        // The same click flow as the card row, but the report type is "puzzle".
        themeEventListAdapter = ThemeEventAdapter(activity, newEventUi).apply {
            listener = object : ThemeEventAdapter.Listener {
                override fun onEventClick(item: EventItem) {
                    this@ThemeEventFragment.openEventWithAd(item, "event")
                    if (newEventUi) {
                        val bundle = Bundle().apply {
                            putString("eventName", item.id)
                        }
                        EventTrackerHolder.Reporter.reportEvent(bundle, "EventPage_Historyevent_onClick")
                    }
                    val bundle = Bundle().apply {
                        putString("eventKey", item.id)
                        putString("type", "puzzle")
                        putString("from", "history")
                    }
                    EventTrackerHolder.Reporter.reportEvent(bundle, "EventPage_Event_onClick")
                }
            }
        }
        rvThemeEventList.adapter = themeEventListAdapter
        rvThemeEventList.layoutManager = GridLayoutManager(activity, 1).apply {
            orientation = RecyclerView.HORIZONTAL
        }

        // The entrance in this report falls back to "tab" when no pending entrance is set.
        val bundle = Bundle().apply { putString("from", pendingFrom ?: "tab") }
        EventTrackerHolder.Reporter.reportEvent(bundle, "TabEventPage_onCreate")

        if (newEventUi) {
            this.activity?.let { parentActivity ->
                val application = parentActivity.application
                val factory = EventViewModelFactory(application)
                eventViewModel = ViewModelProvider(this, factory).get(EventViewModel::class.java)
                view.findViewById<View>(R.id.iv_puzzle_event_more)
                    .setOnClickListener(DispatchingClickListener(this, 26))

                view.findViewById<View>(R.id.tv_puzzle_more)
                    .setOnClickListener(ViewClickHandler2(this, 0))

                if (DeviceFeatures.isCouponEnabled()) {
                    billingViewModel = ViewModelProvider(this).get(BillingUtils::class.java)
                    buyCouponFloatButtonIV = view.findViewById(R.id.iv_buy_coupon_float_button)
                    // These holders are shared with the touch listener so it can keep the starting
                    // touch coordinates across events.
                    val startX = FloatHolder()
                    val startY = FloatHolder()
                    // For a purchased coupon the button is hidden and the animator is never
                    // created or started.
                    if (billingViewModel.isCouponPurchased(parentActivity)) {
                        buyCouponFloatButtonIV.visibility = View.GONE
                    } else {
                        buyCouponFloatButtonIV.visibility = View.VISIBLE
                        floatAnimator.start()
                        buyCouponFloatButtonIV.setOnTouchListener(FloatButtonTouchListener(this, startX, startY))
                        buyCouponFloatButtonIV.setOnClickListener(EventPageClickListener(this, 1))
                    }
                }

                // With the pager off, one fixed card shows a single recommended event chosen by
                // key.
                if (!DeviceFeatures.recommendPagerEnabled.value) {
                    clRecommendEventContainer =
                        view.findViewById(R.id.cl_recommend_event_first_container)
                    recommendEventTitle = clRecommendEventContainer.findViewById(R.id.tv_title)
                    recommendEventTag = clRecommendEventContainer.findViewById(R.id.iv_tag)
                    recommendEventPreview = clRecommendEventContainer.findViewById(R.id.iv_preview)
                    if (eventViewModel != null) {
                        // Picks the first configured event that is not yet completed, else the first one
                        val key = try {
                            val list = FirebaseRemoteConfigManager.getInstance().getRecommendEventKeys()
                            if (list.isNotEmpty()) {
                                var found = ""
                                // With keys [a, b, c] where a is completed and b is not, b is
                                // chosen. If all three are completed, a is chosen. An empty list
                                // or an exception uses the fixed fallback key.
                                for (candidate in list) {
                                    if (!EventViewModel.isEventCompleted(candidate)) {
                                        found = candidate
                                        break
                                    }
                                }
                                if (found.isEmpty()) {
                                    found = list[0]
                                }
                                found
                            } else "tNw9z9He_V"
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            "tNw9z9He_V"
                        }
                        // The loader's LiveData may be null, in which case no observer is added.
                        // Otherwise the observer is tied to the view lifecycle.
                        EventItemLoader(key).liveData?.observe(
                            viewLifecycleOwner, RecommendEventObserver(this, parentActivity)
                        )
                    }
                } else {
                    // The pager is looked up by resource name because this layout may not define
                    // it. getIdentifier returns 0 when it is missing, and the pager then stays
                    // null.
                    val identifier = parentActivity.resources.getIdentifier(
                        "view_recommend", "id", parentActivity.packageName
                    )
                    if (identifier != 0) {
                        recommendEventPager = view.findViewById(identifier)
                    }

                    if (DeviceFeatures.recommendPagerEnabled.value && recommendEventPager != null) {
                        val adapter = EventLaunchCallbackAdapter(parentActivity, RecommendEventClickCallback(this))
                        recommendEventPagerAdapter = adapter
                        recommendEventPager?.adapter = adapter
                        recommendEventPager?.clipToPadding = false
                        // The transformer offset is the 80 dp padding plus a 20 dp gap, both
                        // converted by dpToPx. The same 20 dp, rounded, is used as item spacing.
                        val pagePadding = DisplayUtils.dpToPx(80f)
                        val pageOffset = DisplayUtils.dpToPx(20f) + pagePadding
                        val transformer = RecommendPageTransformer(pageOffset)
                        // Keeps three pages bound on each side, so neighbouring pages stay drawn
                        // inside the unclipped padding.
                        recommendEventPager?.offscreenPageLimit = 3
                        recommendEventPager?.setPageTransformer(transformer)
                        val decoration = SpaceItemDecoration(DisplayUtils.dpToPx(20f).roundToInt())
                        recommendEventPager?.addItemDecoration(decoration)

                        // Shared between both observers below
                        val recommendList = ArrayList<EventItem>()
                        eventViewModel?.getCurrentEventItems()
                            ?.observe(viewLifecycleOwner, RecommendListObserver(recommendList, this))
                        eventViewModel?.eventItemWithAllHistoryAndFuture
                            ?.observe(viewLifecycleOwner, AllEventListObserver(recommendList, this))

                        recommendEventPager?.registerOnPageChangeCallback(RecommendPageChangeCallback(this))
                    }
                }
                // Registered in the new layout whichever recommend branch ran.
                eventViewModel?.getEventSections()?.observe(viewLifecycleOwner, NewEventListObserver(this, 6))
            }
        } else {
            this.activity?.let { parentActivity ->
                val application = parentActivity.application
                val factory = EventViewModelFactory(application)
                val model = ViewModelProvider(this, factory).get(EventViewModel::class.java)
                eventViewModel = model
                // The old layout observes only the event sections; it has no recommend or coupon
                // views.
                model.getEventSections()
                    ?.observe(viewLifecycleOwner, EventListObserver(this, 6))
            }
        }

        eventLockView.setOnTouchListener(ConsumeTouchListener(3))
        // The lock state is read once when the view is created. While the lock view is visible,
        // openEvent and openEventWithAd return without doing anything.
        eventLockView.visibility = if (lockViewModel.isEventLocked(activity)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // An event asked for by the main screen (push, deep link, widget) opens once it is listed.
        handleArguments()
    }

    /**
     * Returns true when nothing has been applied yet or when the id sequence differs. For example,
     * [a, b] compared with [b, a] is true, while the same ids with other fields changed is false.
     */
    fun isItemListChanged(list: List<EventItem>): Boolean =
        currentItems.isEmpty() || (list.map { it.id } != currentItems.map { it.id })

    /**
     * Special events are checked before the plain type branches, so a special event that also has
     * a card or puzzle type opens its dialog. A type that matches no branch opens nothing.
     */
    fun openEvent(eventItem: EventItem, from: String) {
        val context = activity ?: return
        if (eventLockView.visibility == View.VISIBLE) return

        when {
            // Event dialogs are shown in childFragmentManager, so they belong to this fragment.
            eventItem.getEvent() == Event.PRINCESS_EVENT -> {
                val dialog = PrincessEventFragment.Factory.newInstance(eventItem, from)
                dialog.fragmentDismissListener = object : BaseDialogFragment.DialogFragmentDismissListener {
                    override fun onDismiss() {}
                }
                dialog.show(childFragmentManager, "princess_event")
            }
            eventItem.getEvent() == Event.FURIOUS_RACING_EVENT -> {
                val dialog = FuriousRacingEventDialog().apply { arguments = Bundle().apply { putString("extra_from", from) } }
                dialog.fragmentDismissListener = object : BaseDialogFragment.DialogFragmentDismissListener {
                    override fun onDismiss() {}
                }
                dialog.show(childFragmentManager, "furious_racing_event")
            }
            eventItem.getEvent() == Event.SWIM_EVENT -> {
                val dialog = SwimEventFragment()
                dialog.isCancelable = false
                val bundle = Bundle()
                bundle.putString("from", from)
                dialog.arguments = bundle
                dialog.fragmentDismissListener = object : BaseDialogFragment.DialogFragmentDismissListener {
                    override fun onDismiss() {}
                }
                dialog.show(childFragmentManager, "swim_event")
            }
            eventItem.getEvent() == Event.CONSTELLATIONS_2023 -> {
                val fragment = ConstellationsFragment.newInstance(eventItem, from)
                fragment.fragmentDismissListener = object : BaseDialogFragment.DialogFragmentDismissListener {
                    override fun onDismiss() {}
                }
                fragment.show(childFragmentManager, "constellations")
            }
            eventItem.getEvent() == Event.XMAS_JOURNEY_2022 -> {
                val dialog = JourneyFragment()
                dialog.isCancelable = false
                val bundle = Bundle()
                bundle.putString("from", "event")
                dialog.arguments = bundle
                dialog.fragmentDismissListener = object : BaseDialogFragment.DialogFragmentDismissListener {
                    override fun onDismiss() {}
                }
                dialog.show(childFragmentManager, "journey")
            }
            // Plain events start an activity built for their type.
            eventItem.type == EventType.CARD.type -> {
                startActivitySafely(this, CardEventActivity.IntentBuilder.newIntent(context, eventItem, "event"))
            }
            eventItem.type == EventType.PUZZLE.type -> {
                startActivitySafely(this, PuzzleEventActivity.IntentFactory.createIntent(context, eventItem, "event"))
            }
            eventItem.type == EventType.BADGE.type -> {
                startActivitySafely(this, BadgeEventActivity.Launcher.createIntent(context, eventItem, "event"))
            }
        }
    }

    /**
     * An ad may show only for the "banner", "gif", "event" and "guide" entrances. Every other
     * entrance opens at once.
     */
    fun openEventWithAd(event: EventItem, from: String) {
        val activity = activity ?: return
        if (eventLockView.visibility == View.VISIBLE) return
        // Only these entrances may show an ad before the event opens
        val fromEntrance =
            when (from) {
                "banner", "gif", "event", "guide" -> true
                "widget", "push", "news_page" -> false
                else -> false
            }
        // All three conditions must hold. Otherwise the event opens with no ad.
        if (AdManager.isAdEnabled
            && fromEntrance
            && adHelper.canShow(true)
        ) {
            (activity as? PaintingTaskListActivity)?.let {
                it.showLoadingView()
            }
            // A failed load opens the event at once. A successful load shows the ad, and the event
            // opens when the ad closes or fails.
            adHelper.load(activity, object : AdRegistry.AdCallback2() {
                override fun onAdLoadFailed(error: String?) {
                    (activity as? PaintingTaskListActivity)?.hideLoadingView()
                    openEvent(event, from)
                }

                override fun onAdLoaded(ad: Any?) {
                    EventTrackerHolder.Reporter.reportEvent(com.ixvonix.lib.BundleFactory.bundleOf("from", "event"), "Ad_Loaded")
                    adHelper.show(activity, object : AdRegistry.AdCallback2() {
                        override fun onAdClosed() {
                            (activity as? PaintingTaskListActivity)?.hideLoadingView()
                            openEvent(event, from)
                        }

                        override fun onAdLoadFailed(error: String?) {
                            (activity as? PaintingTaskListActivity)?.hideLoadingView()
                            openEvent(event, from)
                        }
                    })
                }
            })
        } else {
            openEvent(event, from)
        }
    }

    /**
     * After 3 s, and then every 3 s, the pager moves one page forward. TimerTask runs on the
     * timer's own thread, so the page change is sent to the main thread through the fragment's
     * lifecycle scope.
     */
    fun startAutoScroll() {
        val adapter = recommendEventPagerAdapter ?: return
        if (adapter.events.size == 0) return
        if (timer == null) {
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        lifecycleScope.launch(Dispatchers.Main) {
                            currentPage++
                            recommendEventPager?.setCurrentItem(currentPage, true)
                        }
                    }
                }, 3000, 3000)
            }
        }
    }

    /**
     * Scales the go buttons from 1 to 1.1 around their centre. The animation runs 300 ms, with a
     * repeat count of 3 in reverse mode, giving four runs or 1.2 s in total. After the end it
     * waits 800 ms and starts again, and it checks the flag each round, so turning the flag off
     * stops the loop at the next round.
     */
    fun setGoButtonAnimation() {
        if (!DeviceFeatures.goButtonAnimationEnabled.value) return

        val scaleAnimation = ScaleAnimation(
            1f, 1.1f,
            1f, 1.1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 300
            repeatMode = Animation.REVERSE
            repeatCount = 3
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    MainScope().launch {
                        delay(800L)
                        setGoButtonAnimation()
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })
        }
        // One animation object drives both buttons. A container without a go button returns null
        // and is skipped.
        clCardFirst.findViewById<View>(R.id.tv_go_button)?.startAnimation(scaleAnimation)
        clThemeEventContainer.findViewById<View>(R.id.tv_go_button)?.startAnimation(scaleAnimation)
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    fun dismissLoading() {
        loadingView.visibility = View.GONE
    }

    /**
     * Fills the top card of the card row or the theme row with the item. The title is written only
     * when the recommend pager is off.
     */
    fun bindFirstEvent(item: EventItem, card: Boolean) {
        val container: View = if (card) {
            clCardFirst
        } else {
            clThemeEventContainer
        }
        if (!DeviceFeatures.recommendPagerEnabled.value) {
            container.findViewById<AppCompatTextView>(R.id.tv_title).text = item.name ?: ""
        }
        val preview = container.findViewById<AppCompatImageView>(R.id.iv_preview)
        val tvDuration = container.findViewById<AppCompatTextView>(R.id.tv_duration)
        val tag = container.findViewById<AppCompatImageView>(R.id.iv_event_tag)
        val stateInProgress = container.findViewById<View>(R.id.cl_state_in_progress)

        container.setOnClickListener(FirstEventClickListener(this, item, card))

        // For cards, the end date loses a leading current-year-and-slash prefix before both dates
        // are formatted with string_dash_string. The start date keeps its year.
        tvDuration.text = if (card) {
            getString(
                R.string.string_dash_string,
                item.startDate,
                item.endDate.replace(
                    "${Calendar.getInstance().get(Calendar.YEAR)}/",
                    "",
                    false
                )
            )
        } else {
            item.startDate
        }
        // The banner loads only when the network is usable. Otherwise the preview keeps whatever
        // image it already showed.
        if (NetworkUtils.isUsable(preview.context)) {
            Glide.with(preview.context).load(item.banner).into(preview)
        }
        if (card) {
            tag.setImageResource(R.drawable.bg_card_label)
            stateInProgress.setBackgroundResource(R.drawable.bg_recommend_event_label)
        } else {
            tag.setImageResource(R.drawable.bg_theme_label)
            stateInProgress.setBackgroundResource(R.drawable.bg_first_theme_event_label)
        }
    }
}
