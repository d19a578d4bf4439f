/*
 * Runs a search screen for painting tasks. A keyword arrives from the intent, the text field, a
 * keyword tap or the retry button. performSearch throttles and trims it, records it in the recent
 * list and hands it to SearchModel, whose results LiveData feeds SearchResultAdapter and swaps the
 * loading, error and grid views. A result tap goes through handleTaskClick, which may require a
 * new-card ad before startTaskActivity launches the task. TaskDialogCallback connects
 * RewardLoadingDialog to the rewarded-ad, ticket or diamond unlock paths. The isResumed flag gates
 * the ad polling timers, and recent searches are read from "misc_prefs" in onCreate and written
 * back in onStop.
 */
package com.norsalix.art.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AdRegistry
import com.ixvonix.lib.AdStateHelper
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.ViewModelFactory2
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.AdDisplayRules
import com.ixvonix.lib.AndroidSchedulers
import com.ixvonix.lib.AppConfig
import com.norsalix.art.activity.BaseActivity
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.AnalyticsUnit
import com.ixvonix.lib.CallableObservable
import com.ixvonix.lib.CompletableObserver
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.Disposable
import com.ixvonix.lib.FeatureGate
import com.ixvonix.lib.GridSpacingDecoration
import com.norsalix.art.model.LoadingAnimationItem as LoadingAnimationController
import com.ixvonix.lib.NewCardAdConfig
import com.ixvonix.lib.PaintingResourceTask
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.PreferenceLogger
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.Resource
import com.ixvonix.lib.ResourceStatus2
import com.ixvonix.lib.SchedulerProvider
import com.ixvonix.lib.SearchModel
import com.ixvonix.lib.SearchViewModelFactory
import com.ixvonix.lib.Function0
import com.ixvonix.lib.isTablet
import com.ixvonix.lib.DiamondCosts
import com.ixvonix.lib.StringStore
import com.ixvonix.lib.PaintingListAdapter as TaskListAdapter
import com.ixvonix.lib.TaskObservable
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockAdLoader
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.UserStateViewModel
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.AdManager
import com.norsalix.art.activity.fragment.HighlightImageDialog
import com.ixvonix.lib.NewCardAdConfig as NewCardAdFragment
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.activity.fragment.PromotionStoreDialog
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.SearchResult
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.SearchResultAdapter

/**
 * The activity is the single owner of the view state, the recent-search list and the pending-task
 * fields that the nested callback classes below read and write through their activity reference.
 */
class SearchActivity : BaseActivity() {

    companion object {
        /**
         * Every tap-driven launch from this screen passes this value as the position: taskClick,
         * taskLongClick and openTask all use it, so those launches request position 0.
         */
        const val DEFAULT_POSITION = 0
    }

    // Views
    private lateinit var retryContainer: FrameLayout
    private lateinit var errorView: ConstraintLayout
    private lateinit var loadingView: ConstraintLayout
    private lateinit var backButton: ImageButton
    private lateinit var searchResultsView: RecyclerView
    lateinit var searchInput: AppCompatEditText
    private lateinit var searchIcon: AppCompatImageView
    /**
     * The field is nullable and is handed as is to HighlightImageDialog.attachOverlay on every
     * highlight change.
     */
    private var notHighlightArea: View? = null
    private lateinit var longClickContainer: ViewGroup

    // State
    private var searchAdapter: SearchResultAdapter? = null
    private lateinit var searchModel: SearchModel
    private lateinit var diamondViewModel: DiamondViewModel
    private lateinit var adTicketViewModel: AdTicketViewModel
    private lateinit var rewardViewModel: UnlockTaskViewModel
    private lateinit var billingViewModel: BillingUtils
    /**
     * tryUnlockWithAd sets pendingTask, pendingSource and pendingPosition together.
     * onActivityResult reads them back to launch the task after an OK result for request 102.
     * TaskDialogCallback.onRewardCancelled also sets pendingTask.
     */
    private var pendingTask: PaintingTaskBrief? = null
    private var pendingSource: String? = null
    private var pendingPosition: Int = 0
    /**
     * The field is true only between onResume and onPause. Both ad polling timers check it, so
     * they neither show an ad nor hide the loading view while the activity is paused.
     */
    private var isResumed = false
    /**
     * performSearch compares the current time with this value. Its initial value of 0 lets the
     * first search through, including the one onCreate runs for an intent keyword.
     */
    private var lastSearchTime = 0L
    /**
     * The timers built from this value tick every 700 ms, which gives roughly ten readiness checks
     * before onFinish runs at 7 s.
     */
    private val adTimeoutMillis = 7000L

    @JvmField var lastQuery: String = ""
    /**
     * startTaskActivity returns early for any id in this set. The LinkedHashSet keeps ids unique
     * and in insertion order.
     */
    val processingTaskIds = LinkedHashSet<String>()

