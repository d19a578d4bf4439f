/*
 * Shows a grid of user-made painting tasks and decides, for each tap, how a task is unlocked
 * before the painting screen opens. onCreate picks the own-task or shared-task LiveData from the
 * extra_page argument and binds the activity-scoped account, promotion, diamond and ad ticket view
 * models. onViewCreated binds the adapter, and the adapter calls back into TaskItemListener.
 * TaskItemListener chooses between the detail dialog, a diamond purchase, a watched ad or a
 * preview, and its dialog listeners, ad callbacks and timers go back to openTaskOrUpload or
 * openTask once an unlock is paid. State shared across these steps lives on the fragment:
 * pendingTask for results that come through onActivityResult, the single unlockTimer, and the
 * loading-ad overlay. Sign-in for uploads runs through request code 114 and LoginResultListener.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AccountObserver;
import com.ixvonix.lib.AccountViewModel;
import com.ixvonix.lib.ActionCounter;
import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.ViewModelFactory2;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BillingObserver;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DiamondCosts;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DownloadDataListener;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.GridSpacingDecoration;
import com.ixvonix.lib.LoadMoreListener;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.ModuleItem;
import com.ixvonix.lib.AdLocations;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.PromotionDialogHelper;
import com.ixvonix.lib.PromotionObserver;
import com.ixvonix.lib.PromotionViewModel;
import com.ixvonix.lib.RefreshListener;
import com.ixvonix.lib.ResourceStatus2;
import com.ixvonix.lib.UnlockAdLoader;
import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.DeviceUtils;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.StringBuilders;
import com.ixvonix.lib.UgcListObserver;
import com.ixvonix.lib.TaskLogger;
import com.ixvonix.lib.TaskRepository;
import com.ixvonix.lib.UgcListAdapter;
import com.ixvonix.lib.UgcListViewModel;
import com.ixvonix.lib.UgcListViewModelFactory;
import com.ixvonix.lib.UnlockInfoObserver;
import com.ixvonix.lib.UnlockTaskCallable;
import com.ixvonix.lib.UnlockTaskRepository;
import com.ixvonix.lib.UploadDataListener;
import com.ixvonix.lib.ViewClickHandler2;
import com.ixvonix.lib.TaskObservable;
import com.ixvonix.lib.CompletableObserveOn;
import io.reactivex.Completable;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.SchedulerProvider;
import io.reactivex.Scheduler;
import com.ixvonix.lib.AndroidSchedulers;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ListNoDataView;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View fields stay null until onViewCreated binds them, and view models stay null until onCreate
 * sets them; most accessors throw through Intrinsics when used earlier.
 */
public final class UgcListFragment extends Fragment {
    /**
     * Log tag used by openTask, showTaskDetail and the device-check failure logging.
     */
    public static final String TAG = UgcListFragment.class.getSimpleName();
    @NotNull
    public static final List<ModuleItem> unlockAdLocations = AdLocations.forLocation("ad_location_unlock");
    /**
     * Overlay that covers the list while the code waits for an unlock ad; it is switched only
     * through setLoadingAdVisible.
     */
    public LoadingView loadingAdView;
    public LoadingView loadingView;
    public ListNoDataView emptyView;
    public AppCompatImageView scrollToTopButton;
    public RecyclerView ugcList;
    public UgcListAdapter ugcListAdapter;
    public UgcListViewModel ugcListViewModel;
    public PromotionViewModel promotionViewModel;
    public DiamondViewModel diamondViewModel;
    public AdTicketViewModel adTicketViewModel;

