/*
 * Runs the painting library screen. It shows a tab strip with a ViewPager of per-category
 * task-list pages, a looping banner ViewPager2, a bottom-left GIF player and several entry points
 * for shop, diamonds, search, achievements and daily tasks. onCreate wires the view models whose
 * observers outlive the view; onViewCreated finds views (many looked up by resource name and
 * present only in some layouts), builds the adapters and queues idle handlers; onStart/onResume
 * start timers and banner scrolling, and onPause/onStop stop them. The banner and GIF click
 * listeners both route into the shared helpers openTheme, openUrl, openPromotion and
 * showAppPromoteDialog. The category list reaches onLibraryTaskListChanged, which fills the pager
 * and opens the tab chosen by getDefaultTabIndex, while two banner runnables share one Handler and
 * an isScheduled flag each so updateBannerAutoScroll never posts twice.
 */
package com.norsalix.art.activity.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AchievementCancelClickListener
import com.ixvonix.lib.ActivityPopupTask
import com.ixvonix.lib.AppPromoteDialog
import com.ixvonix.lib.AppPromoteDismissListener
import com.ixvonix.lib.BadgeInfo
import com.ixvonix.lib.ClickDispatcher
import com.ixvonix.lib.BadgeViewModel
import com.ixvonix.lib.BannerItem
import com.ixvonix.lib.BannerItemDecoration
import com.ixvonix.lib.BannerListObserver
import com.ixvonix.lib.BannerListViewModel
import com.ixvonix.lib.BannerListViewModelFactory
import com.ixvonix.lib.BannerPageChangeCallback
import com.ixvonix.lib.BannerPageTransformer
import com.ixvonix.lib.BannerPagerAdapter
import com.ixvonix.lib.BannerRepositoryHolder
import com.ixvonix.lib.BaseTabFragment
import com.ixvonix.lib.BillingRepository
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.BottomLeftGifObserver
import com.ixvonix.lib.BottomLeftGifSourceHolder
import com.ixvonix.lib.BottomLeftGifViewModel
import com.ixvonix.lib.BottomLeftGifViewModelFactory
import com.ixvonix.lib.CardNavView
import com.ixvonix.lib.CardViewModel
import com.ixvonix.lib.CardViewModelFactory
import com.ixvonix.lib.CarouselBannerItem
import com.ixvonix.lib.ClickUtils
import com.ixvonix.lib.ViewClickHandler2
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.ContainerIdleHandler
import com.ixvonix.lib.ContainerObserver
import com.ixvonix.lib.ContainerReadyIdleHandler
import com.ixvonix.lib.NetworkUtils
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.DailyBadgeUnlockListener
import com.ixvonix.lib.DailyBadgeViewModel
import com.ixvonix.lib.DailyEntryClickListener
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.AdRegistry
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.DoubleHintsRunnable
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.EventTaskViewModel
import com.ixvonix.lib.EventViewModel
import com.ixvonix.lib.EventViewModelFactory
import com.ixvonix.lib.ClickDispatcher4
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.FlavorUtils
import com.ixvonix.lib.BottomLeftGifPlayer
import com.ixvonix.lib.GuideIdleHandler
import com.ixvonix.lib.HalloweenShopClickListener
import com.ixvonix.lib.HintsViewModel
import com.ixvonix.lib.HintsViewModelFactory
import com.ixvonix.lib.HotWordRepository
import com.ixvonix.lib.ActionClickListener
import com.ixvonix.lib.LibraryTaskListViewModel
import com.ixvonix.lib.LibraryTaskListViewModelFactory
import com.ixvonix.lib.LibraryTaskRepository
import com.ixvonix.lib.MagnifyView
import com.ixvonix.lib.MerchandiseRegistry
import com.ixvonix.lib.ModuleListViewModel
import com.ixvonix.lib.ModuleViewModel
import com.ixvonix.lib.ModuleViewModelFactory
import com.ixvonix.lib.AdStateHelper
import com.ixvonix.lib.NavPagerButton
import com.ixvonix.lib.NoticeViewModel
import com.ixvonix.lib.NoticeViewModelFactory
import com.ixvonix.lib.PermissionIdleHandler
import com.ixvonix.lib.PermissionUtils
import com.ixvonix.lib.PopupQueue
import com.ixvonix.lib.PopupQueueOwner
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.ActionClickListener2
import com.ixvonix.lib.PumpkinPropsLowListener
import com.ixvonix.lib.PurchaseStateObserver
import com.ixvonix.lib.RedeemPopupTask
import com.ixvonix.lib.ResourceViewFinder
import com.ixvonix.lib.ReturnDayViewModel
import com.ixvonix.lib.ReturnDayViewModelFactory
import com.ixvonix.lib.ScrollTopClickListener
import com.ixvonix.lib.SearchEntryState
import com.ixvonix.lib.SearchStateHolder
import com.ixvonix.lib.SettingsClickListener
import com.ixvonix.lib.AchievementFilter
import com.ixvonix.lib.PurchaseRequest
import com.ixvonix.lib.TaskGuideController
import com.ixvonix.lib.TaskListObserver
import com.ixvonix.lib.TaskListRefreshFlag
import com.ixvonix.lib.TaskOpenIdleHandler
import com.ixvonix.lib.ModuleIdleHandler
import com.ixvonix.lib.TaskProcessRegistry
import com.ixvonix.lib.FontUtils
import com.ixvonix.lib.UnlockAdLoader
import com.ixvonix.lib.AdSpaceConfig
import com.ixvonix.lib.AdSpaceRegistry
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.CategoryDetailActivity
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.EventPropsStoreActivity
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.activity.QuestionnaireActivity
import com.norsalix.art.activity.DialogStylePromotionActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.activity.TaskBriefIntentFunction
import com.norsalix.art.ad.AdManager
import com.norsalix.art.banner.BannerInfo
import com.norsalix.art.banner.BannerInfoTheme
import com.norsalix.art.model.CollectDialogViewModel
import com.norsalix.art.model.CollectDialogViewModelFactory
import com.norsalix.art.model.EventType
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.GoToThemeIntentType
import com.norsalix.art.model.HotWord
import com.norsalix.art.model.Module
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.tasklist.LibraryTaskData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.AchievementReturnDayView
import com.norsalix.art.view.CustomViewPager
import com.norsalix.art.view.FestivalEntranceView
import com.norsalix.art.view.HalloweenColorTaskBannerView
import com.norsalix.art.view.KeepPaintingView
import com.norsalix.art.view.LibraryDoubleHintsView
import com.norsalix.art.view.RewardNotifyView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Most view fields are lateinit and assigned in onViewCreated, so methods that touch them (the
 * banner runnables, onStart, updateScrollToTopVisibility) assume the view exists; onTabReselected
 * and onStart use isInitialized where that may not hold. Nullable view fields come from
 * ResourceViewFinder or getIdentifier lookups by name and are null in layouts that lack them,
 * which is why their uses go through ?. calls.
 */
