/*
 * Handles taps, collects, scroll and retry events from the list of recommended paintings in the
 * host activity, and routes each one back to that activity. A collect tap picks its path from the
 * task's state, its diamond price, the ad flags and whether an entry ad was already recorded for
 * its id. The path then opens the task, shows a detail, purchase, preview or watch-ad dialog, or
 * plays a reward ad. The ids of tasks that were shown an entry ad are kept under the preference
 * key prefTaskIdSetShownEnterAd. markShownEnterAd writes that key and isTaskShownEnterAd reads it.
 * Dialog and ad callbacks receive this listener and the activity, so they can call back into both.
 */
package com.norsalix.art.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvonix.lib.AdDisplayRules
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.TaskObservable
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.EngagementTracker
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.ItemAnimEndRunnable
import com.ixvonix.lib.AndroidSchedulers
import com.ixvonix.lib.CompletableObserveOn
import com.ixvonix.lib.PaintingListAdapter
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.PreferenceLogger
import com.ixvonix.lib.PromotionDialogHelper
import com.ixvonix.lib.RecommendTaskObserver
import com.ixvonix.lib.SchedulerProvider
import com.ixvonix.lib.DispatchingCallback2
import com.ixvonix.lib.TaskLogger
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.TestModeKt
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.dp2px
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.AdManager
import com.norsalix.art.activity.fragment.AdPlacements
import com.norsalix.art.activity.fragment.PromotionStoreDialog
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import com.norsalix.art.activity.fragment.TaskPurchaseConfirm
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Every view, view model, fragment manager and ad space used here is reached through the activity
 * passed in.
 */
class RecommendTaskListener(private val activity: TaskFinishedWithRecommendListActivity) : PaintingListAdapter.ItemClickListener {

    /**
     * Null until the first onItemClick or onItemCollect. Both methods set it before any branching
     * or throwing.
     */
    var currentTask: PaintingTaskBrief? = null

    /**
     * Passed to the preview dialog when the task is processing, when it needs no ad unlock, or
     * when it takes the non-preview ad path.
     */
    val ugcPreviewListener = UgcPreviewListener(this)

    /**
     * Passed to the preview dialog only for UGC tasks on the preview-enabled ad-unlock path.
     */
    val unlockDialogListener = UgcDialogListener(this)

    init {
        // the instance is not kept
        DefaultCallback()
    }

    override fun onSelectionChanged(supportActionMode: Boolean, holder: View?, headerItem: View?) {

    }

    override fun onPreviewReady(indexes: IntArray, taskBrief: PaintingTaskBrief, taskPreviewLoadedNum: Int,
        animThumbLoaded: Boolean, animFrameBitmap: Bitmap, fromCacheAnim: Boolean) {

    }

    override fun onItemLongClick(task: PaintingTaskBrief) {
    }

    override fun onScroll(x: Float, y: Float) {
        // Both sizes are 52f.dp2px() truncated to Int, so the view is square.
        val width: Int = 52f.dp2px().toInt()
        val height: Int = 52f.dp2px().toInt()
        activity.collectAnimation.layoutParams = ConstraintLayout.LayoutParams(width, height)
        // With w the size and o as 13f.dp2px() truncated, x becomes x - w/2 + o, where w/2 is
        // integer division. For example, w 156 and o 39 with x 300 give 261. y is placed the same
        // way.
        activity.collectAnimation.x = x - (width / 2) + 13f.dp2px().toInt()
        activity.collectAnimation.y = y - (height / 2) + 13f.dp2px().toInt()

        activity.collectAnimation.visibility = View.VISIBLE
        activity.collectAnimation.cancelAnimation()
        activity.collectAnimation.playAnimation()
        // The no-argument Handler binds to the calling thread's Looper, so
        // ItemAnimEndRunnable(activity, 25) runs there 500 ms later.
        Handler().postDelayed(ItemAnimEndRunnable(activity, 25), 500)

    }

    /**
     * Requests the list again for the extra_id intent extra. It does nothing when recommendations
     * are unsupported or the extra is absent. If the view model is null, the ?. call skips the
     * request.
     */
    override fun onRetry() {
        if (!PaintingApplication.isRecommendSupported()) {
            return
        }

        val openId = activity.intent.getStringExtra("extra_id") ?: return
        activity.recommendTaskListViewModel
        activity.recommendTaskListViewModel?.getRecommendList(openId)
    }


    /**
     * Only when forPlay is true does it load the task id into the activity's model.
     */
    override fun onItemAction(task: PaintingTaskBrief, forPlay: Boolean) {
        activity.model
        PaintingTaskStore.INSTANCE
        if (forPlay) {
            activity.model.load(task.id)
        }
    }