    /**
     * When true, onTaskClick charges half the diamond price using integer division, so a price of
     * 15 becomes 7.
     */
    public boolean discountEnabled;
    @NotNull
    public ResourceStatus2 loadStatus = ResourceStatus2.SUCCESS;
    /**
     * When set, onStart asks TaskRepository to reload, so the list catches up after the user
     * returns to this screen.
     */
    public boolean needsRefresh;
    /** Set while a pull-to-refresh reload of the list runs. */
    public boolean refreshing;
    public SmartRefreshLayout swipeLayout;
    /**
     * Cleared by showContent once a page is on screen.
     */
    public boolean fetchInProgress;
    @Nullable
    public PaintingTaskBrief pendingTask;
    @Nullable
    public PaintingTaskBrief selectedTask;
    @Nullable
    public String pendingAction;
    @Nullable
    public CountDownTimer unlockTimer;
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet<>();
    /**
     * Always true, so each check that includes it depends only on its other conditions.
     */
    public final boolean featureEnabled = true;
    @NotNull
    public List<UnlockTaskInfo> unlockedTasks = new ArrayList<>();
    @NotNull
    public final PaintingListAdapter.LoadStatusListener loadStatusListener = new PaintingListAdapter.LoadStatusListener() {
        @Override
        public final void onStatusChanged(@NotNull ResourceStatus2 status) {
            Intrinsics.checkNotNullParameter(status, "status");
            UgcListFragment.this.loadStatus = status;
            // Ordinal 0 enables both gestures and ordinal 1 disables both. Any other ordinal is
            // still stored in loadStatus, but the layout keeps its last setting.
            int ordinal = status.ordinal();
            if (ordinal == 0) {
                SmartRefreshLayout layout = UgcListFragment.this.swipeLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                    throw null;
                }
                layout.setEnableRefresh(true);
                layout.setEnableLoadMore(true);
            } else if (ordinal == 1) {
                SmartRefreshLayout layout = UgcListFragment.this.swipeLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                    throw null;
                }
                layout.setEnableRefresh(false);
                layout.setEnableLoadMore(false);
            }
        }
    };

    @NotNull
    public final TaskItemListener taskItemListener = new TaskItemListener(this);

    /**
     * Static so that nested callbacks and timers can switch the overlay. It throws if called
     * before onViewCreated binds loadingAdView. GONE is used rather than INVISIBLE, so the hidden
     * overlay takes no layout space.
     */
    public static final void setLoadingAdVisible(UgcListFragment fragment, boolean isVisible) {
        View view = fragment.loadingAdView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reward-video callback. onRewarded sets the shared rewarded holder and onAdClosed reads it,
     * so the task opens only when the reward arrived before the close.
     */
    public static final class RewardAdCallback extends AdRegistry.AdCallback2 {
        public final BooleanHolder rewarded;
        public final PaintingTaskBrief brief;
        public final TaskItemListener taskItemListener;
        public final UgcListFragment fragment;
        public final Activity activity;

        public RewardAdCallback(UgcListFragment fragment, FragmentActivity activity, BooleanHolder rewarded, TaskItemListener taskItemListener, PaintingTaskBrief brief) {
            super();
            this.fragment = fragment;
            this.activity = activity;
            this.rewarded = rewarded;
            this.taskItemListener = taskItemListener;
            this.brief = brief;
        }

        @Override
        public final void onRewarded(int code, @Nullable String message) {
            this.rewarded.value = true;
            this.taskItemListener.markAdShown(this.brief.getId(), false);
        }

        @Override
        public final void onAdClosed() {
            UgcListFragment.setLoadingAdVisible(this.fragment, false);
            // Every close requests another unlock video, so the next tap may find one ready.
            UnlockAdLoader.load(this.activity, "unlock", false, 12);
            // A close without a reward hides the overlay and preloads, but opens nothing.
            if (this.rewarded.value) {
                AdDisplayRules.recordAdShown("ad_unlock_ugc");
                this.taskItemListener.openTaskOrUpload(this.brief, true);
            }
        }
    }

    /**
     * Confirmation handler for a diamond purchase; diamondCount is the price already halved when
     * discountEnabled is on.
     */
    public static final class DiamondConfirmListener implements TaskPurchaseConfirm.PurchaseCallback {
        public final FragmentActivity activity;
        public final TaskItemListener taskItemListener;
        public final PaintingTaskBrief brief;
        public final UgcListFragment fragment;
        public final int diamondCount;

        public DiamondConfirmListener(UgcListFragment fragment, int diamondCount, TaskItemListener taskItemListener, PaintingTaskBrief brief, FragmentActivity activity) {
            this.fragment = fragment;
            this.diamondCount = diamondCount;
            this.taskItemListener = taskItemListener;
            this.brief = brief;
            this.activity = activity;
        }

        @Override
        public final void onConfirm() {
            DiamondViewModel diamondViewModel = this.fragment.diamondViewModel;
            if (diamondViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                throw null;
            }
            // spend returns false when the balance is too small; then only a toast appears and
            // nothing is unlocked.
            if (diamondViewModel.spend(this.diamondCount)) {
                TaskItemListener listener = taskItemListener;
                PaintingTaskBrief task = brief;
                UgcListFragment fragment = listener.fragment;
                UnlockTaskCallable callable = new UnlockTaskCallable(10, fragment, task);
                // The unlock is written on the io scheduler and its result is delivered on the
                // main-thread scheduler to DiamondUnlockObserver.
                Completable source = new TaskObservable(callable).subscribeOn(SchedulerProvider.io);
                Scheduler scheduler = AndroidSchedulers.mainThread();
                new CompletableObserveOn(source, scheduler).subscribe(new DiamondUnlockObserver(listener.fragment, task));
            } else {
                ToastHelper.Companion.makeText(activity, R.string.diamond_insufficient, 1).show();
            }
        }
    }

    /**
     * Preview listener whose confirm validates the task tapped most recently.
     */
    public static final class PreviewRetryListener implements UgcPreviewDialogFragment.Listener {
        public final TaskItemListener taskItemListener;

        public PreviewRetryListener(TaskItemListener taskItemListener) {
            this.taskItemListener = taskItemListener;
        }

        @Override
        public final void onPreviewConfirmed() {
            TaskItemListener listener = taskItemListener;
            // lastTask is read when the user confirms, not captured at construction, so a later
            // tap made before confirming changes which task is used. Nothing happens if no task
            // has been tapped.
            PaintingTaskBrief lastTask = listener.lastTask;
            if (lastTask != null) {
                listener.validateTask(lastTask);
            }
        }
    }

    /**
     * Preview listener whose confirm moves on to the watch-ad dialog for lastTask.
     */
    public static final class PreviewOpenListener implements UgcPreviewDialogFragment.Listener {
        public final TaskItemListener taskItemListener;

        public PreviewOpenListener(TaskItemListener taskItemListener) {
            this.taskItemListener = taskItemListener;
        }

        @Override
        public final void onPreviewConfirmed() {
            TaskItemListener listener = taskItemListener;
            PaintingTaskBrief lastTask = listener.lastTask;
            if (lastTask != null) {
                listener.showWatchAdDialog(lastTask);
            }
        }
    }

    /**
     * Listener for the reward loading dialog, bound to one task brief. Its isBlueDiamond flag
     * selects between the AdManager ad path and the unlock path that canUnlockWithAd checks.
     */
    public static final class WatchAdDialogListener implements RewardLoadingDialog.Listener {
        public final UgcListFragment fragment;

        public final FragmentActivity activity;

        public final PaintingTaskBrief brief;

        public final FragmentManager manager;

        public final TaskItemListener taskItemListener;

        public WatchAdDialogListener(TaskItemListener taskItemListener, PaintingTaskBrief brief, UgcListFragment fragment, FragmentActivity activity, FragmentManager manager) {
            this.taskItemListener = taskItemListener;
            this.brief = brief;
            this.fragment = fragment;
            this.activity = activity;
            this.manager = manager;
        }

        @Override
        public final boolean isAdAvailable(boolean isBlueDiamond) {
            if (isBlueDiamond) {
                FragmentActivity parentActivity = taskItemListener.fragment.getActivity();
                if (parentActivity != null) {
                    if (AdManager.isEnabled("unlock")) {
                        return AdManager.isAdReady(parentActivity, PaintingTaskListFragment.adLocationKeys);
                    }
                }
                return false;
            }
            return taskItemListener.canUnlockWithAd();
        }

        @Override
        public final void onRewardResult(boolean isBlueDiamond) {
            if (isBlueDiamond) {
                TaskItemListener.unlockWithAd(taskItemListener, brief);
            } else {
                taskItemListener.unlockByAd(brief);
            }
        }

        @Override
        public final boolean canUseDiamond() {
            Boolean enableAdTicket = AppConfig.enableAdTicket;
            Intrinsics.checkNotNullExpressionValue(enableAdTicket, "enableAdTicket");
            boolean isUnlockSuccess;
            if (enableAdTicket) {
                AdTicketViewModel ticketViewModel = fragment.adTicketViewModel;
                if (ticketViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                    throw null;
                }
                isUnlockSuccess = ticketViewModel.useTicket();
            } else {
                DiamondViewModel diamondViewModel = fragment.diamondViewModel;
                if (diamondViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                    throw null;
                }
                isUnlockSuccess = diamondViewModel.spend(DiamondCosts.unlockPrice);
            }
            // On success the task is recorded as ad-shown with force true, so the record is kept
            // even while enterAdEnabled is off. The ad pacing rule counts it as if an ad had been
            // shown.
            if (isUnlockSuccess) {
                taskItemListener.markAdShown(brief.getId(), true);
                AdDisplayRules.recordAdShown("ad_unlock_ugc");
            }
            return isUnlockSuccess;
        }

        @Override
        public final void onRemoveAdPurchased() {
            taskItemListener.openTaskOrUpload(brief, true);
        }

        @Override
        public final void onRewardPrepared() {
            // The store dialog appears only when in-app diamond purchase is enabled for this
            // activity.
            if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
                PromotionStoreDialog.Companion.newInstance("purchase").show(this.manager, "promotion_store_dialog");
            }
        }

        @Override
        public final void onAdStateChanged(boolean isBlueDiamond) {
            if (isBlueDiamond) {
                TaskItemListener.showUnlockAd(taskItemListener);
            } else {
                TaskItemListener.showUnlockAdOrReward(this.taskItemListener);
            }
        }

        @Override
        public final void onAnimationFinished() {
            taskItemListener.openTaskOrUpload(brief, true);
        }

        @Override
        public final void onRewardCancelled() {
            if (!this.fragment.isAdded()) {
                return;
            }

            fragment.pendingTask = brief;
            safeStartActivityForResult(fragment,
                    ChristmasPromotionActivity.createIntent(activity, false, null, null, "unlock_all"), 102);
        }

        /**
         * Logs the call and ignores a null intent. Otherwise it passes the intent to
         * BrandSafetyUtils.detectAdClick and starts it for a result on the fragment, so the result
         * comes back to this fragment's onActivityResult.
         */
        public static void safeStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
            DebugLog.logDebug("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
            if (intent == null) {
                return;
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Central handler for adapter events and the unlock flows; lastTask holds the most recently
     * tapped or clicked card, and the preview listeners read it.
     */
    public static final class TaskItemListener implements PaintingListAdapter.ItemListener {
        @Nullable
        public PaintingTaskBrief lastTask;
        public final UgcListFragment fragment;
        @NotNull
        public final PreviewRetryListener retryPreviewListener;
        @NotNull
        public final PreviewOpenListener openPreviewListener;

        public TaskItemListener(UgcListFragment fragment) {
            this.fragment = fragment;
            this.retryPreviewListener = new PreviewRetryListener(this);
            this.openPreviewListener = new PreviewOpenListener(this);
            new EmptyListener();
        }

        /**
         * Shows the unlock ad through AdManager only when the slot is enabled; when it is not,
         * nothing happens and the task stays locked.
         */
        public static final void unlockWithAd(TaskItemListener listener, PaintingTaskBrief taskBrief) {
            FragmentActivity localActivity = listener.fragment.getActivity();
            if (localActivity != null) {
                if (AdManager.isEnabled("unlock")) {
                    AdManager.showAd(localActivity, "unlock", PaintingTaskListFragment.adLocationKeys,
                            new AdUnlockCallback(listener.fragment, listener, taskBrief));
                }
            }
        }

        /**
         * Only starts loading an AdManager ad for adLocationKeys, and only when the unlock slot is
         * enabled; nothing is shown here.
         */
        public static final void showUnlockAd(TaskItemListener listener) {
            FragmentActivity fragmentActivity = listener.fragment.getActivity();
            if (fragmentActivity != null) {
                AdManager adManager = AdManager.INSTANCE;
                if (AdManager.isEnabled("unlock")) {
                    AdManager.loadAd(adManager, fragmentActivity, "unlock", PaintingTaskListFragment.adLocationKeys);
                }
            }
        }

        /**
         * With the unlock slot enabled, it loads the reward video through UnlockAdLoader;
         * otherwise it loads an AdManager ad. Neither branch shows an ad.
         */
        public static final void showUnlockAdOrReward(TaskItemListener listener) {
            FragmentActivity fragmentActivity = listener.fragment.getActivity();
            if (fragmentActivity != null) {
                AdManager adManager = AdManager.INSTANCE;
                if (AdManager.isEnabled("unlock")) {
                    UnlockAdLoader.load(fragmentActivity, "unlock", false, 12);
                } else {
                    AdManager.loadAd(adManager, fragmentActivity, "unlock", PaintingTaskListFragment.adLocationKeys);
                }
            }
        }

        /**
         * Opens the diamond confirmation dialog for the given price and task; nothing happens
         * while the fragment is detached.
         */
        public final void showDiamondConfirm(int price, PaintingTaskBrief task) {
            FragmentActivity localActivity = this.fragment.getActivity();
            if (localActivity == null) {
                return;
            }
            TaskPurchaseConfirm dialog = TaskPurchaseConfirm.Companion.newInstance(price);
            dialog.callback = new DiamondConfirmListener(this.fragment, price, this, task, localActivity);
            FragmentManager fragmentManager = localActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentActivity.supportFragmentManager");
            dialog.show(fragmentManager, "diamond_confirm");
        }

        /**
         * Adds taskId to the string set under prefTaskIdSetShownEnterAd, which isAdShown later
         * reads. Without force the write is skipped while AppConfig.enterAdEnabled is off. The
         * whole set is read, extended and written back, so an ID already present leaves the set
         * unchanged.
         */
        public final void markAdShown(@NotNull String taskId, boolean force) {
            Intrinsics.checkNotNullParameter(taskId, "taskId");
            if (!AppConfig.enterAdEnabled && !force) {
                return;
            }

            FragmentActivity localActivity = fragment.getActivity();
            if (localActivity == null) {
                return;
            }

            HashSet shownSet = SetPrefsKt.getStringSet(localActivity, "prefTaskIdSetShownEnterAd");
            shownSet.add(taskId);
            SetPrefsKt.putStringSet(localActivity, "prefTaskIdSetShownEnterAd", shownSet);

            // After the set is written, PreferenceLogger.record is told that a shared preference
            // changed.
            PreferenceLogger.record(localActivity, "type_shared_preference");
        }

        /**
         * Shows the unlock ad at once when AdStateHelper has it ready. Otherwise it requests one
         * and starts AdWaitTimer, which checks every 700 ms for up to 7000 ms, while the overlay
         * covers the list.
         */
        public final void unlockViaInterstitial(@NotNull Activity activity, @NotNull PaintingTaskBrief taskBrief) {
            Intrinsics.checkNotNullParameter(taskBrief, "task");
            // The cast needs a FragmentActivity; unlockByAd passes the fragment's own activity.
            FragmentActivity parentActivity = (FragmentActivity) activity;
            UgcListFragment ugcFragment = this.fragment;
            AdRewardCallback callback = new AdRewardCallback(this, taskBrief, ugcFragment, parentActivity);
            AdStateHelper holder = AdStateHelper.INSTANCE;
            if (AdStateHelper.isReady("unlock")) {
                holder.show(callback, "unlock", false);
            } else {
                UnlockAdLoader.load(activity, "unlock", false, 12);
                // Storing the timer on the fragment lets onDestroy cancel it.
                this.fragment.unlockTimer = new AdWaitTimer(this.fragment, callback, parentActivity, 700L);
                CountDownTimer timer = this.fragment.unlockTimer;
                if (timer != null) {
                    timer.start();
                }
                UgcListFragment.setLoadingAdVisible(this.fragment, true);
            }
        }

        /**
         * Works like unlockViaInterstitial but for the reward video. The callback is registered
         * with AdStateHelper before the code shows or waits, so a video that loads later still
         * reports to RewardAdCallback.
         */
        public final void unlockViaRewardVideo(@NotNull Activity activity, @NotNull PaintingTaskBrief taskBrief) {
            Intrinsics.checkNotNullParameter(taskBrief, "task");
            BooleanHolder rewarded = new BooleanHolder();
            FragmentActivity parentActivity = (FragmentActivity) activity;
            UgcListFragment ugcFragment = this.fragment;
            RewardAdCallback callback = new RewardAdCallback(ugcFragment, parentActivity, rewarded, this, taskBrief);
            if (AdStateHelper.isReady("unlock")) {
                AdStateHelper.setCallback(callback, "unlock");
                UnlockAdLoader.show("unlock", false, 6);
                EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
            } else {
                UnlockAdLoader.load(activity, "unlock", false, 12);
                AdStateHelper.setCallback(callback, "unlock");
                // RewardVideoTimer is given no callback; it relies on the callback registered just
                // above.
                this.fragment.unlockTimer = new RewardVideoTimer(this.fragment, parentActivity, 700L);
                CountDownTimer timer = this.fragment.unlockTimer;
                if (timer != null) {
                    timer.start();
                }
                UgcListFragment.setLoadingAdVisible(this.fragment, true);
            }
        }

        @Override
        public final void onExploreMoreClick() {
            FragmentActivity parentActivity = this.fragment.getActivity();
            if (parentActivity == null) {
                return;
            }
            if (DeviceFeatures.isCategoryListEnabled()) {
                safeStartActivity(parentActivity,
                        PaintingTaskListActivity.IntentFactory.newIntent(parentActivity));
            } else {
                safeStartActivity(parentActivity,
                        PaintingTaskListActivity.IntentFactory.createIntent(parentActivity, "explore_more"));
            }
        }

        @Override
        public final void onTranslate(float translateX, float translateY) {
            FragmentActivity activity = this.fragment.getActivity();
            if (activity instanceof PaintingTaskListActivity) {
                ((PaintingTaskListActivity) activity).onTaskListScroll(translateX, translateY);
            }
        }

        @Override
        public final void onTaskChanged(@NotNull PaintingTaskBrief task, boolean selection) {
            Intrinsics.checkNotNullParameter(task, "task");
            if (fragment.ugcListViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ugcListViewModel");
                throw null;
            }
            TaskRepository.INSTANCE.invalidate();
            if (selection) {
                UgcListViewModel viewModel = fragment.ugcListViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ugcListViewModel");
                    throw null;
                }
                UgcListViewModel.markOpened(viewModel, task.getId());
            }
        }

        @Override
        public final void onTaskPreview(@NotNull Point point, @NotNull PaintingTaskBrief brief) {
            // This list sets no preview callback, so a preview gesture does nothing.
        }

        @Override
        public final void onCardClick(int index, @NotNull PaintingTaskBrief task) {
            Intrinsics.checkNotNullParameter(task, "task");
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }

            lastTask = task;

            if (fragment.ugcListViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ugcListViewModel");
                throw null;
            }
            String taskId = task.getId();
            Intrinsics.checkNotNullParameter(taskId, "id");
            LiveData data = UnlockTaskRepository.observeUnlockInfo(taskId);
            // The observer is tied to the activity's lifecycle, so it stays active until the
            // activity is destroyed rather than the fragment.
            data.observe(activity, new UnlockInfoObserver(data, activity, task, this, fragment));

            int subScript = task.getSubScript();
            // Analytics tag: subScript -1 gives "new", 0 gives "empty", 3 gives "special", and any
            // other value gives its number as text, for example 5 gives "5".
            String tag = subScript != -1
                    ? subScript != 0 ? subScript != 3 ? String.valueOf(task.getSubScript()) : "special" : "empty" : "new";
            Bundle data$iv = BundleFactory.bundleOf("from", "ugc");
            EventTrackerHolder.Reporter.reportEvent(data$iv, "Image_onClick");
            Bundle bundle2 = new Bundle();
            bundle2.putString("category", "ugc");
            bundle2.putString("cardName", task.getId());
            bundle2.putString("tag", tag);
            EventTrackerHolder.Reporter.reportEvent(bundle2, "UGC_Image_onClick");
            EventTrackerHolder.Reporter.recordItemClick(task.getId());

            ActionCounter.increase(3);
        }

        @Override
        public final void onTaskClick(int index, @NotNull PaintingTaskBrief task) {
            Intrinsics.checkNotNullParameter(task, "task");
            FragmentActivity fragmentActivity = fragment.getActivity();
            if (fragmentActivity == null) {
                return;
            }
            lastTask = task;
            if (task.getExecuteStatus() == ExecuteStatus.Done) {
                showTaskDetail(task.getId());
            } else if (task.getDiamondPrice() > 0) {
                boolean z = false;
                Iterator<UnlockTaskInfo> it$iv = fragment.unlockedTasks.iterator();
                while (it$iv.hasNext()) {
                    if (Intrinsics.areEqual(it$iv.next().taskId, task.getId())) {
                        z = true;
                        break;
                    }
                }
                if (!z && task.getExecuteStatus() != ExecuteStatus.Processing) {
                    // Example: a price of 15 with discountEnabled charges 7; with the discount
                    // off, the full 15 must be covered.
                    int price = fragment.discountEnabled ? task.getDiamondPrice() / 2 : task.getDiamondPrice();
                    DiamondViewModel diamondViewModel = this.fragment.diamondViewModel;
                    if (diamondViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                        throw null;
                    }
                    // hasEnoughDiamonds only checks the balance; the actual spend happens later,
                    // in DiamondConfirmListener.onConfirm.
                    if (diamondViewModel.hasEnoughDiamonds(price)) {
                        showDiamondConfirm(price, task);
                    } else {
                        // With too few diamonds, the store dialog is offered when in-app diamonds
                        // are enabled, and the insufficient-diamonds toast shows in every case.
                        if (PromotionStoreDialog.Companion.isIabDiamondEnabled(fragmentActivity)) {
                            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                            PromotionDialogHelper.showStoreDialog(fragmentManager, "activity.supportFragmentManager", "purchase",
                                    fragmentManager, "promotion_store_dialog");
                        }
                        ToastHelper.Companion.makeText(fragmentActivity, R.string.diamond_insufficient, 1).show();
                    }
                } else {
                    openTaskOrUpload(task, true);
                }
            } else if (FeatureFlags.unlockAdEnabled && !isAdShown(task.getId())) {
                if (DeviceFeatures.isPreviewEnabled() && fragment.featureEnabled) {
                    if (isAdShown(task.getId())) {
                        if (task.getExecuteStatus() == ExecuteStatus.Processing) {
                            openTaskOrUpload(task, false);
                        } else {
                            showPreview(task, retryPreviewListener);
                        }
                    } else {
                        showPreview(task, openPreviewListener);
                    }
                } else if (task.getExecuteStatus() == ExecuteStatus.Processing) {
                    showWatchAdDialog(task);
                } else {
                    showPreview(task, openPreviewListener);
                }
            } else if (task.getExecuteStatus() == ExecuteStatus.Processing) {
                openTaskOrUpload(task, true);
            } else {
                showPreview(task, retryPreviewListener);
            }
            int subScript = task.getSubScript();
            String str = subScript != -1
                    ? subScript != 0 ? subScript != 3 ? String.valueOf(task.getSubScript()) : "special" : "empty" : "new";
            Bundle data$iv = BundleFactory.bundleOf("from", "ugc");
            EventTrackerHolder.Reporter.reportEvent(data$iv, "Image_onClick");
            Bundle bundle2 = new Bundle();
            bundle2.putString("category", "ugc");
            bundle2.putString("cardName", task.getId());
            bundle2.putString("tag", str);
            EventTrackerHolder.Reporter.reportEvent(bundle2, "UGC_Image_onClick");
            EventTrackerHolder.Reporter.recordItemClick(task.getId());

            ActionCounter.increase(3);
        }

        /**
         * With preview enabled and checkProcessing true, a task that is not Processing goes to
         * validateTask instead of being opened. Every other combination opens the task directly
         * through openTask, so passing false always opens it directly.
         */
        public final void openTaskOrUpload(@NotNull PaintingTaskBrief task, boolean checkProcessing) {
            Intrinsics.checkNotNullParameter(task, "task");
            if (DeviceFeatures.isPreviewEnabled() && fragment.featureEnabled && checkProcessing
                    && task.getExecuteStatus() != ExecuteStatus.Processing) {
                validateTask(task);
                return;
            }
            fragment.openTask(task);
        }

        /**
         * Returns false while enter ads are off or the fragment is detached, so in those cases
         * every task counts as not yet shown. Otherwise it reads the set from the misc_prefs file
         * through the application context and looks for taskId in a copy of it.
         */
        public final boolean isAdShown(@NotNull String taskId) {
            Intrinsics.checkNotNullParameter(taskId, "taskId");
            if (!AppConfig.enterAdEnabled) {
                return false;
            }
            Context context = this.fragment.getActivity();
            if (context == null) {
                return false;
            }
            SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            Set shownIds = SetPrefsKt.getStringSet(preferences, "prefTaskIdSetShownEnterAd");
            return new HashSet<>(shownIds).contains(taskId);
        }

        /**
         * Reward-video mode checks AdStateHelper; otherwise it checks whether the
         * unlockAdPlacements ad is loaded.
         */
        public final boolean canUnlockWithAd() {
            FragmentActivity fragmentActivity = fragment.getActivity();
            if (fragmentActivity == null) {
                return false;
            }
            return AdManager.isEnabled("unlock") ? AdStateHelper.isReady("unlock")
                    : AdManager.isAdReady(fragmentActivity, PaintingTaskListFragment.adLocationKeys);
        }

        /**
         * Picks the ad format for an unlock. With the slot enabled, remote config chooses between
         * an interstitial and a reward video. Otherwise AdManager shows its own ad with
         * AdUnlockCallback, which opens the task only after a reward.
         */
        public final void unlockByAd(PaintingTaskBrief taskBrief) {
            FragmentActivity fragmentActivity = this.fragment.getActivity();
            if (fragmentActivity == null) {
                return;
            }
            if (AdManager.isEnabled("unlock")) {
                if (FirebaseRemoteConfigManager.Companion.getInstance().isUnlockInterstitial()) {
                    unlockViaInterstitial(fragmentActivity, taskBrief);
                } else {
                    unlockViaRewardVideo(fragmentActivity, taskBrief);
                }
            } else {
                AdManager.showAd(fragmentActivity, "unlock", PaintingTaskListFragment.adLocationKeys,
                        new AdUnlockCallback(this.fragment, this, taskBrief));
            }
        }

        /**
         * Parks the brief in pendingTask, then asks AdManager to show the unlock ad on this
         * fragment with OpenTaskAfterAdCallback. The returned flag says whether showing started.
         */
        public final boolean tryUnlockWithAd(PaintingTaskBrief taskBrief) {
            UgcListFragment ugcFragment = this.fragment;
            ugcFragment.pendingTask = taskBrief;
            List<ModuleItem> list = unlockAdLocations;
            OpenTaskAfterAdCallback callback = new OpenTaskAfterAdCallback(ugcFragment, taskBrief);
            return AdManager.showAd(ugcFragment, "unlock", list, callback);
        }

        /**
         * With unlock ads on and no ad yet recorded for the task, it shows a ready ad and records
         * it when showing starts; if no ad is ready, it loads one and starts UnlockAdTimer behind
         * the overlay. In every other case the task opens at once.
         */
        public final void unlockTaskWithAd(int price, PaintingTaskBrief taskBrief, String source) {
            if (FeatureFlags.unlockAdEnabled && !this.isAdShown(taskBrief.getId())) {
                FragmentActivity localActivity = this.fragment.getActivity();
                if (localActivity != null) {
                    String taskId = taskBrief.getId();
                    AdManager adManager = AdManager.INSTANCE;
                    List<ModuleItem> list = unlockAdLocations;
                    if (AdManager.isAdReady(localActivity, list)) {
                        if (tryUnlockWithAd(taskBrief)) {
                            AdDisplayRules.recordAdShown("ad_unlock_ugc");
                            this.markAdShown(taskId, false);
                        }
                    } else {
                        AdManager.loadAd(adManager, localActivity, "unlock", list);
                        this.fragment.unlockTimer = new UnlockAdTimer(this.fragment, localActivity, this, taskBrief, taskId, 700L);
                        CountDownTimer timer = this.fragment.unlockTimer;
                        if (timer != null) {
                            timer.start();
                        }
                        UgcListFragment.setLoadingAdVisible(this.fragment, true);
                    }
                }
            } else {
                this.fragment.openTask(taskBrief);
            }
        }

        public final void validateTask(PaintingTaskBrief task) {
            FragmentActivity parentActivity = this.fragment.getActivity();
            if (parentActivity != null && parentActivity.getSupportFragmentManager() != null) {
                Intrinsics.checkNotNullParameter(task, "task");
                throw new RuntimeException("Should not be here");
            }
        }

        /**
         * Shows the non-cancellable detail dialog in the child fragment manager. It does nothing
         * while the fragment is detached or while the task is in processingTaskIds.
         */
        public final void showTaskDetail(String taskId) {
            if (!this.fragment.isAdded()) {
                return;
            }
            if (fragment.processingTaskIds.contains(taskId)) {
                DebugLog.logDebug(TAG, "Task " + taskId + " is in processing.");
                return;
            }
            TaskDetailDialogFragment dialog = TaskDetailDialogFragment.TaskDetailFactory.create(taskId, null);
            dialog.setCancelable(false);
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            dialog.show(childFragmentManager, "task_detail_dialog");
        }

        /**
         * Shows the preview dialog for the task with the given listener attached, so the listener
         * picks the step taken on confirm.
         */
        public final void showPreview(PaintingTaskBrief task, UgcPreviewDialogFragment.Listener listener) {
            FragmentActivity parentActivity = this.fragment.getActivity();
            if (parentActivity != null) {
                FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    UgcPreviewDialogFragment dialog = UgcPreviewDialogFragment.Factory.newInstance(task);
                    dialog.listener = listener;
                    dialog.show(fragmentManager, "ugc_preview");
                }
            }
        }

        /**
         * Entry point for an ad unlock. When AdDisplayRules says no ad is due, the task opens
         * without one. When the image dialog is disabled, an ad is ready and the user holds no ad
         * ticket, the ad plays directly; otherwise the reward dialog lets the user choose how to
         * pay.
         */
        public final void showWatchAdDialog(PaintingTaskBrief brief) {
            FragmentActivity parentActivity = this.fragment.getActivity();
            if (parentActivity == null) {
                return;
            }

            if (!AdDisplayRules.shouldShowAd(parentActivity, "ad_unlock_ugc", true)) {
                openTaskOrUpload(brief, true);
            } else {
                if (!RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(parentActivity) && canUnlockWithAd()) {
                    AdTicketViewModel ticketViewModel = this.fragment.adTicketViewModel;
                    if (ticketViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                        throw null;
                    }
                    if (!ticketViewModel.hasTicket()) {
                        Intrinsics.checkNotNullParameter(brief.getId(), "taskId");
                        unlockByAd(brief);
                        return;
                    }
                }
                Intrinsics.checkNotNullParameter(brief.getId(), "taskId");
                FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
                RewardLoadingDialog dialog = RewardLoadingDialog.Factory.newInstance("unlock_pics");
                dialog.setListener(new WatchAdDialogListener(this, brief, this.fragment, parentActivity, fragmentManager));
                dialog.show(fragmentManager, "watch_ad_to_unlock");
            }
        }

        /**
         * Works like the fragment-level safeStartActivity: it ignores a null intent, runs the
         * brand-safety click check, then starts the activity.
         */
        public static void safeStartActivity(Context context, Intent intent) {
            DebugLog.logDebug("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            context.startActivity(intent);
        }

        @Override
        public final void onSelectModeChanged(boolean isSelected, @Nullable View ivCheck, @Nullable View layoutMask) {
        }

        @Override
        public final void onTaskImageSaved(@NotNull int[] colors, @NotNull PaintingTaskBrief brief, int index,
                boolean finished, @NotNull Bitmap bitmap, boolean saved) {
        }

        @Override
        public final void onHeaderClick() {
        }

        @Override
        public final void onFooterClick() {
        }

        @Override
        public final void onListScrolledToTop() {
        }

        @Override
        public final void onTaskShown(@NotNull PaintingTaskBrief b) {
        }

        @Override
        public final void onRefreshClick() {
        }

        public static final class EmptyListener {
        }

        /**
         * Interstitial callback. On close it records the ad for the task, hides the overlay,
         * preloads the next video, counts the ad and opens the task, without waiting for any
         * reward signal.
         */
        public static final class AdRewardCallback extends AdRegistry.AdCallback2 {
            public final Activity activity;
            public final TaskItemListener taskItemListener;
            public final UgcListFragment fragment;
            public final PaintingTaskBrief brief;

            public AdRewardCallback(TaskItemListener taskItemListener, PaintingTaskBrief brief, UgcListFragment fragment, FragmentActivity activity) {
                super();
                this.taskItemListener = taskItemListener;
                this.brief = brief;
                this.fragment = fragment;
                this.activity = activity;
            }

            @Override
            public final void onAdClosed() {
                taskItemListener.markAdShown(brief.getId(), false);
                UgcListFragment.setLoadingAdVisible(fragment, false);
                UnlockAdLoader.load(activity, "unlock", false, 12);
                AdDisplayRules.recordAdShown("ad_unlock_ugc");
                taskItemListener.openTaskOrUpload(brief, true);
            }
        }

        /**
         * Checks for the reward video every 700 ms for 7000 ms in total, so about ten times before
         * onFinish runs.
         */
        public static final class RewardVideoTimer extends CountDownTimer {
            public final UgcListFragment fragment;

            public final Activity activity;

            public RewardVideoTimer(UgcListFragment fragment, FragmentActivity activity, long threshold) {
                super(7000L, threshold);
                this.fragment = fragment;
                this.activity = activity;
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                if (fragment.getActivity() != null && fragment.isResumed() && AdStateHelper.isReady("unlock")) {
                    cancel();
                }
                // The ready check runs even after cancel() above, so a ready video is shown on
                // this same tick while the fragment is resumed; cancel() only stops later ticks.
                if (fragment.getActivity() != null && fragment.isResumed() && AdStateHelper.isReady("unlock")) {
                    UnlockAdLoader.show("unlock", false, 6);
                    EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
                    UgcListFragment.setLoadingAdVisible(fragment, false);
                    cancel();
                }
            }

            @Override
            public final void onFinish() {
                // When the fragment is not resumed at timeout, it hides the overlay and returns,
                // so nothing is shown or told to the user.
                if (!fragment.isResumed()) {
                    UgcListFragment.setLoadingAdVisible(fragment, false);
                    return;
                }

                UgcListFragment.setLoadingAdVisible(fragment, false);
                // At timeout a video that is ready is still shown; otherwise a toast and an
                // ErrorMessage event report the failure.
                if (AdStateHelper.isReady("unlock")) {
                    UnlockAdLoader.show("unlock", false, 6);
                    EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
                } else {
                    ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
                    EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
                }
                cancel();
            }
        }

        /**
         * AdManager callback that opens the task only when onRewarded fired before the close.
         * adWatched starts false and is only ever set to true.
         */
        public static final class AdUnlockCallback extends AdRegistry.AdCallback2 {
            public final PaintingTaskBrief brief;
            public final TaskItemListener taskItemListener;
            public final UgcListFragment fragment;
            public boolean adWatched;

            public AdUnlockCallback(UgcListFragment fragment, TaskItemListener taskItemListener, PaintingTaskBrief brief) {
                super();
                this.fragment = fragment;
                this.taskItemListener = taskItemListener;
                this.brief = brief;
            }

            @Override
            public final void onRewarded(int code, @Nullable String message) {
                adWatched = true;
                taskItemListener.markAdShown(brief.getId(), false);
            }

            @Override
            public final void onAdClosed() {
                UgcListFragment.setLoadingAdVisible(fragment, false);
                if (adWatched) {
                    AdDisplayRules.recordAdShown("ad_unlock_ugc");
                    taskItemListener.openTaskOrUpload(brief, true);
                }
            }
        }

        /**
         * Uses the same 700 ms checks over 7000 ms as RewardVideoTimer, but shows the ad through
         * AdStateHelper with the stored AdRewardCallback.
         */
        public static final class AdWaitTimer extends CountDownTimer {
            public final UgcListFragment fragment;
            public final Activity activity;
            public final AdRewardCallback rewardCallback;

            public AdWaitTimer(UgcListFragment fragment, AdRewardCallback rewardCallback, FragmentActivity activity, long threshold) {
                super(7000L, threshold);
                this.fragment = fragment;
                this.rewardCallback = rewardCallback;
                this.activity = activity;
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                if (fragment.getActivity() != null && fragment.isResumed() && AdStateHelper.isReady("unlock")) {
                    cancel();
                }

                // Whenever the ad is ready on a tick, it is shown with rewardCallback, the overlay
                // is hidden and the timer is cancelled.
                AdStateHelper holder = AdStateHelper.INSTANCE;
                if (AdStateHelper.isReady("unlock")) {
                    holder.show(rewardCallback, "unlock", false);
                    UgcListFragment.setLoadingAdVisible(fragment, false);
                    cancel();
                }
            }

            @Override
            public final void onFinish() {
                // If the fragment is not resumed at timeout, the overlay is hidden and the timer
                // stops without showing anything or telling the user.
                if (!fragment.isResumed()) {
                    UgcListFragment.setLoadingAdVisible(fragment, false);
                    return;
                }

                UgcListFragment.setLoadingAdVisible(fragment, false);
                AdStateHelper holder = AdStateHelper.INSTANCE;
                if (AdStateHelper.isReady("unlock")) {
                    holder.show(rewardCallback, "unlock", false);
                } else {
                    ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
                    EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
                }
                cancel();
            }
        }

        /**
         * Callback used by tryUnlockWithAd; it opens the task on close whatever the reward
         * outcome.
         */
        public static final class OpenTaskAfterAdCallback extends AdRegistry.AdCallback2 {
            public final PaintingTaskBrief brief;
            public final UgcListFragment fragment;

            public OpenTaskAfterAdCallback(UgcListFragment fragment, PaintingTaskBrief brief) {
                super();
                this.fragment = fragment;
                this.brief = brief;
            }

            @Override
            public final void onAdClosed() {
                UgcListFragment fragment = this.fragment;
                PaintingTaskBrief brief = this.brief;
                fragment.openTask(brief);
            }
        }
    }

    public static final class TaskUnlockListener implements UgcPreviewDialogFragment.Listener {
        public final PaintingTaskBrief task;

        public TaskUnlockListener(PaintingTaskBrief brief, FragmentManager manager, UgcListFragment fragment) {
            this.task = brief;
        }

        @Override
        public final void onPreviewConfirmed() {
            Intrinsics.checkNotNullParameter(task, "task");
            throw new RuntimeException("Should not be here");
        }
    }

    /**
     * Handles the result of the sign-in that UploadButtonListener starts with request code 114.
     */
    public static final class LoginResultListener implements PreferenceLogger.SignInListener {
        public final FragmentActivity activity;
        public final UgcListFragment fragment;

        public LoginResultListener(FragmentActivity activity, UgcListFragment fragment) {
            this.fragment = fragment;
            this.activity = activity;
        }

        @Override
        public final void onSignInSuccess() {
            // The upload dialog reopens only when sign-in was started from the upload button.
            if (Intrinsics.areEqual(fragment.pendingAction, "click_upload_button")) {
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentActivity.supportFragmentManager");
                UploadDialog dialog = new UploadDialog();
                dialog.setCancelable(false);
                dialog.show(fragmentManager, "upload_dialog");
            }

            Bundle data$iv = new Bundle();
            data$iv.putString("from", Intrinsics.areEqual(fragment.pendingAction, "click_upload_button") ? "upload" : "");
            data$iv.putString("result", "success");
            EventTrackerHolder.Reporter.reportEvent(data$iv, "Login_onCreate");
            // Cleared only after the report, so the "from" value above can still read the pending
            // action.
            fragment.pendingAction = null;
            // Sync status is set to SYNCING before the device check; SyncResultListener changes it
            // to FAILED on error.
            PreferenceLogger.saveSyncStatus(activity, "SYNCING");
            PreferenceLogger.checkDeviceInfo(activity, new SyncResultListener(activity, fragment));
        }

        @Override
        public final void onSignInFailed() {
            String string = activity.getString(R.string.log_in_failed);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.log_in_failed)");
            ToastHelper.Companion.makeText(activity, string, 1).show();
            Bundle data$iv = new Bundle();
            data$iv.putString("from", Intrinsics.areEqual(fragment.pendingAction, "click_upload_button") ? "upload" : "");
            data$iv.putString("result", "fail");
            EventTrackerHolder.Reporter.reportEvent(data$iv, "Login_onCreate");
            fragment.pendingAction = null;
        }

        /**
         * Routes the outcome of the device check. A failure marks sync FAILED. The three success
         * cases either upload data or download it, with or without keeping the animation, and each
         * runs only while the fragment is attached.
         */
        public static final class SyncResultListener implements PreferenceLogger.DeviceCheckListener {
            public final FragmentActivity activity;
            public final UgcListFragment fragment;

            public SyncResultListener(FragmentActivity activity, UgcListFragment fragment) {
                this.fragment = fragment;
                this.activity = activity;
            }

            @Override
            public final void onCheckFailed(@NotNull Throwable error) {
                DebugLog.logDebug(TAG, StringBuilders.create("check device info failed: ").append(error.getMessage()).toString());
                String string = activity.getString(R.string.log_in_failed);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.log_in_failed)");
                ToastHelper.Companion.makeText(activity, string, 1).show();
                PreferenceLogger.saveSyncStatus(this.activity, "FAILED");
            }

            @Override
            public final void onSignInWithSync() {
                UgcListFragment fragment = this.fragment;
                FragmentActivity targetActivity = fragment.getActivity();
                if (targetActivity == null) {
                    return;
                }

                UploadDataListener listener = new UploadDataListener(targetActivity, fragment);
                PreferenceLogger.sync(targetActivity, listener);
            }

            @Override
            public final void onSignInKeepingAnimation() {
                UgcListFragment fragment = this.fragment;
                FragmentActivity targetActivity = fragment.getActivity();
                if (targetActivity == null) {
                    return;
                }

                DownloadDataListener listener = new DownloadDataListener(targetActivity, fragment);
                PreferenceLogger.signIn(targetActivity, listener, true);
            }

            @Override
            public final void onSignIn() {
                UgcListFragment fragment = this.fragment;
                FragmentActivity targetActivity = fragment.getActivity();
                if (targetActivity == null) {
                    return;
                }

                DownloadDataListener listener = new DownloadDataListener(targetActivity, fragment);
                PreferenceLogger.signIn(targetActivity, listener, false);
            }
        }
    }

    /**
     * Signed-in users get the non-cancellable UploadDialog at once. Others get a tip,
     * pendingAction is set, and sign-in starts with request code 114, so LoginResultListener can
     * reopen the dialog afterwards. The click event is reported in both cases.
     */
    public static final class UploadButtonListener implements UgcListAdapter.OnUploadClickListener {
        public final FragmentActivity activity;
        public final UgcListFragment fragment;

        public UploadButtonListener(FragmentActivity activity, UgcListFragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public final void onUploadClick() {
            FragmentActivity localActivity = this.activity;
            if (PreferenceLogger.isSignedIn(localActivity)) {
                FragmentManager fm = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fm, "parentActivity.supportFragmentManager");
                UploadDialog fragment = new UploadDialog();
                fragment.setCancelable(false);
                fragment.show(fm, "upload_dialog");
            } else {
                fragment.pendingAction = "click_upload_button";
                ToastHelper.Companion.makeText(activity, R.string.ugc_upload_log_in_tips, 0).show();
                PreferenceLogger.signIn(fragment, localActivity, 114);
            }

            EventTrackerHolder.Reporter.reportSimpleEvent("UGC_UploadButton_onClick");
        }
    }

    /**
     * Opens the painting screen for a task with source "ugc" and refuses tasks in
     * processingTaskIds. The view model marks the task opened before the activity check, so the
     * mark is made even when the fragment is detached.
     */
    public final void openTask(PaintingTaskBrief taskBrief) {
        if (this.processingTaskIds.contains(taskBrief.getId())) {
            DebugLog.logDebug(TAG, StringBuilders.create("Task ").append(taskBrief.getId()).append(" is in processing.").toString());
            return;
        }
        UgcListViewModel viewModel = this.ugcListViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ugcListViewModel");
            throw null;
        }
        UgcListViewModel.markOpened(viewModel, taskBrief.getId());
        FragmentActivity bindedActivity2 = getActivity();
        if (bindedActivity2 == null) {
            return;
        }
        if (taskBrief.isJigsaw()) {
            String taskId = taskBrief.getId();
            taskBrief.getJigsawIsLandscape();
            Intrinsics.checkNotNullParameter(taskId, "id");
            throw new RuntimeException("Should not be here");
        }
        if (DeviceFeatures.isLiteVariant()) {
            Intrinsics.checkNotNullParameter(taskBrief.getId(), "id");
            throw new RuntimeException("Should not be here");
        }
        safeStartActivity(bindedActivity2,
                PaintingTaskActivity.createIntent(bindedActivity2, taskBrief, "ugc"));
    }

    /**
     * Jumps to the first item and hides the button; does nothing until onViewCreated has bound
     * both views.
     */
    public final void scrollToTop() {
        RecyclerView list = this.ugcList;
        if (list != null && scrollToTopButton != null) {
            list.scrollToPosition(0);
            scrollToTopButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the list and hides the loading and empty views. noMoreData true disables both refresh
     * and load-more, and false enables both. The layout itself is always enabled, and
     * fetchInProgress is cleared.
     */
    public final void showContent(boolean noMoreData) {
        View list = this.ugcList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvUgcList");
            throw null;
        }
        list.setVisibility(View.VISIBLE);
        View loading = this.loadingView;
        if (loading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        loading.setVisibility(View.GONE);
        View empty = this.emptyView;
        if (empty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        empty.setVisibility(View.GONE);
        SmartRefreshLayout layout = this.swipeLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        boolean enable = !noMoreData;
        layout.setEnableRefresh(enable);
        layout.setEnableLoadMore(enable);
        layout.setEnabled(true);
        fetchInProgress = false;
    }

    /**
     * Only RESULT_OK (-1) results are handled. Code 102 opens pendingTask and clears it; code 114
     * passes the sign-in data to PreferenceLogger with a LoginResultListener. Any other code is
     * ignored.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logDebug(TAG, "onActivityResult resultCode=" + resultCode + " requestCode=" + requestCode);
        if (resultCode == -1) {
            if (requestCode != 102) {
                if (requestCode == 114) {
                    FragmentActivity bindedActivity2 = getActivity();
                    if (bindedActivity2 == null) {
                        return;
                    }

                    LoginResultListener listener = new LoginResultListener(bindedActivity2, this);
                    PreferenceLogger.handleSignInResult(bindedActivity2, data, listener);
                }
            } else {
                PaintingTaskBrief task = this.pendingTask;
                if (task == null) {
                    return;
                }
                this.pendingTask = null;
                openTask(task);
            }
        }
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity parentActivity = this.getActivity();
        if (parentActivity == null) {
            return;
        }
        Bundle arguments = getArguments();
        // extra_page selects the feed: 1 observes ownTasks, and any other value observes tasks,
        // including a missing argument, which reads as 0.
        int page = arguments != null ? arguments.getInt("extra_page") : 0;
        Application application = parentActivity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
        UgcListViewModelFactory factory = new UgcListViewModelFactory(application, page);
        // The list view model belongs to this fragment. The account, promotion, diamond and ad
        // ticket view models below belong to the activity, so they share state with the activity's
        // other screens.
        UgcListViewModel viewModel = new ViewModelProvider(this, factory).get(UgcListViewModel.class);
        this.ugcListViewModel = viewModel;
        LiveData taskListLiveData = viewModel.page == 1 ? (LiveData) viewModel.ownTasks.getValue()
                : (LiveData) viewModel.tasks.getValue();
        taskListLiveData.observe(this, new UgcListObserver(this, 12));
        new ViewModelProvider(parentActivity).get(AccountViewModel.class).loginState.observe(this, new AccountObserver(this, 10));
        this.promotionViewModel = new ViewModelProvider(parentActivity).get(PromotionViewModel.class);
        this.promotionViewModel.getState().observe(this, new PromotionObserver(this, 10));
        this.diamondViewModel = new ViewModelProvider(parentActivity).get(DiamondViewModel.class);
        Application application2 = parentActivity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application2, "parentActivity.application");
        ViewModelFactory2 factory2 = new ViewModelFactory2(application2);
        this.adTicketViewModel = new ViewModelProvider(parentActivity, factory2).get(AdTicketViewModel.class);
        new ViewModelProvider(this).get(BillingUtils.class).purchaseEvents.observe(this, new BillingObserver(this, 14));

        // Preloads the unlock ad so that it may already be ready when a task is tapped.
        if (FeatureFlags.unlockAdEnabled) {
            AdManager.loadAd(AdManager.INSTANCE, parentActivity, "unlock", unlockAdLocations);
        }

        EventTrackerHolder.Reporter.reportSimpleEvent("UGC_onCreate");
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_ugc, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer timer = this.unlockTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.needsRefresh) {
            if (this.ugcListViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ugcListViewModel");
                throw null;
            }
            TaskRepository.INSTANCE.reload(false);
        }
    }

    @Override
    public final void onViewCreated(@NotNull final View view, @Nullable final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity parentActivity = this.getActivity();
        if (parentActivity == null) {
            return;
        }

        View scrollToTopView = view.findViewById(R.id.iv_scroll_to_top);
        Intrinsics.checkNotNullExpressionValue(scrollToTopView, "view.findViewById(R.id.iv_scroll_to_top)");
        this.scrollToTopButton = (AppCompatImageView) scrollToTopView;
        this.scrollToTopButton.setOnClickListener(v -> this.scrollToTop());

        View listView = view.findViewById(R.id.ugc_list);
        Intrinsics.checkNotNullExpressionValue(listView, "view.findViewById(R.id.ugc_list)");
        this.ugcList = (RecyclerView) listView;

        Bundle arguments = getArguments();
        int pageType = arguments != null ? arguments.getInt("extra_page") : 0;
        if (pageType == 1) {
            Context context = parentActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "parentActivity.applicationContext");
            this.ugcListAdapter = new UgcListAdapter(context, false, false);
        } else {
            Context context = parentActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "parentActivity.applicationContext");
            this.ugcListAdapter = new UgcListAdapter(context, false, true);
        }

        UgcListAdapter adapter = this.ugcListAdapter;
        adapter.itemListener = this.taskItemListener;
        PaintingListAdapter.LoadStatusListener loadStatusListener = this.loadStatusListener;
        Intrinsics.checkNotNullParameter(loadStatusListener, "listener");
        adapter.loadStatusListener = loadStatusListener;
        adapter.uploadClickListener = new UploadButtonListener(parentActivity, this);

        RecyclerView list = this.ugcList;
        // Shows the scroll-to-top button once the list has scrolled away from the top, and hides
        // it at offset 0. The show event is reported only when the button goes from hidden to
        // visible, not on every scroll.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(@NotNull final RecyclerView recyclerView, final int dx, final int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                RecyclerView currentList = UgcListFragment.this.ugcList;
                if (currentList != null && currentList.computeVerticalScrollOffset() != 0) {
                    View button = UgcListFragment.this.scrollToTopButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
                        throw null;
                    }
                    if (button.getVisibility() != View.VISIBLE) {
                        button.setVisibility(View.VISIBLE);
                        Bundle data$iv = BundleFactory.bundleOf("page", "ugc");
                        EventTrackerHolder.Reporter.reportEvent(data$iv, "ScrollToTop_Button_show");
                    }
                } else {
                    View button = UgcListFragment.this.scrollToTopButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
                        throw null;
                    }
                    button.setVisibility(View.GONE);
                }
            }
        });
        list.setAdapter(this.ugcListAdapter);
        // Two columns on phones and four on tablets; the same span count sets up the spacing
        // decoration.
        int spanCount = DeviceUtils.isTablet(parentActivity) ? 4 : 2;
        GridLayoutManager layoutManager = new GridLayoutManager(parentActivity, spanCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new GridSpacingDecoration(spanCount, 0,
                this.getResources().getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)));

        View loadingView = view.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(loadingView, "view.findViewById(R.id.loading)");
        this.loadingView = (LoadingView) loadingView;

        View emptyView = view.findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(emptyView, "view.findViewById(R.id.empty)");
        this.emptyView = (ListNoDataView) emptyView;
        this.emptyView.setButtonOnClickListener(new ViewClickHandler2(this, 19));

        View loadingAdView = view.findViewById(R.id.loading_ad);
        Intrinsics.checkNotNullExpressionValue(loadingAdView, "view.findViewById(R.id.loading_ad)");
        this.loadingAdView = (LoadingView) loadingAdView;

        View refreshLayout = view.findViewById(R.id.refresh_layout);
        Intrinsics.checkNotNullExpressionValue(refreshLayout, "view.findViewById(R.id.refresh_layout)");
        this.swipeLayout = (SmartRefreshLayout) refreshLayout;
        this.swipeLayout.setOnRefreshListener(new RefreshListener(this, 16));
        this.swipeLayout.setOnLoadMoreListener(new LoadMoreListener(this, 16));
        EventTrackerHolder.Reporter.reportSimpleEvent("Daily_onCreate");
    }

    /**
     * Fragment-level launcher used by openTask. It ignores a null intent, passes the intent to
     * BrandSafetyUtils.detectAdClick, then starts it from the given context.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        DebugLog.logDebug("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