    /**
     * The list is ordered newest first and capped at 9 entries by performSearch. onCreate fills it
     * from the tab-joined "prefSearchRecent" value and passes this same list instance to
     * SearchResultAdapter.
     */
    private val recentSearches = ArrayList<String>()
    /**
     * The value comes from the "keyword" extra. A non-empty value makes onCreate search
     * immediately instead of loading suggestions.
     */
    private var initialKeyword: String = ""
    /**
     * The value comes from the "enable_search" extra and defaults to true. It controls search
     * field visibility and whether back first clears the query.
     */
    private var searchEnabled: Boolean = true
    /**
     * The list stays empty until the background suggestion load finishes. That load runs only when
     * no initial keyword was given, and every searchModel.performSearch call receives the list.
     */
    private var suggestedKeywords: List<String> = emptyList()
    private var unlockTaskInfos: List<UnlockTaskInfo> = ArrayList()
    private var pendingUnlockTask: PaintingTaskBrief? = null
    /**
     * setErrorVisible and showLoading drive this controller. hideLoadingWhenReady reads its
     * canHideLoading flag and may park a hideLoadingWhenReady callback on it.
     */
    private val loadingAnimation = LoadingAnimationController()

    /**
     * This listener is handed to HighlightImageDialog.show as its callback set. It reads
     * searchListClickListener only when a callback fires, so declaring it above that property is
     * fine: both are initialized long before the dialog can call back.
     */
    private val taskListener: TaskListAdapter.ItemClickListener = object : TaskListAdapter.ItemClickListener {
        // An action on the previewed item is handled as a plain task click, which only refreshes
        // the store.
        override fun onItemAction(task: PaintingTaskBrief, fromReward: Boolean) {
            searchListClickListener.onTaskClick(task)
        }

        override fun onItemClick(position: Int, task: PaintingTaskBrief) {
            // A tap in the preview goes through the normal click path with an empty type, so it is
            // reported and then ad-gated in handleTaskClick.
            searchListClickListener.taskClick(task, "")
        }

        // This callback and all the others from here down are no-ops for the preview dialog on
        // this screen.
        override fun onSelectionChanged(isHighlighted: Boolean, view: View?, target: View?) {
        }

        override fun onClose() {
        }

        override fun onScroll(x: Float, y: Float) {
        }

        override fun onPreviewReady(
            highlightArea: IntArray,
            task: PaintingTaskBrief,
            position: Int,
            fromReward: Boolean,
            bitmap: Bitmap,
            hasRewarded: Boolean
        ) {
        }

        override fun onRetry() {
        }

        override fun onMore() {
        }

        override fun onPause() {
        }

        override fun onItemLongClick(task: PaintingTaskBrief) {
        }

        override fun onResume() {
        }

        override fun onItemCollect(position: Int, task: PaintingTaskBrief) {
        }

    }

    /**
     * Wires search adapter callbacks to navigation and dialog actions.
     */
    private val searchListClickListener = object : SearchResultAdapter.SearchActionListener {
        override fun onHighlightChanged(
            isHighlighted: Boolean,
            view: View?,
            target: View?
        ) {
            // The adapter's highlight state is forwarded together with the grid, the non-highlight
            // area and the long-press container, so HighlightImageDialog can overlay the pressed
            // card.
            HighlightImageDialog.Companion.attachOverlay(
                isHighlighted,
                view,
                target,
                searchResultsView,
                notHighlightArea,
                longClickContainer
            )
        }

        override fun onTaskClick(
            task: PaintingTaskBrief,
        ) {
            // This path only asks PaintingTaskStore to refresh every task. It neither navigates
            // nor reports an event.
            PaintingTaskStore.refreshAll()
        }

        override fun taskLongClick(
            highlightArea: IntArray,
            task: PaintingTaskBrief,
            bitmap: Bitmap,
            hasRewarded: Boolean
        ) {
            // A long press opens the preview dialog at DEFAULT_POSITION with flag false.
            // taskListener serves as its callback set, and the lifecycle observer ignores every
            // event.
            val manager = supportFragmentManager
            HighlightImageDialog.Companion.show(
                highlightArea,
                task,
                DEFAULT_POSITION,
                false,
                bitmap,
                hasRewarded,
                taskListener,
                androidx.lifecycle.LifecycleEventObserver { _, _ -> },
                manager,
                false,
            )
        }

        override fun onSearchFinished() {

        }

        override fun taskClick(task: PaintingTaskBrief, type: String) {
            // The click event carries the click type and the task id under "cardName".
            val bundle = BundleFactory.bundleOf("type", type)
            bundle.putString("cardName", task.id)
            EventTrackerHolder.Reporter.reportEvent(bundle, "Search_Image_onClick")
            val taskData = PaintingTaskStore.getPaintingTask(this@SearchActivity, task.id)
            // The task is opened only after the store's LiveData emits for this id. Removing the
            // observers in the first callback makes this one-shot, so later updates to the same
            // task do not open it again.
            taskData.observe(this@SearchActivity) {
                taskData.removeObservers(this@SearchActivity)
                handleTaskClick(task, type, DEFAULT_POSITION)
            }
        }

        override fun onKeywordClick(keyword: String) {
            // Setting the text also fires the TextWatcher, which switches the icon to the clear
            // drawable. The search itself is still subject to performSearch's one-second throttle.
            searchInput.setText(keyword)
            performSearch(keyword)
            KeyboardUtils.hideKeyboard(this@SearchActivity, searchInput)
        }

        override fun clearRecentSearches() {
            // The stored key is removed here because onStop writes only a non-empty joined string.
            // After clearing, nothing is written back and the removal persists.
            applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .remove("prefSearchRecent").apply()
            recentSearches.clear()
            searchAdapter?.let {
                // The adapter's task list and search result are reset as well, and
                // notifyDataSetChanged redraws the grid from scratch.
                it.searchTasks.clear()
                it.setSearchResult(null)
                it.notifyDataSetChanged()
            }
        }

        fun showUnlockDialog(task: PaintingTaskBrief) {
            val fragmentManager = supportFragmentManager
            // The dialog's decisions go through a TaskDialogCallback bound to this activity, the
            // chosen task and the fragment manager used to show it under "watch_ad_to_unlock".
            val unlockPicsDialog: RewardLoadingDialog =
                RewardLoadingDialog.newInstance("unlock_pics")
            unlockPicsDialog.listener =
                TaskDialogCallback(this@SearchActivity, task, fragmentManager)
            unlockPicsDialog.show(fragmentManager, "watch_ad_to_unlock")
        }

    }