class PaintingTaskListContainerFragment : BaseTabFragment() {
    lateinit var appBarLayout: AppBarLayout
    lateinit var pager: ViewPager
    lateinit var pagerAdapter: PagerTabAdapter
    lateinit var notHighlightArea: View
    lateinit var notHighlightAreaBody: View
    lateinit var containerLayout: CoordinatorLayout
    lateinit var clTopContainer: ConstraintLayout
    lateinit var tabContainer: ConstraintLayout
    lateinit var tabLayout: TabLayout
    /**
     * Playing-time guide views, found by resource name in onViewCreated; in layouts without them
     * they stay null and hiding or showing the guide quietly does nothing.
     */
    var ivClock: AppCompatImageView? = null
    var clPlayingTimeGuide: ConstraintLayout? = null
    var progressPlayingTime: ProgressBar? = null
    var tvPlayingTimeProgressDescription: AppCompatTextView? = null
    var libraryDoubleHintsView: LibraryDoubleHintsView? = null
    lateinit var ivScrollToTop: AppCompatImageView
    lateinit var rewardNotifyView: RewardNotifyView
    lateinit var tvRewardDiamondCount: AppCompatTextView
    var cardNavView: CardNavView? = null
    var space: View? = null
    var topCorner: View? = null
    var festivalEntranceView: FestivalEntranceView? = null
    var ivBannerBottom: AppCompatImageView? = null
    /**
     * Created in onViewCreated; its taskList feeds onLibraryTaskListChanged and its
     * badgeQuestState drives the badge quest entry.
     */
    lateinit var libraryTaskListViewModel: LibraryTaskListViewModel
    lateinit var taskGuideController: TaskGuideController
    /**
     * Obtained from ViewModelProvider(activity) near the end of onViewCreated, so billing state is
     * shared with the host activity; notifySkuPurchased checks isInitialized before using it.
     */
    lateinit var mBillingViewModel: BillingUtils
    /**
     * The getter gets another JVM name because a delegated private property still has a private
     * getter called getEventTaskViewModel, which would clash with the public
     * getEventTaskViewModel() declared below; dailyBadgeViewModel is renamed for the same reason.
     */
    @get:JvmName("eventTaskViewModelDelegate") private val eventTaskViewModel: EventTaskViewModel by viewModels()
    private val badgeViewModel: BadgeViewModel by viewModels()
    @get:JvmName("dailyBadgeViewModelDelegate") private val dailyBadgeViewModel: DailyBadgeViewModel by viewModels()
    /**
     * Assigned in both branches of onViewCreated, so hideBanner and onPause can use it with
     * banners disabled; bannerPagerAdapter is set only when enableBanner is true, and
     * updateBannerAutoScroll checks that flag before reading the adapter, while the banner
     * runnables are posted only from there.
     */
    lateinit var bannerPager: ViewPager2
    lateinit var bannerPagerAdapter: BannerPagerAdapter
    lateinit var bottomLeftGifViewGroup: CoordinatorLayout
    lateinit var bottomLeftGifCancelIcon: AppCompatImageView
    lateinit var bottomLeftGifContent: AppCompatImageView
    /**
     * Built in onViewCreated around the shared handler; started in onStart, and its timer is
     * cancelled and purged in onStop and onDestroyView.
     */
    lateinit var imagePlayer: BottomLeftGifPlayer
    lateinit var bottomLeftGifViewModel: BottomLeftGifViewModel
    var colorTaskBannerView: HalloweenColorTaskBannerView? = null
    /**
     * Read once when the fragment object is built, so a later change to the flavor config does not
     * affect this instance.
     */
    private val enableBanner: Boolean = FlavorConfig.enableBanner
    var achievementContainer: ViewGroup? = null
    var achievementReturnDayView: AchievementReturnDayView? = null
    var achievementCancelIcon: AppCompatImageView? = null
    var diamondAddContainer: ConstraintLayout? = null
    var tvDiamondCount: AppCompatTextView? = null
    var diamondBg: View? = null
    var ivDiamondStore: ImageView? = null
    /**
     * updateScrollToTopVisibility compares its absolute value with the top container's height, so
     * an offset of -250 counts the same as 250.
     */
    var appBarOffset = 0
    var btnSearch: ImageView? = null
    var btnSearchTop: ImageView? = null
    var navPagerButton: NavPagerButton? = null
    var isGuideShown = false
    /**
     * Filled by the ModuleListViewModel observer registered in onCreate; while it is null
     * prepareThemeIntent returns true, so its idle handler keeps waiting.
     */
    var modules: List<Module>? = null
    var searchContainer: View? = null
    var tvHotWord: TextView? = null
    /**
     * Started in onStart and by hidePlayingTimeGuide, cancelled in onStop.
     */
    var playingTimeAnimator: ValueAnimator? = null
    /** The view playingTimeAnimator turns (AnimatorUpdateDispatcher case 2); none until set. */
    var rotatingView: View? = null
    /**
     * Only one promote dialog is tracked: showAppPromoteDialog dismisses the previous one before
     * replacing it, and onPause dismisses and clears it.
     */
    var appPromoteDialog: AppPromoteDialog? = null
    /**
     * onBadgeQuestClick opens the badge dialog only for keys present in this list; any other key
     * is dropped.
     */
    var badgeList = ArrayList<BadgeInfo>()
    var bannerItems = ArrayList<BannerItem>()
    var customTabStyle: Boolean = FlavorUtils.customTabStyle
    var startTime = 0L
    /**
     * Activated in onResume, deactivated in onPause, loaded by showUnlockAd and destroyed in
     * onDestroyView.
     */
    var unlockHelper: AdSpaceConfig = AdSpaceRegistry.getUnlockEnterDetailSpace()
    var pageCallback = PageCallback(this)
    /**
     * Holds the low-props dialog last shown from the banner's daily-badge unlock path.
     */
    var pumpkinPropsLowFragment: PumpkinPropsLowFragment? = null
    private val tabHelper by lazy { TabHelper(this) }
    /**
     * Lazy, so the same listener instance that tabHelper attaches is the one onDestroyView
     * removes; a new instance would not be found by removeOnTabSelectedListener.
     */
    private val tabSelectedListener: TabLayout.OnTabSelectedListener by lazy { CategoryTabListener(this) }
    /**
     * Evaluated once, on first use: if the network is not usable at that moment, or the host is
     * not PaintingTaskListActivity, it stays null for this fragment and the refreshFlag?.pending
     * writes in onEventClick do nothing.
     */
    private val refreshFlag: TaskListRefreshFlag? by lazy {
        if (NetworkUtils.isUsable(requireActivity())) {
            (requireActivity() as? PaintingTaskListActivity)?.refreshFlag
        } else {
            null
        }
    }
    var pendingTabIndex = 0
    var pendingTaskListKey = ""
    /**
     * Both lazy timers start in onResume; onPause cancels each and then calls onFinish directly,
     * so its finishing step runs whenever the page is left.
     */
    private val playingTimeTimer by lazy { PlayingTimeCountDownTimer(this) }
    /** Seconds on the library page since it last resumed, and the key of its tab (LibraryPageDurationTimer). */
    @JvmField
    var duration = 0L
    @JvmField
    var libraryCardTag: String? = null
    private val pageDurationTimer by lazy { LibraryPageDurationTimer(this) }
    /**
     * While true, updateBannerAutoScroll stops both banner runnables instead of scheduling them.
     */
    var bannerScrollPaused = false
    /**
     * A copy of the last category list accepted by onLibraryTaskListChanged. Its indices match
     * pager pages and tab indices, so key lookups in it (onCategoryClick, selectTabByKey,
     * getDefaultTabIndex, onStart) give tab positions; while it is null those lookups find
     * nothing.
     */
    var libraryTaskList: ArrayList<LibraryTaskData>? = null
    /** The category of the selected tab ("" until one is selected). */ @JvmField var selectedCategory: String = ""
    /**
     * Called with the highlight state from pagerAdapter.onFilterChanged; onTaskListSelected
     * receives the category key chosen through setCurrentTab.
     */
    var onHighlightChanged: ((Boolean) -> Unit)? = null
    var onTaskListSelected: ((String) -> Unit)? = null
    /**
     * showCollectHintIfNeeded needs both flags true; isTaskListReady is set when a category list
     * has been applied.
     */
    var isTaskListReady = false
    var isCollectReady = false
    /**
     * Created only when enableBanner is true; onStart checks isInitialized before refreshing
     * banners.
     */
    lateinit var bannerListViewModel: BannerListViewModel
    var eventViewModel: EventViewModel? = null
    lateinit var cardViewModel: CardViewModel
    lateinit var collectDialogViewModel: CollectDialogViewModel

    /**
     * Receives clicks from the bottom-left GIF player (attached in onViewCreated) and sends them
     * to the same helpers the banner listener uses, with "gif" as the analytics source.
     */
    private val imagePlayerListener = object : BottomLeftGifPlayer.GifClickListener {
        override fun onAppPromoteClick(name: String, gpUrl: String, promoteImage: String, brief: String, description: String) {
            showAppPromoteDialog(name, gpUrl, promoteImage, brief, description, "gif")
            EventTrackerHolder.Reporter.reportEvent(Bundle().apply {
                putString("type", "gif")
                putString("app", gpUrl)
            }, "AppTransfer_Entrance_onClick")
        }

        override fun onThemeClick(key: String, moduleKey: String?) {
            openTheme(key, moduleKey)
        }

        override fun onTaskListClick(key: String?) {
            // Task lists opened from the GIF are ignored unless remote config enables them.
            if (!FirebaseRemoteConfigManager.getInstance().isGifListEnabled()) {
                return
            }
            // context is null once the fragment is detached, and requireContext below would throw
            // then.
            if (context != null) {
                PaintingTaskListFragment.entrySource = "gif"
                startActivity(PaintingTaskListActivity.gifIntent(requireContext(), "gif", key))
            }
        }

        override fun onBadgeQuestClick(badgeKey: String) {
            // The index is -1 for a key not in badgeList, in which case the click is dropped.
            val index = badgeList.indexOfFirst { it.key == badgeKey }
            if (index == -1) {
                return
            }
            val parentActivity = activity ?: return
            val dialog: BaseDialogFragment = BadgeEventDialog.Factory.newInstance(badgeKey)
            dialog.show(parentActivity.supportFragmentManager, "badge_quest_detail")
        }

        override fun onTaskClick(id: String, moduleKey: String?) {
            if (moduleKey != null) {
                // Opening waits for an idle main queue: ModuleIdleHandler calls onModuleIdle,
                // which keeps returning true until the module list is ready. Without a module key
                // the click does nothing.
                Looper.myQueue().addIdleHandler(ModuleIdleHandler(this@PaintingTaskListContainerFragment, id, moduleKey))
            }
        }

        override fun onUrlClick(url: String?) {
            openUrl(url)
        }

        override fun onPromotionClick() {
            openPromotion()
        }

        override fun onCategoryClick(category: String) {
            // The position in libraryTaskList is the tab index; a null list or an unknown category
            // gives -1 and the tab stays.
            val index = libraryTaskList?.indexOfFirst { it.key == category } ?: -1
            if (index == -1) {
                return
            }
            setCurrentTab(index, true)
        }
    }

