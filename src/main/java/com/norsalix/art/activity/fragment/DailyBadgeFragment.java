/*
 * Shows the daily picture grid with a badge row and a pumpkin counter, and handles taps that
 * unlock, pay for or open each picture. onCreate gets the billing, unlock-task and diamond view
 * models and observes the subscription state and the unlocked task records. onCreateView binds the
 * layout. onViewCreated builds the adapter and grid, fills it with placeholders, observes the
 * pumpkin count and task list, and grants a one-time pumpkin gift. Taps pass through taskListener
 * to pumpkin spending, badge lighting or unlockTask, which ends in openTaskActivity, a dialog or
 * an ad. Helper callbacks such as TaskListLoadCallback read and write the public fields binding,
 * adapter and pendingBadgeKey.
 */
package com.norsalix.art.activity.fragment;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdPreloadState;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.PlaceholderBriefs;
import com.ixvonix.lib.DailyBadgeAdapter;
import com.ixvonix.lib.DailyBadgeListViewModel;
import com.ixvonix.lib.DailyBadgeViewModel;
import com.ixvonix.lib.DataSources;
import com.ixvonix.lib.DeviceUtils;
import com.ixvonix.lib.PromotionDialogHelper;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FeatureGate;
import com.ixvonix.lib.FragmentDailyBadgeBinding;
import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.IndexedRunnable;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.LazyKt;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.ModuleItem;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.ObjectBoundListener;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.PumpkinLowCallback;
import com.ixvonix.lib.Reflection;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.UnlockAdLoader;
import com.ixvonix.lib.RewardAdWaitTimer;
import com.ixvonix.lib.ServerDataRepository;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.StringBuilders;
import com.ixvonix.lib.TaskLogger;
import com.ixvonix.lib.TodayTaskViewModel;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.UnlockTaskViewModelFactory;
import com.ixvonix.lib.ViewClickHandler2;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ServerData;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyBadgeFragment extends BaseFragment {
    /**
     * Log tag used when a tap hits a task that is already being processed.
     */
    public static final String TAG = DailyBadgeFragment.class.getSimpleName();
    /**
     * Set in onCreateView. Each read checks it and throws an uninitialized-property exception if
     * the view has not been created yet.
     */
    public FragmentDailyBadgeBinding binding;
    /**
     * Created in onViewCreated and null before that, so every callback tests it before use.
     */
    @Nullable
    public DailyBadgeAdapter adapter;
    /**
     * Set in onCreate. unlockTask asks it whether the Halloween content was bought.
     */
    public BillingUtils billingViewModel;
    /**
     * Set in onCreate. Its unlock-task LiveData feeds unlockTaskInfos.
     */
    public UnlockTaskViewModel taskListViewModel;
    /**
     * Set in onCreate. unlockTask asks it whether the diamond balance covers a price, and treats
     * null as not enough.
     */
    @Nullable
    public DiamondViewModel diamondViewModel;
    /**
     * Built on first need by showPumpkinLowDialog and reused on every later call.
     */
    @Nullable
    public DailyAdDialogFragment pumpkinLowDialog;
    /**
     * Mirrors the billing subscription LiveData. When true, unlockTask halves diamond prices.
     */
    public boolean isSubscribed;
    /**
     * Each of the three view model delegates gets its store from this fragment through the
     * provider pairs built in the constructor, so the view model lives as long as this fragment.
     */
    @NotNull
    public final kotlin.Lazy dailyBadgeViewModel$delegate;
    @NotNull
    public final kotlin.Lazy pumpkinRewardViewModel$delegate;
    @NotNull
    public final kotlin.Lazy todayTaskViewModel$delegate;
    /**
     * Ad space for entering a detail view. showUnlockAd loads it, onResume and onPause switch it
     * on and off, and onDestroyView destroys it.
     */
    @NotNull
    public AdSpaceConfig adController;
    /**
     * Ids of tasks being processed. openTaskActivity and showTaskDetail do nothing for an id found
     * here.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds;
    /**
     * Latest unlocked task records, replaced by the observer set up in onCreate. unlockTask scans
     * it by task id.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockTaskInfos;
    /**
     * Badge key of the task opened last; an empty string means none. TaskListLoadCallback shows a
     * toast once when that badge turns unlocked, then clears the key.
     */
    @NotNull
    public String pendingBadgeKey;
    /**
     * Turns a daily time into the daily_date extra, using the device's locale and time zone. For
     * example, 86400 seconds on a UTC device gives 1970-01-02.
     */
    @NotNull
    public final SimpleDateFormat dateFormat;
    /**
     * The animator sets are built on first read. Only the tertiary set's running state is checked,
     * before the pumpkin animation runnable is posted.
     */
    @NotNull
    public final Lazy primaryAnimatorSet$delegate;
    @NotNull
    public final Lazy secondaryAnimatorSet$delegate;
    @NotNull
    public final Lazy tertiaryAnimatorSet$delegate;
    /**
     * Builds one AdLoadTimer bound to this fragment on first access.
     */
    @NotNull
    public final Lazy helperLazy$delegate;
    /**
     * Installed on the adapter in onViewCreated. Only onItemClick, onItemPress and onBadgeClick
     * act; the other callbacks are empty.
     */
    @NotNull
    public final PaintingListAdapter.ItemClickListener taskListener;

    /**
     * Each view model delegate pairs a provider returning this fragment with a store provider that
     * reads its ViewModelStore. No view model is created until its getter first runs.
     */
    public DailyBadgeFragment() {
        ChildFragmentProvider badgeOwner = new ChildFragmentProvider(this);
        dailyBadgeViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.kotlinClass(DailyBadgeListViewModel.class), new FragmentStoreProvider(badgeOwner), null);
        DelegateFragmentProvider rewardOwner = new DelegateFragmentProvider(this);
        pumpkinRewardViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.kotlinClass(DailyBadgeViewModel.class), new DelegateStoreProvider(rewardOwner), null);
        ViewModelFragmentProvider todayOwner = new ViewModelFragmentProvider(this);
        todayTaskViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.kotlinClass(TodayTaskViewModel.class), new ViewModelStoreProvider(todayOwner), null);
        // The same registry space is kept for the whole fragment lifetime, across view recreation.
        adController = AdSpaceRegistry.getUnlockEnterDetailSpace();
        processingTaskIds = new LinkedHashSet<>();
        unlockTaskInfos = new ArrayList<>();
        // Starts empty, so no unlock toast is pending before a task is opened.
        pendingBadgeKey = "";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        primaryAnimatorSet$delegate = LazyKt.lazy(PrimaryAnimatorSetFactory.INSTANCE);
        secondaryAnimatorSet$delegate = LazyKt.lazy(SecondaryAnimatorSetFactory.INSTANCE);
        tertiaryAnimatorSet$delegate = LazyKt.lazy(TertiaryAnimatorSetFactory.INSTANCE);
        // Passed to lazy so the AdLoadTimer is created only on the first read of
        // helperLazy$delegate, with this fragment as its owner.
        final class AdLoadTimerProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return new AdLoadTimer(DailyBadgeFragment.this);
            }

            public AdLoadTimerProvider() {
                super(0);
            }
        }
        helperLazy$delegate = LazyKt.lazy(new AdLoadTimerProvider());
        taskListener = new PaintingListAdapter.ItemClickListener() {
            @Override
            public final void onItemPress(@NotNull Point point, @NotNull PaintingTaskBrief brief) {
                PaintingListAdapter.ItemClickListener.super.onItemPress(point, brief);
                FragmentActivity activity = DailyBadgeFragment.this.getActivity();
                // A detached fragment has no activity, so the tap is dropped.
                if (activity == null) {
                    return;
                }
                if (!brief.isUnlockDailyBadge()) {
                    DailyBadgeFragment fragment = DailyBadgeFragment.this;
                    String tag = DailyBadgeFragment.TAG;
                    // A missing LiveData value counts as 0. Before the count loads, every locked
                    // tap opens the low-pumpkin dialog; for example, 299 goes to the dialog and
                    // 300 unlocks.
                    Number number = (Long) fragment.getPumpkinRewardViewModel().propsCount.getValue();
                    // Unlocking a daily image costs 300 pumpkins
                    if ((number == null ? Long.valueOf(0L) : number).longValue() >= 300L) {
                        Context appContext = EventTrackerHolder.appContext;
                        Bundle bundle = BundleFactory.bundleOf("from", "unlocked");
                        AnalyticsUnit unit = AnalyticsUnit.UNIT;
                        EventTrackerHolder.Reporter.reportEvent(bundle, "Daily_Image_onClick");
                        // TaskListLoadCallback compares this static field with push when it opens
                        // today's task.
                        DailyModuleFragment.enterSource = "daily";
                        // Pumpkins are spent, then the unlock is recorded, then the adapter
                        // reloads its unlocked ids so the row redraws as open.
                        DailyBadgeFragment.this.getPumpkinRewardViewModel().spendPumpkinProps(activity);
                        DailyBadgeFragment.this.getPumpkinRewardViewModel().addUnlockTask(activity, brief.getId());
                        DailyBadgeAdapter listAdapter = DailyBadgeFragment.this.adapter;
                        if (listAdapter != null) {
                            listAdapter.loadUnlockedTaskIds();
                        }
                        // Marking the brief at once sends a second tap on it to the unlocked
                        // branch, even before the list reloads.
                        brief.setUnlockDailyBadge(true);
                        DailyBadgeFragment owner = DailyBadgeFragment.this;
                        // The animation runnable is posted only while the tertiary set is idle. It
                        // runs later on the pumpkin icon's message queue with the tap point and
                        // the brief.
                        if (!owner.getTertiaryAnimatorSet().isRunning()) {
                            FragmentDailyBadgeBinding binding = owner.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.pumpkinIv.post(new IndexedRunnable(8, owner, point, brief));
                        }
                    } else {
                        Context appContext = EventTrackerHolder.appContext;
                        Bundle bundle = BundleFactory.bundleOf("from", "locked");
                        AnalyticsUnit unit = AnalyticsUnit.UNIT;
                        EventTrackerHolder.Reporter.reportEvent(bundle, "Daily_Image_onClick");
                        // Locked, with too few pumpkins: the tap is reported as locked and the
                        // shared low-pumpkin dialog opens.
                        DailyBadgeFragment.showPumpkinLowDialog(DailyBadgeFragment.this, activity);
                    }
                } else {
                    Context appContext = EventTrackerHolder.appContext;
                    Bundle bundle = BundleFactory.bundleOf("", "unlocked");
                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(bundle, "Daily_Image_onClick");
                    DailyModuleFragment.enterSource = "daily";
                    DailyBadgeFragment fragment = DailyBadgeFragment.this;
                    String tag = DailyBadgeFragment.TAG;
                    // Already unlocked: unlockTask picks detail, promotion, ad or direct open.
                    fragment.unlockTask(brief);
                }
            }

            /** A tap on the badge row. */
            public final void onBadgeClick(@NotNull PaintingTaskBrief brief) {
                // A detached fragment ignores the badge tap.
                FragmentActivity activity = DailyBadgeFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                DailyBadgeFragment fragment = DailyBadgeFragment.this;
                String tag = DailyBadgeFragment.TAG;
                // A badge lights only if it is unlocked and its daily time has come. Otherwise a
                // tip toast explains which of the two conditions failed.
                if (fragment.getDailyBadgeViewModel().isBadgeUnlocked(brief.getReferenceBadgeKey())) {
                    // The flag defaults to true, which lets a known server time override the
                    // device clock.
                    boolean checkServerData = SetPrefsKt.getBoolean("prefCheckServerData", true);
                    ServerDataRepository repository = DataSources.serverDataRepository;
                    LiveData data;
                    // The first caller creates the shared repository, stores it in DataSources and
                    // starts a refresh. Its value can still be empty right after that.
                    if (repository != null) {
                        data = repository.data;
                    } else {
                        ServerDataRepository created = new ServerDataRepository();
                        DataSources.serverDataRepository = created;
                        created.refresh();
                        data = created.data;
                    }
                    Resource resource = (Resource) data.getValue();
                    ServerData serverData;
                    long timestamp;
                    // A null resource or missing data leaves timestamp at 0, which makes the check
                    // below use the device clock.
                    if (resource != null && (serverData = (ServerData) resource.data) != null) {
                        timestamp = serverData.getTimestamp();
                    } else {
                        timestamp = 0L;
                    }
                    // Prefer the server time when it is known
                    if ((checkServerData && timestamp > 0L ? timestamp * 1000 : System.currentTimeMillis())
                            >= brief.getDailyTime() * 1000L) {
                        // Both sides of the check are in milliseconds. For example, a server time
                        // of 2000 s against a daily time of 1500 s compares 2,000,000 with
                        // 1,500,000, so the badge lights. A server time of 1000 s would show the
                        // time tip.
                        brief.setLightBadge(true);
                        DailyBadgeFragment.this.getPumpkinRewardViewModel().addLightBadge(activity, brief.getReferenceBadgeKey());
                        int defaultFlag = UnlockDailyBadgeFragment.DEFAULT_FLAG;
                        String dailyBadgeLightUrl = brief.getDailyBadgeLightUrl();
                        // On confirm, this callback reloads the lit badge ids into the adapter and
                        // redraws the list.
                        LightBadgeRefreshCallback refreshCallback = new LightBadgeRefreshCallback(DailyBadgeFragment.this);
                        Intrinsics.checkNotNullParameter(dailyBadgeLightUrl, "imageUrl");
                        UnlockDailyBadgeFragment dialog = new UnlockDailyBadgeFragment();
                        // Not cancelable, so a back press or an outside touch does not dismiss it.
                        dialog.setCancelable(false);
                        dialog.badgeData = refreshCallback;
                        Bundle bundle = new Bundle();
                        bundle.putString("image_url", dailyBadgeLightUrl);
                        dialog.setArguments(bundle);
                        FragmentManager childFragmentManager = DailyBadgeFragment.this.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        dialog.show(childFragmentManager, "daily_badge_unlock");
                    } else {
                        // Duration 0 is Toast.LENGTH_SHORT. The daily time has not come yet.
                        Toast.makeText(activity,
                                activity.getResources().getString(R.string.daily_badge_time_tips),
                                0).show();
                    }
                } else {
                    // The badge itself is still locked, so only a short tip is shown.
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.unlock_daily_badge_tips),
                            0).show();
                }
            }

            // This screen does not use the remaining listener callbacks, and they do nothing.
            @Override
            public final void onSelectionChanged(boolean visible, @Nullable View bannerView, @Nullable View extendButton) {}

            @Override
            public final void onPause() {}

            @Override
            public final void onScroll(float x, float y) {}

            @Override
            public final void onPreviewReady(@NotNull int[] coloredBrush, @NotNull PaintingTaskBrief task, int taskId,
                    boolean isNew, @NotNull Bitmap bitmap, boolean isDone) {}

            @Override
            public final void onResume() {}

            @Override
            public final void onItemAction(@NotNull PaintingTaskBrief task, boolean isPaintOperAction) {
                Intrinsics.checkNotNullParameter(task, "task");
            }

            @Override
            public final void onMore() {}

            @Override
            public final void onIapButtonClick() {}

            @Override
            public final void onItemCollect(int position, @NotNull PaintingTaskBrief task) {
                Intrinsics.checkNotNullParameter(task, "task");
            }

            @Override
            public final void onClose() {}

            public final void onTaskMenuClick(int taskType, @NotNull PaintingTaskBrief task) {
                Intrinsics.checkNotNullParameter(task, "task");
            }

            /** Rows report taps here: the badge row goes to onBadgeClick, a picture to onItemPress from its centre. */
            @Override
            public final void onItemClick(int position, @NotNull PaintingTaskBrief task) {
                // The placeholder badge row built in onViewCreated also carries badge_id, so it
                // reaches onBadgeClick too.
                if (Intrinsics.areEqual(task.getId(), "badge_id")) {
                    onBadgeClick(task);
                    return;
                }
                // If the row is not laid out, the holder is null and the point stays at (0, 0).
                Point center = new Point();
                FragmentDailyBadgeBinding listBinding = DailyBadgeFragment.this.binding;
                RecyclerView.ViewHolder holder = listBinding != null ? listBinding.rvPaintList.findViewHolderForAdapterPosition(position) : null;
                if (holder != null) {
                    int[] location = new int[2];
                    holder.itemView.getLocationOnScreen(location);
                    // Centre on screen: for example, a row at (100, 400) sized 200 by 300 gives
                    // (200, 550).
                    center.set(location[0] + holder.itemView.getWidth() / 2, location[1] + holder.itemView.getHeight() / 2);
                }
                onItemPress(center, task);
            }
        };
    }

    /**
     * Opens today's task for TaskListLoadCallback. A finished task shows its detail and clears the
     * entry source. Any other task is marked unlocked, the list is redrawn, and the task goes to
     * unlockTask.
     */
    public static final void handleBadgeClick(DailyBadgeFragment fragment, PaintingTaskBrief brief) {
        if (brief.getExecuteStatus() == ExecuteStatus.Done) {
            fragment.showTaskDetail(brief);
            DailyModuleFragment.enterSource = null;
        } else {
            brief.setUnlockDailyBadge(true);
            RecyclerView.Adapter listAdapter = fragment.adapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
            fragment.unlockTask(brief);
        }
    }

    /**
     * The dialog is created once, with a callback bound to this fragment and activity. Later calls
     * show the same instance under the pumpkinPropsLowFragment tag.
     */
    public static final void showPumpkinLowDialog(DailyBadgeFragment fragment, FragmentActivity activity) {
        if (fragment.pumpkinLowDialog == null) {
            PumpkinLowCallback callback = new PumpkinLowCallback(fragment, activity);
            DailyAdDialogFragment dialog = new DailyAdDialogFragment();
            dialog.setCancelable(false);
            dialog.callback = callback;
            fragment.pumpkinLowDialog = dialog;
        }
        BaseDialogFragment lowDialog = fragment.pumpkinLowDialog;
        if (lowDialog != null) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            lowDialog.show(childFragmentManager, "pumpkinPropsLowFragment");
        }
    }

    /**
     * Each getter reads its lazy delegate, creating the view model or animator set on the first
     * call.
     */
    public final DailyBadgeViewModel getPumpkinRewardViewModel() {
        return (DailyBadgeViewModel) pumpkinRewardViewModel$delegate.getValue();
    }

    /**
     * Chooses the ad type key passed to AdDisplayRules.shouldShowAd. Animated tasks come first,
     * then the interstitial type if remote config enables it, and otherwise the special-card type.
     */
    public final String getAdType(PaintingTaskBrief brief) {
        if (brief.isAnimTask()) {
            return "ad_unlock_anim";
        }
        FirebaseRemoteConfigManager.Companion companion = FirebaseRemoteConfigManager.Companion;
        if (FirebaseRemoteConfigManager.Companion.getInstance().isUnlockInterstitial()) {
            return "ad_unlock_inter";
        }
        return "ad_special_card";
    }

    public final AnimatorSet getPrimaryAnimatorSet() {
        return (AnimatorSet) primaryAnimatorSet$delegate.getValue();
    }

    public final AnimatorSet getSecondaryAnimatorSet() {
        return (AnimatorSet) secondaryAnimatorSet$delegate.getValue();
    }

    public final AnimatorSet getTertiaryAnimatorSet() {
        return (AnimatorSet) tertiaryAnimatorSet$delegate.getValue();
    }

    public final DailyBadgeListViewModel getDailyBadgeViewModel() {
        return (DailyBadgeListViewModel) dailyBadgeViewModel$delegate.getValue();
    }

    /**
     * The last step of every unlock path. It does nothing for ids in processingTaskIds, keeps the
     * badge key for the toast in TaskListLoadCallback, and starts the painting activity with the
     * module_detail source.
     */
    public final void openTaskActivity(PaintingTaskBrief brief) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String id = brief.getId();
        if (processingTaskIds.contains(id)) {
            TaskLogger.logMessage("Task ", id, " is in processing.", TAG);
            return;
        }
        pendingBadgeKey = brief.getReferenceBadgeKey();
        PaintingTaskActivity.Companion companion = PaintingTaskActivity.Companion;
        Intent intent = PaintingTaskActivity.createIntent(activity, brief, "module_detail", null, null,
                null, null, null, null);
        // The daily time is in seconds, so multiplying by 1000 gives the milliseconds the
        // formatter needs.
        intent.putExtra("daily_date", dateFormat.format(Long.valueOf(brief.getDailyTime() * 1000L)));
        startFragmentActivity(this, intent);
    }

    /**
     * Tells whether this task id is in the stored set of ids that already showed an enter ad. If
     * enter ads are off and force is false, it returns false without reading preferences. It also
     * returns false when detached.
     */
    public final boolean isEnterAdShown(@NotNull String taskId, boolean force) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        if (!AppConfig.enterAdEnabled && !force) {
            return false;
        }
        Context activity = getActivity();
        if (activity == null) {
            return false;
        }
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        Set set = SetPrefsKt.getStringSet(sharedPreferences, "prefTaskIdSetShownEnterAd");
        // Membership is checked on a new HashSet built from the stored set.
        return new HashSet<>(set).contains(taskId);
    }

    /**
     * Preloads unlock ads. If AdManager has the unlock placement enabled, the unlock loader is
     * used; otherwise AdManager loads its placement list plus a native ad. Either way the detail
     * ad space loads and the static preloaded flag is set, so onViewCreated skips this call later.
     */
    public final void showUnlockAd() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AdManager adManager = AdManager.INSTANCE;
            adManager.getClass();
            if (AdManager.isEnabled("unlock")) {
                UnlockAdLoader.load(activity, "unlock", false, 12);
            } else {
                AdManager.loadAd(adManager, activity, "unlock", PaintingTaskListFragment.adLocationKeys);
                Object nativeCompanion = AdRegistry.Holder.loader;
                AdRegistry.Holder.loader.preload(getActivity(),
                        AdManager.getAdId("admob_native_ad_enter_detail_sepcial"), false);
            }
            adController.load(activity, null);
            AdPreloadState.preloaded = true;
        }
    }

    /**
     * Decides how a tapped task is entered. A finished task shows its detail and a bought
     * Halloween task opens directly. A task with a diamond price opens if already unlocked, and
     * otherwise asks for payment or reports too few diamonds. A free task may first go through a
     * promotion, an enter ad or a rewarded ad, and each of these ends in openTaskActivity.
     */
    public final void unlockTask(PaintingTaskBrief task) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (task.getExecuteStatus() == ExecuteStatus.Done) {
            showTaskDetail(task);
        } else {
            if (task.isCertainTask("Halloween")) {
                BillingUtils billing = this.billingViewModel;
                if (billing == null) {
                    // billingViewModel is set in onCreate, so reaching here earlier throws.
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    throw null;
                }
                if (billing.isHalloweenPurchased()) {
                    openTaskActivity(task);
                    return;
                }
            }
            // A price of 0 or less skips diamonds and takes the ad path in the last else.
            int diamondPrice = task.getDiamondPrice();
            int fallback = 0;
            if (diamondPrice > 0) {
                List<UnlockTaskInfo> infos = unlockTaskInfos;
                int unlocked;
                // The labelled blocks scan unlockTaskInfos for a record with this task id.
                // unlocked becomes 1 on the first match, and 0 for an empty list or no match.
                found: {
                    notFound: {
                        if (!(infos instanceof Collection) || !infos.isEmpty()) {
                            Iterator<UnlockTaskInfo> iterator = infos.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break notFound;
                                }
                            } while (!Intrinsics.areEqual(iterator.next().taskId, task.getId()));
                            unlocked = 1;
                            break found;
                        }
                    }
                    unlocked = 0;
                }
                if (unlocked != 0) {
                    openTaskActivity(task);
                } else {
                    int price;
                    // Subscribers pay half the diamond price
                    if (isSubscribed) {
                        // Integer division rounds down; for example, 15 diamonds become 7.
                        price = task.getDiamondPrice() / 2;
                    } else {
                        price = task.getDiamondPrice();
                    }
                    DiamondViewModel diamonds = this.diamondViewModel;
                    // A null diamond view model counts as not enough diamonds.
                    if ((diamonds != null && diamonds.hasEnoughDiamonds(price) ? 1 : fallback) != 0) {
                        FragmentActivity parentActivity = getActivity();
                        if (parentActivity != null) {
                            int defaultFlag = TaskPurchaseConfirm.DEFAULT_FLAG;
                            TaskPurchaseConfirm confirm = TaskPurchaseConfirm.newInstance(price);
                            // The confirm callback gets the price, task and activity it needs to
                            // complete the purchase.
                            confirm.callback = new DiamondPurchaseConfirmListener(this, price, task, parentActivity);
                            FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                            confirm.show(supportFragmentManager, "diamond_confirm");
                        }
                    } else {
                        // Too few diamonds. If in-app diamond purchase is enabled, a store dialog
                        // opens first, and the insufficient-diamonds toast is shown in both cases.
                        String storeTag = PromotionStoreDialog.TAG;
                        if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            PromotionDialogHelper.showStoreDialog(supportFragmentManager, "parentActivity.supportFragmentManager",
                                    "purchase", supportFragmentManager, "promotion_store_dialog");
                        }
                        int defaultFlag = ToastHelper.DEFAULT_DURATION;
                        ToastHelper.Companion.makeText(activity, R.string.diamond_insufficient, 1).show();
                    }
                }
            } else {
                FeatureGate.INSTANCE.getClass();
                // If ads are off, or this task already showed an enter ad while enter ads are on,
                // the task opens at once in the last else.
                if (FeatureFlags.adsEnabled && !isEnterAdShown(task.getId(), false)) {
                    // A non-VIP user tapping a task with subscript 6 gets the weekly subscription
                    // promotion instead of the task.
                    if (task.getSubScript() == 6 && !!FeatureFlags.adsEnabled && !AppConfig.isVip) {
                        int flags = ChristmasPromotionActivity.DEFAULT_FLAGS;
                        startFragmentActivity(this,
                                ChristmasPromotionActivity.createIntent(activity, false, "4.99usd_week", null,
                                        "vip"));
                    } else {
                        FirebaseRemoteConfigManager.Companion companion = FirebaseRemoteConfigManager.Companion;
                        // This branch can only be taken when AppConfig.enterAdEnabled is false.
                        // When that flag is true, the outer check has already required the id to
                        // be absent from the same set. So it covers tasks with a recorded enter ad
                        // while only remote config enables enter ads.
                        if (FirebaseRemoteConfigManager.Companion.getInstance().isEnterAdEnabled()
                                && isEnterAdShown(task.getId(), true)) {
                            AdStateHelper fullScreenAds = AdStateHelper.INSTANCE;
                            // If the continue ad is ready, the task opens when the ad closes;
                            // otherwise it opens at once.
                            if (AdStateHelper.isReady("continue")) {
                                AdStateHelper.show(new AdRegistry.AdCallback2() {
                                    @Override
                                    public final void onAdClosed() {
                                        DailyBadgeFragment fragment = DailyBadgeFragment.this;
                                        PaintingTaskBrief brief = task;
                                        String tag = DailyBadgeFragment.TAG;
                                        fragment.openTaskActivity(brief);
                                    }
                                }, "continue", false);
                            } else {
                                openTaskActivity(task);
                            }
                        } else {
                            // The display rules for this task's ad type decide whether an ad is
                            // due; if none is due, the task opens directly.
                            AdDisplayRules rules = AdDisplayRules.INSTANCE;
                            String adType = getAdType(task);
                            rules.getClass();
                            if (!AdDisplayRules.shouldShowAd(activity, adType, true)) {
                                openTaskActivity(task);
                            } else {
                                // Before any ad is shown or loaded, the task id is saved as
                                // unlocked in PaintingTaskStore.
                                String id = task.getId();
                                Activity currentActivity = getActivity();
                                if (currentActivity != null) {
                                    getDailyBadgeViewModel();
                                    Intrinsics.checkNotNullParameter(id, "id");
                                    PaintingTaskStore manager = PaintingTaskStore.INSTANCE;
                                    Application application = currentActivity.getApplication();
                                    Intrinsics.checkNotNullExpressionValue(application, "activity.application");
                                    PaintingTaskStore.saveUnlockedTask(application, id);
                                }
                                AdManager adManager = AdManager.INSTANCE;
                                adManager.getClass();
                                // Both ad routes use RewardedAdCallback2 with a new BooleanHolder.
                                // Each shows an ad that is ready and reports the show event. If no
                                // ad is ready, it starts a load, shows the loading view and starts
                                // a wait timer.
                                if (AdManager.isEnabled("unlock")) {
                                    BooleanHolder rewarded = new BooleanHolder();
                                    RewardedAdCallback2 rewardCallback = new RewardedAdCallback2(this, activity, rewarded, task);
                                    if (AdStateHelper.isReady("unlock")) {
                                        // The callback is registered before the show call.
                                        AdStateHelper.setCallback(rewardCallback, "unlock");
                                        UnlockAdLoader.show("unlock", false, 6);
                                        Context appContext = EventTrackerHolder.appContext;
                                        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
                                    } else {
                                        UnlockAdLoader.load(activity, "unlock", false, 12);
                                        AdStateHelper.setCallback(rewardCallback, "unlock");
                                        // The timer is bound to this fragment and activity and
                                        // runs while the unlock ad loads.
                                        new RewardAdWaitTimer(this, activity).start();
                                        setLoading(true);
                                    }
                                } else {
                                    BooleanHolder rewarded = new BooleanHolder();
                                    RewardedAdCallback2 adCallback = new RewardedAdCallback2(this, activity,
                                            rewarded, task);
                                    List<ModuleItem> adUnits = PaintingTaskListFragment.adLocationKeys;
                                    if (AdManager.isAdReady(activity, adUnits)) {
                                        AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys,
                                                adCallback);
                                        Context appContext = EventTrackerHolder.appContext;
                                        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
                                    } else {
                                        AdManager.loadAd(adManager, activity, "unlock", adUnits);
                                        Object nativeCompanion = AdRegistry.Holder.loader;
                                        AdRegistry.Holder.loader
                                                .preload(activity,
                                                AdManager.getAdId("admob_native_ad_enter_detail_sepcial"), false);
                                        // Unlike the unlock-loader route, this timer also gets the
                                        // reward callback.
                                        new InterstitialAdWaitTimer(this, activity, adCallback).start();
                                        setLoading(true);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    openTaskActivity(task);
                }
            }
        }
    }

    /**
     * Shows or hides the loading view: 0 is View.VISIBLE and 8 is View.GONE. It throws if the view
     * has not been created.
     */
    public final void setLoading(boolean isLoading) {
        FragmentDailyBadgeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.loadingAdView.setVisibility(isLoading ? 0 : 8);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        // The view models come from this fragment's store, and the observers use the fragment's
        // lifecycle rather than the view's, so they keep updating while the view is recreated. Any
        // failure, including a missing activity, is rethrown unchecked.
        try {
            super.onCreate(bundle);
            Activity activity = getActivity();
            if (activity == null) {
                throw new Exception("Invalid activity");
            }
            LiveData subscribedData = (billingViewModel = new ViewModelProvider(this).get(BillingUtils.class)).subscriptionState;
            // Stores the subscription flag, passes it to the adapter's setDiscountActive, and
            // redraws every row so the discount shows or hides. A null value would fail the
            // non-null check.
            final class SubscriptionCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object value) {
                    Boolean subscribed = (Boolean) value;
                    DailyBadgeFragment fragment = DailyBadgeFragment.this;
                    Intrinsics.checkNotNullExpressionValue(subscribed, "isSubscribed");
                    fragment.isSubscribed = subscribed;
                    PaintingListAdapter listAdapter = DailyBadgeFragment.this.adapter;
                    if (listAdapter != null) {
                        listAdapter.setDiscountActive(subscribed);
                    }
                    RecyclerView.Adapter recyclerAdapter = DailyBadgeFragment.this.adapter;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyDataSetChanged();
                    }
                    return AnalyticsUnit.UNIT;
                }

                public SubscriptionCallback() {
                    super(1);
                }
            }
            SubscriptionCallback subscriptionCallback = new SubscriptionCallback();
            subscribedData.observe(this, new FunctionObserver(subscriptionCallback));
            Application application = activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
            UnlockTaskViewModelFactory unlockFactory = new UnlockTaskViewModelFactory(application);
            LiveData unlockTasks = (taskListViewModel = new ViewModelProvider(this, unlockFactory)
                    .get(UnlockTaskViewModel.class)).getUnlockTasks();
            // Replaces unlockTaskInfos with each new list and hands it to the adapter when one
            // exists. A null list would fail the non-null check.
            final class UnlockTasksCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object value) {
                    List list = (List) value;
                    DailyBadgeFragment fragment = DailyBadgeFragment.this;
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    fragment.unlockTaskInfos = list;
                    DailyBadgeFragment owner = DailyBadgeFragment.this;
                    PaintingListAdapter listAdapter = owner.adapter;
                    if (listAdapter != null) {
                        listAdapter.setUnlockTaskInfos(owner.unlockTaskInfos);
                    }
                    return AnalyticsUnit.UNIT;
                }

                public UnlockTasksCallback() {
                    super(1);
                }
            }
            UnlockTasksCallback unlockTasksCallback = new UnlockTasksCallback();
            unlockTasks.observe(this, new FunctionObserver(unlockTasksCallback));
            Application diamondApplication = activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(diamondApplication, "parentActivity.application");
            DiamondViewModelFactory diamondFactory = new DiamondViewModelFactory(diamondApplication);
            diamondViewModel = new ViewModelProvider(this, diamondFactory).get(DiamondViewModel.class);
            Application propsApplication = activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(propsApplication, "parentActivity.application");
            ViewModelProvider.Factory propsFactory = new ViewModelProvider.NewInstanceFactory();
            DailyBadgeViewModel propsViewModel = new ViewModelProvider(this, propsFactory).get(DailyBadgeViewModel.class);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Inflates the layout and looks up each required child in turn. missingId holds the id being
     * looked up, so a missing view fails with its resource name in a NullPointerException.
     */
    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_daily_badge, group, false);
        int missingId = R.id.animation_iv1;
        AppCompatImageView animationIv1 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.animation_iv1);
        if (animationIv1 != null) {
            missingId = R.id.animation_iv2;
            AppCompatImageView animationIv2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.animation_iv2);
            if (animationIv2 != null) {
                missingId = R.id.animation_iv3;
                AppCompatImageView animationIv3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.animation_iv3);
                if (animationIv3 != null) {
                    missingId = R.id.loading_ad_view;
                    LoadingView loadingAdView = (LoadingView) ViewBindings.findChildViewById(view, R.id.loading_ad_view);
                    if (loadingAdView != null) {
                        missingId = R.id.pumpkin_count_tv;
                        AppCompatTextView pumpkinCountTv = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.pumpkin_count_tv);
                        if (pumpkinCountTv != null) {
                            missingId = R.id.pumpkin_iv;
                            AppCompatImageView pumpkinIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.pumpkin_iv);
                            if (pumpkinIv != null) {
                                missingId = R.id.refresh_layout;
                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view,
                                        R.id.refresh_layout);
                                if (refreshLayout != null) {
                                    missingId = R.id.rule_iv;
                                    AppCompatImageView ruleIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.rule_iv);
                                    if (ruleIv != null) {
                                        missingId = R.id.rule_view;
                                        AppCompatImageView ruleView = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                R.id.rule_view);
                                        if (ruleView != null) {
                                            missingId = R.id.rv_paint_list;
                                            RecyclerView rvPaintList = (RecyclerView) ViewBindings.findChildViewById(view,
                                                    R.id.rv_paint_list);
                                            if (rvPaintList != null) {
                                                ConstraintLayout root;
                                                // The binding is built only after all ten children
                                                // are found; the inflated root serves as the
                                                // ConstraintLayout.
                                                binding = new FragmentDailyBadgeBinding(root = (ConstraintLayout) view,
                                                        animationIv1, animationIv2, animationIv3, loadingAdView,
                                                        pumpkinCountTv, pumpkinIv, refreshLayout, ruleIv, ruleView,
                                                        rvPaintList);
                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The ad space is destroyed along with the view.
        adController.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The ad space is active only between onResume and onPause.
        adController.active = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        adController.active = true;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // showUnlockAd sets the static preloaded flag, so views created later skip this preload.
        if (!AdPreloadState.preloaded) {
            showUnlockAd();
        }
        DailyBadgeAdapter listAdapter = new DailyBadgeAdapter(activity);
        adapter = listAdapter;
        listAdapter.itemClickListener = taskListener;
        FragmentDailyBadgeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.rvPaintList.setAdapter(listAdapter);
        // Two columns on phones and four on tablets. Orientation 1 is vertical.
        GridLayoutManager manager = new GridLayoutManager(activity, DeviceUtils.isTablet(getContext()) ? 4 : 2);
        manager.setOrientation(1);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                DailyBadgeAdapter currentAdapter = DailyBadgeFragment.this.adapter;
                return (currentAdapter != null ? currentAdapter.getItemViewType(position) : -1) == 0
                        ? DeviceUtils.isTablet(DailyBadgeFragment.this.getContext()) ? 4 : 2 : 1;
            }
        });
        FragmentDailyBadgeBinding layoutBinding = this.binding;
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        layoutBinding.rvPaintList.setLayoutManager(manager);
        // The pumpkin counter and the task list are observed through the view's lifecycle, so
        // their updates stop when the view is destroyed and never reach an old binding.
        LiveData pumpkinCount = getPumpkinRewardViewModel().propsCount;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final class PumpkinCountCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                Long count = (Long) value;
                FragmentDailyBadgeBinding binding = DailyBadgeFragment.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.pumpkinCountTv.setText(String.valueOf(count));
                return AnalyticsUnit.UNIT;
            }

            public PumpkinCountCallback() {
                super(1);
            }
        }
        PumpkinCountCallback pumpkinCountCallback = new PumpkinCountCallback();
        pumpkinCount.observe(viewLifecycleOwner, new FunctionObserver(pumpkinCountCallback));
        LiveData taskList = (MutableLiveData) getDailyBadgeViewModel().taskListLazy.getValue();
        LifecycleOwner listLifecycleOwner = getViewLifecycleOwner();
        // TaskListLoadCallback rebuilds the layout manager and submits each successfully loaded
        // paged list.
        TaskListLoadCallback loadCallback = new TaskListLoadCallback(activity, this);
        taskList.observe(listLifecycleOwner, new FunctionObserver(loadCallback));
        PaintingListAdapter paintingAdapter = adapter;
        if (paintingAdapter != null) {
            getDailyBadgeViewModel();
            // Placeholder items shown until the real list arrives
            ArrayList<PaintingTaskBrief> list = new ArrayList<>();
            // Eleven items in all: the badge_id row, which onItemClick sends to onBadgeClick, then
            // ten invalid_id pictures.
            list.add(PlaceholderBriefs.of("badge_id", "2024-09-12")); /* other fields default: ("badge_id", null, null, null, null, null, null, null, null, null, 0,
                    "2024-09-12", 0, 0, 0, 0, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0L, 0,
                    null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, 0L, -2050, 2097151, null) */
            for (int index = 0; index < 10; index++) {
                list.add(PlaceholderBriefs.of("invalid_id", "2024-09-12")); /* other fields default: ("invalid_id", null, null, null, null, null, null, null, null, null, 0,
                        "2024-09-12", 0, 0, 0, 0, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0L,
                        0, null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, 0L, -2050, 2097151, null) */
            }
            paintingAdapter.submitTasks(list);
        }
        FragmentDailyBadgeBinding refreshBinding = this.binding;
        if (refreshBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Pull-to-refresh and the rule icon get handlers bound to this fragment.
        refreshBinding.refreshLayout.setOnRefreshListener(new ObjectBoundListener(this, 12));
        FragmentDailyBadgeBinding ruleBinding = this.binding;
        if (ruleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ruleBinding.ruleIv.setOnClickListener(new ViewClickHandler2(this, 7));
        getDailyBadgeViewModel();
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        // First visit grants a one-time reward of 300 pumpkins
        if (!sharedPreferences.getBoolean("prefAlreadyGetHalloweenDailyReward", false)) {
            getDailyBadgeViewModel();
            // Below API 26 the flag is written through SetPrefsKt; from API 26 on it goes straight
            // into misc_prefs with apply. Either way the flag is stored before the pumpkins are
            // added, so the gift is not granted again on a later visit.
            if (Build.VERSION.SDK_INT < 26) {
                SetPrefsKt.putBoolean("prefAlreadyGetHalloweenDailyReward", true);
            } else {
                SharedPreferences rewardPreferences = activity.getApplicationContext()
                        .getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(rewardPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                rewardPreferences.edit().putBoolean("prefAlreadyGetHalloweenDailyReward", true).apply();
            }
            getPumpkinRewardViewModel().addPumpkinProps(activity, 300L);
            // The reward dialog is told the same 300 that was just added. It cannot be cancelled.
            DailyBadgeCollectDialog rewardDialog = new DailyBadgeCollectDialog();
            rewardDialog.setCancelable(false);
            Bundle arguments = new Bundle();
            arguments.putInt("count", 300);
            rewardDialog.setArguments(arguments);
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            rewardDialog.show(childFragmentManager, "reward_pumpkin");
        }
        Context appContext = EventTrackerHolder.appContext;
        // Reported on every view creation, after the gift check.
        EventTrackerHolder.Reporter.reportSimpleEvent("Daily_Page_onCreate");
    }

    /**
     * Opens the task detail dialog on the activity's fragment manager. It does nothing if the task
     * is being processed or the fragment is detached.
     */
    public final void showTaskDetail(PaintingTaskBrief brief) {
        if (processingTaskIds.contains(brief.getId())) {
            DebugLog.logDebug(TAG, StringBuilders.create("Task ").append(brief.getId()).append(" is in processing.").toString());
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String detailTag = TaskDetailDialogFragment.TAG;
        TaskDetailDialogFragment dialog = TaskDetailDialogFragment.TaskDetailFactory.newInstance(brief.getId(), brief, 2);
        dialog.setCancelable(false);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
        dialog.show(supportFragmentManager, "task_detail_dialog");
    }

    /**
     * Adds the id to the stored set of tasks that showed an enter ad; isEnterAdShown reads this
     * set. It does nothing when both the app flag and remote config turn enter ads off. Adding an
     * id already in the set leaves the set unchanged.
     */
    public final void markEnterAdShown(@NotNull String taskId, boolean force) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!AppConfig.enterAdEnabled) {
            FirebaseRemoteConfigManager.Companion companion = FirebaseRemoteConfigManager.Companion;
            if (!FirebaseRemoteConfigManager.Companion.getInstance().isEnterAdEnabled()) {
                return;
            }
        }
        HashSet set = SetPrefsKt.getStringSet(activity, "prefTaskIdSetShownEnterAd");
        set.add(taskId);
        SetPrefsKt.putStringSet(activity, "prefTaskIdSetShownEnterAd", set);
        PreferenceLogger.INSTANCE.getClass();
        PreferenceLogger.record(activity, "type_shared_preference");
    }

    /**
     * Starts the intent from the given fragment after a debug log line and a BrandSafetyUtils
     * ad-click check. A null intent is ignored.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        DebugLog.logDebug("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }

    public final void refresh() {}

    /**
     * The cast to an unchecked type parameter lets any Throwable be thrown without being declared.
     * The method never returns; its RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