    /**
     * Reports whether an unlock ad can be shown right now.
     */
    private fun isUnlockAdReady(): Boolean {
        // There are two ad paths. When "unlock" is enabled, readiness comes from AdStateHelper,
        // which the UnlockAdLoader path uses; otherwise AdManager checks the shared ad location
        // keys.
        return if (AdManager.isEnabled("unlock")) {
            AdStateHelper.isReady("unlock")
        } else {
            AdManager.isAdReady(this, PaintingTaskListFragment.adLocationKeys)
        }
    }

    /**
     * Refreshes video previews for cards currently fully visible in the results grid.
     */
    private fun updateVisiblePreviews() {
        // The grid keeps two preview slots, previewCache and gifPreviewCache, each a (position,
        // task) pair. Only fully visible cards count as candidates.
        val layoutManager = searchResultsView.layoutManager as GridLayoutManager
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = (searchResultsView.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
        // NO_POSITION means no card is fully visible, so the slots stay as they are.
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return
        }
        val adapter = searchResultsView.adapter as? SearchResultAdapter ?: return
        // On low-end devices the slots are never changed.
        if (PaintingApplication.isLowEndDevice) {
            return
        }
        val candidates = ArrayList<Pair<Int, PaintingTaskBrief>>()
        for (position in first..last) {
            val task = adapter.getTaskAt(position) ?: continue
            candidates.add(position to task)
        }
        // The targets are the first and last candidates that have a video preview but no preview
        // file found by the adapter. A single such card fills only the first slot, because
        // lastBrief2 becomes null when both searches return the same pair.
        val firstBrief = candidates.firstOrNull { it.second.hasVideoPreview() && adapter.findPreviewFile(it.second) == null }
        val lastBrief = candidates.lastOrNull { it.second.hasVideoPreview() && adapter.findPreviewFile(it.second) == null }
        val lastBrief2 = if (firstBrief == lastBrief) {
            null
        } else {
            lastBrief
        }
        // Each old slot whose position matches neither new target gets refreshPreviewAt, and each
        // new target not already held in a slot gets it too. For example, with old slots at 5 and
        // 2 and targets at 5 and 8, positions 2 and 8 are refreshed, 5 is left alone, and the
        // slots become 5 and 8.
        if (adapter.previewCache.first != firstBrief?.first && adapter.previewCache.first != lastBrief2?.first) {
            adapter.refreshPreviewAt(adapter.previewCache.second, adapter.previewCache.first)
        }
        if (adapter.gifPreviewCache.first != firstBrief?.first && adapter.gifPreviewCache.first != lastBrief2?.first) {
            adapter.refreshPreviewAt(adapter.gifPreviewCache.second, adapter.gifPreviewCache.first)
        }
        if (adapter.previewCache.first != firstBrief?.first && adapter.gifPreviewCache.first != firstBrief?.first) {
            adapter.refreshPreviewAt(firstBrief?.second, firstBrief?.first)
        }
        if (adapter.previewCache.first != lastBrief2?.first && adapter.gifPreviewCache.first != lastBrief2?.first) {
            adapter.refreshPreviewAt(lastBrief2?.second, lastBrief2?.first)
        }
        adapter.previewCache = firstBrief?.first to firstBrief?.second
        adapter.gifPreviewCache = lastBrief2?.first to lastBrief2?.second
    }

    /**
     * Applies the new-card ad gate before opening a task from tap flow.
     */
    private fun handleTaskClick(task: PaintingTaskBrief, resultId: String?, position: Int) {
        // isTaskShownEnterAd(id, false) returns false whenever AppConfig.enterAdEnabled is off. In
        // that case, with NewCardAdConfig enabled, every tap is treated as a first visit and goes
        // through the ad gate.
        if (NewCardAdConfig.enabled && !isTaskShownEnterAd(task.id, false)) {
            if (AdManager.isAdReady(this, NewCardAdFragment.newCardAdConfigs)) {
                // The task is recorded as shown only when showAd reports success. The launch
                // itself happens later in the ad's onAdClosed callback.
                if (tryUnlockWithAd(position, task, resultId)) {
                    AdDisplayRules.recordAdShown("ad_new_card")
                    markTaskShownEnterAd(task, false)
                }
            } else {
                // When no ad is ready, loading starts and readiness is polled every 700 ms. The
                // first ready tick hides loading, tries the ad and cancels the timer. If 7 s pass
                // with no ready ad, onFinish only hides loading and the task is not opened.
                AdManager.loadAd(this, "unlock_new", NewCardAdFragment.newCardAdConfigs)
                val timer = object : CountDownTimer(adTimeoutMillis, adTimeoutMillis / 10) {
                    override fun onTick(timeLeft: Long) {
                        if (AdManager.isAdReady(this@SearchActivity, NewCardAdFragment.newCardAdConfigs)) {
                            hideLoadingWhenReady(false)
                            if (tryUnlockWithAd(position, task, resultId)) {
                                AdDisplayRules.recordAdShown("ad_new_card")
                                markTaskShownEnterAd(task, false)
                            }
                            cancel()
                        }
                    }

                    override fun onFinish() {
                        hideLoadingWhenReady(false)
                    }
                }
                timer.start()
                // CountDownTimer delivers its ticks later through the main-thread handler, so this
                // call always runs before any tick can hide the loading view again.
                showLoading()
            }
        } else {
            // With the gate off, or after the enter ad was already shown for this task, the task
            // opens at once.
            startTaskActivity(position, task, resultId)
        }
    }

