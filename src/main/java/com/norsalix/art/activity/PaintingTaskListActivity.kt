package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.BlackFridayDialogShower
import com.ixvonix.lib.LiveDataSwitchObserver
import com.ixvonix.lib.OutputHolder
import com.ixvonix.lib.PopupTask
import com.ixvonix.lib.PromotionState
import com.ixvonix.lib.ReferrerClient
import com.ixvonix.lib.ServerDataViewModel
import com.ixvonix.lib.ServerDataViewModelFactory
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.SwitchObserver
import com.ixvonix.lib.TabInfo
import com.ixvonix.lib.TaskListRefreshFlag
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.TicketViewModel
import com.ixvonix.lib.TicketViewModelFactory
import com.paint.by.numbers.coloring.pages.christmas.R
import java.util.Calendar

/**
 * The main screen: a bottom bar of tabs (TabInfo), each showing its fragment. Started by the
 * splash, which passes key_move_to_page, widget_id, task_id, key_show_promotion, targetType and
 * targetValue.
 */
class PaintingTaskListActivity : BaseActivity() {

    @JvmField
    var currentTab: TabInfo? = null

    /** The guide popup shown over the main screen, if any; lists hold their own hints while it shows. */
    var guideHelper: android.widget.PopupWindow? = null

    /** The fragment of the current tab. */
    @JvmField
    var currentPage: Fragment? = null

    /** Set by the library tab when the lists should reload on return. */
    @JvmField
    val refreshFlag = TaskListRefreshFlag()

    /** The push/deep-link target read from the launching intent (0 when none). */
    var targetType = 0
        private set
    var targetValue: String? = null
        private set

    private val tabViews = LinkedHashMap<TabInfo, View>()

    /** The install-referrer client, connected at start while prefNeedCheckDeepLinkConfiguration holds. */
    @JvmField
    var referrerClient: ReferrerClient? = null

    /** The gallery's list model; the deep link reads its target through it. */
    @JvmField
    var paintingTaskListViewModel: TaskListViewModel? = null

    /** The server's day, and from it whether the Black Friday sale is on. */
    @JvmField
    var serverDataViewModel: ServerDataViewModel? = null

    /** The hint tickets; a granted hint reward arrives on its rewardData. */
    @JvmField
    var hintRewardViewModel: TicketViewModel? = null

    /** The reward phase the screen started in, restored once a hint reward has arrived. */
    @JvmField
    var initialPhase = 0

    @JvmField
    var hintRewardReceived = false

