/*
 * Shows the daily pictures in a grid and fills it with placeholder cards until the paged task
 * LiveData delivers. TaskListListener then decides how a tapped picture opens: a detail dialog, a
 * diamond purchase, a rewarded-ad unlock or straight into PaintingTaskActivity. onCreate gets
 * fragment-scoped view models and observes them with the fragment as lifecycle owner, so their
 * callbacks run only once the fragment is started, after onViewCreated has built the
 * paintingTaskAdapter they write to. Those observers keep isSubscribed, unlockedTasks and
 * processingTaskIds current, and TaskListListener reads these fields on every tap. onViewCreated
 * also shows the one-time guide dialogs, wires the calendar entry points to showCalendar and
 * stores the seen flags in preferences.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.ModuleItem;
import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.CalendarGuideListener;
import com.ixvonix.lib.ClickBinder;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.DailyCalendarDialog;
import com.ixvonix.lib.DailyTaskAdapter;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.GridSpacingDecoration;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.PaintingTaskViewModel;
import com.ixvonix.lib.PlaceholderBriefs;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.PreviewRunnable;
import com.ixvonix.lib.Reflection;
import com.ixvonix.lib.RefreshListener;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.ScrollListener;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.DeviceUtils;
import com.ixvonix.lib.StringUtils2;
import com.ixvonix.lib.TaskListObserver2;
import com.ixvonix.lib.TaskLogger;
import com.ixvonix.lib.TaskSpanSizeLookup;
import com.ixvonix.lib.TicketViewModel;
import com.ixvonix.lib.TicketViewModelFactory;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.UnlockAdLoader;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.UnlockTaskViewModelFactory;
import com.ixvonix.lib.UserStateViewModel;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.ViewClickHandler2;
import com.ixvonix.lib.ResourceViewFinder;
import com.ixvonix.lib.ViewModelFactory2;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyModuleFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance and outlives this one; collectTasks puts it ahead
     * of the loaded tasks when it is set.
     */
    @Nullable
    public static PaintingTaskBrief headerTask;
    @Nullable
    public static String pendingSourceId;
    /**
     * Log tag for the "is in processing" messages written when a tapped task is still listed in
     * processingTaskIds.
     */
    public static final String TAG = DailyModuleFragment.class.getSimpleName();
    /**
     * Assigned in onViewCreated; scrollToTop checks it for null because it can be called before
     * the view exists.
     */
    public RecyclerView rvTaskList;
    /**
     * Assigned in onViewCreated and dereferenced by setLoadingVisible without a null check, so the
     * spinner may be toggled only after the view is built.
     */
    public LoadingView loadingAdView;
    /**
     * previewView, lockView, animationView, progressText and progressView are looked up only in
     * new UI mode and stay null otherwise, so code touching them must allow null.
     */
    @Nullable
    public AppCompatImageView previewView;
    @Nullable
    public AppCompatImageView lockView;
    @Nullable
    public AppCompatTextView progressText;
    @Nullable
    public AppCompatImageView progressView;
    @Nullable
    public AppCompatImageView animationView;
    /**
     * Found only in daily or daily-calendar mode; scrollToTop expands it when present so the
     * header comes back into view.
     */
    @Nullable
    public AppBarLayout appBarLayout;
    @Nullable
    public SwipeRefreshLayout refreshLayout;
    /**
     * Created in onViewCreated; the onCreate observers push the subscription flag, the unlocked
     * tasks and the ticket flag onto it.
     */
    public DailyTaskAdapter paintingTaskAdapter;
    /**
     * TaskListListener asks it whether the user is subscribed before opening a Halloween task
     * without payment.
     */
    public BillingUtils mBillingViewModel;
    public UnlockTaskViewModel unlockTaskViewModel;
    /**
     * Nullable; TaskListListener treats a null model as not having enough diamonds and falls
     * through to the store dialog and the toast.
     */
    @Nullable
    public DiamondViewModel diamondViewModel;
    /**
     * Its hasTicket result decides whether a tap may go straight to the rewarded ad or must pass
     * through RewardLoadingDialog.
     */
    public AdTicketViewModel adTicketViewModel;
    /**
     * Task waiting for a result with request code 104; onActivityResult clears it before opening
     * it, so it opens at most once.
     */
    @Nullable
    public PaintingTaskBrief pendingBrief;
    /**
     * Replaced by a new dialog on every showCalendar call.
     */
    @Nullable
    public DailyCalendarDialog calendarDialog;
    /**
     * Mirrors the subscription LiveData; TaskListListener halves the diamond price when it is
     * true.
     */
    public boolean isSubscribed;
    public boolean isGuideShown;
    /** Where the daily list was last entered from (daily, push, banner...); TaskListLoadCallback reads it. */
    @Nullable
    public static String enterSource;
    /**
     * Run by TaskListListener.onResume when set.
     */
    @Nullable
    public Function0<AnalyticsUnit> onDismissCallback;
    /**
     * Resolved on the first getViewModel call. The store comes from ViewModelStoreProducer
     * wrapping OwnerProducer, so the PaintingTaskViewModel lives in this fragment's own
     * ViewModelStore, and the null factory leaves creation to the fragment's default factory.
     */
    @NotNull
    public final kotlin.Lazy viewModel;
    /**
     * Replaced wholesale by the unlocked-tasks observer; TaskListListener scans it by taskId so it
     * can open tasks already bought without charging again.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockedTasks;
    /**
     * Ids of tasks still being processed; showTaskDetail and openTask refuse these and only log.
     * The user-state observer refills it rather than merging into it.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds;
    /**
     * Set once in the constructor and read only by the test-mode check in openTask.
     */
    public final boolean canStartActivity;
    /**
     * One listener per fragment, installed on the adapter in onViewCreated.
     */
    @NotNull
    public final TaskListListener taskListener;

    /**
     * Builds only the lazy wrapper; no view model exists until getViewModel first runs, and that
     * call needs the fragment attached so it has a ViewModelStore.
     */
    public DailyModuleFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.kotlinClass(PaintingTaskViewModel.class),
                new ViewModelStoreProducer(ownerProducer), null);
        unlockedTasks = new ArrayList<>();
        processingTaskIds = new LinkedHashSet<>();
        canStartActivity = true;
        taskListener = new TaskListListener(this);
    }

    /**
     * Picks the placement that AdDisplayRules.shouldShowAd checks in TaskListListener. Animated
     * tasks always map to "ad_unlock_anim"; other tasks map to "ad_unlock_inter" when the remote
     * isUnlockInterstitial flag is on, and to "ad_special_card" when it is off.
     */
    public static final String getUnlockAdPlacement(DailyModuleFragment fragment, PaintingTaskBrief task) {
        String placement;
        if (task.isAnimTask()) {
            placement = "ad_unlock_anim";
        } else {
            placement = FirebaseRemoteConfigManager.Companion.getInstance().isUnlockInterstitial()
                    ? "ad_unlock_inter" : "ad_special_card";
        }
        return placement;
    }

    /**
     * Reports false without an activity. When the "unlock" placement is enabled in AdManager it
     * asks AdStateHelper, and otherwise it runs the multi-platform AdManager check over
     * adLocationKeys. TaskListListener later uses the same switch to choose between
     * showUnlockVideoAd and showAdUnlockDialog.
     */
    public static final boolean hasRewardAd(DailyModuleFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        boolean ready;
        if (activity == null) {
            ready = false;
        } else {
            ready = AdManager.isEnabled("unlock") ? AdStateHelper.isReady("unlock")
                    : AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys);
        }
        return ready;
    }

    /**
     * Shows the detail dialog for a finished task; a task still in processingTaskIds only logs,
     * and a missing activity does nothing.
     */
    public static final void showTaskDetail(DailyModuleFragment fragment, String taskId) {
        if (fragment.processingTaskIds.contains(taskId)) {
            TaskLogger.logMessage("Task ", taskId, " is in processing.", TAG);
        } else {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                TaskDetailDialogFragment dialog = TaskDetailDialogFragment.TaskDetailFactory.create(taskId, null);
                // Not cancelable, so back presses and outside taps do not close it.
                dialog.setCancelable(false);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                dialog.show(supportFragmentManager, "task_detail_dialog");
            }
        }
    }

    public static void openTask(DailyModuleFragment fragment, PaintingTaskBrief task) {
        if (DeviceFeatures.isTestMode() && fragment.canStartActivity
                && task.getExecuteStatus() != ExecuteStatus.Processing) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.getSupportFragmentManager();
                throw new RuntimeException("Should not be here");
            }
        } else {
            // On the path that reaches the painting screen, a missing activity or a task still in
            // processing stops the launch.
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                String taskId = task.getId();
                if (fragment.processingTaskIds.contains(taskId)) {
                    TaskLogger.logMessage("Task ", taskId, " is in processing.", TAG);
                } else {
                    // Only forces the lazy view model into being; the returned value is not kept.
                    fragment.getViewModel();
                    String taskId2 = task.getId();
                    String taskKey = PaintingTaskViewModel.Companion.getTaskKey();
                    // The task is requested under PaintingTaskViewModel's task key before the
                    // painting activity starts.
                    PaintingTaskStore.requestTask(taskId2, taskKey, true, 0, false);
                    if (task.isJigsaw()) {
                        task.getId();
                        task.getJigsawIsLandscape();
                        throw new RuntimeException("Should not be here");
                    }
                    if (DeviceFeatures.isModuleMode()) {
                        task.getId();
                        throw new RuntimeException("Should not be here");
                    }
                    // The activity is given "module_detail" as its source, and the task's date
                    // string rides along as the "daily_date" extra.
                    Intent intent = PaintingTaskActivity.createIntent(activity, task, "module_detail", null,
                            null, null, null, null, null, null);
                    intent.putExtra("daily_date", task.getDate());
                    // Launched through startFragmentActivity, so the intent goes through the
                    // ad-click check before startActivity.
                    startFragmentActivity(fragment, intent);
                }
            }
        }
    }

    /**
     * Opens brief after its unlock ad was rewarded (RewardAdCallback3, SpecialCardAdCallback).
     * item is the daily card the picture belongs to; this tab has no cards and passes null.
     */
    public final void openTask(@NotNull PaintingTaskBrief brief, @Nullable DailyItem item) {
        openTask(this, brief);
    }

    @Override
    public final void scrollToTop() {
        // Before onViewCreated the list is null and there is nothing to scroll.
        if (this.rvTaskList == null) {
            return;
        }
        AppBarLayout appBar = this.appBarLayout;
        if (appBar != null) {
            appBar.setExpanded(true);
        }
        this.rvTaskList.scrollToPosition(0);
    }

    @NotNull
    public final ArrayList collectTasks() {
        ArrayList list = new ArrayList<>();
        PaintingTaskBrief ref = headerTask;
        if (ref != null) {
            list.add(ref);
        }
        // The Resource and its data can both be null while the first page is still loading.
        Resource value = (Resource) getViewModel().getTasks().getValue();
        if (value != null) {
            PagedList pagedList = (PagedList) value.data;
            if (pagedList != null) {
                list.addAll(pagedList.snapshot());
            }
        }
        return list;
    }

    /**
     * Creates the view model on the first call and returns the same instance afterwards.
     */
    public final PaintingTaskViewModel getViewModel() {
        return (PaintingTaskViewModel) viewModel.getValue();
    }

    /**
     * Tells whether the enter ad was already recorded for taskId in the
     * "prefTaskIdSetShownEnterAd" set of "misc_prefs". With AppConfig.enterAdEnabled off, it
     * answers false unless checkOnly is true. So for a recorded id, the call with false gives
     * false and the call with true gives true; TaskListListener relies on that pair to choose the
     * continue-ad path.
     */
    public final boolean isTaskShownEnterAd(@NotNull String taskId, boolean checkOnly) {
        if (!AppConfig.enterAdEnabled && !checkOnly) {
            return false;
        }
        Context activity = getActivity();
        if (activity == null) {
            return false;
        }
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        Set set = SetPrefsKt.getStringSet(prefs, "prefTaskIdSetShownEnterAd");
        return new HashSet<>(set).contains(taskId);
    }

    /**
     * Stores taskId as unlocked through PaintingTaskStore; TaskListListener calls it just before
     * showing the unlock ad or its dialog. Does nothing without an activity.
     */
    public final void unlockTask(@NotNull String taskId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        getViewModel();
        Application application = activity.getApplication();
        PaintingTaskStore.saveUnlockedTask(application, taskId);
    }

    /**
     * The old image is cleared to transparent first so it does not linger while the new one loads.
     * When the activity is finishing or destroyed, only the cleared image and the visible animation
     * view remain.
     */
    public final void loadPreview(@NotNull Activity activity, boolean isPlaying, @NotNull String uri) {
        AppCompatImageView previewImage = previewView;
        if (previewImage != null) {
            previewImage.setImageResource(android.R.color.transparent);
        }
        View animImage = animationView;
        if (animImage != null) {
            animImage.setVisibility(View.VISIBLE);
        }
        // The animation view has already been made visible even when there is no preview view to
        // load into.
        if (previewView == null) {
            return;
        }
        // Offline, the preview stays cleared and the animation view stays visible.
        if (!NetworkUtils.isUsable(activity)) {
            return;
        }
        View view = previewView;
        if (view != null) {
            // Posting runs PreviewRunnable later on the UI thread, after the current message,
            // instead of inside this call.
            view.post(new PreviewRunnable(activity, this, uri, isPlaying));
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden spinner takes no layout space; it needs
     * loadingAdView, which onViewCreated sets.
     */
    public final void setLoadingVisible(boolean visible) {
        View loadingView = loadingAdView;
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds and shows a fresh calendar dialog. The static isShowing flag is raised first, and
     * TaskListListener.onPause reads it so it does not stack a second calendar. A null or empty
     * initialDate leaves the dialog's own default in place.
     */
    public final void showCalendar(String initialDate) {
        DailyCalendarDialog.isShowing = true;
        calendarDialog = new DailyCalendarDialog();
        // In daily modes the calendar starts at the first loaded card's date. That "yyyy-MM-dd"
        // string is parsed and rewritten as "yyyy.M.d", which drops leading zeros from the month
        // and day.
        if (DeviceFeatures.isDailyMode() || DeviceFeatures.isDailyCalendar()) {
            DailyCalendarDialog dailyCalendarDialog = calendarDialog;
            if (dailyCalendarDialog != null) {
                DailyTaskAdapter adapter = this.paintingTaskAdapter;
                Date date = null;
                PagedList list = adapter != null ? adapter.getCurrentList() : null;
                PaintingTaskBrief task;
                String firstDate;
                // An empty or unloaded list gives no first task, which leaves the start date
                // unset.
                if (list != null && (task = (PaintingTaskBrief) CollectionsKt.firstOrNull(list.snapshot())) != null) {
                    firstDate = task.getDate();
                } else {
                    firstDate = null;
                }
                if (firstDate != null && !StringUtils2.isEmpty(firstDate)) {
                    try {
                        date = new SimpleDateFormat("yyyy-MM-dd").parse(firstDate);
                    } catch (Exception ignored) {
                        // An unparseable date leaves the start date unset.
                    }
                    long timestamp;
                    if (date != null) {
                        timestamp = date.getTime();
                    } else {
                        timestamp = 0L;
                    }
                    // A failed parse leaves the date null and the timestamp at 0, so startDate is
                    // left untouched.
                    if (timestamp > 0L) {
                        dailyCalendarDialog.startDate = DebugLog.formatDate(timestamp, "yyyy.M.d");
                    }
                }
            }
        }
        DailyCalendarDialog dailyCalendarDialog = calendarDialog;
        if (dailyCalendarDialog != null) {
            // TaskScrollHandler receives the date the user picks.
            dailyCalendarDialog.onDateSelectListener = new TaskScrollHandler(this);
        }
        if (initialDate != null && !StringUtils2.isEmpty(initialDate)) {
            DailyCalendarDialog dailyCalendarDialog2 = calendarDialog;
            if (dailyCalendarDialog2 != null) {
                dailyCalendarDialog2.initialDate = initialDate;
            }
        }
        DialogFragment displayedFragment = calendarDialog;
        if (displayedFragment != null) {
            // Shown with the child fragment manager, so the dialog belongs to this fragment.
            displayedFragment.show(getChildFragmentManager(), "calendar");
        }
    }

    /**
     * Records taskId so that isTaskShownEnterAd reports it later. It writes only when the local
     * enter-ad flag is on, checkOnly is true, or the remote enter-ad flag is on; without an
     * activity it does nothing.
     */
    public final void markEnterAdShown(@NotNull String taskId, boolean checkOnly) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!AppConfig.enterAdEnabled && !checkOnly) {
            if (!FirebaseRemoteConfigManager.Companion.getInstance().isEnterAdEnabled()) {
                return;
            }
        }
        HashSet set = SetPrefsKt.getStringSet(activity, "prefTaskIdSetShownEnterAd");
        // The whole set is read, extended and stored again; adding an id that is already present
        // leaves it unchanged.
        set.add(taskId);
        SetPrefsKt.putStringSet(activity, "prefTaskIdSetShownEnterAd", set);
        PreferenceLogger.record(activity, "type_shared_preference");
    }

    /**
     * The task opens only when the ad closes after onRewarded has set the flag (RewardAdCallback3).
     * An ad closed early leaves the task locked. RewardVideoTimer2 waits for an ad not yet ready.
     */
    public final void showUnlockVideoAd(@NotNull Activity activity, @NotNull PaintingTaskBrief task) {
        // Shared with RewardAdCallback3, which sets it when the reward arrives and reads it when
        // the ad closes.
        BooleanHolder isRewarded = new BooleanHolder();
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        AdRegistry.AdCallback2 listener = new RewardAdCallback3(this, isRewarded, task, null, this);
        if (AdStateHelper.isReady("unlock")) {
            // Registered before show so the ad's events reach this task's callback.
            AdStateHelper.setCallback(listener, "unlock");
            UnlockAdLoader.show("unlock", false, 6);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            UnlockAdLoader.load(activity, "unlock", false, 12);
            // Registered right after the load request, so the callback is in place whenever the ad
            // finally shows.
            AdStateHelper.setCallback(listener, "unlock");
            // Polls for up to 7 seconds until the rewarded ad is ready.
            new RewardVideoTimer2(this, fragmentActivity).start();
            // The spinner covers the wait. It is hidden when the ad shows, or when the timer
            // finishes.
            setLoadingVisible(true);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 104 with RESULT_OK opens the pending task; any other result leaves
        // pendingBrief as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            PaintingTaskBrief source = pendingBrief;
            if (source == null) {
                return;
            }
            // Cleared before openTask, so a repeated result finds nothing pending.
            pendingBrief = null;
            openTask(this, source);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Any throwable, including the checked "Invalid activity" exception, is rethrown unchanged
        // through sneakyThrow instead of being wrapped.
        try {
            super.onCreate(savedInstanceState);
            Activity activity = getActivity();
            if (activity == null) {
                throw new Exception("Invalid activity");
            }
            // Each ViewModelProvider here takes this fragment as owner, so the models live with
            // the fragment rather than the activity.
            LiveData subscriptionLiveData = (mBillingViewModel = new ViewModelProvider(this).get(BillingUtils.class)).subscriptionState;
            final class SubscriptionObserver extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object value) {
                    Boolean subscribed = (Boolean) value;
                    isSubscribed = subscribed;
                    paintingTaskAdapter.subscribed = subscribed;
                    // Rebinds every card so the new subscription flag shows at once.
                    paintingTaskAdapter.notifyDataSetChanged();
                    return AnalyticsUnit.UNIT;
                }

                public SubscriptionObserver() {
                    super(1);
                }
            }
            subscriptionLiveData.observe(this, new LambdaObserver(new SubscriptionObserver()));
            Application application = activity.getApplication();
            UnlockTaskViewModelFactory unlockFactory = new UnlockTaskViewModelFactory(application);
            LiveData unlockedLiveData = (unlockTaskViewModel = new ViewModelProvider(this, unlockFactory).get(UnlockTaskViewModel.class)).getUnlockTasks();
            final class UnlockedTasksObserver extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object value) {
                    // The list delivered by LiveData replaces the field and is handed on to the
                    // adapter.
                    unlockedTasks = (List) value;
                    paintingTaskAdapter.updateUnlockedTasks(unlockedTasks);
                    return AnalyticsUnit.UNIT;
                }

                public UnlockedTasksObserver() {
                    super(1);
                }
            }
            unlockedLiveData.observe(this, new LambdaObserver(new UnlockedTasksObserver()));
            Application application1 = activity.getApplication();
            DiamondViewModelFactory diamondFactory = new DiamondViewModelFactory(application1);
            diamondViewModel = new ViewModelProvider(this, diamondFactory).get(DiamondViewModel.class);
            Application application2 = activity.getApplication();
            ViewModelFactory2 ticketFactory = new ViewModelFactory2(application2);
            adTicketViewModel = new ViewModelProvider(this, ticketFactory).get(AdTicketViewModel.class);
            LiveData processingLiveData = new ViewModelProvider(this).get(UserStateViewModel.class).userState;
            final class ProcessingTasksObserver extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object value) {
                    Set set = (Set) value;
                    // Clear followed by addAll replaces the contents, so ids dropped upstream stop
                    // blocking taps; the final set object itself is never swapped.
                    processingTaskIds.clear();
                    processingTaskIds.addAll(set);
                    return AnalyticsUnit.UNIT;
                }

                public ProcessingTasksObserver() {
                    super(1);
                }
            }
            processingLiveData.observe(this, new LambdaObserver(new ProcessingTasksObserver()));
            Application application3 = activity.getApplication();
            TicketViewModelFactory ticketViewModelFactory = new TicketViewModelFactory(application3);
            LiveData ticketLiveData = new ViewModelProvider(this, ticketViewModelFactory).get(TicketViewModel.class).ticketLiveData;
            final class TicketObserver extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object value) {
                    Boolean show = (Boolean) value;
                    // The adapter is not notified here, so the ticket flag appears on cards only
                    // as they are next bound.
                    paintingTaskAdapter.showTicket = show;
                    return AnalyticsUnit.UNIT;
                }

                public TicketObserver() {
                    super(1);
                }
            }
            ticketLiveData.observe(this, new LambdaObserver(new TicketObserver()));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_paint_color_daily, container, false);
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The analytics event name depends on which layout variant is active.
        if (DeviceFeatures.isColorizeLayout()) {
            EventTrackerHolder.Reporter.reportSimpleEvent("ColorizeDaily_onCreate");
        } else {
            EventTrackerHolder.Reporter.reportSimpleEvent("Daily_Page_onCreate");
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The calendar guide appears only while "prefAlreadyShowCalendarGuideDialog" is false.
        // That flag is written at the end of this method, so the guide shows on the first visit
        // only, however the user answers it. Confirming opens the calendar with no initial date.
        if (DeviceFeatures.isCalendarGuideEnabled()) {
            SharedPreferences calGuidePrefs = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            if (!calGuidePrefs.getBoolean("prefAlreadyShowCalendarGuideDialog", false)) {
                CalendarGuideDialog guideDialog = new CalendarGuideDialog();
                Bundle args = new Bundle();
                args.putInt("marginStart", 0);
                guideDialog.setArguments(args);
                guideDialog.dismissListener = new CalendarGuideListener() {
                    @Override
                    public final void onConfirm() {
                        showCalendar("");
                    }

                    @Override
                    public final void onCancel() {}

                    @Override
                    public final void onDismiss() {}
                };
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                guideDialog.show(supportFragmentManager, "calendar_guide");
            }
        }
        if (DeviceFeatures.isDailyMode()) {
            SharedPreferences guidePrefs = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            // Follows the same once-only pattern with "prefAlreadyShowDailyGuide"; this guide
            // cannot be cancelled, and its close listener does nothing.
            if (!guidePrefs.getBoolean("prefAlreadyShowDailyGuide", false)) {
                DailyGuideListener dailyGuideListener = new DailyGuideListener();
                DailyGuideDialog dailyGuideDialog = new DailyGuideDialog();
                dailyGuideDialog.listener = dailyGuideListener;
                dailyGuideDialog.setCancelable(false);
                Bundle args = new Bundle();
                args.putInt("marginStart", 0);
                dailyGuideDialog.setArguments(args);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                dailyGuideDialog.show(supportFragmentManager, "daily_guide");
            }
        }
        if (DeviceFeatures.isCalendarEntryEnabled()) {
            Bundle arguments = getArguments();
            // The "open_calendar_dialog" argument opens the calendar at today as soon as the view
            // is built; missing arguments count as false.
            if (arguments != null ? arguments.getBoolean("open_calendar_dialog", false) : false) {
                showCalendar(DebugLog.getToday());
            }
            // Views here are looked up by resource name and may be absent from the inflated
            // layout, so each one is used only when found.
            View entry = ResourceViewFinder.find(activity, getResources(), "calendar_entry", "id", view);
            if (entry != null) {
                final class CalendarEntryClickListener extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object value) {
                        EventTrackerHolder.Reporter.reportSimpleEvent("Daily_Calendar_onClick");
                        showCalendar(DebugLog.getToday());
                        return AnalyticsUnit.UNIT;
                    }

                    public CalendarEntryClickListener(FragmentActivity owner) {
                        super(1);
                    }
                }
                ClickBinder.setOnClick(entry, new CalendarEntryClickListener(activity));
            }
            View banner = ResourceViewFinder.find(activity, getResources(), "iv_enter", "id", view);
            if (banner != null) {
                final class BannerClickListener extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object value) {
                        EventTrackerHolder.Reporter.reportSimpleEvent("Daily_Banner_onClick");
                        showCalendar(DebugLog.getToday());
                        return AnalyticsUnit.UNIT;
                    }

                    public BannerClickListener(FragmentActivity owner) {
                        super(1);
                    }
                }
                ClickBinder.setOnClick(banner, new BannerClickListener(activity));
            }
            View clickButton = ResourceViewFinder.find(activity, getResources(), "iv_click_button", "id", view);
            if (clickButton != null) {
                // Pulses the button between 90% and 100% size around its centre, since the
                // RELATIVE_TO_SELF pivots sit at 0.5. Each half cycle takes 800 ms, and the
                // animation repeats forever in REVERSE mode.
                Animation animation = new ScaleAnimation(0.9F, 1.0F, 0.9F, 1.0F, 1, 0.5F, 1, 0.5F);
                animation.setDuration(800L);
                animation.setRepeatCount(-1);
                animation.setRepeatMode(2);
                clickButton.startAnimation(animation);
            }
        }
        View rvList = view.findViewById(R.id.task_list);
        this.rvTaskList = (RecyclerView) rvList;
        this.paintingTaskAdapter = new DailyTaskAdapter(activity);
        // In new UI mode the adapter's finished dates are replaced with those stored for the
        // activity.
        if (DeviceFeatures.isNewUiMode()) {
            DailyTaskAdapter adapter = this.paintingTaskAdapter;
            getViewModel();
            List tasks = PaintingTaskViewModel.getFinishedDates(activity);
            adapter.finishedDates.clear();
            adapter.finishedDates.addAll(tasks);
        }
        this.paintingTaskAdapter.itemClickListener = taskListener;
        int margin = getResources().getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin);
        // Item spacing uses the task_brief_item_horizontal_half_margin dimension.
        this.rvTaskList.addItemDecoration(new GridSpacingDecoration(2, 0, margin));
        this.rvTaskList.setAdapter(this.paintingTaskAdapter);
        this.rvTaskList.getLayoutManager();
        this.rvTaskList.addOnScrollListener(new ScrollListener(this));
        getViewModel();
        // Placeholder cards fill the grid until real data arrives. Outside new UI mode there is
        // one "invalid_id" card first; then come one card with an empty id and ten more
        // "invalid_id" cards, all dated today in the default locale. That makes 12 cards, or 11 in
        // new UI mode.
        ArrayList<PaintingTaskBrief> localTaskBriefs = new ArrayList<>();
        Date date = new Date();
        Locale locale = Locale.getDefault();
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd", locale).format(date);
        if (!DeviceFeatures.isNewUiMode()) {
            localTaskBriefs.add(PlaceholderBriefs.of("invalid_id", formattedDate)); /* other fields default: ("invalid_id", null, null, null, null, null, null, null, null, null, 0,
                    formattedDate, 0, 0, 0, 0, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0L, 0,
                    null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, 0L, -2050, 2097151, null) */
        }
        localTaskBriefs.add(PlaceholderBriefs.of("", formattedDate)); /* other fields default: ("", null, null, null, null, null, null, null, null, null, 0,
                formattedDate, 0, 0, 0, 0, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0L, 0,
                null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, 0L, -2050, 2097151, null) */
        for (int i = 0; i < 10; i++) {
            localTaskBriefs.add(PlaceholderBriefs.of("invalid_id", formattedDate)); /* other fields default: ("invalid_id", null, null, null, null, null, null, null, null, null, 0,
                    formattedDate, 0, 0, 0, 0, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0L, 0,
                    null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, 0L, -2050, 2097151, null) */
        }
        // The grid has four columns on tablets and two otherwise; TaskSpanSizeLookup decides how
        // many columns each item takes.
        int spanCount = DeviceUtils.isTablet(getContext()) ? 4 : 2;
        GridLayoutManager layout = new GridLayoutManager(activity, spanCount);
        layout.setOrientation(RecyclerView.VERTICAL);
        layout.setSpanSizeLookup(new TaskSpanSizeLookup(this));
        this.rvTaskList.setLayoutManager(layout);
        // Placeholders are submitted before observing, so the grid has content at once.
        this.paintingTaskAdapter.submitTasks(localTaskBriefs);
        LiveData tasksLiveData = getViewModel().getTasks();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        TaskListObserver2 tasksObserver = new TaskListObserver2(this, activity);
        // Observed with the view's lifecycle, so the observer goes away with the view and a
        // recreated view does not add a second one.
        tasksLiveData.observe(viewLifecycleOwner, new LambdaObserver(tasksObserver));
        // The refresh layout may be missing from the layout; the field then stays null.
        SwipeRefreshLayout rlRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        this.refreshLayout = rlRefresh;
        if (rlRefresh != null) {
            rlRefresh.setOnRefreshListener(new RefreshListener(this, 13));
        }
        View loading = view.findViewById(R.id.loading_ad);
        loadingAdView = (LoadingView) loading;
        // Marks that the daily page has been seen.
        SetPrefsKt.putBoolean(activity, "prefAlreadyShowDailyPage", true);
        // In new UI mode only, the preview, lock, animation and progress views are looked up, and
        // the preview and lock views get click handlers.
        if (DeviceFeatures.isNewUiMode()) {
            previewView = (AppCompatImageView) ResourceViewFinder.find(activity, getResources(), "iv_preview", "id", view);
            lockView = (AppCompatImageView) ResourceViewFinder.find(activity, getResources(), "iv_lock", "id", view);
            animationView = (AppCompatImageView) ResourceViewFinder.find(activity, getResources(), "animation_view", "id", view);
            progressText = (AppCompatTextView) ResourceViewFinder.find(activity, getResources(), "tv_progress", "id", view);
            progressView = (AppCompatImageView) ResourceViewFinder.find(activity, getResources(), "iv_progress", "id", view);
            View previewListener = previewView;
            if (previewListener != null) {
                previewListener.setOnClickListener(new ViewClickHandler2(this, 8));
            }
            View lockListener = lockView;
            if (lockListener != null) {
                lockListener.setOnClickListener(new ViewClickHandler(this, 24));
            }
        }
        // Daily modes keep the app bar for scrollToTop and wire the calendar icon, which opens the
        // calendar with no initial date.
        if (DeviceFeatures.isDailyMode() || DeviceFeatures.isDailyCalendar()) {
            appBarLayout = (AppBarLayout) ResourceViewFinder.find(activity, activity.getResources(), "view_app_bar", "id", view);
            AppCompatImageView calendarIcon = (AppCompatImageView) ResourceViewFinder.find(activity,
                    activity.getResources(), "iv_calendar", "id", view);
            if (calendarIcon != null) {
                final class CalendarIconClickListener extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object value) {
                        showCalendar("");
                        EventTrackerHolder.Reporter.reportSimpleEvent("Daily_Calendar_onClick");
                        return AnalyticsUnit.UNIT;
                    }

                    public CalendarIconClickListener(FragmentActivity owner) {
                        super(1);
                    }
                }
                ClickBinder.setOnClick(calendarIcon, new CalendarIconClickListener(activity));
            }
        }
        // The guide flags are written after the dialogs were shown, so the next visit skips them.
        if (DeviceFeatures.isCalendarGuideEnabled()) {
            SetPrefsKt.putBoolean(activity, "prefAlreadyShowCalendarGuideDialog", true);
        }
        if (DeviceFeatures.isDailyMode()) {
            SetPrefsKt.putBoolean(activity, "prefAlreadyShowDailyGuide", true);
        }
    }

    /**
     * This is the multi-platform rewarded path. Its SpecialCardAdCallback opens the task only after
     * a reward, reports request, show, finish and close events, and loads the next rewarded ad on
     * every close; UnlockRewardTimer waits for an ad not yet loaded.
     */
    public final void showAdUnlockDialog(@NotNull Activity activity, @NotNull PaintingTaskBrief task) {
        // Shared with SpecialCardAdCallback, which decides from it whether to open the task when
        // the ad closes.
        BooleanHolder isRewarded = new BooleanHolder();
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        SpecialCardAdCallback listener = new SpecialCardAdCallback(this, fragmentActivity, isRewarded, task, null, this);
        AdManager adManager = AdManager.INSTANCE;
        List<ModuleItem> platforms = PaintingTaskListFragment.adLocationKeys;
        // With an ad ready it shows at once. Otherwise it starts loading, preloads the native ad
        // for the detail screen and hands the same listener to UnlockRewardTimer.
        if (AdManager.isAdReady(activity, platforms)) {
            AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys, listener);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            AdManager.loadAd(adManager, activity, "unlock", platforms);
            AdRegistry.Holder.loader.preload(activity, AdManager.getAdId("admob_native_ad_enter_detail_sepcial"), false);
            // Polls for up to 7 seconds until the rewarded ad is loaded.
            new UnlockRewardTimer(this, fragmentActivity, listener).start();
            setLoadingVisible(true);
        }
    }

    /**
     * Logs the call, ignores a null intent and passes the intent to BrandSafetyUtils.detectAdClick
     * before starting the activity from the fragment.
     */
    public static void startFragmentActivity(Fragment p0, Intent p1) {
        DebugLog.logDebug("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(p1, "bolts");
        p0.startActivity(p1);
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original throwable is thrown as it is;
     * the RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