    /**
     * Opens a painting task using the default start position.
     */
    fun openTask(taskBrief: PaintingTaskBrief) {
        startTaskActivity(DEFAULT_POSITION, taskBrief, null)
    }

    /**
     * Launches the task detail activity for the selected brief.
     */
    fun startTaskActivity(position: Int, task: PaintingTaskBrief, resultId: String?) {
        if (processingTaskIds.contains(task.id)) {
            DebugLog.logDebug("SearchActivity", "Task ${task.id} is in processing.")
            return
        }
        // A result id sends its position along with the request. Without one, the request uses an
        // empty id and position 0.
        if (resultId != null) {
            PaintingTaskStore.requestTask(task.id, resultId, false, position, false)
        } else {
            PaintingTaskStore.requestTask(task.id, "", false, 0, false)
        }

        // When FeatureGate reports a restriction, the method throws here after the task request
        // has already been made, and no activity starts.
        if (FeatureGate.isRestricted()) throw RuntimeException("Should not be here")
        // The detail activity is started with "search" as its source.
        startActivity(PaintingTaskActivity.createIntent(this, task, "search"))
    }

    /**
     * Returns whether the enter ad was already shown for the task.
     */
    fun isTaskShownEnterAd(taskId: String, force: Boolean): Boolean {
        // The force flag bypasses the config check, which is what TaskDialogCallback.canUseDiamond
        // relies on when it marks a task with force set to true.
        if (!AppConfig.enterAdEnabled && !force) {
            return false
        }
        val sp = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // The stored set is copied into a new HashSet before the membership test.
        return HashSet(SetPrefsKt.getStringSet(sp, "prefTaskIdSetShownEnterAd")).contains(taskId)
    }

    /**
     * Toggles between the normal results grid and the network-error state.
     */
    fun setErrorVisible(error: Boolean) {
        // Loading is always dismissed first, so both outcomes leave exactly one of the grid and
        // the error view visible.
        loadingAnimation.hide()
        loadingView.visibility = View.GONE
        if (error) {
            searchResultsView.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            EventTrackerHolder.Reporter.reportSimpleEvent("ErrorMessage_NetworkError_onCreate")
        } else {
            searchResultsView.visibility = View.VISIBLE
            errorView.visibility = View.GONE
        }
    }

    /**
     * Removes one task from the search model's task map in the store.
     */
    fun clearTaskState(taskId: String) {
        // Only the entry for taskId is removed from the model's taskMap, through
        // PaintingTaskStore.
        PaintingTaskStore.removePaintingTask(searchModel.taskMap, taskId)
    }

    /**
     * Runs a search for the trimmed query at most once per second and records it as recent.
     */
    fun performSearch(query: String?) {
        val now = System.currentTimeMillis()
        // The timestamp is updated before the keyword check, so a blank submit also uses up the
        // window. For example, a blank search at t and a real one at t+500 ms means the real one
        // is dropped.
        if (now - lastSearchTime < 1000) return
        lastSearchTime = now
        // Surrounding whitespace is removed, so "  cat " becomes "cat". A null or blank result
        // returns before loading is shown.
        val keyword = query?.let { it.trim().toString() }
        if (keyword.isNullOrEmpty()) return
        searchInput.clearFocus()
        hideSoftInput()
        showLoading()

        lastQuery = keyword
        // Entries are de-duplicated and moved to the front: searching "b" in [a, b, c] gives [b,
        // a, c]. When a tenth entry is added, index 9 is dropped, which keeps at most 9.
        recentSearches.remove(keyword)
        recentSearches.add(0, keyword)
        if (recentSearches.size > 9) {
            recentSearches.removeAt(9)
        }
        // The grid is scrolled to the top before the model delivers new results, so a new result
        // set is not shown mid-list.
        searchResultsView.scrollToPosition(0)
        searchModel.performSearch(keyword, suggestedKeywords)
    }

    /**
     * Shows the new-card unlock ad and remembers the task to open afterwards.
     */
    fun tryUnlockWithAd(position: Int, task: PaintingTaskBrief, resultId: String?): Boolean {
        // The pending fields are stored first, so onActivityResult can still launch the task if it
        // comes back through request 102. The onAdClosed callback launches it directly with the
        // same arguments.
        pendingTask = task
        pendingSource = resultId
        pendingPosition = position
        val shown = AdManager.showAd(
            this, "unlock_new", NewCardAdFragment.newCardAdConfigs,
            object : AdRegistry.AdCallback2() {
                override fun onAdClosed() {
                    startTaskActivity(position, task, resultId)
                }
            },
        )
        if (shown) {
            return true
        }
        return false
    }