    /** The Halloween promotion was opened over this screen; the rating popup then waits. */
    @JvmField
    var halloweenDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_painting_task_list)
        paintingTaskListViewModel = ViewModelProvider(this, TaskListViewModelFactory(application, "", "gallery", 4))
            .get(TaskListViewModel::class.java)
        // An install from a deep link (install referrer) is routed once; the listener clears the flag.
        if (SetPrefsKt.getBoolean(this, PREF_NEED_CHECK_DEEP_LINK, true)) {
            val client = ReferrerClient(this)
            referrerClient = client
            client.startConnection(DeepLinkReferrerListener(this))
        }
        val tickets = ViewModelProvider(this, TicketViewModelFactory(application)).get(TicketViewModel::class.java)
        hintRewardViewModel = tickets
        initialPhase = tickets.phase
        // The observer removes itself once a reward arrives (SwitchObserver case 0).
        val rewardObserver = OutputHolder<Observer<Any?>>()
        rewardObserver.value = SwitchObserver(0, this, rewardObserver)
        tickets.rewardData.observe(this, rewardObserver.value!!)
        // Each purchase made here: owning a yearly plan earns the hint reward (LiveDataSwitchObserver case 2).
        val billing = ViewModelProvider(this).get(BillingUtils::class.java)
        billing.purchaseEvents.observe(this, LiveDataSwitchObserver(this, 2))
        val serverData = ViewModelProvider(this, ServerDataViewModelFactory(application)).get(ServerDataViewModel::class.java)
        serverDataViewModel = serverData
        // Once the server's day falls in the Black Friday sale, a subscriber is offered its
        // benefit (at most once a day).
        val blackFriday = BlackFridayDialogShower(this)
        val subscriptionObserver = Observer<Boolean> { subscribed -> subscribed?.let { blackFriday.invoke(it) } }
        serverData.blackFridayLiveData.value.observe(this) { onSale ->
            if (onSale == true) {
                billing.subscriptionState.observe(this, subscriptionObserver)
            }
        }
        val bar = findViewById<LinearLayout>(R.id.ll_tab_bar)!!
        for (tab in TabInfo.values()) {
            val view = AppCompatTextView(this)
            view.text = getString(tab.titleRes)
            view.gravity = Gravity.CENTER
            view.setOnClickListener { switchTab(tab, null, true) }
            bar.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabViews[tab] = view
        }
        val saved = savedInstanceState?.getInt(KEY_CURRENT_TAB, -1) ?: -1
        if (saved >= 0) {
            // The fragment manager restores the page itself.
            currentTab = TabInfo.Factory.fromOrdinal(saved)
            currentPage = supportFragmentManager.findFragmentById(R.id.fl_tab_content)
            updateTabViews()
        } else {
            handleIntent(intent)
        }
    }

    /** The main screen's entries of the session's popup queue (PopupQueue). */
    fun popupTasks(): List<PopupTask> = listOf(RateUsDialogCallback(this, this))

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            setIntent(intent)
            handleIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        if (refreshFlag.pending) {
            refreshFlag.pending = false
            // The library page is made anew so that it loads its lists again.
            if (currentTab == TabInfo.TAB_INFO_LIBRARY) {
                showTab(TabInfo.TAB_INFO_LIBRARY, currentPage?.arguments)
            }
        }
    }

    /** An account sync went through (SyncCallback): the lists reload, with the synced works, when the screen resumes. */
    fun scheduleLoginCheck() {
        refreshFlag.pending = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        currentTab?.let { outState.putInt(KEY_CURRENT_TAB, it.ordinal) }
    }

    /** Reads the splash's extras and shows the tab they ask for (the library by default). */
    private fun handleIntent(intent: Intent) {
        targetType = intent.getIntExtra(EXTRA_TARGET_TYPE, 0)
        targetValue = intent.getStringExtra(EXTRA_TARGET_VALUE)
        val args = Bundle()
        val widgetId = intent.getIntExtra(EXTRA_WIDGET_ID, 0)
        if (widgetId != 0) {
            args.putInt(EXTRA_WIDGET_ID, widgetId)
            args.putString(EXTRA_TASK_ID, intent.getStringExtra(EXTRA_TASK_ID))
            // A widget tap opens the widget's picture, which the splash found in the widget's list.
            com.ixvonix.lib.PaintingTaskStore.findTaskBrief(intent.getStringExtra(EXTRA_TASK_ID))
                ?.let { startActivity(PaintingTaskActivity.createIntent(this, it, "widget")) }
        }
        if (intent.getBooleanExtra(EXTRA_FROM_DAILY_BADGE, false)) {
            args.putBoolean("open_calendar_dialog", true)
        }
        // A gallery link's category opens in the library: at once when its lists are shown, else
        // when the library's page starts (a one-shot key).
        intent.getStringExtra(EXTRA_CATEGORY_KEY)?.let { key ->
            val library = currentPage as? com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
            if (library?.libraryTaskList != null) {
                library.selectTabByKey(key)
            } else {
                SetPrefsKt.putString(this, "prefDisposableDefaultTaskListKey", key)
            }
        }
        val page = intent.getIntExtra(EXTRA_MOVE_TO_PAGE, TabInfo.TAB_INFO_LIBRARY.ordinal)
        switchTab(TabInfo.Factory.fromOrdinal(page), args, false)
        // A go-to-theme request (a theme of a module): the library opens it once the modules are known.
        val themeKey = intent.getStringExtra(EXTRA_THEME_KEY)
        val moduleKey = intent.getStringExtra(EXTRA_MODULE_KEY)
        val library = currentPage as? com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
        if (themeKey != null && moduleKey != null && library != null) {
            android.os.Looper.myQueue().addIdleHandler(com.ixvonix.lib.ModuleIdleHandler(library, themeKey, moduleKey))
        }
        if (intent.getBooleanExtra(EXTRA_SHOW_PROMOTION, false)) {
            // Shown once: a relaunch of this screen does not show it again.
            intent.removeExtra(EXTRA_SHOW_PROMOTION)
            openPromotion()
        }
    }

    /** Opens the promotion the splash asked for over this screen. */
    private fun openPromotion() {
        // The splash asks for it for the Christmas promotion while it is active, otherwise for
        // the Halloween one.
        val name = if (PromotionState.isChristmasActive) {
            "com.norsalix.art.activity.ChristmasPromotionActivity"
        } else {
            halloweenDialogShown = true
            "com.norsalix.art.activity.HalloweenPromotionActivity"
        }
        try {
            startActivity(Intent().setClassName(this, name).putExtra("from", "splash"))
        } catch (e: RuntimeException) {
            Log.w(TAG, "promotion not opened: $name", e)
        }
    }

    /**
     * Shows [tab]. [args] become the page's arguments; a page already showing is kept unless
     * arguments are given. [fromClick] tells a tap on the bar from a switch made by code.
     */
    @JvmOverloads
    fun switchTab(tab: TabInfo, args: Bundle? = null, fromClick: Boolean = false) {
        if (tab == currentTab && (args == null || args.isEmpty) && currentPage != null) {
            return
        }
        Log.d(TAG, "switchTab $tab fromClick=$fromClick")
        showTab(tab, args)
    }

    private fun showTab(tab: TabInfo, args: Bundle?) {
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, tab.fragmentClassName)
        fragment.arguments = args ?: Bundle()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_tab_content, fragment, tab.name)
            .commitAllowingStateLoss()
        currentTab = tab
        currentPage = fragment
        updateTabViews()
    }

    private fun updateTabViews() {
        for ((tab, view) in tabViews) {
            view.isSelected = tab == currentTab
            view.alpha = if (tab == currentTab) 1f else 0.6f
        }
    }

    /** The bar's view of [tab], for guides that point at it. */
    fun findTabView(tab: TabInfo): View? = tabViews[tab]

    fun showLoadingView() {
        findViewById<View>(R.id.pb_main_loading)?.visibility = View.VISIBLE
    }

    fun hideLoadingView() {
        findViewById<View>(R.id.pb_main_loading)?.visibility = View.GONE
    }

    /** The rating popup was answered; the event guide is shown next time instead of now. */
    @JvmField
    var pendingEventGuide = false

    /**
     * A task list scrolled by dy: the bottom tab bar slides out of the way while the list moves
     * down and back in when it moves up.
     */
    fun onTaskListScroll(dx: Float, dy: Float) {
        val bar = findViewById<View>(R.id.ll_tab_bar) ?: return
        bar.translationY = (bar.translationY + dy).coerceIn(0f, bar.height.toFloat())
    }

    /** The library's banner moved or changed; the screen has nothing of its own to update yet. */
    fun updateBannerState() {
        currentPage?.view?.invalidate()
    }

    /** The day the lists were last refreshed ("yyyy-MM-dd"), to show a reminder once a day. */
    fun getLastUpdateTime(): String = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())

    /** The "new" mark on the card tab, shown while a card event has unseen cards (DispatchRunnable13 case 5). */
    var newCardMark: View? = null

    fun updateRealNewCardVisibility(show: Boolean) {
        newCardMark?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The last purchase included a yearly plan (set from billing's purchaseEvents, LiveDataSwitchObserver case 2). */
    @JvmField
    var isTrialUser = false

    /** A yearly-plan owner gets one hint reward a day ("prefYearlyHintRewardDay" keeps the day). */
    fun grantHintReward() {
        if (!isTrialUser) return
        val today = getLastUpdateTime()
        if (com.ixvonix.lib.SetPrefsKt.getString("prefYearlyHintRewardDay", null) == today) return
        com.ixvonix.lib.SetPrefsKt.putString("prefYearlyHintRewardDay", today)
        hintRewardViewModel?.addTickets(com.ixvonix.lib.HintRewards.REWARD_COUNT)
    }

    companion object IntentFactory {
        private const val TAG = "PaintingTaskListActivity"
        private const val KEY_CURRENT_TAB = "key_current_tab"
        const val EXTRA_MOVE_TO_PAGE = "key_move_to_page"
        const val EXTRA_SHOW_PROMOTION = "key_show_promotion"
        const val EXTRA_WIDGET_ID = "widget_id"
        const val EXTRA_TASK_ID = "task_id"
        const val EXTRA_TARGET_TYPE = "targetType"
        const val EXTRA_TARGET_VALUE = "targetValue"
        const val EXTRA_FROM_DAILY_BADGE = "from_daily_badge"

        const val PREF_NEED_CHECK_DEEP_LINK = "prefNeedCheckDeepLinkConfiguration"

        /**
         * The event [eventKey] from outside the event tab ([from]: where the user came from): the
         * event tab opens it, unless events are locked there.
         */
        @JvmStatic
        fun openEventLockPage(activity: PaintingTaskListActivity, eventKey: String, from: String) {
            val args = Bundle()
            args.putString("key_move_to_subpage_key", eventKey)
            args.putString("key_from", from)
            activity.switchTab(TabInfo.TAB_EVENT, args)
        }

        /** Read by callers that only need the class initialised; carries no meaning. */
        @JvmField
        val placeholderCode = 0

        /**
         * The main screen, brought to the front. With [fromDailyBadge] it opens on the daily tab
         * with the calendar.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, fromDailyBadge: Boolean = false): Intent {
            val intent = Intent(context, PaintingTaskListActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (fromDailyBadge) {
                intent.putExtra(EXTRA_MOVE_TO_PAGE, TabInfo.TAB_INFO_DAILY.ordinal)
                intent.putExtra(EXTRA_FROM_DAILY_BADGE, true)
            }
            return intent
        }

        /**
         * The main screen opened on the list [categoryKey] (a category or event list key), with
         * the event [eventId] and a deep link's [targetValue] when given.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, categoryKey: String? = null, eventId: String? = null, targetValue: String? = null): Intent {
            val intent = newIntent(context)
            categoryKey?.let { intent.putExtra(EXTRA_CATEGORY_KEY, it) }
            eventId?.let { intent.putExtra(EXTRA_EVENT_ID, it) }
            targetValue?.let { intent.putExtra(EXTRA_TARGET_VALUE, it) }
            return intent
        }

        /** Java callers' default-argument form; null arguments take their defaults. */
        @JvmStatic
        fun createIntent(context: Context, categoryKey: String?, eventId: String?, targetValue: String?, mask: Int): Intent =
            createIntent(context, categoryKey, eventId, targetValue)

        const val EXTRA_FROM = "from"
        const val EXTRA_GIF_LIST = "gif_list"
        const val EXTRA_THEME_KEY = "extra_theme_key"
        const val EXTRA_MODULE_KEY = "extra_module_key"
        const val EXTRA_MODULE_TYPE = "extra_module_type"

        /** The main screen on the list [key], opened from [from] (banner, gif player...). */
        @JvmStatic
        fun listIntent(context: Context, from: String, key: String?): Intent =
            createIntent(context, key).putExtra(EXTRA_FROM, from)

        /** The main screen on the GIF task list [key]. */
        @JvmStatic
        fun gifIntent(context: Context, from: String, key: String?): Intent =
            listIntent(context, from, key).putExtra(EXTRA_GIF_LIST, true)

        /** The main screen on the theme [key] ([direct]: its tasks at once, not the theme's cover). */
        @JvmStatic
        fun themeIntent(context: Context, from: String, key: String, direct: Boolean): Intent =
            newIntent(context).putExtra(EXTRA_FROM, from).putExtra(EXTRA_THEME_KEY, key).putExtra("direct", direct)

        /**
         * The ways to reach theme [id] of module [moduleKey]: Direct (the module's detail screen
         * on the theme) when the theme is among the items of a module in [modules], otherwise
         * Process (the module must be loaded first; the intent names it).
         */
        @JvmStatic
        fun themeIntents(context: Context, modules: List<com.norsalix.art.model.Module>, id: String, moduleKey: String?):
            LinkedHashMap<com.norsalix.art.model.GoToThemeIntentType, Intent> {
            val module = modules.firstOrNull { it.id == moduleKey }
            val brief = module?.items?.firstOrNull { it.id == id }
            if (module != null && brief != null && context is androidx.fragment.app.FragmentActivity) {
                return linkedMapOf(com.norsalix.art.model.GoToThemeIntentType.Direct to
                    ModuleDetailActivity.IntentFactory.forTask(module.moduleType, context, brief, module.id))
            }
            val intent = themeIntent(context, "theme", id, true)
            return if (moduleKey == null) {
                linkedMapOf(com.norsalix.art.model.GoToThemeIntentType.Direct to intent)
            } else {
                intent.putExtra(EXTRA_MODULE_KEY, moduleKey)
                intent.putExtra(EXTRA_MODULE_TYPE, module?.moduleType ?: com.norsalix.art.model.Module.TYPE_PAINTING_TASK)
                linkedMapOf(com.norsalix.art.model.GoToThemeIntentType.Process to intent)
            }
        }

        const val EXTRA_CATEGORY_KEY = "category_key"
        const val EXTRA_EVENT_ID = "event_id"

        /** True when both calendars fall on the same calendar day. */
        @JvmStatic
        fun isSameDay(first: Calendar, second: Calendar): Boolean {
            return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
                first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
        }
    }
}