    override fun onMore() {
    }

    /**
     * Both branches open the task list. The category-list flag picks newIntent, and otherwise
     * createIntent is tagged "explore_more".
     */
    override fun onClose() {
        if (DeviceFeatures.isCategoryListEnabled()) {
            val intent = PaintingTaskListActivity.IntentFactory.newIntent(activity)
            activity.startActivity(intent)
        } else {
            val intent = PaintingTaskListActivity.IntentFactory.createIntent(activity, "explore_more")
            activity.startActivity(intent)
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onItemPress(point: Point, task: PaintingTaskBrief) {
        super.onItemPress(point, task)
    }


    /**
     * Observes the stored task through RecommendTaskObserver, which gets the data, the activity,
     * the task and this listener. The click is reported right away, before the observer has fired.
     */
    override fun onItemClick(adapterPosition: Int, task: PaintingTaskBrief) {
        currentTask = task
        activity.model
        val data = PaintingTaskStore.getPaintingTask(activity, task.id)
        data.observe(activity, RecommendTaskObserver(data, activity, task, this, activity))

        val bundle = Bundle()
        bundle.putString("from", "recommend")
        EventTrackerHolder.Reporter.reportEvent(bundle, "Image_onClick")
        val cardBundle = Bundle()
        cardBundle.putString("cardName", task.id)
        EventTrackerHolder.Reporter.reportEvent(cardBundle, "FinishedRecommendList_Image_onClick")
        val listBundle = Bundle()
        listBundle.putString("cardName", task.id)
        listBundle.putString("from", "recommend")
        // Only onItemClick sends this third event. onItemCollect reports just the first two.
        EventTrackerHolder.Reporter.reportEvent(listBundle, "RecommendList_Image_onClick")
        EventTrackerHolder.Reporter.recordItemClick(task.id)
        // Every click adds 3 to the engagement score, and so does every collect that does not
        // throw.
        EngagementTracker.addScore(3)
    }

    override fun onItemCollect(adapterPosition: Int, task: PaintingTaskBrief) {
        currentTask = task
        // throwUnsupported always throws, so in simple mode nothing below runs and no event is
        // reported.
        if (TestModeKt.isSimpleMode()) {
            throwUnsupported(task)
        }
        // A finished task shows its detail dialog even when it has a diamond price.
        if (task.executeStatus == ExecuteStatus.Done) {
            showHistoryTaskDetail(task.id)
        } else if (task.diamondPrice > 0) {
            // The task counts as unlocked when any entry in unlockTaskInfos has the same id.
            val diamondUnlocked = activity.unlockTaskInfos.any {
                it.taskId == task.id
            }

            // Only a task that is locked and not processing must be paid for. Unlocked or
            // processing tasks open directly.
            if (!diamondUnlocked && task.executeStatus != ExecuteStatus.Processing) {
                val diamond = task.diamondPrice
                if (activity.diamondViewModel.hasEnoughDiamonds(diamond)) {
                    showPurchaseConfirmDialog(diamond, task)
                } else {
                    if (PromotionStoreDialog.isIabDiamondEnabled(activity)) {
                        val supportFragmentManager = activity.supportFragmentManager
                        PromotionDialogHelper.showStoreDialog(supportFragmentManager, "activity.supportFragmentManager",
                            "purchase", supportFragmentManager, "promotion_store_dialog")
                    }
                    // The insufficient-diamonds toast shows whether or not the store dialog was
                    // opened.
                    ToastHelper.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
                }
            } else {
                openRecommendTask(task, true)
            }
        } else if (FeatureFlags.unlockAdEnabled && !isTaskShownEnterAd(task.id, false)) {
            // On the preview path, UGC tasks get the preview dialog with unlockDialogListener, and
            // all other tasks get the watch-ad prompt.
            if (DeviceFeatures.isPreviewEnabled() && activity.recommendFlag) {
                if (isTaskShownEnterAd(task.id, false)) {
                    if (task.executeStatus == ExecuteStatus.Processing) {
                        openRecommendTask(task, false)
                    } else {
                        if (!task.isUgc) {
                            throwUnsupported(task)
                        }
                        showUgcPreviewDialog(task, ugcPreviewListener)
                    }
                } else if (task.isUgc) {
                    showUgcPreviewDialog(task, unlockDialogListener)
                } else {
                    showWatchAdPrompt(task)
                }
            } else if (task.executeStatus == ExecuteStatus.Processing) {
                showWatchAdPrompt(task)
            } else {
                // A non-UGC task that reaches here throws, so only UGC tasks get the preview
                // dialog.
                if (!task.isUgc) {
                    throwUnsupported(task)
                }
                showUgcPreviewDialog(task, ugcPreviewListener)
            }
        } else if (task.executeStatus == ExecuteStatus.Processing) {
            openRecommendTask(task, true)
        } else {
            if (!task.isUgc) {
                throwUnsupported(task)
            }
            showUgcPreviewDialog(task, ugcPreviewListener)
        }

        // Reporting comes after branching, so it runs only when no branch threw.
        val bundle = Bundle()
        bundle.putString("from", "recommend")
        EventTrackerHolder.Reporter.reportEvent(bundle, "Image_onClick")
        val cardBundle = Bundle()
        cardBundle.putString("cardName", task.id)
        EventTrackerHolder.Reporter.reportEvent(cardBundle, "FinishedRecommendList_Image_onClick")
        EventTrackerHolder.Reporter.recordItemClick(task.id)
        EngagementTracker.addScore(3)

    }

    /**
     * subscribeOn runs DispatchingCallback2(14, activity, task) on the io scheduler, and
     * CompletableObserveOn delivers its result to UnlockTaskObserver on the main thread.
     */
    fun prepareTaskAsync(task: PaintingTaskBrief) {
        val taskBriefUpdateFuture = TaskObservable(DispatchingCallback2(14, activity, task)).subscribeOn(SchedulerProvider.io)
        CompletableObserveOn(taskBriefUpdateFuture, AndroidSchedulers.mainThread()).subscribe(UnlockTaskObserver(activity, task))
    }

    /**
     * With enter ads disabled, nothing is recorded unless primary is true. Otherwise it reads the
     * stored set, adds the id, writes the set back and logs a preference write.
     */
    fun markShownEnterAd(taskId: String, primary: Boolean) {
        if (!AppConfig.enterAdEnabled && !primary) {
            return
        }
        val set = SetPrefsKt.getStringSet(activity, "prefTaskIdSetShownEnterAd")
        set.add(taskId)
        SetPrefsKt.putStringSet(activity, "prefTaskIdSetShownEnterAd", set)
        PreferenceLogger.record(activity, "type_shared_preference")
    }

    /**
     * The same gate as markShownEnterAd applies, so while enter ads are disabled every non-primary
     * check returns false. The set is read from the private misc_prefs file of the application
     * context and copied into a HashSet before the lookup.
     */
    fun isTaskShownEnterAd(taskId: String, primary: Boolean): Boolean {
        if (!AppConfig.enterAdEnabled && !primary) {
            return false
        }
        val context: Context = activity
        val sharedPreferences = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val set = SetPrefsKt.getStringSet(sharedPreferences, "prefTaskIdSetShownEnterAd")
        return HashSet(set).contains(taskId)
    }

    /**
     * Ids in the activity's processingTaskIds are only logged. Every other id opens a detail
     * dialog that the user cannot cancel.
     */
    fun showHistoryTaskDetail(taskId: String) {
        if (activity.processingTaskIds.contains(taskId)) {
            TaskLogger.logMessage("Task ", taskId, " is in processing.", "TaskFinishedWithRecommendListActivity")
            return
        }
        val detailFragment = TaskDetailDialogFragment.TaskDetailFactory.create(taskId, null)
        detailFragment.isCancelable = false
        detailFragment.show(activity.supportFragmentManager, "task_detail_dialog")
    }

    /**
     * The listener may be null, and it is assigned before show so the dialog has it from the
     * start.
     */
    fun showUgcPreviewDialog(task: PaintingTaskBrief, listener: UgcPreviewDialogFragment.Listener?) {
        val supportFragmentManager = activity.supportFragmentManager
        val dialog = UgcPreviewDialogFragment.Factory.newInstance(task)
        dialog.listener = listener
        dialog.show(supportFragmentManager, "ugc_preview")
    }

    /**
     * The confirm callback gets the diamond amount, this listener and the task, so it can finish
     * the purchase and open the task.
     */
    fun showPurchaseConfirmDialog(diamond: Int, task: PaintingTaskBrief) {
        val dialog = TaskPurchaseConfirm.newInstance(diamond)
        dialog.callback = DiamondConfirmCallback(activity, diamond, this, task, activity)
        dialog.show(activity.supportFragmentManager, "diamond_confirm")
    }

    /**
     * If AdDisplayRules rejects the key, the task opens without an ad. Otherwise the reward dialog
     * is shown when the unlock-image dialog is enabled, when the secondary ad is not loaded, or
     * when the user holds an ad ticket. If none of these hold, the secondary ad plays at once.
     */
    fun showWatchAdPrompt(task: PaintingTaskBrief) {
        val adKey = getUnlockImageAdKey(task)
        if (!AdDisplayRules.shouldShowAd(activity, adKey, true)) {
            openRecommendTask(task, true)
            return
        }
        if (RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(activity) || !activity.secondaryAdSpace.isLoaded || activity.adTicketViewModel.hasTicket()) {
            updateTaskState(task.id)
            val fragmentManager = activity.supportFragmentManager
            val dialog = RewardLoadingDialog.Factory.newInstance("unlock_pics")
            dialog.listener = WatchAdUnlockCallback(this, task, activity, activity, fragmentManager)
            dialog.show(fragmentManager, "watch_ad_to_unlock")
        } else {
            updateTaskState(task.id)
            showUnlockAd(task, false)
        }
    }

    fun updateTaskState(taskId: String) {
        val model = activity.model
        PaintingTaskStore.getPaintingTask(activity, taskId)
    }

    /**
     * Animated tasks use "ad_unlock_anim" and all other tasks use "ad_special_card". The key goes
     * to AdDisplayRules.shouldShowAd.
     */
    fun getUnlockImageAdKey(task: PaintingTaskBrief): String {
        return if (task.isAnimTask) {
            "ad_unlock_anim"
        } else "ad_special_card"
    }

    /**
     * The task opens directly when ad unlock is off or an entry ad was already recorded. If the ad
     * is ready, the shown ad, the entry-ad mark and newCardShown are recorded only when
     * tryShowNewCardAd returns true. If not, the ad is loaded and an UnlockAdTimer starts with
     * 7000 / 10 = 700 ms, while the loading indicator shows.
     */
    fun unlockWithAd(adapterPosition: Int, task: PaintingTaskBrief, trackingSource: String) {
        if (!FeatureFlags.unlockAdEnabled || isTaskShownEnterAd(task.id, false)) {
            activity.openRecommendTask(adapterPosition, task, trackingSource)
            return
        }
        val taskId = task.id
        val adUnits = AdPlacements.unlockAdUnits
        if (AdManager.isAdReady(activity, adUnits)) {
            if (tryShowNewCardAd(adapterPosition, task, trackingSource)) {
                AdDisplayRules.recordAdShown("ad_new_card")
                markShownEnterAd(taskId, false)
                activity.newCardShown = true
            }
        } else {
            AdManager.loadAd(activity, "unlock_new", adUnits)
            activity.unlockAdTimer = UnlockAdTimer(activity, this, task, trackingSource, adapterPosition, taskId, 7000L / 10)

            activity.unlockAdTimer?.start()
            activity.setLoadingAdVisible(true)
        }
    }

    /**
     * primary selects primaryAdSpace and false selects secondaryAdSpace. The loading indicator is
     * shown before the ad is requested.
     */
    fun showUnlockAd(task: PaintingTaskBrief, primary: Boolean) {
        val adSpaceConfig = if (primary) activity.primaryAdSpace else activity.secondaryAdSpace

        activity.setLoadingAdVisible(true)

        adSpaceConfig.show(activity, RecommendUnlockAdCallback(activity, null, this, task))
    }

    /**
     * With preview and recommendFlag on, a prepared task that is not processing throws. Every task
     * that does not throw opens at position 0 with the activity's trackingSource.
     */
    fun openRecommendTask(task: PaintingTaskBrief, prepared: Boolean) {
        if (DeviceFeatures.isPreviewEnabled() && activity.recommendFlag && prepared && task.executeStatus != ExecuteStatus.Processing) {
            throwUnsupported(task)
        }
        activity.openRecommendTask(0, task, activity.trackingSource)
    }

    /**
     * Returns whether AdManager showed the "unlock_new" ad. The callback carries the position and
     * source for opening the task afterwards.
     */
    fun tryShowNewCardAd(adapterPosition: Int, task: PaintingTaskBrief, trackingSource: String): Boolean {
        val callback = AdRewardCallback(activity, task, trackingSource, adapterPosition)
        return AdManager.showAd(activity, "unlock_new", AdPlacements.unlockAdUnits, callback)
    }

    /**
     * Returns Nothing because it always throws a RuntimeException, so no caller continues past it.
     */
    fun throwUnsupported(recommendTask: PaintingTaskBrief): Nothing {
        val supportFragmentManager = activity.supportFragmentManager
        throw RuntimeException("Should not be here")
    }
}