    /**
     * Replaces the visible content area with the blocking loading state.
     */
    fun showLoading() {
        loadingAnimation.show(this)
        loadingView.visibility = View.VISIBLE
        searchResultsView.visibility = View.GONE
        errorView.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 102 is acted on. pendingTask is cleared before the launch,
        // so a repeated result finds nothing and returns.
        if (resultCode == RESULT_OK && requestCode == 102) {
            val task = pendingTask ?: return
            pendingTask = null
            val source: String? = pendingSource
            startTaskActivity(pendingPosition, task, source)
        }
    }

    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(this, searchInput)
        // With search enabled and a non-blank adapter keyword, back clears the query instead of
        // leaving. It shows the recent list, scrolls to the top and runs an empty model search
        // directly, which bypasses the throttle and the recent-list update. A second back finds
        // the keyword blank and finishes.
        if (searchEnabled) {
            val adapter = searchAdapter
            if (adapter != null && !adapter.keyword.isBlank()) {
                searchInput.setText("", TextView.BufferType.NORMAL)
                searchAdapter?.updateData(recentSearches)
                searchResultsView.scrollToPosition(0)
                searchModel.performSearch("", suggestedKeywords)
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Initializes views, search interactions, and search-state observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search)
        // Missing extras fall back to an empty keyword and to search enabled.
        initialKeyword = intent.getStringExtra("keyword") ?: ""
        searchEnabled = intent.getBooleanExtra("enable_search", true)
        // The loading animation is bound before any code path can call showLoading.
        loadingAnimation.bind(this)
        retryContainer = findViewById(R.id.fl_try_again)
        errorView = findViewById(R.id.cl_error)
        loadingView = findViewById(R.id.loading)
        backButton = findViewById(R.id.btn_back)
        searchResultsView = findViewById(R.id.rv_search)
        searchInput = findViewById(R.id.et_search)
        searchIcon = findViewById(R.id.iv_search)
        notHighlightArea = findViewById(R.id.not_highlight_area)
        longClickContainer = findViewById(R.id.long_click_container)

        backButton.setOnClickListener {
            onBackPressed()
        }
        searchInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // A null or whitespace-only text counts as empty and shows the search icon; any
                // other text shows the clear icon.
                val isEmpty = s?.toString()?.isBlank() ?: true
                if (isEmpty) {
                    searchIcon.setImageResource(R.drawable.ic_search_colored)
                } else {
                    searchIcon.setImageResource(R.drawable.ic_search_clear)
                }
            }
        })
        searchInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(this@SearchActivity, searchInput)
                    performSearch(v?.text.toString())
                    EventTrackerHolder.Reporter.reportSimpleEvent("Search_Action_onClick")
                    return true
                }
                return false
            }

        })
        searchIcon.setOnClickListener {
            // A click on the icon always clears the text, whichever drawable it currently shows.
            // The TextWatcher then restores the search icon.
            searchInput.setText("")
        }

        searchResultsView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Starting a drag takes focus away from the field and closes the keyboard, so
                    // it does not cover the grid while scrolling.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        KeyboardUtils.hideKeyboard(this@SearchActivity, searchInput)
                        searchInput.clearFocus()
                        hideSoftInput()
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Previews are re-chosen only when scrolling comes to rest, not on every
                        // scroll offset.
                        updateVisiblePreviews()
                    }
                }
            }
        })

        retryContainer.setOnClickListener {
            // Retry reruns whatever is in the field, subject to the same throttle and blank check
            // as any search.
            performSearch(searchInput.text?.toString())
        }

        applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getString("prefSearchRecent", "")?.let {
                // The stored value is tab-joined: "cat\tdog" becomes [cat, dog]. An empty string
                // is skipped, so the list never gets a single empty entry.
                if (!it.isNullOrEmpty()) {
                    recentSearches.addAll(it.split("\t"))
                }
            }

        // The same column count drives both the grid layout and the spacing decoration, so the
        // spacing lines up with the columns.
        val columns = if (isTablet()) 4 else 2

        // The adapter starts out showing the recent-search list until results arrive.
        searchAdapter =
            SearchResultAdapter(
                this@SearchActivity,
                recentSearches,
                searchListClickListener,
            )
        searchResultsView.layoutManager = GridLayoutManager(this, columns)
        val dimen =
            resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
        searchResultsView.addItemDecoration(
            GridSpacingDecoration(
                columns,
                0,
                dimen
            )
        )
        searchResultsView.adapter = searchAdapter

        searchModel =
            ViewModelProvider(this, SearchViewModelFactory(this.application)).get(SearchModel::class.java)

        // Each emission replaces the adapter data, even on error, and then hides loading. The
        // error view is shown when the status is ERROR.
        searchModel.searchResults.observe(this) { resource ->
            searchAdapter?.setSearchResult(resource.data)
            hideLoadingWhenReady(resource.status == ResourceStatus2.ERROR)
        }

        if (initialKeyword != "") {
            // The field's visibility follows searchEnabled. INVISIBLE keeps its space in the
            // layout.
            searchInput.visibility = if (!searchEnabled) View.INVISIBLE else View.VISIBLE
            searchIcon.visibility = if (searchEnabled) View.VISIBLE else View.INVISIBLE
            searchInput.setText(initialKeyword)
            KeyboardUtils.hideKeyboard(this, searchInput)
            // This search passes the throttle because lastSearchTime is still 0. It runs with
            // empty suggestions, since the suggestion load is skipped on this branch.
            performSearch(initialKeyword)
        } else {
            // Suggestions are read from StringStore on the io scheduler and delivered on the main
            // thread, where submitSuggestions stores them.
            CallableObservable(StringStore())
                .subscribeOn(SchedulerProvider.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    submitSuggestions(it)
                })
        }

        diamondViewModel = ViewModelProvider(this).get(DiamondViewModel::class.java)
        adTicketViewModel = ViewModelProvider(this, ViewModelFactory2(application)).get(AdTicketViewModel::class.java)
        rewardViewModel = ViewModelProvider(this).get(UnlockTaskViewModel::class.java)
        // The latest unlock list from the view model is kept in unlockTaskInfos.
        rewardViewModel.unlockTasks.observe(this) { infos ->
            unlockTaskInfos = infos
        }
        billingViewModel = ViewModelProvider(this).get(BillingUtils::class.java)
        // Observers with empty bodies make these LiveData sources active while this activity is
        // started.
        billingViewModel.purchaseState.observe(this) { }
        billingViewModel.subscriptionState.observe(this) { }
        ViewModelProvider(this).get(UserStateViewModel::class.java).userState.observe(this) { }
        if (FirebaseRemoteConfigManager.getInstance().isEnterAdEnabled()) {
            // The "continue" ad is preloaded only when remote config enables the enter ad.
            UnlockAdLoader.load(this, "continue")
        }
        EventTrackerHolder.Reporter.reportSimpleEvent("Search_MainPage_onCreate")
    }

    /**
     * Stores the suggested keywords loaded in the background.
     */
    private fun submitSuggestions(result: List<String>?) {
        // A null result keeps the previous suggestion list.
        suggestedKeywords = result ?: return
    }

    override fun onDestroy() {
        super.onDestroy()
        // An ERROR resource with an empty result is posted to the shared search state, so any
        // later observer sees cleared data rather than this screen's results. postValue can be
        // called from any thread.
        PaintingTaskStore.getSearchState().searchResult
            .postValue(Resource(ResourceStatus2.ERROR, SearchResult(""), "Data cleared"))
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onStop() {
        super.onStop()
        // Entries are joined with tabs in list order, so [cat, dog] becomes "cat\tdog", the format
        // onCreate splits. A tab goes before every entry except the first.
        var recentSearchString = ""
        var w: Int
        for (i in recentSearches) {
            if ((recentSearchString.length as Int) > 0) w = 1
            else w = 0
            if (w != 0) recentSearchString += '\t'
            recentSearchString += i
        }

        // An empty list writes nothing, which leaves in place whatever is stored, including a key
        // removed by clearRecentSearches.
        if ((recentSearchString.length as Int) > 0) {
            // Below API 26 the value goes through SetPrefsKt. From API 26 it is written
            // straight to "misc_prefs".
            if ((Build.VERSION.SDK_INT as Int) < (Build.VERSION_CODES.O as Int)) {
                SetPrefsKt.putString("prefSearchRecent", recentSearchString)
            } else {
                applicationContext.getSharedPreferences("misc_prefs", 0)
                    .edit().putString("prefSearchRecent", recentSearchString).apply()
            }
        }
    }

    /**
     * Marks a task as already offered for ad-entry so it is not prompted repeatedly.
     */
    fun markTaskShownEnterAd(task: PaintingTaskBrief, force: Boolean) {
        // The method returns early only when AppConfig is off, force is false and remote config is
        // also off. Otherwise the id is recorded.
        val unlockByAd = AppConfig.enterAdEnabled
        if (!unlockByAd && !force) {
            if (!FirebaseRemoteConfigManager.getInstance().isEnterAdEnabled()) {
                return
            }
        }
        // The id is added to the stored set, and the whole set is written back under the same key.
        val shownEnterAdSet = SetPrefsKt.getStringSet(this,
            "prefTaskIdSetShownEnterAd")
        shownEnterAdSet.add(task.id)
        SetPrefsKt.putStringSet(
            this,
            "prefTaskIdSetShownEnterAd",
            shownEnterAdSet
        )
        PreferenceLogger.record(this, "type_shared_preference")
        // The unlock runs only when AppConfig.enterAdEnabled is on. A call that got through only
        // by force or remote config records the id without unlocking.
        if (unlockByAd) {
            unlockTask(task, "ad")
        }
    }

    /**
     * Hides the loading state now, or once the loading animation allows it.
     */
    fun hideLoadingWhenReady(error: Boolean) {
        // When the animation cannot hide yet, a listener that applies the same error flag is
        // parked on it. A later call replaces that listener, so the last flag wins.
        if (loadingAnimation.canHideLoading){
        setErrorVisible(error)
        } else {
        loadingAnimation.hideLoadingListener = Function0 { setErrorVisible(error); AnalyticsUnit.UNIT }
        }
    }

    /**
     * Unlocks a search-selected task in the background and records the change.
     */
    fun unlockTask(task: PaintingTaskBrief, source: String) {
        // The unlock work runs on the io scheduler and completes on the main thread. Errors are
        // ignored, and pendingUnlockTask is set only on success.
        val unlock = PaintingResourceTask(2, this, task, source)

        TaskObservable(unlock).subscribeOn(SchedulerProvider.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {
                    pendingUnlockTask = task
                    PreferenceLogger.record(this@SearchActivity, "type_unlock_task")
                }

                override fun onError(e: Throwable) {
                }

            })
    }

    /**
     * Starts rewarded unlock flow for Special Card image cards.
     */
    fun showSpecialCardRewardAd(
        activity: Activity,
        task: PaintingTaskBrief
    ) {
        // The captured hasRewarded flag is set only in onRewarded, so closing the ad opens the
        // task only when a reward was earned. On a reward, recordAdShown runs in both callbacks.
        var hasRewarded = false
        val callback = object : AdRegistry.AdCallback2() {
            override fun onAdClosed() {
                hideLoadingWhenReady(false)
                if (hasRewarded) {
                    AdDisplayRules.recordAdShown("ad_special_card")
                    openTask(task)
                }
            }

            override fun onRewarded(type: Int, reward: String?) {
                hasRewarded = true
                markTaskShownEnterAd(task, false)
                AdDisplayRules.recordAdShown("ad_special_card")
            }
        }

        // When the ad is ready, the callback is registered before show, so the first events reach
        // it.
        if (AdStateHelper.isReady("unlock")) {
            AdStateHelper.setCallback(callback, "unlock")
            UnlockAdLoader.show("unlock")
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
        } else {
            // The callback is registered while the ad is still loading, so the show later
            // triggered by the timer reports to it.
            UnlockAdLoader.load(activity, "unlock")
            AdStateHelper.setCallback(callback, "unlock")
            // This cast throws ClassCastException if the caller passes an Activity that is not a
            // SearchActivity.
            val searchActivity = activity as SearchActivity

            object : CountDownTimer(adTimeoutMillis, adTimeoutMillis / 10) {
                override fun onFinish() {
                    // If the activity is paused when time runs out, the timer returns without
                    // hiding loading or showing a toast.
                    if (!isResumed) return
                    hideLoadingWhenReady(false)
                    if (AdStateHelper.isReady("unlock")) {
                        UnlockAdLoader.show("unlock")
                        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
                    } else {
                        // After 7 s with no ready ad, the user gets the unlock-failure toast and
                        // an "Ad is not ready" error event.
                        ToastHelper.makeText(searchActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT)
                            .show()
                        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate")
                    }
                    this.cancel()
                }

                override fun onTick(timeLeft: Long) {
                    // This first check only cancels the timer, and only while resumed. The block
                    // after it shows the ad on the first ready tick, also only while resumed.
                    if (isResumed && AdStateHelper.isReady("unlock")) {
                        this.cancel()
                    }
                    if (isResumed && AdStateHelper.isReady("unlock")) {
                        UnlockAdLoader.show("unlock")
                        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
                        hideLoadingWhenReady(false)
                        this.cancel()
                    }
                }

            }.start()
            showLoading()
        }
    }

    /**
     * Starts the common rewarded-ad unlock flow for paint cards.
     */
    fun showUnlockRewardAd(
        activity: Activity,
        task: PaintingTaskBrief
    ) {
        var hasRewarded = false
        // This path uses AdManager with the shared location keys instead of UnlockAdLoader. The
        // cast throws for a non-SearchActivity caller.
        val searchActivity = activity as SearchActivity
        val callback = object : AdRegistry.AdCallback2() {
            override fun onAdClosed() {
                hideLoadingWhenReady(false)
                // Every close, rewarded or not, starts loading the next "unlock" ad for a later
                // attempt.
                AdManager.loadAd(
                    searchActivity,
                    "unlock",
                    PaintingTaskListFragment.adLocationKeys
                )
                // Only a rewarded close opens the task. Both outcomes report a close event that
                // names the result.
                if (hasRewarded) {
                    AdDisplayRules.recordAdShown("ad_special_card")
                    openTask(task)
                    EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Close_Rewarded")
                } else {
                    EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Close_No_Rewarded")
                }
            }

            override fun onAdLoadFailed(error: String?) {
                // The load-failure and load-success callbacks report the same request event,
                // distinguished by the "result" field.
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("result", "fail", "adType", "admob"), "RV_SpecialCard_Request")
            }   

            override fun onAdLoaded(data: Any?) {
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("result", "success", "adType", "admob"), "RV_SpecialCard_Request")
            }

            override fun onRewarded(
                type: Int,
                data: String?
            ) {
                hasRewarded = true
                // The loading view is hidden as soon as the reward arrives, before the ad closes.
                hideLoadingWhenReady(false)
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Finish")
            }

            override fun onAdShown() {
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Show")
            }
        }
        if (AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)) {
            AdManager.showAd(
                activity,
                "unlock",
                PaintingTaskListFragment.adLocationKeys,
                callback
            )
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
        } else {
            AdManager.loadAd(
                activity,
                "unlock",
                PaintingTaskListFragment.adLocationKeys
            )
            // Alongside the rewarded load, the native ad id named in this call is preloaded.
            AdRegistry.Holder.loader.preload(activity, AdManager.getAdId("admob_native_ad_enter_detail_sepcial"), false)
            object : CountDownTimer(adTimeoutMillis, adTimeoutMillis / 10) {
                override fun onFinish() {
                    // If paused at timeout, the timer returns without hiding loading or showing a
                    // toast.
                    if (!isResumed) return
                    hideLoadingWhenReady(false)
                    if (AdManager.isAdReady(
                            searchActivity,
                            PaintingTaskListFragment.adLocationKeys
                        )
                    ) {
                        AdManager.showAd(
                            searchActivity,
                            "unlock",
                            PaintingTaskListFragment.adLocationKeys,
                            callback
                        )
                        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
                    } else {
                        ToastHelper.makeText(searchActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
                        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate")
                    }
                    cancel()
                }

                override fun onTick(timeLeft: Long) {
                    if (isResumed && AdManager.isAdReady(
                            searchActivity,
                            PaintingTaskListFragment.adLocationKeys
                        ) ) {
                            cancel()
                        }
                    if (isResumed && AdManager.isAdReady(
                            searchActivity,
                            PaintingTaskListFragment.adLocationKeys
                        )
                    ) {
                        AdManager.showAd(
                            searchActivity,
                            "unlock",
                            PaintingTaskListFragment.adLocationKeys,
                            callback
                        )
                        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show")
                        hideLoadingWhenReady(false)
                        cancel()
                    }
                }
            }.start()
            showLoading()
        }
    }

    /**
     * The task opens whenever the ad closes, whether or not a reward was given.
     */
    class OpenTaskRewardCallback(private val activity: SearchActivity, private val brief: PaintingTaskBrief) :
        AdRegistry.AdCallback2() {

        override fun onAdClosed() {
            activity.openTask(brief)
        }
    }

    /**
     * The callback links RewardLoadingDialog decisions to one activity and one task. Each path
     * ends in activity.openTask, in the promotion screen or in an ad flow.
     */
    class TaskDialogCallback(private val activity: SearchActivity, private val brief: PaintingTaskBrief, private val manager: FragmentManager):
        RewardLoadingDialog.Listener {
        override fun onRewardPrepared() {
            // The promotion store dialog appears only when PromotionStoreDialog reports in-app
            // diamond purchases as enabled.
            if (PromotionStoreDialog.isIabDiamondEnabled(activity)) {
                PromotionStoreDialog.newInstance("purchase").show(manager, "promotion_store_dialog")
            }
        }

        override fun isAdAvailable(isPinterest: Boolean): Boolean {
            // With the flag false, readiness follows isUnlockAdReady. With it true, the "unlock"
            // ad must be enabled and ready through AdManager.
            if (!isPinterest) return activity.isUnlockAdReady()

            return AdManager.isEnabled("unlock")
                && AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys)

        }

        private fun showUnlockInterstitialAd(isPinterest: Boolean) {
            // With the flag false, the enabled state picks the loader. With it true, an ad is
            // loaded only when "unlock" is enabled.
            if (!isPinterest) {
                if (AdManager.isEnabled("unlock")) {
                    UnlockAdLoader.load(activity, "unlock")
                } else {
                    AdManager.loadAd(
                        activity,
                        "unlock",
                        PaintingTaskListFragment.adLocationKeys
                    )
                }
            } else {
                if (AdManager.isEnabled("unlock")) {
                        AdManager.loadAd(
                            activity,
                            "unlock",
                            PaintingTaskListFragment.adLocationKeys
                        )
                }
            }
        }

        override fun onAdStateChanged(isPinterest: Boolean) {
           showUnlockInterstitialAd(isPinterest)
        }

        override fun onRewardCancelled() {
            // The task is stored as pending before the promotion activity starts with request code
            // 104.
            activity.pendingTask = brief
            activity.startActivityForResult(
                ChristmasPromotionActivity.createIntent(activity, false, null, null, "unlock_all"),
                104
            )
        }
        private fun showUnlockReward(isPinterest: Boolean) {
            // The routing works out as follows. Flag true and enabled leads to showUnlockRewardAd;
            // flag true and disabled does nothing; flag false and enabled leads to
            // showSpecialCardRewardAd; flag false and disabled leads to showUnlockRewardAd.
            if (isPinterest) {
                if (AdManager.isEnabled("unlock")) {
                    activity.showUnlockRewardAd(activity, brief)
                }
            } else {
                if (AdManager.isEnabled("unlock")) {
                    activity.showSpecialCardRewardAd(activity, brief)
                } else {
                    activity.showUnlockRewardAd(activity, brief)
                }
            }
        }
        override fun onRewardResult(isPinterest: Boolean) {
                showUnlockReward(isPinterest)
        }

        override fun canUseDiamond(): Boolean {
            // AppConfig.enableAdTicket decides whether an ad ticket or DiamondCosts.unlockPrice in
            // diamonds pays for the unlock. The result of that spend is returned as is.
            val unlocked = if (AppConfig.enableAdTicket) {
                activity.adTicketViewModel.useTicket()
            } else {
                activity.diamondViewModel.spend(DiamondCosts.unlockPrice)
            }
            if (unlocked) {
                // A paid unlock marks the task with force set to true, so it is recorded even when
                // every enter-ad config is off.
                activity.markTaskShownEnterAd(brief, true)
                AdDisplayRules.recordAdShown("ad_special_card")
            }
            return unlocked
        }

        override fun onAnimationFinished() {
            // The task opens once the dialog's animation ends.
            activity.openTask(brief)
        }

        override fun onRemoveAdPurchased() {
            activity.openTask(brief)
        }
    }

    /** Closes the soft keyboard of the search field. */
    fun hideSoftInput() {
        // This closes the keyboard for the search field through KeyboardUtils.
        KeyboardUtils.hideKeyboard(this, searchInput)
    }

    object KeyboardUtils {
        /**
         * Hides the soft keyboard shown for the given text field.
         */
        fun hideKeyboard(activity: Context, editText: AppCompatEditText) {
            // The as? cast gives null if the service is not an InputMethodManager, and then
            // nothing is hidden.
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }
}