    /**
     * Installed on the BannerPagerAdapter in onViewCreated, only when banners are enabled.
     */
    private val bannerListener = object : BannerPagerAdapter.Listener {
        override fun onMoreTasksClick() {
            startActivity(PaintingTaskListActivity.newIntent(requireContext()))
        }

        override fun onUrlClick(url: String?) {
            openUrl(url)
        }

        override fun onSkuClick(sku: String) {
            // Starts a purchase through notifySkuPurchased, which first stops repeat subscriptions
            // and a repeat unlimited-hints purchase.
            notifySkuPurchased(sku)
        }

        override fun onPromotionClick() {
            openPromotion()
        }

        override fun onThemeClick(key: String, moduleKey: String?, theme: BannerInfoTheme) {
            openTheme(key, moduleKey)
        }

        override fun onAppPromoteClick(name: String, gpUrl: String, promoteImage: String, brief: String, description: String) {
            showAppPromoteDialog(name, gpUrl, promoteImage, brief, description, "banner")
            EventTrackerHolder.Reporter.reportEvent(Bundle().apply {
                putString("type", "banner")
                putString("app", gpUrl)
            }, "AppTransfer_Entrance_onClick")
        }

        override fun onEventClick(key: String) {
            // In the event-banner flavor the key is an event id: it is looked up in the live event
            // list, then in the cached one, and only CARD and PUZZLE events open an activity; any
            // other type or unknown id does nothing. This branch always returns, so it never
            // reaches the GIF path below.
            if (FlavorUtils.isEventBannerFlavor()) {
                val eventItem = eventViewModel?.eventList()?.value?.data?.eventItemList?.firstOrNull { it.id == key }
                    ?: eventViewModel?.cachedEventList?.value?.data?.eventItemList?.firstOrNull { it.id == key }
                if (eventItem != null) {
                    val parentActivity = activity
                    if (parentActivity != null) {
                        val type = eventItem.type
                        if (type == EventType.CARD.type) {
                            // Marks the host's refresh flag pending before leaving for the event;
                            // with a null refreshFlag the write is skipped.
                            refreshFlag?.pending = true
                            startActivity(CardEventActivity.IntentBuilder.newIntent(parentActivity, eventItem, "event"))
                        } else if (type == EventType.PUZZLE.type) {
                            refreshFlag?.pending = true
                            startActivity(PuzzleEventActivity.IntentFactory.createIntent(parentActivity, eventItem, "event"))
                        }
                    }
                }
                return
            }
            // Outside that flavor the key names a GIF task list, gated by remote config like the
            // GIF player's task-list clicks.
            if (!FirebaseRemoteConfigManager.getInstance().isGifListEnabled()) {
                return
            }
            if (context != null) {
                PaintingTaskListFragment.entrySource = "banner"
                startActivity(PaintingTaskListActivity.gifIntent(requireContext(), "banner", key))
            }
        }

        override fun onTaskListClick(key: String) {
            if (context == null) {
                return
            }
            // The daily-badge flavor has three cases: a daily-badge task (unlock dialog if its
            // reference badge is unlocked, else a tip toast), a daily badge already unlocked (open
            // the daily list), or neither (pay pumpkin props to unlock).
            if (FlavorUtils.isDailyBadgeFlavor()) {
                val parentActivity = activity ?: return
                val isDailyBadgeTask = bannerPagerAdapter.dailyBadgeTask?.isDailyBadgeTask == true
                var value = ""
                if (isDailyBadgeTask) {
                    val referenceBadgeKey = bannerPagerAdapter.dailyBadgeTask?.referenceBadgeKey ?: ""
                    if (badgeViewModel.isBadgeUnlocked(referenceBadgeKey)) {
                        bannerPagerAdapter.dailyBadgeTask?.dailyBadgeLightUrl?.let { value = it }
                        val listener = DailyBadgeUnlockListener(parentActivity, this@PaintingTaskListContainerFragment)
                        val dialog = UnlockDailyBadgeFragment()
                        dialog.isCancelable = false
                        dialog.badgeData = listener
                        // Passes the badge's light image URL to the dialog when the task has one.
                        dialog.arguments = Bundle().apply { putString("image_url", value) }
                        dialog.show(childFragmentManager, "daily_badge_unlock")
                    } else {
                        Toast.makeText(
                            parentActivity,
                            parentActivity.resources.getString(R.string.unlock_daily_badge_tips),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (bannerPagerAdapter.dailyBadgeTask?.isUnlockDailyBadge == true) {
                    DailyModuleFragment.enterSource = "banner"
                    startActivity(PaintingTaskListActivity.newIntent(requireContext(), fromDailyBadge = true))
                } else {
                    val sharedPreferences = parentActivity.applicationContext
                        .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    // 300 stored pumpkin props is the unlock threshold: with 299 the low-props
                    // dialog opens, with 300 or more the daily list opens and the unlock is
                    // recorded. Setting isUnlockDailyBadge locally and notifying the adapter sends
                    // the next click down the already-unlocked branch without reloading the
                    // banners.
                    if (sharedPreferences.getLong("prefPumpkinPropsCount", 0L) >= 300L) {
                        DailyModuleFragment.enterSource = "banner"
                        startActivity(PaintingTaskListActivity.newIntent(requireContext(), fromDailyBadge = true))
                        bannerPagerAdapter.dailyBadgeTask?.id?.let { value = it }
                        // value now holds the banner task's id, so the unlock is recorded against
                        // that task.
                        dailyBadgeViewModel.addUnlockTask(parentActivity, value)
                        bannerPagerAdapter.dailyBadgeTask?.isUnlockDailyBadge = true
                        dailyBadgeViewModel.spendPumpkinProps(parentActivity)
                        bannerPagerAdapter.notifyDataSetChanged()
                    } else {
                        val listener = PumpkinPropsLowListener(parentActivity, this@PaintingTaskListContainerFragment)
                        val fragment = PumpkinPropsLowFragment()
                        fragment.isCancelable = false
                        fragment.listener = listener
                        pumpkinPropsLowFragment = fragment
                        fragment.show(childFragmentManager, "pumpkinPropsLowFragment")
                    }
                }
            } else {
                // The simple-banner flavor always opens the plain list; the event-task flavor
                // opens the daily list when the key is the event task's key; otherwise the list
                // for this key opens with "banner" as its source.
                val intent = if (FlavorUtils.isSimpleBannerFlavor()) {
                    PaintingTaskListActivity.newIntent(requireContext())
                } else if (FlavorUtils.isEventTaskFlavor() && key == EventTaskViewModel.taskKey()) {
                    DailyModuleFragment.enterSource = "banner"
                    PaintingTaskListActivity.newIntent(requireContext(), fromDailyBadge = true)
                } else {
                    PaintingTaskListActivity.listIntent(requireContext(), "banner", key)
                }
                startActivity(intent)
            }
        }

        override fun onCategoryClick(key: String, title: String?) {
            if (FlavorUtils.isCategoryDetailFlavor()) {
                if (context != null) {
                    // Only the first word of the title is passed on, e.g. "Cute Animals" gives
                    // "Cute".
                    val firstWord = title?.split(" ")?.firstOrNull() ?: ""
                    startActivity(CategoryDetailActivity.IntentBuilder.getStartIntent(requireContext(), key, firstWord))
                }
            } else {
                if (context != null) {
                    // Outside the category-detail flavor the key selects the matching library tab.
                    selectTabByKey(key)
                }
            }
        }

        override fun onRemoveAdClick() {}

        // Dispatches on the task's state: finished tasks open a detail dialog, tasks in progress
        // reopen the painting unless TaskProcessRegistry reports them busy, and other tasks open a
        // jigsaw or a new painting. Image_onClick is reported once the dispatch completes.
        override fun onTaskClick(brief: PaintingTaskBrief) {
            val parentActivity = activity ?: return
            if (FlavorUtils.isCategoryDetailFlavor()) {
                openJigsaw(brief)
            } else if (brief.executeStatus == ExecuteStatus.Done) {
                val id = brief.id
                // Showing through childFragmentManager needs the fragment attached, so a detached
                // fragment skips the dialog.
                if (isAdded) {
                    val dialog = TaskDetailDialogFragment.newInstance(id)
                    dialog.isCancelable = false
                    dialog.show(childFragmentManager, "task_detail_dialog")
                }
            } else if (brief.executeStatus == ExecuteStatus.Processing) {
                val id = brief.id
                // A task already being processed is only logged, so repeated taps do not start it
                // twice.
                if (TaskProcessRegistry.instance.isProcessing(id)) {
                    DebugLog.logDebug(TAG, "Task $id is in processing.")
                } else {
                    val currentActivity = activity
                    if (currentActivity != null) {
                        if (brief.isJigsaw) {
                            throw RuntimeException("Should not be here")
                        }
                        if (FlavorUtils.isColoringOnlyFlavor()) {
                            throw RuntimeException("Should not be here")
                        }
                        currentActivity.startActivity(PaintingTaskActivity.createIntent(currentActivity, brief, "banner"))
                    }
                }
            } else if (brief.isJigsaw) {
                openJigsaw(brief)
            } else {
                if (FlavorUtils.isColoringOnlyFlavor()) {
                    throw RuntimeException("Should not be here")
                }
                startActivity(PaintingTaskActivity.createIntent(parentActivity, brief, "banner"))
            }
            EventTrackerHolder.Reporter.reportEvent(Bundle().apply { putString("from", "banner") }, "Image_onClick")
        }

        override fun onGiftClick() {}

        override fun onBannerShown(key: String) {}
    }

    /**
     * Keyed "id,moduleKey" (a null module key gives "id,null"); each value maps intent types to
     * ready intents. prepareThemeIntent fills it, openTheme and hasThemeIntent read it, and
     * nothing in this class removes entries.
     */
    private val themeIntentCache = LinkedHashMap<String, Map<GoToThemeIntentType, Intent>>()
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. It is
     * shared by both banner runnables, the double-hints post in onStart and the GIF player, and
     * removeCallbacks only drops the runnable it is given.
     */
    private val handler = Handler()

    // Moves the banner pager to the next page; default banners are dropped once a full round has been shown.
    private val bannerScrollRunnable = object : Runnable {
        // Set when updateBannerAutoScroll posts this runnable and cleared only by
        // stopBannerScroll; run neither reposts nor clears it, so the next scroll needs
        // stopBannerScroll and then updateBannerAutoScroll.
        var isScheduled = false

        override fun run() {
            if (bannerPagerAdapter.getRealCount() > 0) {
                var next = bannerPager.currentItem + 1
                // A round ends when next is a multiple of the real count: with 3 real banners,
                // moving from 5 to 6 ends one. Default banners (type -1) are then removed, the
                // pager is set to next - 1 (wrapped into the real range if past the end), and both
                // runnables are stopped and rescheduled so the new count chooses scroll or refresh
                // mode.
                if (bannerPagerAdapter.getRealCount() > 1 && next % bannerPagerAdapter.getRealCount() == 0) {
                    if (bannerPagerAdapter.items.any { it.bannerInfo.type == -1 }) {
                        val adapter = bannerPagerAdapter
                        adapter.submitItems(adapter.items.filterTo(ArrayList()) { it.bannerInfo.type != -1 })
                        var position = next - 1
                        if (position >= bannerPagerAdapter.itemCount) {
                            position %= bannerPagerAdapter.getRealCount()
                        }
                        setBannerPosition(position, true)
                        stopBannerScroll()
                        stopBannerRefresh()
                        updateBannerAutoScroll()
                        return
                    }
                }
                // Past the last looping position next wraps into the real range, and
                // setBannerPosition then moves it into the middle rounds; with 3 real banners and
                // next equal to an itemCount of 9, next becomes 0.
                if (next >= bannerPagerAdapter.itemCount) {
                    next %= bannerPagerAdapter.getRealCount()
                }
                setBannerPosition(next, true)
                // The peek flavor reapplies the side-peek transform on every tick, with an offset
                // of 25 dp plus the 15 dp page margin, i.e. 40 dp in pixels.
                if (FlavorUtils.bannerPeekEnabled) {
                    bannerPager.clipToPadding = false
                    val pageMargin = DisplayUtils.dpToPx(15f)
                    val offset = DisplayUtils.dpToPx(25f) + pageMargin
                    bannerPager.setPageTransformer(BannerPageTransformer(offset))
                }
            } else {
                // No real banners: hideBanner hides the pager and stops both runnables.
                hideBanner()
            }
            (activity as? PaintingTaskListActivity)?.updateBannerState()
        }
    }

    // Refreshes the single banner page when there is nothing to scroll to.
    private val bannerRefreshRunnable = object : Runnable {
        // Unlike the scroll runnable this one reposts itself every BANNER_REFRESH_INTERVAL and
        // keeps isScheduled true until stopBannerRefresh.
        var isScheduled = false

        override fun run() {
            if (bannerPagerAdapter.getRealCount() > 0) {
                // The range holds only index 0, so only the first banner is refreshed: a carousel
                // item with frames advances one frame per tick.
                for (i in 0 until 1) {
                    val adapter = bannerPagerAdapter
                    val item = adapter.getBannerItem(i)
                    if (item is CarouselBannerItem && item.frames.size > 0) {
                        item.showNext(adapter.carouselTick)
                    }
                }
                // Removing before posting keeps a single pending copy of this runnable on the
                // handler.
                handler.removeCallbacks(this)
                handler.postDelayed(this, BANNER_REFRESH_INTERVAL)
                isScheduled = true
            } else {
                hideBanner()
            }
            (activity as? PaintingTaskListActivity)?.updateBannerState()
        }
    }

    /**
     * While false, setCurrentTab ignores requests (except in the always-select flavor) and
     * updateTabSelect leaves the tab strip alone.
     */
    var tabSelectEnabled = true

    /**
     * With modules enabled, a theme inside a module opens only if prepareThemeIntent has already
     * cached its Direct intent; otherwise the click does nothing. A theme without a module key
     * opens its task list, and without modules ThemeDetailActivity opens.
     */
    fun openTheme(key: String, moduleKey: String?) {
        val parentActivity = activity ?: return
        if (FlavorConfig.enableModule) {
            if (moduleKey != null) {
                val intent = themeIntentCache["$key,$moduleKey"]?.get(GoToThemeIntentType.Direct)
                if (intent != null) {
                    startActivity(intent)
                }
            } else {
                startActivity(PaintingTaskListActivity.themeIntent(parentActivity, "theme", key, true))
            }
        } else {
            startActivity(ThemeDetailActivity.Launcher.createIntent(parentActivity, key))
        }
    }

    /**
     * No promotion opens when in-app billing is disabled or in the coloring-only flavor. The
     * subscription and Halloween flows start for a result with request code 101, and the Halloween
     * flow goes to the props store instead when remote config enables it.
     */
    fun openPromotion() {
        if (!FlavorConfig.disableIAB && !FlavorUtils.isColoringOnlyFlavor()) {
            val parentActivity = activity ?: return
            if (FlavorUtils.isSubscribePromotionFlavor()) {
                startActivityForResult(Intent(parentActivity, DialogStylePromotionActivity::class.java).putExtra("disable_back", false), 101)
            } else if (FlavorUtils.isHalloweenFlavor()) {
                val intent = if (FirebaseRemoteConfigManager.getInstance().isPropsStoreEnabled()) {
                    Intent(context, EventPropsStoreActivity::class.java)
                } else {
                    Intent(parentActivity, HalloweenPromotionActivity::class.java).apply {
                        putExtra("immediate_result", true)
                        putExtra("disable_back", false)
                        putExtra("from", "main")
                        putExtra("launch_task_list_activity", false)
                    }
                }
                startActivityForResult(intent, 101)
            } else {
                startActivity(ChristmasPromotionActivity.createIntent(parentActivity, false, null, null, "banner"))
            }
        }
    }

    fun showAppPromoteDialog(
        name: String,
        gpUrl: String,
        promoteImage: String,
        brief: String,
        description: String,
        source: String
    ) {
        val parentActivity = activity ?: return
        // Dismissing first keeps one promote dialog at a time; the field is replaced only after
        // the new dialog is shown.
        appPromoteDialog?.dismiss()
        val dialog = AppPromoteDialog(parentActivity, name, 0, gpUrl, promoteImage, brief, description, source)
        dialog.listener = AppPromoteDismissListener(this)
        dialog.dialog?.show()
        appPromoteDialog = dialog
    }

    fun openUrl(url: String?) {
        val context = context
        // A null or blank URL, or a detached fragment, is ignored.
        if (url != null && url.isNotBlank() && context != null) {
            // Questionnaire URLs on this host open inside the app in QuestionnaireActivity instead
            // of a browser.
            if (url.contains("docs.google.com")) {
                val intent = Intent(context, QuestionnaireActivity::class.java)
                intent.putExtra("extra_url", url)
                context.startActivity(intent)
            } else {
                // startActivity throws when no app handles the VIEW intent; the user gets a toast
                // and the exception may be sent to Crashlytics.
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    ToastHelper.makeText(context, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show()
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    val ratio = manager.getLong(
                        "non_fatal_report_ratio",
                        manager.defaults["non_fatal_report_ratio"] as Long
                    )
                    // The remote ratio is the percentage of failures reported: a ratio of 20
                    // reports when the random value in 0..99 is below 20, about one in five; zero
                    // or a negative ratio becomes 100 and reports every time.
                    if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }

    fun loadTask(taskId: String) {
        val parentActivity = activity ?: return
        // Runs on the IO dispatcher in a new scope per call, not tied to the fragment's lifecycle;
        // the activity is captured before launch, so a detached fragment starts nothing.
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            loadAndOpenTask(taskId, parentActivity, this@PaintingTaskListContainerFragment)
        }
    }

    /**
     * Starts a purchase. An unknown SKU, a missing activity or a billing model not yet set in
     * onViewCreated ends it without a message.
     */
    private fun notifySkuPurchased(sku: String) {
        val merchandise = MerchandiseRegistry.find(sku) ?: return
        val purchase = PurchaseRequest(sku, "inapp", merchandise)
        val parentActivity = activity
        if (parentActivity != null && ::mBillingViewModel.isInitialized) {
            DebugLog.logDebug(TAG, "notifySkuPurchased, purchase: $purchase")
            if (!TextUtils.isEmpty(sku) && !TextUtils.isEmpty("inapp")) {
                // A subscription SKU while already subscribed, or an unlimited-hints SKU already
                // owned, shows a toast and buys nothing; every other SKU goes straight to
                // launchPurchase.
                if (AchievementFilter.Skus.getSubscriptionSkus().contains(sku)) {
                    if (mBillingViewModel.isSubscribed()) {
                        ToastHelper.makeText(parentActivity, R.string.toast_message_already_subscribe, Toast.LENGTH_SHORT).show()
                        return
                    }
                } else if (AchievementFilter.Skus.isUnlimitedHintsSku(sku)) {
                    if (mBillingViewModel.hasUnlimitedHints()) {
                        ToastHelper.makeText(parentActivity, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                mBillingViewModel.launchPurchase(parentActivity, sku, "inapp")
            }
        }
    }

    /**
     * The isInitialized checks cover a re-tap before onViewCreated; otherwise the app bar expands,
     * the current list page scrolls to its top and the playing-time guide hides.
     */
    override fun onTabReselected() {
        if (::appBarLayout.isInitialized && ::pagerAdapter.isInitialized) {
            appBarLayout.setExpanded(true)
            val fragment = pagerAdapter.getItem(pager.currentItem) as? PaintingTaskListFragment
            fragment?.recyclerView?.scrollToPosition(0)
            hidePlayingTimeGuide()
        }
    }

    /** The diamond store entry was tapped (ActionClickListener2 type 6): its guide is not needed any more. */
    fun onDiamondStoreClick() {
        storeGuideShown = true
    }

    /**
     * Clearing isScheduled lets updateBannerAutoScroll post the runnable again; without it the
     * guard there would skip the post.
     */
    fun stopBannerRefresh() {
        handler.removeCallbacks(bannerRefreshRunnable)
        bannerRefreshRunnable.isScheduled = false
    }

    fun stopBannerScroll() {
        handler.removeCallbacks(bannerScrollRunnable)
        bannerScrollRunnable.isScheduled = false
    }

    /**
     * Needs both readiness flags, no PopupQueue popup on screen and the view model's permission.
     * The current list page is prepared and scrolled to its top before the hint is shown in a
     * coroutine.
     */
    fun showCollectHintIfNeeded() {
        if (isTaskListReady && isCollectReady && !PopupQueue.controller.status.isShowing) {
            if (collectDialogViewModel.canShowCollectHint()) {
                val adapter = pager.adapter as? PagerTabAdapter
                val item = adapter?.getItem(pager.currentItem)
                val fragment = item as? PaintingTaskListFragment
                if (fragment != null) {
                    fragment.prepareCollectHint()
                    fragment.recyclerView?.scrollToPosition(0)
                    CoroutineScope(SupervisorJob()).launch {
                        fragment.showCollectHint()
                    }
                }
            }
        }
    }

    /**
     * Scheduling depends on the real banner count: above 1 the scroll runnable runs after 3 s,
     * exactly 1 uses the 5 s refresh runnable, and 0 schedules nothing. The isScheduled checks
     * stop an already-pending post from being pushed back. Disabled, paused or not resumed, both
     * runnables are stopped.
     */
    fun updateBannerAutoScroll() {
        if (enableBanner && !bannerScrollPaused && isResumed) {
            val count = bannerPagerAdapter.getRealCount()
            if (count > 1) {
                if (!bannerScrollRunnable.isScheduled) {
                    handler.removeCallbacks(bannerScrollRunnable)
                    handler.postDelayed(bannerScrollRunnable, BANNER_SCROLL_INTERVAL)
                    bannerScrollRunnable.isScheduled = true
                }
            } else if (bannerPagerAdapter.getRealCount() > 0) {
                if (!bannerRefreshRunnable.isScheduled) {
                    handler.removeCallbacks(bannerRefreshRunnable)
                    handler.postDelayed(bannerRefreshRunnable, BANNER_REFRESH_INTERVAL)
                    bannerRefreshRunnable.isScheduled = true
                }
            }
        } else {
            stopBannerScroll()
            stopBannerRefresh()
        }
    }

    fun getEventTaskViewModel(): EventTaskViewModel = eventTaskViewModel

    /**
     * Precedence: a widget launch (non-zero widget_id) picks tab 1; when launchCount is above zero
     * the remote default key wins; then the key saved in misc_prefs; then the first remote
     * task-list key found; otherwise 0. The return inside forEachIndexed leaves the whole
     * function, as the lambda is inline.
     */
    fun getDefaultTabIndex(): Int {
        val parentActivity = activity ?: return 0
        if (FlavorUtils.isWidgetFlavor()) {
            if ((arguments?.getInt("widget_id", 0) ?: 0) != 0) {
                return 1
            }
        }
        // e.g. keys [a, b, c] with remote default "c" and launchCount 2 give 2; with launchCount 0
        // this step is skipped.
        if (PaintingApplication.launchCount > 0) {
            val defaultKey = FirebaseRemoteConfigManager.getInstance().getDefaultTaskListKey()
            libraryTaskList?.forEachIndexed { index, data ->
                if (defaultKey == data.key) {
                    return index
                }
            }
        }
        val sharedPreferences = parentActivity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val savedKey = sharedPreferences.getString("prefDefaultTaskListKey", "")
        if (!TextUtils.isEmpty(savedKey)) {
            libraryTaskList?.forEachIndexed { index, data ->
                if (savedKey == data.key) {
                    return index
                }
            }
        }
        for (key in FirebaseRemoteConfigManager.getInstance().getTaskListKeys()) {
            libraryTaskList?.forEachIndexed { index, data ->
                if (key == data.key) {
                    return index
                }
            }
        }
        return 0
    }

    fun getDailyBadgeViewModel(): DailyBadgeViewModel = dailyBadgeViewModel

    /**
     * Every matching key calls updateTabSelect; a missing key or a null list changes nothing.
     */
    fun selectTabByKey(key: String) {
        libraryTaskList?.forEachIndexed { index, data ->
            if (data.key == key) {
                updateTabSelect(index)
            }
        }
    }

    /**
     * Observers here use the fragment itself as lifecycle owner, so they live from creation to
     * destruction rather than with the view. The host activity is required, and creation throws
     * without it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTrackerHolder.Reporter.reportSimpleEvent("Gallery_onCreate")
        val parentActivity = activity ?: throw Exception("Invalid activity")
        if (enableBanner) {
            bannerListViewModel = ViewModelProvider(this, BannerListViewModelFactory(parentActivity.application))
                .get(BannerListViewModel::class.java)
            // In the default-banner flavor the remote list is not observed; onViewCreated submits
            // one local banner instead.
            if (!FlavorUtils.isDefaultBannerFlavor()) {
                bannerListViewModel.bannerList.observe(this, BannerListObserver(parentActivity, this))
            }
        }
        // The explorer's modules, in which prepareThemeIntent looks up a theme's module.
        ViewModelProvider(this).get(ModuleListViewModel::class.java).getModules().observe(this) { it?.data?.let { list -> modules = list } }
        val diamondViewModel = ViewModelProvider(this, DiamondViewModelFactory(parentActivity.application))
            .get(DiamondViewModel::class.java)
        diamondViewModel.diamondCount.observe(this) { count: Int? ->
            tvDiamondCount?.text = count.toString()
        }
        val hintsViewModel = ViewModelProvider(this, HintsViewModelFactory(parentActivity.application))
            .get(HintsViewModel::class.java)
        val hintsObserver = HintsCountObserver(parentActivity, this)
        hintsViewModel.hintsCount.observe(this) { hintsObserver(it) }
        cardViewModel = ViewModelProvider(this, CardViewModelFactory()).get(CardViewModel::class.java)
        // launchWhenStarted suspends the collection while the fragment is below STARTED and
        // resumes it when it starts again.
        lifecycleScope.launchWhenStarted {
            cardViewModel.cardState.collect(CardStateCollector(this@PaintingTaskListContainerFragment))
        }
        val noticeViewModel = ViewModelProvider(this, NoticeViewModelFactory(parentActivity.application))
            .get(NoticeViewModel::class.java)
        noticeViewModel.notice.observe(this, ContainerObserver(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_painting_task_list_container, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The adapter is detached before super so the ViewPager tears down its pages while the view
     * hierarchy still exists; then the tab listener is removed, the GIF container hidden with its
     * timer cancelled and purged, and the unlock ad space destroyed.
     */
    override fun onDestroyView() {
        pager.adapter = null
        super.onDestroyView()
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        imagePlayer.container.visibility = View.GONE
        imagePlayer.timer.cancel()
        imagePlayer.timer.purge()
        unlockHelper.destroy()
    }

    /**
     * bannerPosition is a companion field, so the saved position outlives this view; banner work,
     * the guide, the promote dialog, both timers and the unlock helper all stop here.
     */
    override fun onPause() {
        super.onPause()
        bannerPosition = bannerPager.currentItem
        stopBannerScroll()
        stopBannerRefresh()
        hidePlayingTimeGuide()
        appPromoteDialog?.dismiss()
        appPromoteDialog = null
        playingTimeTimer.cancel()
        playingTimeTimer.onFinish()
        pageDurationTimer.cancel()
        pageDurationTimer.onFinish()
        unlockHelper.active = false
    }

    /**
     * isResumed is already true here, which updateBannerAutoScroll requires before it schedules
     * anything.
     */
    override fun onResume() {
        super.onResume()
        updateBannerAutoScroll()
        playingTimeTimer.start()
        pageDurationTimer.start()
        unlockHelper.active = true
    }

    /**
     * startTime records when the page became visible, and an empty pager triggers a reload of the
     * library list.
     */
    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
        val parentActivity = activity ?: return
        if (pagerAdapter.count == 0) {
            LibraryTaskRepository.load(parentActivity, false)
        }
        playingTimeAnimator?.start()
        if (::bannerListViewModel.isInitialized) {
            if (FlavorConfig.enableBanner && !FlavorUtils.isDefaultBannerFlavor()) {
                BannerRepositoryHolder.repository?.refresh(false)
            }
        }
        if (::bottomLeftGifViewModel.isInitialized && enableBottomLeftGif) {
            BottomLeftGifSourceHolder.source?.refresh(false)
        }
        // The one-shot task-list key is read, removed and then applied, so it selects a tab on one
        // start only.
        if (SetPrefsKt.contains(parentActivity, "prefDisposableDefaultTaskListKey")) {
            val taskListKey = SetPrefsKt.getString(parentActivity, "prefDisposableDefaultTaskListKey") ?: ""
            SetPrefsKt.remove(parentActivity, "prefDisposableDefaultTaskListKey")
            libraryTaskList?.forEachIndexed { index, data ->
                if (taskListKey == data.key) {
                    setCurrentTab(index, false)
                }
            }
        }
        libraryDoubleHintsView?.let {
            handler.postDelayed(DoubleHintsRunnable(it, 29), 5000L)
        }
        imagePlayer.start()
    }

    /**
     * A detached fragment skips cleanup; otherwise the guide animator stops, the double-hints view
     * hides, and the GIF timer is cancelled and purged until onStart starts the player again.
     */
    override fun onStop() {
        super.onStop()
        if (activity == null) {
            return
        }
        playingTimeAnimator?.cancel()
        libraryDoubleHintsView?.let {
            it.setShowing(false)
            it.visibility = View.INVISIBLE
        }
        imagePlayer.timer.cancel()
        imagePlayer.timer.purge()
    }

    /**
     * The popup queue starts first and holds the fragment through a WeakReference, so the queue
     * does not keep it alive; host-specific popup tasks follow the fragment's own ones in order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentActivity = activity ?: return
        activity?.let { currentActivity ->
            val popupTasks = arrayListOf(
                GalleryPopupTask(this),
                HintPopupTask(this),
                StorePopupTask(currentActivity, this),
                ActivityPopupTask(currentActivity)
            )
            if (PaintingApplication.isNewUser && FlavorUtils.isRedeemPopupFlavor()) {
                popupTasks.add(RedeemPopupTask(this))
            }
            (currentActivity as? PaintingTaskListActivity)?.let { popupTasks.addAll(it.popupTasks()) }
            PopupQueue.start(PopupQueueOwner(WeakReference(this)), popupTasks)
        }
        eventViewModel = ViewModelProvider(this, EventViewModelFactory(parentActivity.application))
            .get(EventViewModel::class.java)
        notHighlightArea = view.findViewById(R.id.not_highlight_area)
        notHighlightAreaBody = view.findViewById(R.id.not_highlight_area_body)
        bottomLeftGifViewGroup = view.findViewById(R.id.cl_bottom_left_player)
        bottomLeftGifCancelIcon = view.findViewById(R.id.iv_bottom_left_close)
        bottomLeftGifContent = view.findViewById(R.id.iv_bottom_left)
        if (FlavorUtils.isDailyBadgeFlavor()) {
            // getIdentifier returns 0 for a name missing from the package, so the bottom image
            // stays null in that case.
            val bannerBottomId = resources.getIdentifier("iv_banner_bottom", "id", parentActivity.packageName)
            if (bannerBottomId != 0) {
                ivBannerBottom = view.findViewById(bannerBottomId)
            }
        }
        imagePlayer = BottomLeftGifPlayer(
            parentActivity,
            handler,
            bottomLeftGifContent,
            bottomLeftGifCancelIcon,
            bottomLeftGifViewGroup
        ).also { it.listener = imagePlayerListener }
        // These flavors show the sale badge only while now lies strictly between the two Calendar
        // instants; the animation is started either way.
        if (FlavorUtils.isMediumTabFontFlavor() || FlavorUtils.isTopSearchFlavor() || FlavorUtils.isShopAnimationFlavor()) {
            val saleView: LottieAnimationView = view.findViewById(R.id.lv_on_sale)
            val saleStartCalendar = Calendar.getInstance()
            saleStartCalendar.set(2021, Calendar.DECEMBER, 1, 0, 0, 0)
            val saleEndCalendar = Calendar.getInstance()
            saleEndCalendar.set(2022, Calendar.JANUARY, 6, 0, 0, 0)
            val now = Date()
            val saleEnd = saleEndCalendar.time
            val saleStart = saleStartCalendar.time
            val isOnSale = now.before(saleEnd) && saleStart.before(now)
            saleView.visibility = if (isOnSale) View.VISIBLE else View.GONE
            lifecycleScope.launch {
                saleView.playAnimation()
            }
        }
        val collectDialogVmFactory = CollectDialogViewModelFactory(parentActivity.application)
        collectDialogViewModel = ViewModelProvider(this, collectDialogVmFactory).get(CollectDialogViewModel::class.java)
        appBarLayout = view.findViewById(R.id.app_bar)
        // Idle handlers run once the main queue has drained, so this work waits for the messages
        // already queued during setup.
        Looper.myQueue().addIdleHandler(ContainerIdleHandler(this, 1))
        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top)
        ivScrollToTop.setOnClickListener(ScrollTopClickListener(this, 5))
        festivalEntranceView = ResourceViewFinder.find(parentActivity, resources, "festival_entrance", "id", view) as FestivalEntranceView?
        festivalEntranceView?.setOnClickListener(ClickDispatcher4(this, 3))
        rewardNotifyView = view.findViewById(R.id.reward_notify)
        tvRewardDiamondCount = view.findViewById(R.id.tv_reward_diamond_count)
        pager = view.findViewById(R.id.pager)
        pagerAdapter = PagerTabAdapter(parentActivity, this, childFragmentManager)
        pager.adapter = pagerAdapter
        // A deep-link task key is handed to the adapter as its pending move target.
        if (FlavorConfig.enableDeepLink) {
            arguments?.let {
                it.getString("key_move_to_task_key")?.let { moveToTaskKey ->
                    pagerAdapter.pendingMoveToTask = moveToTaskKey
                }
            }
        }
        // Highlight mode shows both overlay areas and blocks swiping between pages; the function
        // object has to return the UNIT value.
        pagerAdapter.onFilterChanged = com.ixvonix.lib.Function1 { highlight: Boolean ->
            onHighlightChanged?.invoke(highlight)
            notHighlightArea.visibility = if (highlight) View.VISIBLE else View.GONE
            notHighlightAreaBody.visibility = if (highlight) View.VISIBLE else View.GONE
            (pager as? CustomViewPager)?.setPageScrollEnabled(!highlight)
            com.ixvonix.lib.AnalyticsUnit.UNIT
        }
        // Refreshing a list page hides the double-hints view.
        pagerAdapter.onRefresh = com.ixvonix.lib.Function0 {
            libraryDoubleHintsView?.setShowing(false)
            com.ixvonix.lib.AnalyticsUnit.UNIT
        }
        cardNavView = ResourceViewFinder.find(parentActivity, resources, "card_nav_view", "id", view) as CardNavView?
        val topTitle = ResourceViewFinder.find(parentActivity, resources, "top_title", "id", view) as TextView?
        space = ResourceViewFinder.find(parentActivity, resources, "space", "id", view)
        topCorner = ResourceViewFinder.find(parentActivity, resources, "cl_top_corner", "id", view)
        // The dropdown button is bound to the category pager so it can move between pages.
        navPagerButton = ResourceViewFinder.find(parentActivity, resources, "btn_nav_pager", "id", view) as NavPagerButton?
        navPagerButton?.visibility = View.VISIBLE
        navPagerButton?.setPager(pager)
        navPagerButton?.setImageResource(R.drawable.ic_navigation_dropdown)
        // onPageScrolled hides the guide on every scroll frame; onPageSelected updates the shared
        // selectedTabPosition, the card tag, the scroll-to-top button and the tab strip.
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                hidePlayingTimeGuide()
            }

            override fun onPageSelected(position: Int) {
                selectedTabPosition = position
                libraryCardTag = libraryTaskList?.getOrNull(position)?.key
                updateScrollToTopVisibility()
                hidePlayingTimeGuide()
                updateTabSelect(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Premium users start on tab 0 and others on tab 1; once the category list arrives,
        // onLibraryTaskListChanged selects getDefaultTabIndex instead.
        if (FlavorUtils.isMyTasksTabFlavor() && FlavorUtils.isMyTasksDefaultFlavor()) {
            if (PaintingApplication.isPremiumUser) {
                setCurrentTab(0, false)
            } else {
                setCurrentTab(1, false)
            }
        }
        containerLayout = view.findViewById(R.id.cl_container)
        clTopContainer = view.findViewById(R.id.cl_top_container)
        tabContainer = view.findViewById(R.id.cl_tab_container)
        if (FlavorUtils.isCategoryDetailFlavor()) {
            tabContainer.visibility = View.GONE
        }
        tabLayout = view.findViewById(R.id.tab)
        val keepPainting: KeepPaintingView = view.findViewById(R.id.keep_painting)

        // Library double hints: unlock with a reward ad.
        val remoteConfigMgr = FirebaseRemoteConfigManager.getInstance()
        // Reads the remote flag with the in-app default as fallback; only when it is true is the
        // double-hints view looked up, so otherwise it stays null.
        val isEnabled = remoteConfigMgr.getBoolean(
            "show_category_double_hints_reward",
            remoteConfigMgr.defaults["show_category_double_hints_reward"] as Boolean
        )
        if (isEnabled) {
            libraryDoubleHintsView = ResourceViewFinder.find(
                parentActivity, resources,
                "library_double_hints_view", "id", view
            ) as LibraryDoubleHintsView?
        }

        // The peek flavor keeps one page alive on each side and spaces pages 20 dp apart.
        if (enableBanner) {
            bannerPager = view.findViewById(R.id.banner_pager)
            bannerPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            bannerPager.visibility = View.VISIBLE
            if (FlavorUtils.bannerPeekEnabled) {
                bannerPager.offscreenPageLimit = 1
                setBannerPosition(bannerPosition, false)
                val pageMarginPx = DisplayUtils.dpToPx(20f).roundToInt()
                bannerPager.addItemDecoration(BannerItemDecoration(pageMarginPx))
            }
            // On tablets outside these flavors the inner RecyclerView gets 18% of the screen width
            // as padding on each side with clipping off, so neighbouring banners show; a 1600 px
            // wide screen gives 288 px per side.
            if (!FlavorUtils.isLargeTabFlavor() && !FlavorUtils.isDailyBadgeFlavor() && !FlavorUtils.isCantellFontFlavor() &&
                !FlavorUtils.isFullWidthBannerFlavor() && DeviceUtils.isTablet(parentActivity)
            ) {
                val recyclerView = bannerPager.getChildAt(0) as RecyclerView
                recyclerView.clipToPadding = false
                val displayMetrics = DisplayMetrics()
                parentActivity.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                val itemHorizontalMargin = (displayMetrics.widthPixels * 0.18f).roundToInt()
                recyclerView.setPaddingRelative(itemHorizontalMargin, 0, itemHorizontalMargin, 0)
            }
            // Listens to manual drags of the banner pager.
            bannerPager.registerOnPageChangeCallback(BannerPageChangeCallback(this))
        } else {
            // Disabled banners still bind the pager so hideBanner and onPause can use it.
            bannerPager = view.findViewById(R.id.banner_pager)
            hideBanner()
        }

        achievementContainer = view.findViewById(R.id.achievement_return_day_container)
        achievementReturnDayView = view.findViewById(R.id.achievement_return_day_view)
        achievementCancelIcon = view.findViewById(R.id.ic_achievement_cancel)
        // The return-day view shows only when achievements are enabled and the view's own check
        // passes; otherwise its container is hidden.
        if (FlavorConfig.enableAchievement && AchievementReturnDayView.shouldShow(parentActivity)) {
            achievementReturnDayView?.visibility = View.VISIBLE
            achievementCancelIcon?.visibility = View.VISIBLE
            achievementReturnDayView?.setListener(ReturnDayListener(parentActivity, this))
            achievementCancelIcon?.setOnClickListener(AchievementCancelClickListener(8, this, parentActivity))
            val returnDayViewModel = ViewModelProvider(this, ReturnDayViewModelFactory(parentActivity.application))
                .get(ReturnDayViewModel::class.java)
            returnDayViewModel.returnDays?.observe(viewLifecycleOwner, ContainerObserver(this, 0))
        } else {
            achievementContainer?.visibility = View.GONE
        }
        diamondAddContainer = view.findViewById(R.id.cl_diamond_add_container)
        diamondAddContainer?.setOnClickListener(ActionClickListener2(6, parentActivity, this))
        diamondAddContainer?.let {
            if (it.visibility == View.VISIBLE) {
                EventTrackerHolder.Reporter.reportSimpleEvent("Library_DiamondStore_onCreate")
            }
        }
        // The diamond store entry is hidden when the flavor has no diamond store.
        if (!FlavorConfig.enableDiamondStore) {
            diamondAddContainer?.visibility = View.GONE
        }
        // The shop entry appears only for non-premium users with billing and the remote shop
        // switch on. Halloween, promotion and holiday flavors only get a click listener
        // (visibility comes from the layout); props and event shop flavors show it with the
        // diamond-store action; the rest show it only if showLibraryShop is set.
        val libraryShop = view.findViewById<View?>(resources.getIdentifier("library_shop", "id", activity?.packageName))
        if (!PaintingApplication.isPremiumUser && !FlavorConfig.disableIAB &&
            FirebaseRemoteConfigManager.getInstance().isShopEnabled()
        ) {
            if (!FlavorUtils.isHalloweenFlavor() && !FlavorUtils.isPromotionShopFlavor() && !FlavorUtils.isHolidayShopFlavor()) {
                if (!FlavorUtils.isPropsShopFlavor() && !FlavorUtils.isEventShopFlavor()) {
                    if (FlavorUtils.showLibraryShop) {
                        if (libraryShop != null) {
                            libraryShop.visibility = View.VISIBLE
                            libraryShop.setOnClickListener(ActionClickListener(5, this, parentActivity))
                            if (FlavorUtils.isShopAnimationFlavor()) {
                                // Rocks the shop icon through 0, -10, 10, -10, 0 degrees over 2 s,
                                // repeating forever and reversing each cycle.
                                val animator = ObjectAnimator.ofFloat(libraryShop, "rotation", 0.0f, -10.0f, 10.0f, -10.0f, 0.0f)
                                animator.duration = 2000L
                                animator.interpolator = LinearInterpolator()
                                animator.repeatCount = ValueAnimator.INFINITE
                                animator.repeatMode = ValueAnimator.REVERSE
                                animator.start()
                            }
                        }
                    } else {
                        libraryShop?.visibility = View.GONE
                    }
                } else {
                    if (libraryShop != null) {
                        libraryShop.visibility = View.VISIBLE
                        libraryShop.setOnClickListener(ActionClickListener2(6, parentActivity, this))
                    }
                }
            } else {
                libraryShop?.setOnClickListener(HalloweenShopClickListener(9, parentActivity, this))
            }
        } else {
            libraryShop?.visibility = View.GONE
        }
        // Reported once per view creation if the entry ended up visible.
        if (libraryShop != null && libraryShop.visibility == View.VISIBLE) {
            EventTrackerHolder.Reporter.reportSimpleEvent("library_store_onCreate")
        }
        libraryTaskListViewModel = ViewModelProvider(this, LibraryTaskListViewModelFactory())
            .get(LibraryTaskListViewModel::class.java)
        val badgeQuestView = view.findViewById<View?>(resources.getIdentifier("library_badge_quest", "id", activity?.packageName))
        // With badge quests enabled the view model's state drives the entry, which may be null in
        // this layout.
        if (FlavorConfig.enableBadgeQuest) {
            val badgeQuestObserver = BadgeQuestObserver(badgeQuestView)
            libraryTaskListViewModel.badgeQuestState.observe(viewLifecycleOwner) { badgeQuestObserver(it) }
            badgeQuestView?.setOnClickListener(ClickDispatcher(6, this, parentActivity))
            EventTrackerHolder.Reporter.reportEvent(Bundle().apply { putString("from", "gallery_icon") }, "BadgeTask_Entry_show")
        } else {
            badgeQuestView?.visibility = View.GONE
        }
        tvDiamondCount = view.findViewById(R.id.tv_diamond_count)
        diamondBg = view.findViewById(resources.getIdentifier("v_diamond_bg", "id", activity?.packageName))
        ivDiamondStore = view.findViewById(resources.getIdentifier("iv_diamond_store", "id", activity?.packageName))
        // The top-search flavor replaces the diamond counter with a store icon.
        if (FlavorUtils.isTopSearchFlavor()) {
            tvDiamondCount?.visibility = View.GONE
            diamondBg?.visibility = View.GONE
            ivDiamondStore?.visibility = View.VISIBLE
        }
        val settings = view.findViewById<AppCompatImageView>(R.id.iv_settings)
        settings.setOnClickListener(SettingsClickListener(parentActivity, 2))
        colorTaskBannerView = ResourceViewFinder.find(parentActivity, resources, "color_task_banner_view", "id", view) as HalloweenColorTaskBannerView?
        colorTaskBannerView?.setOnClickListener(ViewClickHandler2(this, 9))
        ivClock = ResourceViewFinder.find(parentActivity, resources, "iv_clock", "id", view) as AppCompatImageView?
        clPlayingTimeGuide = ResourceViewFinder.find(parentActivity, resources, "cl_playing_time_guide", "id", view) as ConstraintLayout?
        progressPlayingTime = ResourceViewFinder.find(parentActivity, resources, "progress_playing_time", "id", view) as ProgressBar?
        tvPlayingTimeProgressDescription = ResourceViewFinder.find(
            parentActivity, resources, "tv_playing_time_progress_description", "id", view
        ) as AppCompatTextView?
        val magnifyView = ResourceViewFinder.find(parentActivity, resources, "magnify_view", "id", view) as MagnifyView?
        magnifyView?.setListener(MagnifyListener())
        val ivDaily = ResourceViewFinder.find(parentActivity, resources, "iv_daily", "id", view) as ImageView?
        if (ivDaily != null) {
            EventTrackerHolder.Reporter.reportSimpleEvent("Gallery_DailyIcon_onCreate")
            // The animated GIF loads only with a usable network; the click listener is set either
            // way.
            if (NetworkUtils.isUsable(context)) {
                Glide.with(this)
                    .asGif()
                    .load(R.drawable.img_daily_entry)
                    .into(ivDaily)
            }
            ivDaily.setOnClickListener(DailyEntryClickListener(this, 0))
        }
        // The banner adapter is created here, and its listener routes banner clicks to this
        // fragment.
        if (enableBanner) {
            val adapter = BannerPagerAdapter(parentActivity, this)
            bannerPager.adapter = adapter
            adapter.listener = bannerListener
            bannerPagerAdapter = adapter
        }
        // Bound to the view's lifecycle, so lists stop arriving after onDestroyView and a new view
        // registers a fresh observer.
        libraryTaskListViewModel.taskList().observe(viewLifecycleOwner) { onLibraryTaskListChanged(it) }
        btnSearch = view.findViewById(R.id.btn_search)
        // Without the GIF feature its container is hidden and no GIF source or purchase state is
        // observed.
        if (enableBottomLeftGif) {
            val blgVmFactory = BottomLeftGifViewModelFactory(parentActivity.application)
            bottomLeftGifViewModel = ViewModelProvider(this, blgVmFactory).get(BottomLeftGifViewModel::class.java)
            bottomLeftGifViewModel.gifList.observe(viewLifecycleOwner, BottomLeftGifObserver(this))
            val purchaseStateObserver = PurchaseStateObserver(this)
            BillingRepository.purchaseState().observe(viewLifecycleOwner) { purchaseStateObserver(it) }
        } else {
            imagePlayer.container.visibility = View.GONE
        }
        // Each event update refreshes the banner repository and the GIF source.
        if (FlavorConfig.enableEvent) {
            eventViewModel?.eventUpdates()?.observe(viewLifecycleOwner) {
                if (FlavorConfig.enableBanner && !FlavorUtils.isDefaultBannerFlavor()) {
                    BannerRepositoryHolder.repository?.refresh(true)
                }
                if (enableBottomLeftGif) {
                    BottomLeftGifSourceHolder.source?.refresh(true)
                }
            }
        }
        if (FlavorUtils.isTopSearchFlavor()) {
            btnSearchTop = ResourceViewFinder.find(parentActivity, resources, "btn_search_top", "id", view) as ImageView?
            btnSearchTop?.visibility = View.GONE
        }
        // SearchStateHolder keeps one shared state; the first view that needs it creates it.
        val searchButton = if (FlavorUtils.isTopSearchFlavor()) btnSearchTop else btnSearch
        val searchState = SearchStateHolder.instance ?: SearchEntryState().also { SearchStateHolder.instance = it }
        val searchStateObserver = SearchStateObserver(searchButton, this, view, parentActivity)
        searchState.data.observe(viewLifecycleOwner) { searchStateObserver(it) }
        // Each update shows one random hot word; an empty list leaves null text.
        HotWordRepository.hotWords.observe(viewLifecycleOwner) { hotWords: List<HotWord>? ->
            tvHotWord?.text = hotWords?.randomOrNull(Random)?.name
        }
        // Guide, readiness and (when needed) permission work are queued as idle handlers, so they
        // run after the setup messages already queued.
        activity?.let { currentActivity ->
            Looper.myQueue().addIdleHandler(GuideIdleHandler(currentActivity, this))
        }
        Looper.myQueue().addIdleHandler(ContainerReadyIdleHandler(this))
        // Shared with the host activity, so billing state is common to both.
        activity?.let { currentActivity ->
            mBillingViewModel = ViewModelProvider(currentActivity).get(BillingUtils::class.java)
        }
        val currentActivity = activity
        if (currentActivity != null && PermissionUtils.shouldRequest()) {
            Looper.myQueue().addIdleHandler(PermissionIdleHandler(currentActivity, this))
        }
        setupTaskEntry(view)
        // The default-banner flavor shows one local banner of type -1; bannerScrollRunnable drops
        // type -1 banners once a full round has been shown.
        if (enableBanner && FlavorUtils.isDefaultBannerFlavor() && !FlavorUtils.hideDefaultBanner) {
            val removeAdBanner = BannerInfo(
                "",
                "banner_default_remove_ad",
                -1,
                "",
                "",
                "",
                Int.MAX_VALUE,
                ""
            )
            bannerPagerAdapter.defaultImageRes = R.drawable.img_default_banner
            bannerPagerAdapter.notifyItemChanged(0)
            bannerPagerAdapter.submitItems(arrayListOf(BannerItem(removeAdBanner)))
        }
    }

    /**
     * Hides the pager and stops both runnables; updateBannerAutoScroll schedules nothing again
     * while the real count stays 0.
     */
    fun hideBanner() {
        bannerPager.visibility = View.GONE
        stopBannerScroll()
        stopBannerRefresh()
    }

    /**
     * Hiding the guide also starts the clock animator again.
     */
    fun hidePlayingTimeGuide() {
        clPlayingTimeGuide?.visibility = View.INVISIBLE
        playingTimeAnimator?.start()
    }

    /**
     * With the unlock ad enabled it loads through UnlockAdLoader; otherwise it loads the list's ad
     * locations and preloads the enter-detail native ad. The unlock ad space loads in both cases.
     */
    fun showUnlockAd() {
        val parentActivity = activity ?: return
        if (AdManager.isEnabled("unlock")) {
            UnlockAdLoader.load(parentActivity, "unlock")
        } else {
            AdManager.loadAd(parentActivity, "unlock", PaintingTaskListFragment.adLocationKeys)
            AdRegistry.Holder.loader.preload(activity, AdManager.getAdId("admob_native_ad_enter_detail_sepcial"), false)
        }
        unlockHelper.load(parentActivity, null)
    }

    /** Called by ModuleIdleHandler on each idle: opens the task; true keeps it waiting for the module list. */
    fun onModuleIdle(id: String, moduleKey: String): Boolean = TaskOpenIdleHandler(this, id, moduleKey).queueIdle()

    /** A Direct intent to theme [id] of module [moduleKey] is prepared (openTheme opens it). */
    fun hasThemeIntent(id: String, moduleKey: String?): Boolean =
        themeIntentCache["$id,$moduleKey"]?.containsKey(GoToThemeIntentType.Direct) == true

    /**
     * Returns whether its idle handler should keep waiting: true while detached or before modules
     * load, false once the key is cached, even if no Direct intent exists yet. e.g. id "t1" with
     * module "m2" is cached under "t1,m2" on the first call, and a second call returns false at
     * once.
     */
    fun prepareThemeIntent(id: String, moduleKey: String?): Boolean {
        val parentActivity = activity ?: return true
        val cacheKey = "$id,$moduleKey"
        if (themeIntentCache.containsKey(cacheKey)) {
            return false
        }
        val moduleList = modules ?: return true
        val intents = PaintingTaskListActivity.themeIntents(parentActivity, moduleList, id, moduleKey)
        themeIntentCache[cacheKey] = intents
        // When no Direct intent exists, the Process intent's module is loaded in the host
        // activity. TaskBriefIntentFunction finds the theme in its list and caches its Direct intent. This only applies when
        // the host is PaintingTaskListActivity.
        if (!intents.containsKey(GoToThemeIntentType.Direct)) {
            val taskListActivity = parentActivity as? PaintingTaskListActivity
            if (taskListActivity != null) {
                val intent = intents[GoToThemeIntentType.Process]
                if (intent != null) {
                    val extraModuleKey = intent.getStringExtra("extra_module_key")
                    if (extraModuleKey != null) {
                        val themeKey = intent.getStringExtra("extra_theme_key")
                        if (themeKey != null) {
                            val moduleType = intent.getIntExtra("extra_module_type", -1)
                            val factory = ModuleViewModelFactory(taskListActivity.application, extraModuleKey, moduleType)
                            val moduleViewModel = ViewModelProvider(taskListActivity, factory).get(ModuleViewModel::class.java)
                            // The lazy defers getTaskList until first read, which happens right
                            // below; the observer uses the activity as owner, so it outlives this
                            // fragment's view.
                            val taskList = com.ixvonix.lib.LazyKt.lazy { moduleViewModel.getTaskList() }
                            val observer = TaskBriefIntentFunction(
                                themeKey, intents, moduleType, taskListActivity, extraModuleKey, intent, taskList
                            )
                            taskList.value.observe(taskListActivity) { observer.invoke(it) }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Only in the daily-task flavor: the entry opens the task dialog, with clicks throttled.
     */
    fun setupTaskEntry(view: View) {
        val parentActivity = activity
        if (FlavorUtils.isDailyTaskFlavor() && parentActivity != null) {
            val taskEntry = ResourceViewFinder.find(parentActivity, resources, "iv_task_entry", "id", view)
            if (taskEntry != null) {
                taskEntry.visibility = View.VISIBLE
                EventTrackerHolder.Reporter.reportSimpleEvent("Gallery_dailyIcon_onCreate")
                ClickUtils.setOnThrottledClickListener(taskEntry) {
                    val dialog: BaseDialogFragment = TaskListDialog()
                    dialog.show(childFragmentManager, "taskDialog")
                    EventTrackerHolder.Reporter.reportSimpleEvent("Gallery_dailyIcon_onClick")
                }
            }
            // With reminders on, the dialog opens by itself at most once a day: the date of the
            // last auto-show is stored and compared with today.
            if (SetPrefsKt.getBoolean("prefTaskRemindMeOn", false) &&
                SetPrefsKt.getString("prefTaskAutoShowDate") != DebugLog.getToday()
            ) {
                val dialog: BaseDialogFragment = TaskListDialog()
                dialog.show(childFragmentManager, "taskDialog")
                SetPrefsKt.putString("prefTaskAutoShowDate", DebugLog.getToday())
            }
        }
    }

    /**
     * Positions map into the middle of the looping range: with 3 items and itemCount 300, rounds =
     * 300 / 3 / 2 = 50, so position 1 becomes 151. Positions at or past items.size are used
     * unchanged; negative ones, or a pager without a BannerPagerAdapter, are ignored.
     */
    fun setBannerPosition(position: Int, smoothScroll: Boolean) {
        val adapter = bannerPager.adapter as? BannerPagerAdapter ?: return
        var target = position
        if (target >= 0) {
            // Start from the middle of the looping item range.
            if (target < adapter.items.size) {
                val rounds = adapter.itemCount / adapter.items.size / 2
                target += adapter.items.size * rounds
            }
            bannerPager.setCurrentItem(target, smoothScroll)
        }
    }

    /**
     * In the always-select flavor the move happens even while tabSelectEnabled is false.
     * onTaskListSelected fires only for positions inside libraryTaskList. An IllegalStateException
     * from the pager is printed and the tab stays put.
     */
    fun setCurrentTab(position: Int, smoothScroll: Boolean) {
        try {
            if (FlavorUtils.isAlwaysSelectTabFlavor()) {
                pager.setCurrentItem(position, smoothScroll)
                libraryTaskList?.getOrNull(position)?.key?.let { onTaskListSelected?.invoke(it) }
                return
            }
            if (tabSelectEnabled) {
                pager.setCurrentItem(position, smoothScroll)
                libraryTaskList?.getOrNull(position)?.key?.let { onTaskListSelected?.invoke(it) }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun openJigsaw(brief: PaintingTaskBrief) {
        if (activity != null) {
            throw RuntimeException("Should not be here")
        }
    }

    /**
     * While the app bar is collapsed by at least the top container's height the button always
     * shows; otherwise it needs a visible, scrolled list on the current page. With a 200 px
     * container, offset -250 shows it and offset -50 shows it only if the list has scrolled. The
     * festival entrance animates in or out on every call.
     */
    fun updateScrollToTopVisibility() {
        var showScrollToTop = true
        if (abs(appBarOffset) < clTopContainer.height) {
            val fragment = pagerAdapter.getItem(pager.currentItem) as? PaintingTaskListFragment
            if (fragment != null) {
                val recyclerView = fragment.recyclerView
                if (recyclerView == null || recyclerView.visibility != View.VISIBLE ||
                    recyclerView.computeVerticalScrollOffset() <= 0
                ) {
                    showScrollToTop = false
                }
            } else {
                showScrollToTop = false
            }
        }
        if (showScrollToTop) {
            if (ivScrollToTop.visibility != View.VISIBLE) {
                ivScrollToTop.visibility = View.VISIBLE
                EventTrackerHolder.Reporter.reportEvent(Bundle().apply { putString("page", "gallery") }, "ScrollToTop_Button_show")
            }
            festivalEntranceView?.let { entrance ->
                CoroutineScope(SupervisorJob()).launch(Dispatchers.Main) { entrance.animateIn() }
            }
        } else {
            ivScrollToTop.visibility = View.GONE
            festivalEntranceView?.let { entrance ->
                CoroutineScope(SupervisorJob()).launch(Dispatchers.Main) { entrance.animateOut() }
            }
        }
    }

    /**
     * Only custom tab styles are restyled. The listed flavors use the Cantell font, others keep
     * theirs (null). The selected tab gets larger text and its icons; the others get smaller text
     * and the right anchor.
     */
    fun updateTabStyle(applyTypeface: Boolean) {
        val parentActivity = activity ?: return
        val typeface: Typeface? = if (!FlavorUtils.isShopAnimationFlavor() && !FlavorUtils.isTopSearchFlavor() &&
            !FlavorUtils.isPropsShopFlavor() && !FlavorUtils.isEventShopFlavor() &&
            !FlavorUtils.isCantellFontFlavor() && !FlavorUtils.isHalloweenFlavor()
        ) {
            null
        } else {
            FontUtils.getFont(parentActivity, "dmf-cantell-book.ttf")
        }
        libraryTaskList?.getOrNull(selectedTabPosition)?.key
        if (customTabStyle) {
            val count = pager.adapter?.count ?: 0
            for (index in 0 until count) {
                val iconView = tabLayout.getTabAt(index)?.customView?.findViewById<ImageView>(android.R.id.icon)
                val star1 = tabLayout.getTabAt(index)?.customView?.let {
                    ResourceViewFinder.find(parentActivity, resources, "star1", "id", it) as ImageView?
                }
                val star2 = tabLayout.getTabAt(index)?.customView?.let {
                    ResourceViewFinder.find(parentActivity, resources, "star2", "id", it) as ImageView?
                }
                tabLayout.getTabAt(index)?.customView?.let {
                    ResourceViewFinder.find(parentActivity, resources, "iv_tab", "id", it) as ImageView?
                }
                val selectedIcon = tabLayout.getTabAt(index)?.customView?.let {
                    ResourceViewFinder.find(parentActivity, resources, "selected_icon", "id", it) as AppCompatImageView?
                }
                val selectedIconEnd = tabLayout.getTabAt(index)?.customView?.let {
                    ResourceViewFinder.find(parentActivity, resources, "selected_icon_end", "id", it)
                }
                val anchorRight = tabLayout.getTabAt(index)?.customView?.let {
                    ResourceViewFinder.find(parentActivity, resources, "anchor_right", "id", it)
                }
                if (index == selectedTabPosition) {
                    // The first matching flavor wins, so a flavor that is both compact and large
                    // gets 16; with none, the selected tab uses 18 dp against 16 for the others.
                    val textSize = when {
                        FlavorUtils.isLargeTabTextFlavor() -> 20.0f
                        FlavorUtils.isLeftAlignedTabFlavor() -> 16.0f
                        FlavorUtils.isDailyBadgeFlavor() -> 14.0f
                        FlavorUtils.isCompactTabFlavor() -> 16.0f
                        FlavorUtils.isLargeTabFlavor() -> 24.0f
                        FlavorUtils.isEventBannerFlavor() || FlavorUtils.isRedeemPopupFlavor() ||
                            FlavorUtils.isSmallSelectedTabFlavor() || FlavorUtils.isMediumTabFontFlavor() -> 14.0f
                        FlavorUtils.isTopSearchFlavor() -> 20.0f
                        FlavorUtils.isWideTabTextFlavor() -> 22.0f
                        FlavorUtils.isSmallTabTextFlavor() -> 14.0f
                        else -> 18.0f
                    }
                    val textView = tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(android.R.id.text1)
                    if (textView != null) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                        if (FlavorUtils.isCompactTabFlavor() || FlavorUtils.isLeftAlignedTabFlavor()) {
                            textView.gravity = Gravity.CENTER_VERTICAL
                            textView.setPaddingRelative(0, 0, DisplayUtils.dpToPx(10.0f).roundToInt(), 0)
                        }
                        if (FlavorUtils.blackTabFont) {
                            textView.typeface = Typeface.create("sans-serif-black", Typeface.BOLD)
                        } else if (FlavorUtils.mediumTabFont) {
                            textView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        }
                    }
                    iconView?.visibility = View.VISIBLE
                    star1?.visibility = View.VISIBLE
                    star2?.visibility = View.VISIBLE
                    selectedIcon?.visibility = View.VISIBLE
                    selectedIconEnd?.visibility = View.VISIBLE
                    anchorRight?.visibility = View.GONE
                    ivBannerBottom?.visibility = View.VISIBLE
                    FlavorUtils.isAlwaysSelectTabFlavor()
                } else {
                    val textSize = when {
                        FlavorUtils.isLargeTabTextFlavor() -> 20.0f
                        FlavorUtils.isDailyBadgeFlavor() -> 14.0f
                        FlavorUtils.isCompactTabFlavor() -> 16.0f
                        FlavorUtils.isLargeTabFlavor() -> 24.0f
                        FlavorUtils.isEventBannerFlavor() || FlavorUtils.isRedeemPopupFlavor() ||
                            FlavorUtils.isMediumTabFontFlavor() -> 14.0f
                        FlavorUtils.isTopSearchFlavor() -> 20.0f
                        FlavorUtils.isWideTabTextFlavor() -> 22.0f
                        FlavorUtils.isSmallTabTextFlavor() -> 14.0f
                        else -> 16.0f
                    }
                    val textView = tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(android.R.id.text1)
                    if (textView != null) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                        if (FlavorUtils.isCompactTabFlavor()) {
                            val horizontalPadding = if (FlavorUtils.isCompactTabFlavor()) 10.0f else 15.0f
                            textView.gravity = Gravity.CENTER
                            textView.setPaddingRelative(
                                DisplayUtils.dpToPx(horizontalPadding).roundToInt(), 0,
                                DisplayUtils.dpToPx(horizontalPadding).roundToInt(), 0
                            )
                        }
                        if (FlavorUtils.isLeftAlignedTabFlavor()) {
                            textView.gravity = Gravity.CENTER
                            textView.setPaddingRelative(
                                DisplayUtils.dpToPx(22.0f).roundToInt(), 0,
                                DisplayUtils.dpToPx(22.0f).roundToInt(), 0
                            )
                        }
                        if (FlavorUtils.mediumTabFont || FlavorUtils.blackTabFont) {
                            textView.typeface = Typeface.create("sans-serif-regular", Typeface.NORMAL)
                        }
                        if (FlavorUtils.isMediumTabFontFlavor()) {
                            textView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        }
                    }
                    iconView?.visibility = View.GONE
                    star1?.visibility = View.GONE
                    star2?.visibility = View.GONE
                    selectedIcon?.visibility = View.GONE
                    selectedIconEnd?.visibility = View.GONE
                    anchorRight?.visibility = View.VISIBLE
                    ivBannerBottom?.visibility = View.VISIBLE
                }
                // applyTypeface then overrides the typefaces set above with the flavor font; the
                // shop-animation flavor also turns off all-caps.
                if (applyTypeface) {
                    if (typeface != null) {
                        val textView = tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(android.R.id.text1)
                        textView?.typeface = typeface
                    }
                    if (FlavorUtils.isShopAnimationFlavor()) {
                        val textView = tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(android.R.id.text1)
                        if (textView != null) {
                            textView.setAllCaps(false)
                            if (typeface != null) {
                                textView.typeface = typeface
                            }
                        }
                    }
                }
            }
        }
    }

    /** The library's categories arrived: one tab and list page each, then the default tab opens. */
    fun onLibraryTaskListChanged(resource: com.ixvonix.lib.Resource<List<LibraryTaskData>>?) {
        // A null resource, a missing view or a list equal element by element to the current one
        // leaves everything as is; otherwise the list is copied, the pager rebuilt, the tab
        // listener attached and the default tab selected before the collect-hint check.
        val data = resource?.data ?: return
        if (view == null || data == libraryTaskList) return
        libraryTaskList = ArrayList(data)
        pagerAdapter.tasks = data
        pagerAdapter.notifyDataSetChanged()
        tabHelper.attach(tabSelectedListener)
        setCurrentTab(getDefaultTabIndex(), false)
        libraryCardTag = data.getOrNull(pager.currentItem)?.key
        isTaskListReady = true
        showCollectHintIfNeeded()
    }

    /**
     * No tab is selected while a HighlightImageDialog is open or tab selection is disabled.
     */
    fun updateTabSelect(position: Int) {
        DebugLog.logDebug(TAG, "updateTabSelect $position")
        if (HighlightImageDialog.current == null && tabSelectEnabled) {
            tabLayout.getTabAt(position)?.select()
        }
    }

    companion object {
        /** Cleared when the bottom-left GIF is closed (ClickHandler5 kind 5). */
        @JvmField
        var isImagePlayerClickable = true
        /**
         * Companion guide flags are shared by every instance, so a guide marked as shown stays
         * marked for the rest of the process.
         */
        var bannerGuideShown = false
        var tabGuideShown = false
        var collectGuideShown = false
        var searchGuideShown = false
        var dailyGuideShown = false
        var storeGuideShown = false
        /**
         * Saved in onPause; being in the companion, it outlives each fragment view.
         */
        var bannerPosition = 0
        @JvmField
        val TAG: String = PaintingTaskListContainerFragment::class.java.simpleName
        /**
         * 3000 ms between banner auto-scrolls.
         */
        val BANNER_SCROLL_INTERVAL: Long = TimeUnit.SECONDS.toMillis(3L)
        /**
         * 5000 ms between refreshes of a single banner.
         */
        val BANNER_REFRESH_INTERVAL: Long = TimeUnit.SECONDS.toMillis(5L)
        /**
         * -1 until a page is selected; in the companion, so it is shared by all instances and read
         * by updateTabStyle.
         */
        var selectedTabPosition = -1
        /** Where the user came to the library from, told once in the next "Gallery_Category_show" event (else "open"). */ @JvmField var fromHonor = false; @JvmField var fromPush = false; @JvmField var fromMyWork = false
        var pendingThemeKey = ""
        /**
         * Read in onViewCreated and onStart; turning it off before the view is created skips the
         * GIF view model and hides the player.
         */
        var enableBottomLeftGif = true
        /** Set by a list that sends the user back to the library; the lists reload on return. */
        @JvmStatic
        var forceRefresh = false
    }
}
