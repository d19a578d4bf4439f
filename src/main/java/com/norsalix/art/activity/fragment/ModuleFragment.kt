/*
 * Shows the explore screen's list of modules and sends each card tap to a task screen, a detail
 * screen, an app-recommendation dialog or an ad-gated unlock flow. onCreate wires the view models
 * and their observers, which push removed-ad and unlocked-task state into the adapter.
 * onViewCreated then builds the list, the scroll-to-top button, the refresh layout and the
 * first-entry dialogs. ModuleItemClickListener takes adapter clicks and decides whether a task
 * opens at once or only after an ad, a ticket or diamond spend, or a purchase. That decision uses
 * feature flags, remote config and per-task ids stored in preferences.
 * ModuleFragmentCollectStateCallback merges collected ids into module items before handing them to
 * the adapter and switching from loading to list.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixvonix.lib.ActivityEventViewModel
import com.ixvonix.lib.AdController
import com.ixvonix.lib.AdDisplayRules
import com.ixvonix.lib.AdSpaceConfig as AdSpace
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.ViewModelFactory2
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.AppRecommendDialog
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.BillingChangeObserver
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.CollectManager
import com.ixvonix.lib.ContentChangeObserver
import com.ixvonix.lib.ContentViewModel
import com.ixvonix.lib.PreferenceLogger
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.DiamondChangeObserver
import com.ixvonix.lib.DiamondCosts
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.EventObserver
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.ModuleListObserver
import com.ixvonix.lib.ModuleListViewModel
import com.ixvonix.lib.ModuleListViewModelFactory
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.RefreshListener
import com.ixvonix.lib.ViewClickHandler2
import com.ixvonix.lib.UnlockAdLoader
import com.ixvonix.lib.RewardStateRef
import com.ixvonix.lib.AdStateHelper
import com.ixvonix.lib.ScrollTopClickListener
import com.ixvonix.lib.SetPrefsKt as PrefsKt
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.ModuleRepository
import com.ixvonix.lib.UnlockTaskViewModel
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.activity.ModuleEventDetailActivity
import com.norsalix.art.activity.ModuleThemeActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.ad.AdManager as AdHelper
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.Module
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ListNoDataView
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.ModuleListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ModuleFragment : BaseFragment() {

    lateinit var rvModuleList: RecyclerView
    lateinit var ivScrollToTop: AppCompatImageView
    lateinit var moduleListAdapter: ModuleListAdapter
    lateinit var moduleListViewModel: ModuleListViewModel
    lateinit var diamondViewModel: DiamondViewModel
    lateinit var adTicketViewModel: AdTicketViewModel
    lateinit var billingViewModel: BillingUtils
    lateinit var unlockTaskViewModel: UnlockTaskViewModel

    lateinit var loadingView: LoadingView
    lateinit var emptyView: ListNoDataView
    lateinit var loadingAdView: LoadingView
    lateinit var swipeLayout: SwipeRefreshLayout

    /**
     * Read only in onStart; while true, every start asks the shared ModuleRepository for a
     * non-forced refresh (refresh(false)).
     */
    var needsRefreshOnStart = false
    /**
     * Filled from the fragment arguments in onViewCreated only when the key is present, so a
     * missing argument leaves any earlier value in place.
     */
    var subPageKey: String? = null
    var subThemeKey: String? = null
    /**
     * Holds whichever wait timer an unlock flow started while its ad loads; onDestroy cancels it
     * so it cannot tick after the fragment is gone.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Task to reopen after the promotion screen returns; onActivityResult clears it before calling
     * openTask, so one result opens it at most once.
     */
    var pendingBrief: PaintingTaskBrief? = null
    /**
     * Keeps at most one app-recommendation dialog open: a new APK card tap dismisses the previous
     * one, and onPause dismisses and clears it.
     */
    var pendingDialog: AppRecommendDialog? = null
    /**
     * Limits the forced refresh that showEmptyState triggers to once per fragment instance, even
     * if the list comes back empty again.
     */
    var hasAutoRefreshed = false
    var isRefreshing = false
    /**
     * Any id in this set makes openTask and showCompletedTaskDetail log and return without acting;
     * insertion order is kept.
     */
    val processingTaskIds = LinkedHashSet<String>()

    /**
     * Ad space taken from the registry's lazy value and shared for this fragment's whole life:
     * onStart loads it, onResume and onPause toggle isActive, and onDestroy destroys it.
     */
    val adLoader: AdSpace = AdSpaceRegistry.themeSpaceLazy.value as AdSpace
    /**
     * Created with the fragment and attached to each new adapter in onViewCreated, so every
     * recreated view reports clicks to the same listener.
     */
    val itemClickListener = ModuleItemClickListener(this)

    /**
     * Both views are lateinit and set only in onViewCreated, so the check lets this run before the
     * view exists without an uninitialized-property error.
     */
    override fun scrollToTop() {
        if (::rvModuleList.isInitialized && ::ivScrollToTop.isInitialized) {
            rvModuleList.scrollToPosition(0)
            ivScrollToTop.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The module list view model is scoped to this fragment's store; the others use
        // ViewModelProvider(activity), so they are shared with other fragments of the same
        // activity.
        val activity = activity ?: return
        moduleListViewModel = ViewModelProvider(
            viewModelStore,
            ModuleListViewModelFactory(activity.application)
        ).get(ModuleListViewModel::class.java)
        // Registers a ModuleListObserver on the LiveData held in modules.value; onResume
        // re-registers only when that LiveData has no observers left.
        observeModules()

        // Observers here use the fragment itself as lifecycle owner, not the view's, so they stay
        // registered across view recreation until onDestroy.
        ViewModelProvider(activity).get(ActivityEventViewModel::class.java)
            .events.observe(this, EventObserver(this, 6))
        diamondViewModel = ViewModelProvider(activity).get(DiamondViewModel::class.java)
        diamondViewModel.diamondCount.observe(this, DiamondChangeObserver(this, 8))
        val wrapper = ViewModelFactory2(activity.application)
        // The ad-ticket view model needs the application-backed factory; it is still
        // activity-scoped, so ticket counts are shared with the rest of the activity.
        adTicketViewModel = ViewModelProvider(activity, wrapper).get(AdTicketViewModel::class.java)
        billingViewModel = ViewModelProvider(activity).get(BillingUtils::class.java)
        billingViewModel.purchaseState.observe(this, BillingChangeObserver(this, 7))
        // The flag applies to the whole list, so every row is redrawn rather than one position.
        billingViewModel.removeAdPurchased.observe(this, { isRemoveAd ->
            moduleListAdapter.isRemoveAd = isRemoveAd
            moduleListAdapter.notifyDataSetChanged()
        })

        unlockTaskViewModel = ViewModelProvider(activity).get(UnlockTaskViewModel::class.java)
        // Replaces the adapter's whole unlocked-id list with the latest value and redraws all
        // rows, since any card may change its lock state.
        unlockTaskViewModel.unlockTasks.observe(this, { unlockedTaskIds ->
            moduleListAdapter.unlockedTaskList = unlockedTaskIds
            moduleListAdapter.notifyDataSetChanged()
        })

        ViewModelProvider(activity).get(ContentViewModel::class.java)
            .contentState()
            .observe(this, ContentChangeObserver(this, 11))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_module, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return

        val container = view.findViewById<ConstraintLayout>(R.id.cl_container)

        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top)
        ivScrollToTop.setOnClickListener(ScrollTopClickListener(this, 3))
        rvModuleList = view.findViewById(R.id.module_list)

        val adapter = ModuleListAdapter(activity)
        adapter.listener = itemClickListener
        moduleListAdapter = adapter
        // Shows the button as soon as the list is scrolled away from the top and hides it once the
        // offset is back to 0.
        rvModuleList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (::rvModuleList.isInitialized && rvModuleList.computeVerticalScrollOffset() != 0) {
                    // The visibility check makes the show event report only on a hidden-to-visible
                    // change, not on every scroll callback.
                    if (ivScrollToTop.visibility != View.VISIBLE) {
                        ivScrollToTop.visibility = View.VISIBLE
                        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("page", "module"), "ScrollToTop_Button_show")
                    }
                } else {
                    ivScrollToTop.visibility = View.GONE
                }
            }
        })

        arguments?.let { bundle ->
            bundle.getString("key_move_to_subpage_key")?.let { subPageKey = it }
            bundle.getString("key_move_to_sub_theme_key")?.let { subThemeKey = it }
        }

        rvModuleList.adapter = moduleListAdapter
        // A GridLayoutManager with span count 1 and vertical orientation lays the modules out as
        // one vertical column.
        rvModuleList.layoutManager = GridLayoutManager(activity, 1).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        loadingView = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.empty)
        // The empty view's button gets a fragment-bound click handler; showEmptyState is the only
        // place that makes this view visible.
        emptyView.setButtonOnClickListener(ViewClickHandler2(this, 5))
        loadingAdView = view.findViewById(R.id.loading_ad)

        swipeLayout = view.findViewById(R.id.refresh_layout)
        // Pull-to-refresh only matters in the empty state: showEmptyState enables the layout and
        // showModuleList disables it again.
        swipeLayout.setOnRefreshListener(RefreshListener(this, 13))
        swipeLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))

        // True only when the free-diamond dialog is shown right now. That needs an attached
        // activity, freeDiamondCount above 0 and prefFreeDiamondDialogShown still false. For
        // example, with a free count of 0 it is false whatever the preference holds. The dialog
        // cannot be cancelled by back or outside taps.
        val skippedFreeDialog = getActivity()?.let { act ->
            val shouldShow = if (DiamondCosts.freeDiamondCount > 0) {
                val showed = act.applicationContext
                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    .getBoolean("prefFreeDiamondDialogShown", false)
                !showed
            } else {
                false
            }
            if (shouldShow) {
                FreeDiamondDialogFragment().apply {
                    isCancelable = false
                    show(act.supportFragmentManager, "free_diamond")
                }
                true
            } else {
                false
            }
        } ?: false

        // Only one first-entry dialog per view creation: when the free-diamond dialog was shown,
        // the jigsaw guide is skipped entirely.
        if (!skippedFreeDialog) {
            getActivity()?.let { act ->
                if (!SetPrefsKt.contains(act, "prefHasEnterModuleFragment")) {
                    SetPrefsKt.putBoolean(act, "prefHasEnterModuleFragment", true)
                } else {
                    var showJigsawDialog = false
                    if (DeviceFeatures.isPromotionEnabled()) {
                        val configManager = FirebaseRemoteConfigManager.getInstance()
                        val defaultValue = configManager.defaults["show_install_jigsaw_dialog"] as String
                        val remoteValue = configManager.getString("show_install_jigsaw_dialog", defaultValue)
                        // An empty remote value falls back to the bundled default, and the
                        // comparison ignores case, so "ON" or "On" also switch the dialog on.
                        val switchOn = if (!TextUtils.isEmpty(remoteValue)) {
                            "on".equals(remoteValue, true)
                        } else {
                            "on".equals(defaultValue, true)
                        }
                        // The guide needs the switch on, promotion not blocked, the entry flag set
                        // and prefHasShownJigsawDialog still false.
                        if (switchOn && !DeviceFeatures.isPromotionBlocked()
                            && SetPrefsKt.getBoolean(act, "prefHasEnterModuleFragment", false)
                            && !SetPrefsKt.getBoolean(act, "prefHasShownJigsawDialog", false)
                        ) {
                            var installed = false
                            try {
                                // getApplicationInfo throws NameNotFoundException when the package
                                // is absent, so installed stays false; a present but disabled app
                                // also counts as not installed.
                                installed = act.packageManager
                                    .getApplicationInfo("com.free.puzzle.games.jigsaw.puzzles", 0).enabled
                            } catch (e: PackageManager.NameNotFoundException) {
                            }
                            // only offered while the jigsaw app is not installed and enabled
                            showJigsawDialog = !installed
                        }
                    }
                    if (showJigsawDialog) {
                        // Not cancellable, and its listener is a JigsawInstallListener bound to
                        // the activity rather than to this fragment.
                        JigsawInstallGuideDialog().apply {
                            isCancelable = false
                            listener = JigsawInstallListener(act)
                            show(act.supportFragmentManager, "install jigsaw dialog")
                        }
                    }
                }
            }
        }

        // orEmpty turns a missing key_from argument into an empty string, so the from entry of the
        // bundle is never null.
        val fromSource = arguments?.getString("key_from").orEmpty()
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("from", fromSource), "Explorer_onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared ad space and stops any running unlock wait timer, so neither
        // outlives the fragment.
        adLoader.destroy()
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Marks the ad space inactive while paused; onResume turns it back on.
        adLoader.isActive = false
        // The recommendation dialog is dismissed on pause and its reference cleared, so a later
        // tap builds a fresh one.
        pendingDialog?.dismiss()
        pendingDialog = null
    }

    override fun onResume() {
        super.onResume()
        adLoader.isActive = true
        // observeModules is called on resume only when the module list has no observer yet, so
        // one observer stays registered.
        if (!moduleListViewModel.modules.value.hasObservers()) observeModules()
        // Redraws every row on each resume, so state written while the fragment was paused shows
        // up without a new list.
        moduleListAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        if (needsRefreshOnStart) {
            ModuleRepository.Companion.getInstance().refresh(false)
        }

        // Loads only when ads are enabled and nothing is loaded yet, with a null callback, so
        // repeated starts do not request a second ad.
        if (FeatureFlags.adsEnabled && !isAdLoaded()) {
            getActivity()?.let { adLoader.load(it, null) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 103 is the one onRewardCancelled uses for the promotion screen; any other
        // code or a non-OK result leaves pendingBrief untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            pendingBrief?.let {
                pendingBrief = null
                openTask(it)
            }
        }
    }

    /**
     * Steps run in order: duplicate-processing guard, attached-activity check, restricted-mode
     * check, writing the task request, then starting PaintingTaskActivity with the "module"
     * source.
     */
    fun openTask(brief: PaintingTaskBrief) {
        if (processingTaskIds.contains(brief.id)) {
            LogUtils.debug(TAG, "Task ${brief.id} is in processing.")
            return
        }
        val activity = activity ?: return

        // In restricted mode, opening a task throws before the recent-task entry is written.
        if (DeviceFeatures.isRestrictedMode()) {
            throw RuntimeException("Should not be here")
        }
        // Records the task request in PaintingTaskStore before launching, so the entry exists by
        // the time the task screen starts.
        PaintingTaskStore.requestTask(brief.id, "", true, 0, false)

        startActivity(PaintingTaskActivity.createIntent(activity, brief, "module"))
    }

    fun observeModules() {
        val activity = activity ?: return
        // The observer gets this fragment, its activity and the value 0; it is bound to the
        // fragment lifecycle, not the view's.
        moduleListViewModel.modules.value.observe(this, ModuleListObserver(this, activity, 0))
    }

    /**
     * Called once module data is ready: only the list stays visible, the refresh spinner stops and
     * pull-to-refresh is turned off.
     */
    private fun showModuleList() {
        rvModuleList.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.GONE
        isRefreshing = false
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = false
    }

    /**
     * Hides list and loader and re-enables pull-to-refresh. On the first empty result it also
     * forces a repository refresh (refresh(true)) and reports the auto-refresh event once.
     */
    fun showEmptyState() {
        rvModuleList.visibility = View.GONE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        isRefreshing = false
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = true

        if (!hasAutoRefreshed) {
            hasAutoRefreshed = true
            ModuleRepository.Companion.getInstance().refresh(true)
            EventTrackerHolder.Reporter.reportSimpleEvent("NoData_AutoRefresh_onCreate")
        }
    }

    /**
     * The ad space shows its ad and the callback's onFinished starts the target screen; with no
     * attached activity nothing is shown and no screen opens.
     */
    private fun runWithAdGate(action: AdController.ShowCallback) {
        activity?.let { adLoader.show(it, action) }
    }

    fun setLoadingAdVisible(isVisible: Boolean) {
        loadingAdView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Used by every click path and by onStart to decide whether a screen launch goes through
     * runWithAdGate.
     */
    fun isAdLoaded(): Boolean = adLoader.isLoaded()

    companion object {
        val TAG: String = ModuleFragment::class.java.simpleName
    }

    /**
     * Listener for RewardLoadingDialog, bound to one brief. Each override turns a dialog event
     * into a step of that task's unlock flow: offering the store, checking or loading ads,
     * spending a ticket or diamonds, or opening the task.
     */
    private inner class UnlockAdCallback(
        private val activity: FragmentActivity,
        private val listener: ModuleItemClickListener,
        private val brief: PaintingTaskBrief,
        private val fragment: ModuleFragment,
        private val manager: FragmentManager
    ) : RewardLoadingDialog.Listener {

        /**
         * The purchase store is offered only when in-app diamond purchase is enabled for this
         * activity; otherwise preparing the reward does nothing.
         */
        override fun onRewardPrepared() {
            if (PromotionStoreDialog.isIabDiamondEnabled(activity)) {
                PromotionStoreDialog.newInstance("purchase")
                    .show(manager, "promotion_store_dialog")
            }
        }

        /**
         * For the preloaded case, the ad counts as available only if the unlock ad is enabled and
         * an ad is ready for PaintingTaskListFragment.adLocationKeys; a detached fragment gives
         * false. Otherwise the answer comes from canShowUnlockAd.
         */
        override fun isAdAvailable(isPreloaded: Boolean): Boolean {
            return when {
                isPreloaded -> listener.fragment.activity?.let {
                    AdHelper.isEnabled("unlock") && AdHelper.isAdReady(it, PaintingTaskListFragment.adLocationKeys)
                } ?: false
                else -> listener.canShowUnlockAd()
            }
        }

        /**
         * Starts the load that matches the case: preloaded uses the location-key ad only when
         * unlock is enabled. Otherwise it uses the unlock loader when enabled, or falls back to
         * the location-key ad.
         */
        override fun onAdStateChanged(isPreloaded: Boolean) {
            if (isPreloaded) {
                if (AdHelper.isEnabled("unlock")) {
                    AdHelper.loadAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys)
                }
            } else {
                if (AdHelper.isEnabled("unlock")) {
                    UnlockAdLoader.load(activity, "unlock", false)
                } else {
                    AdHelper.loadAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys)
                }
            }
        }

        /**
         * Uses an ad ticket when AppConfig.enableAdTicket is on, otherwise spends
         * DiamondCosts.unlockPrice diamonds. On success the task goes into the shown-enter-ad set,
         * so later taps skip the ad, and the unlock is recorded under getAdUnlockSource. If the
         * spend fails, false is returned and nothing is recorded.
         */
        override fun canUseDiamond(): Boolean {
            val freeUsed = if (AppConfig.enableAdTicket) fragment.adTicketViewModel.useTicket()
            else fragment.diamondViewModel.spend(DiamondCosts.unlockPrice)

            if (freeUsed) {
                listener.saveTaskShownEnterAd(brief.id, true)
                AdDisplayRules.recordAdShown(listener.getAdUnlockSource(brief))
            }
            return freeUsed
        }

        override fun onRemoveAdPurchased() {
            fragment.openTask(brief)
        }

        /**
         * Earned reward: the interstitial unlock runs only when the unlock ad is enabled. No
         * reward with unlock enabled: an unlock interstitial is shown, or waited for, if remote
         * config asks for one, otherwise a reward video plays. No reward with unlock disabled: the
         * interstitial unlock runs.
         */
        override fun onRewardResult(isEarned: Boolean) {
            if (isEarned) {
                if (AdHelper.isEnabled("unlock")) {
                    listener.unlockWithInterstitial(activity, brief)
                }
            } else {
                if (AdHelper.isEnabled("unlock")) {
                    val configManager = FirebaseRemoteConfigManager.getInstance()
                    if (configManager.isUnlockInterstitial()) {
                        val host = listener.fragment
                        val rewardListener = UnlockRewardListener(listener, brief, host, activity)
                        // When the unlock ad is ready it is shown at once. Otherwise it is loaded,
                        // a wait timer is stored on the host so onDestroy can cancel it, and the
                        // loading overlay is shown.
                        if (AdStateHelper.isReady("unlock")) {
                            AdStateHelper.show(rewardListener, "unlock", false)
                        } else {
                            UnlockAdLoader.load(activity, "unlock", false)
                            host.countDownTimer = RewardVideoWaitTimer(host, rewardListener, activity)
                            host.countDownTimer?.start()
                            host.setLoadingAdVisible(true)
                        }
                    } else {
                        listener.unlockWithRewardVideo(activity, brief)
                    }
                } else {
                    listener.unlockWithInterstitial(activity, brief)
                }
            }
        }

        override fun onAnimationFinished() {
            fragment.openTask(brief)
        }

        /**
         * Remembers the brief before starting the promotion screen with request code 103, so that
         * an OK result can reopen it through onActivityResult.
         */
        override fun onRewardCancelled() {
            fragment.pendingBrief = brief
            val cpActivity = activity
            cpActivity.startActivityForResult(
                ChristmasPromotionActivity.createIntent(cpActivity, false, null, null, "unlock_all"),
                103
            )
        }
    }

    /**
     * Receives all adapter clicks and holds the unlock helpers: checking and saving the
     * shown-enter-ad set, checking ad readiness, and running the reward or interstitial unlock.
     */
    inner class ModuleItemClickListener(val fragment: ModuleFragment) : ModuleListAdapter.OnItemClickListener {

        /**
         * Checked in order: animated tasks give "ad_unlock_anim" even when the interstitial config
         * is on, then the interstitial config gives "ad_unlock_inter", and anything else gives
         * "ad_special_card".
         */
        fun getAdUnlockSource(brief: PaintingTaskBrief): String {
            if (brief.isAnimTask) {
                return "ad_unlock_anim"
            }
            if (FirebaseRemoteConfigManager.getInstance().isUnlockInterstitial()) {
                return "ad_unlock_inter"
            }
            return "ad_special_card"
        }

        override fun onNotificationClick() {
            val activity = fragment.activity ?: return
            val dialog = ReceiveNotificationDialog()
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, "receive_notification")
        }

        override fun onAchievementClick() {
            val activity = fragment.activity ?: return
            // The store dialog appears only when in-app diamond purchase is enabled; otherwise the
            // achievement click does nothing visible.
            if (PromotionStoreDialog.isIabDiamondEnabled(activity)) {
                val supportFragmentManager = activity.supportFragmentManager
                PromotionStoreDialog.newInstance("achievement").show(supportFragmentManager, "promotion_store_dialog")
            }
        }

        override fun onDailyRewardClick() {
            val activity = fragment.activity ?: return
            val dialog = ModuleDailyRewardDialog()
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, "module_daily_reward_dialog")
        }

        /**
         * Painting-task modules open the module detail, behind an ad only when ads are enabled, an
         * ad is loaded and the space allows showing. Other modules go straight to the theme screen
         * without an ad. The click event is reported in both cases.
         */
        override fun onMoreClick(module: Module) {
            val activity = fragment.activity ?: return
            if (module.isPaintingTaskContent) {
                if (FeatureFlags.adsEnabled && fragment.isAdLoaded() && fragment.adLoader.canShow(true)) {
                    fragment.runWithAdGate(ModuleDetailLaunchAction(fragment, activity, module))
                } else {
                    fragment.startActivity(ModuleDetailActivity.IntentFactory.forModule(activity, module))
                }
            } else {
                fragment.startActivity(ModuleThemeActivity.createIntent(activity, module, null))
            }
            EventTrackerHolder.Reporter.reportEvent(Bundle().apply { putString("key", module.id) }, "Explorer_MoreButton_onClick")
        }

        /**
         * The module type picks the path, checked in order: painting tasks, recommended APKs,
         * event content, then any other module. Image_onClick is reported for every click that
         * gets past the activity check.
         */
        override fun onItemClick(brief: PaintingTaskBrief, module: Module) {
            val activity = fragment.activity ?: return
            if (module.isPaintingTaskContent) {
                handlePaintingTaskClick(activity, module, brief)
            } else if (module.isPaintingAPK) {
                val title = brief.title
                val installCount = brief.downloadNum
                val downUrl = brief.gpUrl
                val bannerImage = brief.bannerImg
                // The brief's id serves as the package name handed to the install click listener.
                val packageName = brief.id
                val showName = brief.brief
                val describe = brief.description
                // The dialog needs the fragment added plus a non-empty download URL and banner
                // image; the offline-window event is reported even when it is not shown.
                if (fragment.isAdded && !downUrl.isNullOrEmpty() && !bannerImage.isNullOrEmpty()) {
                    fragment.activity?.let { activity1 ->
                        fragment.pendingDialog?.dismiss()
                        fragment.pendingDialog = AppRecommendDialog(
                            activity1, title, installCount, downUrl, bannerImage,
                            showName, describe, "module"
                        ).apply {
                            onInstallClickListener = ApkInstallClickListener(fragment, packageName)
                            dialog?.show()
                        }
                    }
                }
                EventTrackerHolder.Reporter.reportEvent(Bundle().apply { putString("themeName", brief.id) }, "Explorer_OfflineWindow_onCreate")
            } else if (module.isEventContent) {
                if (FeatureFlags.adsEnabled && fragment.isAdLoaded() && fragment.adLoader.canShow(true)) {
                    fragment.runWithAdGate(EventDetailLaunchAction(fragment, activity, module, brief))
                } else {
                    fragment.startActivity(ModuleEventDetailActivity.createIntent(activity, module.id, brief))
                }
            } else {
                // The fallback branch passes the module's moduleType so ModuleDetailActivity opens
                // the matching detail; it uses the same three-condition ad gate as the other
                // branches.
                if (FeatureFlags.adsEnabled && fragment.isAdLoaded() && fragment.adLoader.canShow(true)) {
                    fragment.runWithAdGate(ModuleDetailTypeLaunchAction(fragment, activity, module, brief))
                } else {
                    fragment.startActivity(ModuleDetailActivity.IntentFactory.forTask(module.moduleType, activity, brief, module.id))
                }
                EventTrackerHolder.Reporter.reportEvent(Bundle().apply { putString("themeName", brief.id) }, "Explorer_Theme_onClick")
            }
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("from", "module"), "Image_onClick")
        }

        private fun handlePaintingTaskClick(activity: FragmentActivity, module: Module, brief: PaintingTaskBrief) {
            // A finished task opens its detail dialog instead of the task, and any other status
            // goes through the start flow; the click events are reported either way.
            if (brief.executeStatus == ExecuteStatus.Done) {
                showCompletedTaskDetail(brief.id)
            } else {
                handleTaskStart(activity, brief)
            }
            EventTrackerHolder.Reporter.reportEvent(Bundle().apply {
                putString("cardName", brief.id)
                putString("moduleName", module.id)
                putString("themeName", "")
            }, "Explorer_Image_onClick")
            EventTrackerHolder.Reporter.recordItemClick(brief.id)
        }

        /**
         * Shows the detail dialog on childFragmentManager, so it is tied to this fragment; nothing
         * happens if the fragment is not added or the task is being processed.
         */
        private fun showCompletedTaskDetail(taskId: String) {
            if (!fragment.isAdded) return

            if (fragment.processingTaskIds.contains(taskId)) {
                LogUtils.debug(ModuleFragment.TAG, "Task $taskId is in processing.")
                return
            }

            val dialog = TaskDetailDialogFragment.TaskDetailFactory.create(taskId, null)
            dialog.isCancelable = false
            dialog.show(fragment.childFragmentManager, "task_detail_dialog")
        }

        private fun handleTaskStart(activity: FragmentActivity, brief: PaintingTaskBrief) {
            // Opens directly when ads are disabled or the task is already in the shown-enter-ad
            // set. The check passes isInterstitial false, so with enterAdEnabled off it is always
            // false here.
            if (!FeatureFlags.adsEnabled || hasShownEnterAd(brief.id, false)) {
                fragment.openTask(brief)
                return
            }

            // Briefs with subScript 6 send users who are not VIP to the promotion screen instead
            // of opening the task; VIP users fall through to the checks below.
            if (brief.subScript == 6 && FeatureFlags.adsEnabled && !AppConfig.isVip) {
                val intent = ChristmasPromotionActivity.createIntent(activity, false, "4.99usd_week", null, null)
                fragment.startActivity(intent)
                return
            }

            // With the video-ad label on, only tasks with videoAd 1 that are not yet in the set
            // are gated; all others open directly. A gated task plays the unlock ad at once only
            // when the unlock-image dialog is off, an ad is ready and no ticket is held; otherwise
            // the dialog offers the choice.
            if (AppConfig.showVideoAdLabel) {
                if (brief.videoAd == 1 && !hasShownEnterAd(brief.id, true)) {
                    if (!RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(activity) && canShowUnlockAd()) {
                        if (!fragment.adTicketViewModel.hasTicket()) {
                            recordTaskViewed(brief.id)
                            if (AdHelper.isEnabled("unlock")) unlockWithRewardVideo(activity, brief)
                            else unlockWithInterstitial(activity, brief)
                        } else {
                            showWatchAdDialog(brief)
                        }
                    } else {
                        showWatchAdDialog(brief)
                    }
                } else {
                    fragment.openTask(brief)
                }
                return
            }

            // Tasks already in the shown-enter-ad set, with continue ads enabled, show a ready
            // "continue" reward ad, or open directly when that ad is not ready.
            val shouldUseRewardAd = FirebaseRemoteConfigManager.getInstance().isContinueAdEnabled() &&
                hasShownEnterAd(brief.id, true)
            if (shouldUseRewardAd) {
                if (AdStateHelper.isReady("continue")) {
                    AdStateHelper.show(ContinueRewardListener(fragment, brief), "continue", false)
                } else {
                    fragment.openTask(brief)
                }
            } else if (!AdDisplayRules.shouldShowAd(activity, getAdUnlockSource(brief), true)) {
                fragment.openTask(brief)
            } else {
                // The dialog is used when the unlock-image dialog is enabled, no unlock ad is
                // ready, or a ticket is held, because each case needs the user's choice. Otherwise
                // the ad plays at once; both paths record the task through recordTaskViewed first.
                if (RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(activity) || !canShowUnlockAd() || fragment.adTicketViewModel.hasTicket()) {
                    recordTaskViewed(brief.id)
                    showWatchAdDialog(brief)
                } else {
                    recordTaskViewed(brief.id)
                    if (AdHelper.isEnabled("unlock")) unlockWithRewardVideo(activity, brief)
                    else unlockWithInterstitial(activity, brief)
                }
            }
        }

        override fun onSeeMoreClick(module: Module) {
            val activity = fragment.activity ?: return
            if (module.isPaintingTaskContent) {
                if (FeatureFlags.adsEnabled && fragment.isAdLoaded() && fragment.adLoader.canShow(true)) {
                    fragment.runWithAdGate(ModuleDetailLaunchAction2(fragment, activity, module))
                } else {
                    fragment.startActivity(ModuleDetailActivity.IntentFactory.forModule(activity, module))
                }
            } else {
                fragment.startActivity(ModuleThemeActivity.createIntent(activity, module, null))
            }
            EventTrackerHolder.Reporter.reportEvent(Bundle().apply { putString("key", module.id) }, "Explorer_SeeMoreButton_onClick")
        }

        /**
         * Returns false when detached, and also when enter ads are disabled unless the caller asks
         * for the interstitial case. For example, with enterAdEnabled off, hasShownEnterAd(id,
         * false) is false even if the id is stored. The stored set is copied into a HashSet before
         * the lookup.
         */
        fun hasShownEnterAd(taskId: String, isInterstitial: Boolean): Boolean {
            val activity = fragment.activity ?: return false
            if (!AppConfig.enterAdEnabled && !isInterstitial) return false

            val sharedPreferences = activity.applicationContext
                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            return HashSet(
                SetPrefsKt.getStringSet(sharedPreferences, "prefTaskIdSetShownEnterAd")
            ).contains(taskId)
        }

        /**
         * Checks the unlock reward ad through AdStateHelper when unlock is enabled, otherwise the
         * location-key ad; a detached fragment gives false.
         */
        fun canShowUnlockAd(): Boolean {
            val activity = fragment.activity ?: return false
            return if (AdHelper.isEnabled("unlock")) AdStateHelper.isReady("unlock")
            else AdHelper.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)
        }

        /**
         * Saves the task id through PaintingTaskStore.saveUnlockedTask using the module list view
         * model's context, so it does not depend on the fragment's activity.
         */
        fun recordTaskViewed(taskId: String) {
            PaintingTaskStore.saveUnlockedTask(fragment.moduleListViewModel.context, taskId)
        }

        /**
         * Opens the "unlock_pics" reward dialog on the activity's fragment manager, with an
         * UnlockAdCallback bound to this brief.
         */
        fun showWatchAdDialog(brief: PaintingTaskBrief) {
            val activity = fragment.activity ?: return
            val supportFragmentManager = activity.supportFragmentManager
            val dialog = RewardLoadingDialog.newInstance("unlock_pics")
            dialog.listener = UnlockAdCallback(activity, this, brief, fragment, supportFragmentManager)
            dialog.show(supportFragmentManager, "watch_ad_to_unlock")
        }

        /**
         * Returns early when detached, or when enter ads are off, the call is not interstitial and
         * continue ads are off. Otherwise the id is added to the stored set, which is written back
         * and logged. For example, enterAdEnabled false with isInterstitial true still stores the
         * id but skips the view-model unlock.
         */
        fun saveTaskShownEnterAd(taskId: String, isInterstitial: Boolean) {
            val activity = fragment.activity ?: return
            val recordEnterAd = AppConfig.enterAdEnabled
            if (!recordEnterAd && !isInterstitial) {
                if (!FirebaseRemoteConfigManager.getInstance().isContinueAdEnabled()) return
            }

            val shownEnterAdSet = SetPrefsKt.getStringSet(activity, "prefTaskIdSetShownEnterAd")
            shownEnterAdSet.add(taskId)
            SetPrefsKt.putStringSet(activity, "prefTaskIdSetShownEnterAd", shownEnterAdSet)
            PreferenceLogger.record(activity, "type_shared_preference")

            if (recordEnterAd) {
                // The unlock runs on the IO dispatcher in the fragment's lifecycleScope, so it is
                // cancelled if the fragment is destroyed, and it is tagged with the source "ad".
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.unlockTaskViewModel.unlockTask(taskId, "ad")
                }
            }
        }

        /**
         * The listener is set as the unlock callback in both branches. If the ad is ready it is
         * shown at once; otherwise a load starts, a RewardLoadTimer is stored for cancellation in
         * onDestroy, and the loading overlay appears.
         */
        fun unlockWithRewardVideo(activity: FragmentActivity, task: PaintingTaskBrief) {
            val rewardListener = RewardVideoUnlockListener(fragment, activity, RewardStateRef(), task, this)

            if (AdStateHelper.isReady("unlock")) {
                AdStateHelper.setCallback(rewardListener, "unlock")
                UnlockAdLoader.show("unlock", false)
                EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
            } else {
                UnlockAdLoader.load(activity, "unlock", false)
                AdStateHelper.setCallback(rewardListener, "unlock")
                fragment.countDownTimer = RewardLoadTimer(fragment, activity).apply { start() }
                fragment.setLoadingAdVisible(true)
            }
        }

        /**
         * A ready interstitial is shown with the listener. Otherwise the interstitial and a native
         * ad are loaded, and an InterstitialLoadTimer holding the listener is stored on the
         * fragment while the loading overlay shows.
         */
        fun unlockWithInterstitial(activity: FragmentActivity, task: PaintingTaskBrief) {
            val interstitialListener = InterstitialUnlockListener(fragment, activity, RewardStateRef(), task, this)
            val adSpaces = PaintingTaskListFragment.adLocationKeys

            if (AdHelper.isAdReady(activity, adSpaces)) {
                AdHelper.showAd(activity, "unlock", adSpaces, interstitialListener)
                EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
            } else {
                AdHelper.loadAd(activity, "unlock", adSpaces)
                AdController.holder.loader.preload(activity, AdHelper.getAdId("admob_native_ad_enter_detail_sepcial"), false)
                fragment.countDownTimer = InterstitialLoadTimer(fragment, activity, interstitialListener).apply { start() }
                fragment.setLoadingAdVisible(true)
            }
        }
    }

    /**
     * Runs after the gated ad finishes and opens the module detail for the whole module;
     * ModuleDetailLaunchAction2 does the same for the see-more button.
     */
    private inner class ModuleDetailLaunchAction(val fragment: ModuleFragment, val activity: FragmentActivity, val module: Module) : AdController.ShowCallback() {
        override fun onFinished() {
            fragment.startActivity(ModuleDetailActivity.IntentFactory.forModule(activity, module))
        }
    }

    private inner class ModuleDetailLaunchAction2(val fragment: ModuleFragment, val activity: FragmentActivity, val module: Module) : AdController.ShowCallback() {
        override fun onFinished() {
            fragment.startActivity(ModuleDetailActivity.IntentFactory.forModule(activity, module))
        }
    }

    /**
     * Opens the event detail for this module id and brief once the gated ad finishes.
     */
    private inner class EventDetailLaunchAction(val fragment: ModuleFragment, val activity: FragmentActivity, val module: Module, val brief: PaintingTaskBrief) : AdController.ShowCallback() {
        override fun onFinished() {
            fragment.startActivity(ModuleEventDetailActivity.createIntent(activity, module.id, brief))
        }
    }

    /**
     * Opens the type-specific detail for one brief once the gated ad finishes, using the same
     * intent as the branch without an ad.
     */
    private inner class ModuleDetailTypeLaunchAction(val fragment: ModuleFragment, val activity: FragmentActivity, val module: Module, val brief: PaintingTaskBrief) : AdController.ShowCallback() {
        override fun onFinished() {
            fragment.startActivity(ModuleDetailActivity.IntentFactory.forTask(module.moduleType, activity, brief, module.id))
        }
    }

    /**
     * Result handler for a collect-state query on the given modules; both outcomes end by showing
     * the list, and both return early when the fragment has lost its activity, is being removed or
     * is detached.
     */
    class ModuleFragmentCollectStateCallback(val fragment: ModuleFragment, val modules: List<Module>) : CollectManager.Callback {

        override fun onSuccess(result: Any?) {
            // The result is cast to a set of collected ids. Each brief gets isCollect 1 if its id
            // is in the set, else 0. For example, with the set {"a"} and briefs a and b, a becomes
            // 1 and b becomes 0.
            val collectedIds = result as Set<*>
            if (fragment.activity == null || fragment.isRemoving || fragment.isDetached) return

            for (module in modules) {
                for (brief in module.items) {
                    if (collectedIds.contains(brief.id)) {
                        brief.isCollect = 1
                    } else {
                        brief.isCollect = 0
                    }
                }
            }

            fragment.moduleListAdapter.setModules(modules)
            fragment.showModuleList()
        }

        /**
         * On failure the modules are still shown, keeping whatever isCollect values the briefs
         * already had.
         */
        override fun onError(throwable: Throwable) {
            if (fragment.activity == null || fragment.isRemoving || fragment.isDetached) return

            fragment.moduleListAdapter.setModules(modules)
            fragment.showModuleList()
        }
    }
}
