/*
 * Shows one theme's detail page, keyed by the "extra_theme_id" extra: a header with title,
 * description, duration, banner and up to two rewards, above a RecyclerView of the theme's
 * painting tasks. onCreate binds the views and builds the PaintingListAdapter. It also registers
 * view model observers for tasks, unlock records, user state, the theme, billing and diamond
 * packs. Taps reach handleTaskItemClick or onItemCollect, which choose between the detail dialog,
 * opening the painting, a diamond purchase, or an unlock ad. The ad paths share unlockTimer,
 * isResumed and the loading overlay, and their inline callbacks open the painting only after a
 * reward.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdLocations;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.ViewModelFactory2;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.ArrayUtils;
import com.ixvonix.lib.BillingObserver;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.CollectViewRunnable;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DiamondConfirmListener;
import com.ixvonix.lib.DiamondPackObserver;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.DispatchObserver;
import com.ixvonix.lib.DispatchingCallback;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.EmptyList;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FeatureGate;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.IabDiamondViewModel;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.ModuleItem;
import com.ixvonix.lib.ModuleViewModel;
import com.ixvonix.lib.ModuleViewModelFactory;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.PromotionDialogHelper;
import com.ixvonix.lib.RewardIconTarget;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.PaintingTaskObserver;
import com.ixvonix.lib.TaskLogger;
import com.ixvonix.lib.ThemeViewModel;
import com.ixvonix.lib.ThemeViewModelFactory;
import com.ixvonix.lib.UnlockAdCallback;
import com.ixvonix.lib.UnlockAdCountDown;
import com.ixvonix.lib.UnlockAdLoader;
import com.ixvonix.lib.UnlockInfoObserver;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.UnlockTaskViewModelFactory;
import com.ixvonix.lib.UserStateObserver;
import com.ixvonix.lib.UserStateViewModel;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.TaskPurchaseConfirm;
import com.norsalix.art.activity.fragment.HighlightImageDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.Theme;
import com.norsalix.art.model.ThemeReward;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeDetailActivity extends BaseActivity {

    /**
     * Resolved once at class load. The unlock paths pass it to AdManager.showAd, while readiness
     * checks and loads use PaintingTaskListFragment.adLocationKeys.
     */
    @NotNull
    public static final List<ModuleItem> adLocationKeys = AdLocations.forLocation("ad_location_unlock");
    // Flavors that use the dark page style
    public static final boolean isDarkTheme = DeviceFeatures.isDarkPageFlavor();

    /**
     * Id of the task most recently launched by openPaintingTask. The page-load callbacks clear it
     * when a fresh page starts with that task, then post a follow-up action.
     */
    @Nullable
    public String pendingTaskId;

    public UnlockTaskViewModel rewardViewModel;

    public AdTicketViewModel adTicketViewModel;

    /**
     * May be null; both diamond checks treat a missing model like too few diamonds, so the store
     * dialog and the insufficient-diamonds toast follow.
     */
    @Nullable
    public DiamondViewModel diamondViewModel;

    public BillingUtils mBillingViewModel;
    /**
     * Halves diamond prices with integer division in both click paths: a price of 15 becomes 7,
     * and 25 becomes 12.
     */
    public boolean hasDiscount;

    /**
     * Ids of tasks treated as busy. openPaintingTask and openTaskDetail only log and return for
     * any id found here, so such a task neither opens nor refreshes.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds;
    /**
     * Passed as enabled to bindRewards by the theme observer; it reveals the second reward and
     * allows the reward screen to open.
     */
    public boolean rewardsEnabled;
    public ModuleViewModel model;
    public PaintingListAdapter paintingTaskAdapter;
    /**
     * While true, showLoadingState keeps the progress bar hidden; showEmptyState and
     * hideLoadingState both reset it to false.
     */
    public boolean isRefreshing;
    public boolean unusedFlag;
    /**
     * Checked on every onResume. onResume does not clear it, so each resume reloads the theme for
     * as long as it stays true.
     */
    public boolean resumeRefreshPending;
    /**
     * True between onResume and onPause. The unlock-ad countdowns show an ad, hide the overlay or
     * report failure only while it is true.
     */
    public boolean isResumed;
    /**
     * The view fields below are bound with findViewById in onCreate. Most reads go through a null
     * check whose Intrinsics call ends in an exception naming the property, so a use before
     * onCreate fails at once.
     */
    public ProgressBar loadingView;
    public View emptyView;
    public LoadingView loadingAdView;
    public SwipeRefreshLayout swipeLayout;
    /**
     * Declared as ItemClickCollectView but assigned to a LottieAnimationView variable in onScroll,
     * so that class must remain a LottieAnimationView subtype for this to compile.
     */
    public ItemClickCollectView collectAnimation;
    public RecyclerView rvTaskList;

    @Nullable
    public ViewGroup container;
    public ViewGroup longClickContainer;

    /**
     * Both highlight areas may be missing from the layout, hence nullable. onSelectionChanged
     * passes the first to the overlay as is and toggles the second only when present.
     */
    @Nullable
    public View notHighlightArea;
    @Nullable
    public View notHighlightAreaBody;

    public AppCompatTextView titleView;
    public AppCompatTextView descriptionView;
    public AppCompatTextView durationView;
    public AppCompatImageView durationIcon;
    public AppCompatImageView bannerImage;
    public AppCompatImageView giftImage;
    public AppCompatTextView rewardTextView;
    public ConstraintLayout reward1Layout;
    public AppCompatImageView reward1Icon;
    public AppCompatTextView reward1Count;
    public ConstraintLayout reward2Layout;
    public AppCompatImageView reward2Icon;
    public AppCompatTextView reward2Count;

    /**
     * Records of diamond unlocks. Both diamond paths scan it for a taskId equal to the task's id,
     * and one match lets the task open without paying again.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockTaskInfos;

    @NotNull
    public ArrayList loadedTasks;
    /**
     * Countdown of the latest unlock-ad wait; onDestroy cancels it so no tick or finish callback
     * runs after the screen is destroyed.
     */
    @Nullable
    public CountDownTimer unlockTimer;
    /**
     * 7000 ms, set in the constructor. Each wait ticks every tenth of it, 700 ms, so readiness is
     * polled about ten times before onFinish gives up.
     */
    public final long unlockTimeoutMillis;

    @Nullable
    public PaintingTaskBrief lastBrief;

    /**
     * Task held for onActivityResult. A RESULT_OK reply to request 104 opens it with the lock
     * check, and the field is cleared first, so a repeated reply opens nothing.
     */
    @Nullable
    public PaintingTaskBrief pendingBrief;

    /**
     * Starts as the empty list and is replaced by the theme observer each time a Theme arrives;
     * bindRewards hides every reward view while it is empty.
     */
    @NotNull
    public List<ThemeReward> themeRewards;
    /**
     * Final and true, so the dialog branches guarded by it depend only on
     * DeviceFeatures.usesUnlockDialog().
     */
    public final boolean isDirectUnlockEnabled;

    @NotNull
    public final TaskUnlockRecorder unlockRecorder;

    /**
     * Builds the intent that opens this screen. The theme id goes in "extra_theme_id", which
     * getThemeId reads back and onCreate requires: a missing extra finishes the activity at once.
     */
    public static final class Launcher {

        @NotNull
        public static Intent createIntent(@NotNull Context context, @NotNull String themeId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(themeId, "themeId");
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("extra_theme_id", themeId);
            return intent;
        }
    }

    /**
     * Ad-gated unlock used by onItemCollect. When AdDisplayRules says no ad is due for the task's
     * placement, the painting opens at once. If the unlock image dialog is disabled, an unlock ad
     * is ready and no ad ticket is held, the unlock is recorded and startUnlockFlow plays the ad.
     * Every other case records the unlock and shows a RewardLoadingDialog whose
     * UnlockDialogListener takes over.
     */
    public static final void promptUnlockTask(ThemeDetailActivity activity, PaintingTaskBrief task) {
        activity.getClass();
        AdDisplayRules rules = AdDisplayRules.INSTANCE;
        String placement = activity.getAdPlacement(task);
        rules.getClass();
        // shouldShowAd is asked with the placement from getAdPlacement; false means no ad is due
        // now, so the painting opens directly with the lock check.
        if (!AdDisplayRules.shouldShowAd(activity, placement, true)) {
            activity.openPaintingTask(task, true);
            return;
        }
        String tag = RewardLoadingDialog.Companion.getTAG();
        // Without an ad ticket the rewarded ad starts right away; otherwise the unlock dialog is shown
        if (!RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(activity) && activity.isUnlockAdReady()) {
            AdTicketViewModel ticketVM = activity.adTicketViewModel;
            if (ticketVM == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                throw null;
            }
            if (!ticketVM.hasTicket()) {
                activity.recordTaskUnlock(task.getId());
                activity.startUnlockFlow(task);
                return;
            }
        }
        // Both branches record the unlock before the dialog or the ad appears, so recording does
        // not wait for a reward.
        activity.recordTaskUnlock(task.getId());
        FragmentManager manager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
        RewardLoadingDialog r = RewardLoadingDialog.Factory.newInstance("unlock_pics");
        r.setListener(new UnlockDialogListener(activity, task, manager));
        // UnlockDialogListener receives the activity, task and fragment manager, and the dialog's
        // outcome is handled there.
        r.show(manager, "watch_ad_to_unlock");
    }

    /**
     * Applies the tap rules in priority order, and each rule ends the method. Finished tasks open
     * the detail dialog. Diamond-priced tasks open if already unlocked, and otherwise ask to pay
     * or point to the store. The ad rules then choose between opening directly, the promotion
     * screen, a continue ad, or an unlock ad or its dialog.
     */
    private final void handleTaskItemClick(int position, PaintingTaskBrief task) {
        if (task.getExecuteStatus() == ExecuteStatus.Done) {
            // A finished picture skips every unlock rule; openTaskDetail only logs when the id is
            // in processingTaskIds.
            this.openTaskDetail(task.getId());
            return;
        }

        // Halloween tasks open directly when the billing check passes
        if (task.isCertainTask("Halloween")) {
            BillingUtils billingVM = this.mBillingViewModel;
            if (billingVM == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
            // A Halloween task whose pack is not bought is not blocked; it falls through to the
            // diamond and ad rules below.
            if (billingVM.isHalloweenPurchased()) {
                this.openPaintingTask(task, true);
                return;
            }
        }

        // Diamond purchase
        if (task.getDiamondPrice() > 0) {
            boolean isUnlocked = false;
            for (UnlockTaskInfo info : unlockTaskInfos) {
                if (Intrinsics.areEqual(info.taskId, task.getId())) {
                    isUnlocked = true;
                    break;
                }
            }
            // A recorded diamond unlock opens the task without charging again; only unlisted tasks
            // reach the price check.
            if (isUnlocked) {
                this.openPaintingTask(task, true);
            } else {
                // Example: price 25 with hasDiscount gives 12, since integer division drops the
                // remainder. The same reduced price is both checked against the balance and passed
                // to showDiamondConfirm.
                int price = hasDiscount ? task.getDiamondPrice() / 2 : task.getDiamondPrice();
                DiamondViewModel diamondVM = diamondViewModel;
                if (diamondVM != null && diamondVM.hasEnoughDiamonds(price)) {
                    showDiamondConfirm(this, price, task);
                } else {
                    // Short of diamonds, or with no diamond view model: the store dialog opens
                    // only when IAB diamonds are enabled, but the insufficient-diamonds toast
                    // shows in both cases.
                    String tag = PromotionStoreDialog.TAG;
                    if (PromotionStoreDialog.Companion.isIabDiamondEnabled(this)) {
                        FragmentManager manager = this.getSupportFragmentManager();
                        PromotionDialogHelper.showStoreDialog(manager, "this@ThemeDetailActivity.supportFragmentManager", "purchase", manager, "promotion_store_dialog");
                    }
                    ToastHelper.Companion.makeText(this, R.string.diamond_insufficient, 1).show();
                }
            }
            // Diamond-priced tasks never reach the ad rules below, whichever branch ran.
            return;
        }

        // Ad unlock
        FeatureGate.INSTANCE.getClass();
        // No ad when unlock ads are off, or when this id is already in the shown-enter-ad set
        // while enter ads are on: the painting opens with the lock check.
        if (!FeatureFlags.unlockAdEnabled || this.hasShownEnterAd(task.getId(), false)) {
            this.openPaintingTask(task, true);
            return;
        }

        // Tasks with subscript 6 send users without VIP to the Christmas promotion screen instead
        // of any ad; VIP users fall through to the ad rules. The unlockAdEnabled test always holds
        // here, since the branch above returned when it was false.
        if (task.getSubScript() == 6) {
            this.getClass();
            if (FeatureFlags.unlockAdEnabled && !AppConfig.isVip) {
                int flags = ChristmasPromotionActivity.DEFAULT_FLAGS;
                Intent promotionIntent = ChristmasPromotionActivity.IntentRouter.createIntent$default(this, false, "4.99usd_week", null, "vip", 48);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, promotionIntent);
                return;
            }
        }

        FirebaseRemoteConfigManager.Companion remoteConfig = FirebaseRemoteConfigManager.Companion;
        FirebaseRemoteConfigManager remoteConfigManager = FirebaseRemoteConfigManager.Companion.getInstance();
        // With force set, the stored set is read regardless of AppConfig.enterAdEnabled. Since the
        // check above failed, this is true only when enter ads are off and the id was stored, for
        // example by saveAdShownTask under the continue-ad flag.
        if (remoteConfigManager.isContinueAdEnabled() && this.hasShownEnterAd(task.getId(), true)) {
            AdStateHelper ad = AdStateHelper.INSTANCE;
            // The continue ad is used only when it is already loaded. There is no wait: without it
            // the painting opens at once, and ThemeContinueAdCallback handles the ad's outcome.
            boolean ready = AdStateHelper.isReady("continue");
            if (ready) {
                ad.show(new ThemeContinueAdCallback(this, task), "continue", false);
            } else {
                this.openPaintingTask(task, true);
            }
        } else {
            // Same decision as promptUnlockTask, except that the direct ad does not go through
            // startUnlockFlow. It goes to showUnlockRewardAd when AdManager enables the "unlock"
            // placement, and to showRewardedAdUnlock otherwise.
            AdDisplayRules rules = AdDisplayRules.INSTANCE;
            String placement = this.getAdPlacement(task);
            rules.getClass();
            if (!AdDisplayRules.shouldShowAd(this, placement, true)) {
                this.openPaintingTask(task, true);
            } else {
                String tag = RewardLoadingDialog.Companion.getTAG();
                if (!RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(this) && this.isUnlockAdReady()) {
                    AdTicketViewModel ticketVM = this.adTicketViewModel;
                    if (ticketVM == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                        throw null;
                    }
                    if (!ticketVM.hasTicket()) {
                        this.recordTaskUnlock(task.getId());
                        AdManager.INSTANCE.getClass();
                        if (AdManager.isEnabled("unlock")) {
                            this.showUnlockRewardAd(this, task);
                        } else {
                            this.showRewardedAdUnlock(this, task);
                        }
                        return;
                    }
                }
                this.recordTaskUnlock(task.getId());
                FragmentManager manager = this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "this@ThemeDetailActivity.supportFragmentManager");
                RewardLoadingDialog r = RewardLoadingDialog.Factory.newInstance("unlock_pics");
                r.setListener(new UnlockDialogListener(this, task, manager));
                r.show(manager, "watch_ad_to_unlock");
            }
        }
    }

    /**
     * Shows TaskPurchaseConfirm for a cost the caller has already discounted, tagged
     * "diamond_confirm"; DiamondConfirmListener receives the activity, cost and task and handles
     * the user's answer.
     */
    public static final void showDiamondConfirm(ThemeDetailActivity activity, int cost, PaintingTaskBrief task) {
        activity.getClass();
        TaskPurchaseConfirm dialog = TaskPurchaseConfirm.newInstance(cost);
        dialog.callback = new DiamondConfirmListener(activity, cost, task);
        FragmentManager manager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
        dialog.show(manager, "diamond_confirm");
    }

    /**
     * One listener is given to the adapter and to every HighlightImageDialog, so taps in the
     * preview dialog follow the same unlock rules as taps in the list. The empty overrides mean
     * those events do nothing on this screen.
     */
    @NotNull
    public final PaintingListAdapter.ItemClickListener taskClickListener = new PaintingListAdapter.ItemClickListener() {
        @Override
        public void onScroll(float touchX, float touchY) {
            int size = (int) DisplayUtils.dpToPx(52.0F);
            View view = ThemeDetailActivity.this.collectAnimation;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                throw null;
            }
            ViewParent parent = view.getParent();
            // Params are built for the parent's own type so the parent accepts them as they are.
            // They replace any earlier params, margins included, with a plain size-by-size box.
            view.setLayoutParams(parent instanceof ConstraintLayout ? new ConstraintLayout.LayoutParams(size, size)
                    : parent instanceof CoordinatorLayout ? new CoordinatorLayout.LayoutParams(size, size)
                    : new ViewGroup.LayoutParams(size, size));
            float half = size / 2;
            view.setX(touchX - half + (int) DisplayUtils.dpToPx(13.0F));
            view.setY(touchY - half + (int) DisplayUtils.dpToPx(13.0F));
            view.setVisibility(View.VISIBLE);
            LottieAnimationView lottieView = ThemeDetailActivity.this.collectAnimation;
            // Cancelling first stops any run still in progress before playing again.
            lottieView.cancelAnimation();
            lottieView.playAnimation();
            // A Handler built without a looper binds to the calling thread's looper, so this
            // callback has to run on a looper thread such as the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new CollectViewRunnable(ThemeDetailActivity.this, 7), 500L);
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onItemAction(@NotNull PaintingTaskBrief task, boolean isCollect) {
            Intrinsics.checkNotNullParameter(task, "task");
            if (isCollect) {
                ModuleViewModel model = ThemeDetailActivity.this.model;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                ModuleViewModel.refreshTask(model, task.getId());
            }
        }

        @Override
        public void onItemClick(int position, @NotNull PaintingTaskBrief task) {
            Intrinsics.checkNotNullParameter(task, "task");
            ThemeDetailActivity.this.handleTaskItemClick(position, task);
            String themeId = ThemeDetailActivity.this.getThemeId();
            Context context = EventTrackerHolder.appContext;
            Bundle v2Params = BundleFactory.bundleOf("themeKey", themeId);
            v2Params.putString("cardName", task.getId());
            AnalyticsUnit unit = AnalyticsUnit.UNIT;
            EventTrackerHolder.Reporter.reportEvent(v2Params, "Theme_Image_onClick");
            Bundle v1Params = new Bundle();
            v1Params.putString("from", "module");
            EventTrackerHolder.Reporter.reportEvent(v1Params, "Image_onClick");
            EventTrackerHolder.Reporter.recordItemClick(task.getId());
        }

        @Override
        public void onItemPress(@NotNull Point point, @NotNull PaintingTaskBrief task) {
            // Keeps the interface's default handling of a press.
            PaintingListAdapter.ItemClickListener.super.onItemPress(point, task);
        }

        @Override
        public void onItemLongClick(@NotNull PaintingTaskBrief task) {
        }

        @Override
        public void onItemCollect(int position, @NotNull PaintingTaskBrief task) {
            Intrinsics.checkNotNullParameter(task, "task");
            ThemeDetailActivity activity = ThemeDetailActivity.this;
            activity.getClass();
            if (task.getExecuteStatus() == ExecuteStatus.Done) {
                activity.openTaskDetail(task.getId());
            } else if (task.getDiamondPrice() > 0) {
                boolean isUnlocked = false;
                for (UnlockTaskInfo info : activity.unlockTaskInfos) {
                    if (Intrinsics.areEqual(info.taskId, task.getId())) {
                        isUnlocked = true;
                        break;
                    }
                }
                // A task in Processing state opens without payment, as does one already unlocked;
                // only a locked task not in Processing reaches the price check.
                if (!isUnlocked && task.getExecuteStatus() != ExecuteStatus.Processing) {
                    int price = activity.hasDiscount ? task.getDiamondPrice() / 2 : task.getDiamondPrice();
                    DiamondViewModel diamondVM = activity.diamondViewModel;
                    if (diamondVM != null && diamondVM.hasEnoughDiamonds(price)) {
                        ThemeDetailActivity.showDiamondConfirm(activity, price, task);
                    } else {
                        String tag = PromotionStoreDialog.TAG;
                        if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
                            FragmentManager manager = activity.getSupportFragmentManager();
                            PromotionDialogHelper.showStoreDialog(manager, "this@ThemeDetailActivity.supportFragmentManager", "purchase", manager, "promotion_store_dialog");
                        }
                        ToastHelper.Companion.makeText(activity, R.string.diamond_insufficient, 1).show();
                    }
                } else {
                    activity.openPaintingTask(task, true);
                }
            } else {
                FeatureGate.INSTANCE.getClass();
                if (FeatureFlags.unlockAdEnabled && !activity.hasShownEnterAd(task.getId(), false)) {
                    if (DeviceFeatures.usesUnlockDialog() && activity.isDirectUnlockEnabled) {
                        if (activity.hasShownEnterAd(task.getId(), false)) {
                            if (task.getExecuteStatus() != ExecuteStatus.Processing) {
                                activity.showTaskDialog(task);
                                throw null;
                            }
                            activity.openPaintingTask(task, false);
                        } else {
                            ThemeDetailActivity.promptUnlockTask(activity, task);
                        }
                    } else {
                        if (task.getExecuteStatus() != ExecuteStatus.Processing) {
                            activity.showTaskDialog(task);
                            throw null;
                        }
                        ThemeDetailActivity.promptUnlockTask(activity, task);
                    }
                } else {
                    if (task.getExecuteStatus() != ExecuteStatus.Processing) {
                        activity.showTaskDialog(task);
                        throw null;
                    }
                    activity.openPaintingTask(task, true);
                }
            }
            // Explorer_Image_onClick carries the theme id as both moduleName and themeName, with
            // the task id as cardName.
            String themeId = ThemeDetailActivity.this.getThemeId();
            Context context = EventTrackerHolder.appContext;
            Bundle params = new Bundle();
            params.putString("cardName", task.getId());
            params.putString("moduleName", themeId);
            params.putString("themeName", themeId);
            AnalyticsUnit unit = AnalyticsUnit.UNIT;
            EventTrackerHolder.Reporter.reportEvent(params, "Explorer_Image_onClick");
            Bundle v1Params = new Bundle();
            v1Params.putString("from", "module");
            EventTrackerHolder.Reporter.reportEvent(v1Params, "Image_onClick");
            EventTrackerHolder.Reporter.recordItemClick(task.getId());
        }

        @Override
        public void onSelectionChanged(boolean selected, @Nullable View anchorView, @Nullable View title) {
            String tag = HighlightImageDialog.TAG;
            RecyclerView recyclerView = rvTaskList;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            }
            View highlightArea = notHighlightArea;
            ViewGroup clickContainer = longClickContainer;
            if (clickContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("longClickContainer");
                throw null;
            }
            HighlightImageDialog.Companion.attachOverlay(selected, anchorView, title, recyclerView, highlightArea, clickContainer);
            View notHighlightBody = notHighlightAreaBody;
            if (notHighlightBody != null) {
                notHighlightBody.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onMore() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onPreviewReady(@NotNull int[] imageLocation, @NotNull PaintingTaskBrief task, int imageId, boolean isBackground, @NotNull Bitmap bitmap, boolean isJigsaw) {
            ThemeDetailActivity themeDetailActivity = ThemeDetailActivity.this;
            FragmentManager manager = themeDetailActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
            String tag = HighlightImageDialog.TAG;
            HighlightImageDialog dialog = HighlightImageDialog.Companion.newInstance(isJigsaw);
            dialog.imageLocation = imageLocation;
            dialog.setTask(task, imageId, isBackground);
            PaintingListAdapter.ItemClickListener taskClickListener = ThemeDetailActivity.this.taskClickListener;
            Intrinsics.checkNotNullParameter(taskClickListener, "taskClickListener");
            dialog.callback = taskClickListener;
            dialog.setImageSize(bitmap);
            Lifecycle lifecycle = dialog.getLifecycle();
            lifecycle.addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public final void onDestroy() {
                    onSelectionChanged(false, null, null);
                }
            });
            dialog.show(manager, "");
        }
    };

    /**
     * Fixes the unlock wait at 7000 ms and starts with no rewards, no unlock records and no
     * processing ids; views and view models stay unset until onCreate.
     */
    public ThemeDetailActivity() {
        processingTaskIds = new LinkedHashSet();
        unlockTaskInfos = new ArrayList();
        loadedTasks = new ArrayList();
        unlockTimeoutMillis = 7000L;
        themeRewards = EmptyList.INSTANCE;
        isDirectUnlockEnabled = true;
        unlockRecorder = new TaskUnlockRecorder();
    }

    @NotNull
    public final String getAdPlacement(PaintingTaskBrief task) {
        if (task.isAnimTask()) {
            return "ad_unlock_anim";
        }
        FirebaseRemoteConfigManager.Companion remoteConfig = FirebaseRemoteConfigManager.Companion;
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        return manager.isUnlockInterstitial() ? "ad_unlock_inter" : "ad_special_card";
    }

    /**
     * Read from the intent on each call, not cached. It is null when the extra is missing, which
     * onCreate turns into an immediate finish.
     */
    public final String getThemeId() {
        return this.getIntent().getStringExtra("extra_theme_id");
    }

    /**
     * Launches PaintingTaskActivity for the task after refreshing it in the module view model, and
     * records its id in pendingTaskId. An id in processingTaskIds is only logged. checkLock
     * matters only on devices that use the unlock dialog, where a task not in Processing takes the
     * dialog branch.
     */
    public final void openPaintingTask(@NotNull PaintingTaskBrief task, boolean checkLock) {
        Intrinsics.checkNotNullParameter(task, "task");

        if (DeviceFeatures.usesUnlockDialog() && isDirectUnlockEnabled && checkLock && task.getExecuteStatus() != ExecuteStatus.Processing) {
            showTaskDialog(task);
            throw null;
        }

        String id = task.getId();
        // Checked before any state change, so a busy task neither refreshes nor changes
        // pendingTaskId.
        boolean contains = processingTaskIds.contains(id);
        if (contains) {
            TaskLogger.logMessage("Task ", id, " is in processing.", "ThemeDetailActivity");
            return;
        }

        ModuleViewModel model = this.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        ModuleViewModel.refreshTask(model, task.getId());

        if (task.isJigsaw()) {
            String taskId = task.getId();
            task.getJigsawIsLandscape();
            Intrinsics.checkNotNullParameter(taskId, "id");
            throw new RuntimeException("Should not be here");
        } else if (DeviceFeatures.useAlternatePaintingPage()) {
            String taskId = task.getId();
            this.getThemeId();
            Intrinsics.checkNotNullParameter(taskId, "id");
            throw new RuntimeException("Should not be here");
        } else {
            String themeId = this.getThemeId();
            if (themeId == null) {
                themeId = "";
            }
            Intent i = PaintingTaskActivity.createIntent(this, task, "theme_detail", themeId);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, i);
            // Set after startActivity, so only a launched task becomes pending; the page-load
            // callbacks later compare it with a fresh page's first task.
            this.pendingTaskId = id;
        }
    }

    /**
     * Used for finished tasks. It shows a TaskDetailDialogFragment under "task_detail_dialog" that
     * back presses and outside touches cannot dismiss, unless the id is in processingTaskIds, in
     * which case it only logs.
     */
    private final void openTaskDetail(String taskId) {
        boolean containsProcessingTask = processingTaskIds.contains(taskId);
        if (containsProcessingTask) {
            TaskLogger.logMessage("Task ", taskId, " is in processing.", "ThemeDetailActivity");
        } else {
            String tag = TaskDetailDialogFragment.TAG;
            TaskDetailDialogFragment dialog = TaskDetailDialogFragment.TaskDetailFactory.create(taskId, null);
            dialog.setCancelable(false);
            FragmentManager manager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
            dialog.show(manager, "task_detail_dialog");
        }
    }

    /**
     * Tells whether the id is in the "prefTaskIdSetShownEnterAd" set of the private "misc_prefs"
     * file. Without force the answer is false whenever enter ads are off; force reads the set
     * regardless. Example: with enter ads off and "t1" stored, ("t1", false) is false and ("t1",
     * true) is true.
     */
    public final boolean hasShownEnterAd(@NotNull String taskId, boolean force) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        if (!(AppConfig.enterAdEnabled || force)) {
            return false;
        }
        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        Set existing = SetPrefsKt.getStringSet(prefs, "prefTaskIdSetShownEnterAd");
        HashSet set = new HashSet(existing);
        return set.contains(taskId);
    }

    /**
     * Follows the same switch as the ad paths: with the "unlock" placement enabled in AdManager,
     * AdStateHelper decides; otherwise AdManager checks PaintingTaskListFragment's location keys.
     */
    public final boolean isUnlockAdReady() {
        AdManager.INSTANCE.getClass();
        return AdManager.isEnabled("unlock") ? AdStateHelper.isReady("unlock")
                : AdManager.isAdReady(this, PaintingTaskListFragment.adLocationKeys);
    }

    /**
     * Hides the list and the progress bar, shows the empty view, stops the swipe spinner, turns
     * pull-to-refresh back on and clears isRefreshing. In the code here, this is the only place
     * that re-enables pull-to-refresh.
     */
    public final void showEmptyState() {
        RecyclerView recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(View.GONE);
        ProgressBar progressBar = this.loadingView;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
        View empty = this.emptyView;
        if (empty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        empty.setVisibility(View.VISIBLE);
        SwipeRefreshLayout refreshLayout = this.swipeLayout;
        if (refreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        refreshLayout.setRefreshing(false);
        SwipeRefreshLayout refreshLayout2 = this.swipeLayout;
        if (refreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        refreshLayout2.setEnabled(true);
        this.isRefreshing = false;
    }

    /**
     * Shows the list and hides the empty view. The progress bar appears only while isRefreshing is
     * false, so a refresh already flagged there keeps just the swipe spinner. The spinner itself
     * and pull-to-refresh are left as they are.
     */
    public final void showLoadingState() {
        RecyclerView recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(View.VISIBLE);
        View empty = this.emptyView;
        if (empty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        empty.setVisibility(View.GONE);
        boolean refreshing = this.isRefreshing;
        if (!refreshing) {
            ProgressBar progressBar = this.loadingView;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared end of every load, successful or failed: list visible, progress bar and empty view
     * gone, spinner stopped, isRefreshing cleared. It also disables pull-to-refresh, the opposite
     * of showEmptyState, so the list cannot be pulled again until showEmptyState runs.
     */
    public final void hideLoadingState() {
        RecyclerView recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(View.VISIBLE);
        ProgressBar progressBar = this.loadingView;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
        View empty = this.emptyView;
        if (empty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        empty.setVisibility(View.GONE);
        SwipeRefreshLayout refreshLayout = this.swipeLayout;
        if (refreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        refreshLayout.setRefreshing(false);
        SwipeRefreshLayout refreshLayout2 = this.swipeLayout;
        if (refreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        refreshLayout2.setEnabled(false);
        this.isRefreshing = false;
    }

    /**
     * Adds the id to the shown-enter-ad set, writes the set back and logs a shared-preference
     * write. It stores when enter ads are on, when force is set, or when remote config enables
     * continue ads; otherwise it returns without writing. Example: enter ads off, force false and
     * continue ads on still stores the id, which hasShownEnterAd(id, true) then finds.
     */
    public final void saveAdShownTask(@NotNull String taskId, boolean force) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        if (!(AppConfig.enterAdEnabled || force)) {
            FirebaseRemoteConfigManager.Companion remoteConfig = FirebaseRemoteConfigManager.Companion;
            FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
            if (!manager.isContinueAdEnabled()) return;
        }
        HashSet set = SetPrefsKt.getStringSet(this, "prefTaskIdSetShownEnterAd");
        set.add(taskId);
        // The whole set is written back, not just the new id, and PreferenceLogger records the
        // write afterwards.
        SetPrefsKt.putStringSet(this, "prefTaskIdSetShownEnterAd", set);
        PreferenceLogger.INSTANCE.getClass();
        PreferenceLogger.record(this, "type_shared_preference");
    }

    /**
     * Plays the unlock ad for promptUnlockTask. If AdManager enables "unlock" and remote config
     * picks an interstitial, a loaded ad shows at once. Otherwise a load starts, an
     * UnlockAdCountDown runs over unlockTimeoutMillis with a tenth of it as interval, and the
     * overlay appears. Without the interstitial choice, it defers to showUnlockRewardAd. With the
     * placement disabled, AdManager.showAd runs with an inline callback that opens the task only
     * after a reward.
     */
    public final void startUnlockFlow(PaintingTaskBrief task) {
        AdManager.INSTANCE.getClass();
        boolean useNewFlow = AdManager.isEnabled("unlock");
        if (useNewFlow) {
            FirebaseRemoteConfigManager.Companion remoteConfig = FirebaseRemoteConfigManager.Companion;
            FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
            if (manager.isUnlockInterstitial()) {
                UnlockAdCallback callback = new UnlockAdCallback(this, task, this);
                AdStateHelper ad = AdStateHelper.INSTANCE;
                boolean ready = AdStateHelper.isReady("unlock");
                if (ready) {
                    ad.show(callback, "unlock", false);
                } else {
                    // The load is requested before the countdown starts, so polling begins with a
                    // request already in flight.
                    UnlockAdLoader.load(this, "unlock", false, 12);
                    long timeout = unlockTimeoutMillis;
                    long interval = unlockTimeoutMillis / 10;
                    UnlockAdCountDown timer = new UnlockAdCountDown(this, callback, this, timeout, interval);
                    // Kept in unlockTimer so onDestroy can cancel the wait if the screen closes
                    // first.
                    this.unlockTimer = timer;
                    timer.start();
                    setAdLoadingVisible(true);
                }
            } else {
                showUnlockRewardAd(this, task);
            }
        } else {
            AdManager.showAd(this, "unlock", adLocationKeys, new AdRegistry.AdCallback2() {
                // Set by onRewarded and read by onAdClosed; closing the ad before the reward
                // leaves it false, so the task stays locked.
                public boolean rewarded;

                @Override
                public void onAdClosed() {
                    ThemeDetailActivity activity = ThemeDetailActivity.this;
                    activity.setAdLoadingVisible(false);
                    // The painting opens on close rather than on reward, so the ad has left the
                    // screen before PaintingTaskActivity starts; the ad is counted for the task's
                    // placement at the same point.
                    if (this.rewarded) {
                        AdDisplayRules rules = AdDisplayRules.INSTANCE;
                        String placement = ThemeDetailActivity.this.getAdPlacement(task);
                        rules.getClass();
                        AdDisplayRules.recordAdShown(placement);
                        openPaintingTask(task, true);
                    }
                }

                @Override
                public void onRewarded(int score, @Nullable String message) {
                    this.rewarded = true;
                    // Storing the id lets a later tap skip the ad through hasShownEnterAd, but
                    // only when enter or continue ads are enabled, as saveAdShownTask requires.
                    ThemeDetailActivity.this.saveAdShownTask(task.getId(), false);
                }

            });
        }
    }

    /**
     * Looks the task up in PaintingTaskStore with the module view model's context. It needs the
     * model bound in onCreate; without it the call ends in the uninitialized-property exception.
     */
    public final void recordTaskUnlock(@NotNull String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        ModuleViewModel model = this.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        LinkedHashMap taskMap = PaintingTaskStore.sharedLockMap;
        PaintingTaskStore.getPaintingTask(model.context, taskId);
    }

    /**
     * Asks the module view model to load tasks, passing true only for a non-empty theme id;
     * TextUtils.isEmpty counts both null and "" as empty.
     */
    public final void loadTheme() {
        String themeId = this.getThemeId();
        ModuleViewModel model = this.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        model.loadTasks(!TextUtils.isEmpty(themeId));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 104) {
            PaintingTaskBrief task = pendingBrief;
            if (task == null) return;
            pendingBrief = null;
            openPaintingTask(task, true);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String themeId = this.getThemeId();
        // finish() does not stop this method, so keeping all setup in the else branch is what
        // stops it from running with a null theme id.
        if (themeId == null) {
            this.finish();
        } else {
            this.setContentView(R.layout.activity_theme_datail);

            // Initialize views from layout
            container = this.findViewById(R.id.cl_container);
            // Unlike the container and the two highlight areas above, which are kept nullable,
            // this view and the header views below are passed to a not-null check right after each
            // lookup.
            View longClick = this.findViewById(R.id.long_click_container);
            Intrinsics.checkNotNullExpressionValue(longClick, "findViewById(R.id.long_click_container)");
            longClickContainer = (ViewGroup) longClick;
            notHighlightArea = this.findViewById(R.id.not_highlight_area);
            notHighlightAreaBody = this.findViewById(R.id.not_highlight_area_body);

            View titleTvView = this.findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(titleTvView, "findViewById(R.id.tv_title)");
            titleView = (AppCompatTextView) titleTvView;

            View descriptionView1 = this.findViewById(R.id.tv_description);
            Intrinsics.checkNotNullExpressionValue(descriptionView1, "findViewById(R.id.tv_description)");
            descriptionView = (AppCompatTextView) descriptionView1;

            View durationView1 = this.findViewById(R.id.tv_duration);
            Intrinsics.checkNotNullExpressionValue(durationView1, "findViewById(R.id.tv_duration)");
            durationView = (AppCompatTextView) durationView1;

            View durationIconView = this.findViewById(R.id.iv_duration);
            Intrinsics.checkNotNullExpressionValue(durationIconView, "findViewById(R.id.iv_duration)");
            durationIcon = (AppCompatImageView) durationIconView;

            View bannerView = this.findViewById(R.id.iv_banner);
            Intrinsics.checkNotNullExpressionValue(bannerView, "findViewById(R.id.iv_banner)");
            bannerImage = (AppCompatImageView) bannerView;

            View giftView = this.findViewById(R.id.iv_gift);
            Intrinsics.checkNotNullExpressionValue(giftView, "findViewById(R.id.iv_gift)");
            giftImage = (AppCompatImageView) giftView;

            View rewardTextV = this.findViewById(R.id.tv_reward);
            Intrinsics.checkNotNullExpressionValue(rewardTextV, "findViewById(R.id.tv_reward)");
            rewardTextView = (AppCompatTextView) rewardTextV;

            View reward1LayoutV = this.findViewById(R.id.cl_reward_1);
            Intrinsics.checkNotNullExpressionValue(reward1LayoutV, "findViewById(R.id.cl_reward_1)");
            reward1Layout = (ConstraintLayout) reward1LayoutV;

            View reward1IconV = this.findViewById(R.id.iv_reward_1);
            Intrinsics.checkNotNullExpressionValue(reward1IconV, "findViewById(R.id.iv_reward_1)");
            reward1Icon = (AppCompatImageView) reward1IconV;

            View reward1CountV = this.findViewById(R.id.tv_reward_count_1);
            Intrinsics.checkNotNullExpressionValue(reward1CountV, "findViewById(R.id.tv_reward_count_1)");
            reward1Count = (AppCompatTextView) reward1CountV;

            View reward2LayoutV = this.findViewById(R.id.cl_reward_2);
            Intrinsics.checkNotNullExpressionValue(reward2LayoutV, "findViewById(R.id.cl_reward_2)");
            reward2Layout = (ConstraintLayout) reward2LayoutV;

            View reward2IconV = this.findViewById(R.id.iv_reward_2);
            Intrinsics.checkNotNullExpressionValue(reward2IconV, "findViewById(R.id.iv_reward_2)");
            reward2Icon = (AppCompatImageView) reward2IconV;

            View reward2CountV = this.findViewById(R.id.tv_reward_count_2);
            Intrinsics.checkNotNullExpressionValue(reward2CountV, "findViewById(R.id.tv_reward_count_2)");
            reward2Count = (AppCompatTextView) reward2CountV;

            // Apply dark/light theme
            if (isDarkTheme) {
                TextView titleTv = titleView;
                // The property names in these exceptions (tvTitle, ivDuration, clReward1 and so
                // on) differ from the field names, so a failure message names these, not the
                // fields.
                if (titleTv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvTitle"); throw null; }
                titleTv.setTextColor(Color.WHITE);

                TextView descriptionTv = descriptionView;
                if (descriptionTv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvDescription"); throw null; }
                descriptionTv.setTextColor(Color.parseColor("#99FFFFFF"));

                TextView durationTv = durationView;
                if (durationTv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvDuration"); throw null; }
                durationTv.setTextColor(Color.WHITE);

                AppCompatImageView durationImg = durationIcon;
                if (durationImg == null) { Intrinsics.throwUninitializedPropertyAccessException("ivDuration"); throw null; }
                durationImg.setImageResource(R.drawable.ic_theme_clock_dark);

                View reward1Root = reward1Layout;
                if (reward1Root == null) { Intrinsics.throwUninitializedPropertyAccessException("clReward1"); throw null; }
                reward1Root.setBackgroundResource(R.drawable.bg_theme_reward_dark);

                View reward2Root = reward2Layout;
                if (reward2Root == null) { Intrinsics.throwUninitializedPropertyAccessException("clReward2"); throw null; }
                reward2Root.setBackgroundResource(R.drawable.bg_theme_reward_dark);

                // Reward text colors
                TextView reward1Tv = reward1Count;
                if (reward1Tv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvReward1"); throw null; }
                // Context.getColorStateList(int) needs API 23 or later. The state lists let the
                // reward counts react to the enabled state that bindRewards sets.
                reward1Tv.setTextColor(getColorStateList(R.color.theme_reward_test_color_dark));

                TextView reward2Tv = reward2Count;
                if (reward2Tv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvReward2"); throw null; }
                reward2Tv.setTextColor(getColorStateList(R.color.theme_reward_test_color_dark));
            } else {
                TextView titleTv = titleView;
                if (titleTv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvTitle"); throw null; }
                titleTv.setTextColor(Color.BLACK);

                TextView descriptionTv = descriptionView;
                if (descriptionTv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvDescription"); throw null; }
                descriptionTv.setTextColor(Color.parseColor("#99000000"));

                TextView durationTv = durationView;
                if (durationTv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvDuration"); throw null; }
                durationTv.setTextColor(Color.BLACK);

                AppCompatImageView durationImg = durationIcon;
                if (durationImg == null) { Intrinsics.throwUninitializedPropertyAccessException("ivDuration"); throw null; }
                durationImg.setImageResource(R.drawable.ic_theme_clock_light);

                View reward1Root = reward1Layout;
                if (reward1Root == null) { Intrinsics.throwUninitializedPropertyAccessException("clReward1"); throw null; }
                reward1Root.setBackgroundResource(R.drawable.bg_theme_reward_light);

                View reward2Root = reward2Layout;
                if (reward2Root == null) { Intrinsics.throwUninitializedPropertyAccessException("clReward2"); throw null; }
                reward2Root.setBackgroundResource(R.drawable.bg_theme_reward_light);

                TextView reward1Tv = reward1Count;
                if (reward1Tv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvReward1"); throw null; }
                reward1Tv.setTextColor(getColorStateList(R.color.theme_reward_test_color_light));

                TextView reward2Tv = reward2Count;
                if (reward2Tv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvReward2"); throw null; }
                reward2Tv.setTextColor(getColorStateList(R.color.theme_reward_test_color_light));
            }

            // Setup RecyclerView
            View taskListView = this.findViewById(R.id.task_list);
            Intrinsics.checkNotNullExpressionValue(taskListView, "findViewById(R.id.task_list)");
            this.rvTaskList = (RecyclerView) taskListView;

            // Create adapter
            Context applicationContext = this.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            getThemeId();
            // AppConfig keeps these switches as Boolean objects; each goes through a not-null
            // check before unboxing, since unboxing null would throw a NullPointerException.
            Boolean enableCollect = AppConfig.enableCollect;
            Intrinsics.checkNotNullExpressionValue(enableCollect, "enableCollect");
            boolean enableCollectFlag = enableCollect.booleanValue();
            Boolean enableModule = AppConfig.enableModule;
            Intrinsics.checkNotNullExpressionValue(enableModule, "enableModule");
            boolean enableModuleFlag = enableModule.booleanValue();
            // Positional arguments: only the collect and module switches come from AppConfig and
            // the rest are fixed. Their meaning is defined by PaintingListAdapter, so keep the
            // order when changing them.
            PaintingListAdapter paintingTaskAdapter1 = new PaintingListAdapter(
                applicationContext,
                false,
                true,
                true,
                true,
                enableCollectFlag,
                0,
                false,
                0,
                this,
                enableModuleFlag,
                false,
                false,
                false
            );
            this.paintingTaskAdapter = paintingTaskAdapter1;
            paintingTaskAdapter1.itemClickListener = this.taskClickListener;

            // Setup layout manager
            RecyclerView.LayoutManager layoutManager = paintingTaskAdapter1.createLayoutManager(paintingTaskAdapter1, true, false);

            RecyclerView taskList = this.rvTaskList;
            if (taskList == null) { Intrinsics.throwUninitializedPropertyAccessException("rvTaskList"); throw null; }
            taskList.setLayoutManager(layoutManager);

            // Setup adapter
            RecyclerView taskList2 = this.rvTaskList;
            if (taskList2 == null) { Intrinsics.throwUninitializedPropertyAccessException("rvTaskList"); throw null; }
            PaintingListAdapter adapter2 = this.paintingTaskAdapter;
            if (adapter2 == null) { Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter"); throw null; }
            taskList2.setAdapter(adapter2);

            RecyclerView taskList3 = this.rvTaskList;
            if (taskList3 == null) { Intrinsics.throwUninitializedPropertyAccessException("rvTaskList"); throw null; }
            PaintingListAdapter adapter3 = this.paintingTaskAdapter;
            if (adapter3 == null) { Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter"); throw null; }
            Resources resources2 = this.getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "resources");
            RecyclerView.ItemDecoration itemDecoration = adapter3.createItemDecoration(resources2);
            taskList3.addItemDecoration(itemDecoration);

            // Add scroll listener
            RecyclerView taskList4 = this.rvTaskList;
            if (taskList4 == null) { Intrinsics.throwUninitializedPropertyAccessException("rvTaskList"); throw null; }
            taskList4.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    // 0 is RecyclerView.SCROLL_STATE_IDLE: previews are refreshed once scrolling
                    // stops, not on every scrolled frame.
                    if (newState == 0) {
                        ThemeDetailActivity.refreshVisibleItems(ThemeDetailActivity.this);
                    }
                }
            });

            // Setup ViewModel
            Application application1 = this.getApplication();
            Intrinsics.checkNotNullExpressionValue(application1, "application");
            // ViewModelProvider over this activity's ViewModelStore returns the same
            // ModuleViewModel after a configuration change, so the factory builds it only the
            // first time and the theme id given here sticks.
            ModuleViewModelFactory factory = new ModuleViewModelFactory(application1, themeId, 1);
            ViewModelStore store = this.getViewModelStore();
            ViewModelProvider provider = new ViewModelProvider(store, factory);
            ModuleViewModel model1 = provider.get(ModuleViewModel.class);
            this.model = model1;

            // Observe task list if themeId is not empty
            if (!TextUtils.isEmpty(themeId)) {
                ModuleViewModel model2 = this.model;
                if (model2 == null) { Intrinsics.throwUninitializedPropertyAccessException("model"); throw null; }
                // getTaskList must return a MutableLiveData, or this cast throws
                // ClassCastException.
                MutableLiveData taskLiveData = (MutableLiveData) model2.getTaskList();
                PaintingTaskObserver observer = new PaintingTaskObserver(0, this, themeId);
                taskLiveData.observe(this, observer);
            } else {
                ModuleViewModel model3 = this.model;
                if (model3 == null) { Intrinsics.throwUninitializedPropertyAccessException("model"); throw null; }
                model3.getTasks().observe(this, new DispatchObserver(this, 6));
            }

            // Setup UnlockTaskViewModel
            Application application2 = this.getApplication();
            Intrinsics.checkNotNullExpressionValue(application2, "this.application");
            UnlockTaskViewModelFactory factory2 = new UnlockTaskViewModelFactory(application2);
            ViewModelStore store2 = this.getViewModelStore();
            ViewModelProvider provider2 = new ViewModelProvider(store2, factory2);
            UnlockTaskViewModel vm = provider2.get(UnlockTaskViewModel.class);
            this.rewardViewModel = vm;
            // Like every observer registered here, it is bound to this activity's lifecycle: it
            // receives values only while the activity is at least started and is removed on
            // destroy.
            vm.getUnlockTasks().observe(this, new UnlockInfoObserver(this, 4));

            // Setup DiamondViewModel
            Application application3 = this.getApplication();
            Intrinsics.checkNotNullExpressionValue(application3, "application");
            DiamondViewModelFactory factory3 = new DiamondViewModelFactory(application3);
            // The diamond and ad-ticket view models come from factories over the same Application
            // and are scoped to this activity; the click paths and the theme observer read them
            // later.
            this.diamondViewModel = new ViewModelProvider(this, factory3).get(DiamondViewModel.class);

            // Setup AdTicketViewModel
            Application application4 = this.getApplication();
            Intrinsics.checkNotNullExpressionValue(application4, "application");
            ViewModelFactory2 factory4 = new ViewModelFactory2(application4);
            this.adTicketViewModel = new ViewModelProvider(this, factory4).get(AdTicketViewModel.class);

            // Observe UserStateViewModel
            UserStateViewModel vm4 = new ViewModelProvider(this).get(UserStateViewModel.class);
            vm4.userState.observe(this, new UserStateObserver(this, 4));

            // Back button
            View backView = this.findViewById(R.id.iv_back);
            Intrinsics.checkNotNullExpressionValue(backView, "findViewById(R.id.iv_back)");
            AppCompatImageView backImg = (AppCompatImageView) backView;
            ViewClickHandler backClick = new ViewClickHandler(this, 13);
            backImg.setOnClickListener(backClick);

            View loadingV = this.findViewById(R.id.loading);
            Intrinsics.checkNotNullExpressionValue(loadingV, "findViewById(R.id.loading)");
            loadingView = (ProgressBar) loadingV;

            View emptyV = this.findViewById(R.id.empty);
            Intrinsics.checkNotNullExpressionValue(emptyV, "findViewById(R.id.empty)");
            emptyView = emptyV;

            View loadingAdV = this.findViewById(R.id.loading_ad);
            Intrinsics.checkNotNullExpressionValue(loadingAdV, "findViewById(R.id.loading_ad)");
            loadingAdView = (LoadingView) loadingAdV;

            View collectV = this.findViewById(R.id.collect_view);
            Intrinsics.checkNotNullExpressionValue(collectV, "findViewById(R.id.collect_view)");
            collectAnimation = (ItemClickCollectView) collectV;

            View refreshV = this.findViewById(R.id.refresh_layout);
            Intrinsics.checkNotNullExpressionValue(refreshV, "findViewById(R.id.refresh_layout)");
            this.swipeLayout = (SwipeRefreshLayout) refreshV;

            // Read right after assignment, so this one use skips the null check.
            SwipeRefreshLayout swipeLayoutRef = this.swipeLayout;
            DispatchingCallback dispatchingCb = new DispatchingCallback(this, 14);
            swipeLayoutRef.setOnRefreshListener(dispatchingCb);

            SwipeRefreshLayout swipeLayoutRef2 = this.swipeLayout;
            if (swipeLayoutRef2 == null) { Intrinsics.throwUninitializedPropertyAccessException("swipeLayout"); throw null; }
            int accentColor = this.getResources().getColor(R.color.colorAccent);
            swipeLayoutRef2.setColorSchemeColors(accentColor);

            // Register theme observer
            final class ThemeObserver extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object value) {
                    Theme theme = (Theme) value;
                    Intrinsics.checkNotNullParameter(theme, "it");
                    TextView titleTv = ThemeDetailActivity.this.titleView;
                    if (titleTv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvTitle"); throw null; }
                    titleTv.setText(theme.getTitle());
                    TextView descriptionTv = ThemeDetailActivity.this.descriptionView;
                    if (descriptionTv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvDescription"); throw null; }
                    descriptionTv.setText(theme.getDescription());
                    TextView durationTv = ThemeDetailActivity.this.durationView;
                    if (durationTv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvDuration"); throw null; }
                    durationTv.setText(theme.getDisplayDuration());

                    BillingUtils billingVM = ThemeDetailActivity.this.mBillingViewModel;
                    if (billingVM == null) { Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel"); throw null; }
                    boolean isPaid = billingVM.isSubscribed();
                    AdTicketViewModel adTicketVM = ThemeDetailActivity.this.adTicketViewModel;
                    if (adTicketVM == null) { Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel"); throw null; }
                    boolean ticketHeld = adTicketVM.hasTicket();
                    Boolean hasAdTicket = ticketHeld;
                    if (hasAdTicket == null) hasAdTicket = false;
                    boolean isAdVip = hasAdTicket;
                    CardEventInfo event = CardEventInfo.Companion.getActivateEvent();
                    // isEventActive is true only for an active event that is not yet fully
                    // unlocked; no event at all counts as inactive.
                    boolean isEventActive = event != null ? !event.isAllUnlocked() : false;

                    // getRewardList receives the negations: not subscribed, no ad ticket, event
                    // active. The result replaces themeRewards on every emission, and bindRewards
                    // re-renders with the current rewardsEnabled.
                    ThemeDetailActivity.this.themeRewards = theme.getRewardList(!isPaid, !isAdVip, isEventActive);
                    ThemeDetailActivity.this.bindRewards(ThemeDetailActivity.this.themeRewards, ThemeDetailActivity.this.rewardsEnabled);

                    Context context = ThemeDetailActivity.this;
                    // The banner is requested only while the activity is neither finishing nor
                    // destroyed. When the screen is closing, no request is made.
                    if (NetworkUtils.isUsable(context)) {
                        // Glide.with(activity) ties the bitmap request to this activity's
                        // lifecycle, so it is cleared when the activity is destroyed;
                        // ThemeBannerTarget receives the bitmap.
                        Glide.with(ThemeDetailActivity.this).asBitmap().load(theme.getBannerImage())
                                .into(new ThemeBannerTarget(ThemeDetailActivity.this));
                    }
                    return AnalyticsUnit.UNIT;
                }

                ThemeObserver() {
                    super(1);
                }
            }

            ThemeObserver themeObserver = new ThemeObserver();

            // Setup theme view model
            String themeKey = this.getThemeId();
            if (themeKey != null) {
                Application application5 = this.getApplication();
                Intrinsics.checkNotNullExpressionValue(application5, "application");
                ThemeViewModelFactory themeFactory = new ThemeViewModelFactory(application5, themeKey);
                ViewModelProvider themeProvider = new ViewModelProvider(this, themeFactory);
                ThemeViewModel themeVM = themeProvider.get(ThemeViewModel.class);
                themeVM.theme.observe(this, new DispatchObserver(themeObserver, 7));
            }

            // Setup BillingUtils ViewModel
            ThemeDetailActivity themeDetail = this;
            ViewModelProvider billingProvider = new ViewModelProvider(themeDetail);
            // The theme observer above reads this field yet was registered first. That works
            // because LiveData delivers nothing until the activity is started, after onCreate has
            // set the field.
            mBillingViewModel = billingProvider.get(BillingUtils.class);
            // BillingObserver is bound to this activity and, like the other observers, receives
            // values only once the activity is started.
            mBillingViewModel.subscriptionState.observe(themeDetail, new BillingObserver(themeDetail, 4));

            // Setup diamond pack view model
            ViewModelProvider iabProvider = new ViewModelProvider(themeDetail);
            IabDiamondViewModel iabVM = iabProvider.get(IabDiamondViewModel.class);
            iabVM.getPurchaseData().observe(themeDetail, new DiamondPackObserver(themeDetail, 4));

            // Request enter ad if enabled
            FirebaseRemoteConfigManager.Companion remoteConfig = FirebaseRemoteConfigManager.Companion;
            FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
            // The switch read is isContinueAdEnabled. Preloading matters because
            // handleTaskItemClick shows the continue ad only when it is already loaded and never
            // waits for it.
            boolean enterAdEnabled = manager.isContinueAdEnabled();
            if (enterAdEnabled) {
                UnlockAdLoader.load(this, "continue", false, 12);
            }

            // Track theme detail page show
            Context context = EventTrackerHolder.appContext;
            Bundle showParams = new Bundle();
            String themeKey2 = this.getThemeId();
            if (themeKey2 == null) themeKey2 = "";
            showParams.putString("themeKey", themeKey2);
            AnalyticsUnit unit = AnalyticsUnit.UNIT;
            // Sent on every onCreate, so a recreated activity, for example after rotation, reports
            // the page show again.
            EventTrackerHolder.Reporter.reportEvent(showParams, "Theme_DetailPage_show");
        }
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
    public final void onPause() {
        // With isResumed false, a running countdown holds off: ticks do not show the ad, and
        // onFinish returns early and leaves the overlay as it was.
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();

        Window window = this.getWindow();
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        int flags = systemUiVisibility |
                     View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                     View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                     View.SYSTEM_UI_FLAG_FULLSCREEN |
                     View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                     View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(flags);

        this.isResumed = true;

        boolean refreshPending = this.resumeRefreshPending;
        if (refreshPending) {
            this.loadTheme();
        }
    }

    /**
     * Finds the first and last fully visible positions and hands that range to the adapter's
     * updatePreviewRange. In a staggered grid each span reports its own position, so the smallest
     * first and the largest last are used: spans at [4, 5] and [7, 9] give 4 to 9. A span with no
     * fully visible item reports -1 as its first, which becomes the minimum and skips the update.
     * An unknown layout manager or another adapter type also skips it.
     */
    public static final void refreshVisibleItems(ThemeDetailActivity activity) {
        RecyclerView recyclerView = activity.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int first;
        int last;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            int[] firstCompletePositions = staggered.findFirstCompletelyVisibleItemPositions(null);
            Intrinsics.checkNotNullExpressionValue(firstCompletePositions, "intArray");
            Integer min = ArrayUtils.minOrNull(firstCompletePositions);
            first = min != null ? min : -1;

            int[] lastCompletePositions = staggered.findLastCompletelyVisibleItemPositions(null);
            Intrinsics.checkNotNullExpressionValue(lastCompletePositions, "intArray");
            Integer max = ArrayUtils.maxOrNull(lastCompletePositions);
            last = max != null ? max : -1;
        } else if (layoutManager instanceof GridLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so this cast works; a plain
            // LinearLayoutManager is not matched and falls to the else branch.
            LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
            first = linear.findFirstCompletelyVisibleItemPosition();
            last = linear.findLastCompletelyVisibleItemPosition();
        } else {
            last = -1;
            first = -1;
        }

        if (first != -1 && last != -1) {
            RecyclerView recyclerView2 = activity.rvTaskList;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            }
            RecyclerView.Adapter adapter = recyclerView2.getAdapter();
            PaintingListAdapter adapter2 = (adapter instanceof PaintingListAdapter) ? (PaintingListAdapter) adapter : null;
            if (adapter2 != null) {
                adapter2.updatePreviewRange(first, last);
            }
        }
    }

    /**
     * Shows or hides the overlay used while an unlock ad is awaited. The ad paths show it when a
     * wait starts and hide it when the ad shows, the wait ends or the ad closes.
     */
    public final void setAdLoadingVisible(boolean visible) {
        LoadingView adView = this.loadingAdView;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
        adView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void showTaskDialog(PaintingTaskBrief task) {
        Intrinsics.checkNotNullExpressionValue(getSupportFragmentManager(), "supportFragmentManager");
        Intrinsics.checkNotNullParameter(task, "task");
        throw new RuntimeException("Should not be here");
    }

    /**
     * Renders up to two rewards under the header. An empty list hides the gift, label and both
     * slots. Otherwise slot one shows its icon and count, while slot two hides its type and count
     * until enabled. Types 0 and 1 use local drawables, type 2 loads the active event's icon, and
     * other types get resource 0, which leaves no image. When enabled, even with an empty list,
     * the reward screen opens if this theme's id is not in "prefThemeRewardIdSet".
     */
    public final void bindRewards(List<ThemeReward> rewards, boolean enabled) {
        if (rewards.isEmpty()) {
            View gift = this.giftImage;
            if (gift == null) { Intrinsics.throwUninitializedPropertyAccessException("ivGift"); throw null; }
            gift.setVisibility(View.GONE);

            View rewardTv = this.rewardTextView;
            if (rewardTv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvReward"); throw null; }
            rewardTv.setVisibility(View.GONE);

            View reward1Root = this.reward1Layout;
            if (reward1Root == null) { Intrinsics.throwUninitializedPropertyAccessException("clReward1"); throw null; }
            reward1Root.setVisibility(View.GONE);

            View reward2Root = this.reward2Layout;
            if (reward2Root == null) { Intrinsics.throwUninitializedPropertyAccessException("clReward2"); throw null; }
            reward2Root.setVisibility(View.GONE);
        } else {
            // Show gift image and reward text
            View gift = this.giftImage;
            if (gift == null) { Intrinsics.throwUninitializedPropertyAccessException("ivGift"); throw null; }
            gift.setVisibility(View.VISIBLE);

            View rewardTv = this.rewardTextView;
            if (rewardTv == null) { Intrinsics.throwUninitializedPropertyAccessException("tvReward"); throw null; }
            rewardTv.setVisibility(View.VISIBLE);

            // Bind first reward
            ThemeReward reward1 = (ThemeReward) CollectionsKt.getOrNull(0, rewards);
            if (reward1 != null) {
                View r1Root = this.reward1Layout;
                if (r1Root == null) { Intrinsics.throwUninitializedPropertyAccessException("clReward1"); throw null; }
                r1Root.setVisibility(View.VISIBLE);

                int rewardType = reward1.getRewardType();
                // Type 2 uses the active event's icon, loaded from the network. Without an event or
                // an icon URL, or once the activity is finishing or destroyed, the icon is not
                // changed.
                if (rewardType == 2) {
                    CardEventInfo event = CardEventInfo.Companion.getActivateEvent();
                    if (event != null) {
                        String iconUrl = event.getTopGatherPropsIcon();
                        if (iconUrl != null) {
                            AppCompatImageView icon = this.reward1Icon;
                            if (icon == null) { Intrinsics.throwUninitializedPropertyAccessException("ivReward1"); throw null; }
                            Context context = this;
                            if (NetworkUtils.isUsable(context)) {
                                // The icon is loaded as a Bitmap into a RewardIconTarget that also
                                // receives enabled; Glide.with(this) ties the request to this
                                // activity.
                                Glide.with(this).asBitmap().load(iconUrl).into(new RewardIconTarget(icon, enabled));
                            }
                        }
                    }
                } else {
                    int iconRes = 0;
                    int rType = reward1.getRewardType();
                    switch (rType) {
                        case 0: iconRes = R.drawable.ic_hint_select; break;
                        case 1: iconRes = R.drawable.ic_ad_ticket_select; break;
                    }
                    AppCompatImageView icon = this.reward1Icon;
                    if (icon == null) { Intrinsics.throwUninitializedPropertyAccessException("ivReward1"); throw null; }
                    icon.setImageResource(iconRes);
                }

                TextView count1 = this.reward1Count;
                if (count1 == null) { Intrinsics.throwUninitializedPropertyAccessException("tvReward1"); throw null; }
                int countVal = reward1.getRewardCount();
                String text = this.getString(R.string.multiply_n, Integer.valueOf(countVal));
                count1.setText(text);

                View r1Clickable = this.reward1Layout;
                if (r1Clickable == null) { Intrinsics.throwUninitializedPropertyAccessException("clReward1"); throw null; }
                // setEnabled does not pass down to child views, so the layout, icon and count are
                // each set; the count's color state list from onCreate follows it.
                r1Clickable.setEnabled(enabled);
                View icon1View = this.reward1Icon;
                if (icon1View == null) { Intrinsics.throwUninitializedPropertyAccessException("ivReward1"); throw null; }
                icon1View.setEnabled(enabled);
                View count1View = this.reward1Count;
                if (count1View == null) { Intrinsics.throwUninitializedPropertyAccessException("tvReward1"); throw null; }
                count1View.setEnabled(enabled);
            }

            // Bind second reward; it stays a gift box until rewards are enabled
            ThemeReward reward2 = (ThemeReward) CollectionsKt.getOrNull(1, rewards);
            // A one-item list skips this block, so slot two keeps its current visibility.
            if (reward2 != null) {
                View r2Root = this.reward2Layout;
                if (r2Root == null) { Intrinsics.throwUninitializedPropertyAccessException("clReward2"); throw null; }
                r2Root.setVisibility(View.VISIBLE);

                if (!enabled) {
                    AppCompatImageView icon2 = this.reward2Icon;
                    if (icon2 == null) { Intrinsics.throwUninitializedPropertyAccessException("ivReward2"); throw null; }
                    icon2.setImageResource(R.drawable.ic_theme_reward_gift);
                } else {
                    int rewardType = reward2.getRewardType();
                    if (rewardType == 2) {
                        CardEventInfo event = CardEventInfo.Companion.getActivateEvent();
                        if (event != null) {
                            String iconUrl = event.getTopGatherPropsIcon();
                            if (iconUrl != null) {
                                AppCompatImageView icon2 = this.reward2Icon;
                                if (icon2 == null) { Intrinsics.throwUninitializedPropertyAccessException("ivReward2"); throw null; }
                                Context context2 = this;
                                if (NetworkUtils.isUsable(context2)) {
                                    Glide.with(this).asBitmap().load(iconUrl).into(new RewardIconTarget(icon2, enabled));
                                }
                            }
                        }
                    } else {
                        int iconRes = 0;
                        int rType = reward2.getRewardType();
                        switch (rType) {
                            case 0: iconRes = R.drawable.ic_hint_select; break;
                            case 1: iconRes = R.drawable.ic_ad_ticket_select; break;
                        }
                        AppCompatImageView icon2 = this.reward2Icon;
                        if (icon2 == null) { Intrinsics.throwUninitializedPropertyAccessException("ivReward2"); throw null; }
                        icon2.setImageResource(iconRes);
                    }
                }

                TextView count2 = this.reward2Count;
                if (count2 == null) { Intrinsics.throwUninitializedPropertyAccessException("tvReward2"); throw null; }
                // While disabled the count reads multiply_unknown, so the amount is not shown
                // until rewards are enabled.
                String multiplyText = enabled
                    ? this.getString(R.string.multiply_n, Integer.valueOf(reward2.getRewardCount()))
                    : this.getString(R.string.multiply_unknown);
                count2.setText(multiplyText);

                View r2Clickable = this.reward2Layout;
                if (r2Clickable == null) { Intrinsics.throwUninitializedPropertyAccessException("clReward2"); throw null; }
                r2Clickable.setEnabled(enabled);
                View icon2View = this.reward2Icon;
                if (icon2View == null) { Intrinsics.throwUninitializedPropertyAccessException("ivReward2"); throw null; }
                icon2View.setEnabled(enabled);
                View count2View = this.reward2Count;
                if (count2View == null) { Intrinsics.throwUninitializedPropertyAccessException("tvReward2"); throw null; }
                count2View.setEnabled(enabled);
            }
        }

        // Open the reward screen for themes whose reward was not shown yet
        if (enabled) {
            SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            String v2Prefs = "prefThemeRewardIdSet";
            Set v2Set = SetPrefsKt.getStringSet(prefs, v2Prefs);
            HashSet v2HashSet = new HashSet(v2Set);

            String themeId = this.getThemeId();
            // The set is only read here, so whether a later enabled bind opens the screen again
            // depends on something adding the id to it.
            if (themeId != null && !v2HashSet.contains(themeId)) {
                Intent intent = new Intent(this, ThemeRewardActivity.class);
                intent.putExtra("extra_theme_id", themeId);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
            }
        }
    }

    /**
     * Plays the "unlock" rewarded ad through AdStateHelper and opens the task when the ad closes
     * after a reward. A loaded ad shows at once. Otherwise a load starts, the overlay appears and
     * a countdown over unlockTimeoutMillis polls readiness every tenth of it. If the ad is still
     * not ready at the end, a failure toast and an "Ad is not ready" error event follow.
     */
    public final void showUnlockRewardAd(@NotNull Activity activity, @NotNull PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(task, "task");
        // A captured local must be effectively final, so the reward flag lives in a mutable
        // holder: onRewarded sets it and onAdClosed reads it.
        BooleanHolder rewardHolder = new BooleanHolder();
        final Activity act = activity;

        AdRegistry.AdCallback2 adCallback = new AdRegistry.AdCallback2() {
            @Override
            public void onAdClosed() {
                ThemeDetailActivity.this.setAdLoadingVisible(false);
                // Loads the next unlock ad as soon as this one closes, so a later unlock may find
                // one ready.
                UnlockAdLoader.load(act, "unlock", false, 12);
                if (rewardHolder.value) {
                    openPaintingTask(task, true);
                }
            }

            @Override
            public void onRewarded(int score, @Nullable String message) {
                rewardHolder.value = true;
                // The task is marked and the placement counted when the reward arrives, before the
                // close opens the painting.
                saveAdShownTask(task.getId(), false);
                AdDisplayRules rules = AdDisplayRules.INSTANCE;
                String placement = ThemeDetailActivity.this.getAdPlacement(task);
                rules.getClass();
                AdDisplayRules.recordAdShown(placement);
            }

            @Override
            public void onAdShown() {
                Context context = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportRewardedShow("theme_pic");
            }

        };

        boolean ready = AdStateHelper.isReady("unlock");
        if (ready) {
            // The callback is registered before showing, so it receives the ad's events from the
            // start.
            AdStateHelper.setCallback(adCallback, "unlock");
            UnlockAdLoader.show("unlock", false, 6);
            Context context = EventTrackerHolder.appContext;
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            UnlockAdLoader.load(activity, "unlock", false, 12);
            // Registered during the wait too, so an ad shown later by the countdown reports to
            // this same callback.
            AdStateHelper.setCallback(adCallback, "unlock");
            long timeout = unlockTimeoutMillis;
            long interval = unlockTimeoutMillis / 10;

            final Activity finalAct = activity;
            // Waits up to unlockTimeoutMillis for the ad to become ready. Once it is ready while the
            // screen is resumed, the ad is shown, the overlay hidden and the timer cancelled.
            unlockTimer = new CountDownTimer(timeout, interval) {
                @Override
                public void onFinish() {
                    // A paused screen ends the wait silently: no ad, no toast, and the overlay is
                    // not hidden.
                    if (!isResumed) return;
                    setAdLoadingVisible(false);
                    // On timeout one last readiness check decides between showing the ad and a
                    // failure toast with an "Ad is not ready" error event.
                    boolean ready2 = AdStateHelper.isReady("unlock");
                    if (ready2) {
                        UnlockAdLoader.show("unlock", false, 6);
                        Context context = EventTrackerHolder.appContext;
                        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
                    } else {
                        ToastHelper.Companion.makeText(finalAct, R.string.toast_message_unlock_fail, 0).show();
                        Context context = EventTrackerHolder.appContext;
                        Bundle v2 = BundleFactory.bundleOf("type", "Ad is not ready");
                        AnalyticsUnit unit = AnalyticsUnit.UNIT;
                        EventTrackerHolder.Reporter.reportEvent(v2, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // When the ad is ready on a resumed tick, the timer is cancelled and the ad
                    // shown on that same tick; cancel() only stops later callbacks, so the code
                    // after it still runs.
                    if (isResumed) {
                        boolean ready2 = AdStateHelper.isReady("unlock");
                        if (ready2) {
                            cancel();
                        }
                    }
                    boolean ready3 = AdStateHelper.isReady("unlock");
                    if (isResumed && ready3) {
                        UnlockAdLoader.show("unlock", false, 6);
                        Context context = EventTrackerHolder.appContext;
                        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
                        setAdLoadingVisible(false);
                        cancel();
                    }
                }
            }.start();
            // The overlay goes up right after the countdown starts and stays for the whole wait.
            setAdLoadingVisible(true);
        }
    }

    /**
     * Unlock ad used when AdManager's "unlock" placement is disabled. Readiness and loading go
     * through AdManager with PaintingTaskListFragment's keys. Each request result, show, reward
     * and close is reported as an RV_SpecialCard event with adType "admob". The waiting works like
     * showUnlockRewardAd: show at once if ready, else load, show the overlay and poll until
     * unlockTimeoutMillis runs out.
     */
    public final void showRewardedAdUnlock(@NotNull Activity activity, @NotNull PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(task, "task");
        BooleanHolder rewardHolder = new BooleanHolder();
        // Callers must pass a ThemeDetailActivity; any other Activity fails this cast with
        // ClassCastException.
        final ThemeDetailActivity hostActivity = (ThemeDetailActivity) activity;

        AdRegistry.AdCallback2 adCallback2 = new AdRegistry.AdCallback2() {
            @Override
            public void onAdClosed() {
                ThemeDetailActivity.this.setAdLoadingVisible(false);
                AdManager.loadAd(AdManager.INSTANCE, (Activity) hostActivity, "unlock", PaintingTaskListFragment.adLocationKeys);
                // Closing without a reward reports RV_SpecialCard_Close_No_Rewarded and leaves the
                // task locked. With a reward, the painting opens first and the rewarded close is
                // reported after.
                if (rewardHolder.value) {
                    openPaintingTask(task, true);
                    Context context = EventTrackerHolder.appContext;
                    Bundle v2 = BundleFactory.bundleOf("adType", "admob");
                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(v2, "RV_SpecialCard_Close_Rewarded");
                } else {
                    Context context = EventTrackerHolder.appContext;
                    Bundle v2 = BundleFactory.bundleOf("adType", "admob");
                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(v2, "RV_SpecialCard_Close_No_Rewarded");
                }
            }

            @Override
            public void onAdLoadFailed(@Nullable String errorMessage) {
                Context context = EventTrackerHolder.appContext;
                // Both request outcomes use the event name RV_SpecialCard_Request, told apart by
                // result fail or success.
                Bundle v2 = BundleFactory.bundleOf("result", "fail", "adType", "admob");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(v2, "RV_SpecialCard_Request");
            }

            @Override
            public void onAdLoaded(@Nullable Object adObject) {
                Context context = EventTrackerHolder.appContext;
                Bundle v2 = BundleFactory.bundleOf("result", "success", "adType", "admob");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(v2, "RV_SpecialCard_Request");
            }

            @Override
            public void onRewarded(int reward, @Nullable String message) {
                // A reward marks the task, counts the placement and reports RV_SpecialCard_Finish;
                // the painting itself opens only on close.
                rewardHolder.value = true;
                saveAdShownTask(task.getId(), false);
                AdDisplayRules rules = AdDisplayRules.INSTANCE;
                String placement = ThemeDetailActivity.this.getAdPlacement(task);
                rules.getClass();
                AdDisplayRules.recordAdShown(placement);
                Context context = EventTrackerHolder.appContext;
                Bundle v2 = BundleFactory.bundleOf("adType", "admob");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(v2, "RV_SpecialCard_Finish");
            }

            @Override
            public void onAdShown() {
                Context context = EventTrackerHolder.appContext;
                Bundle v2 = BundleFactory.bundleOf("adType", "admob");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(v2, "RV_SpecialCard_Show");
                // The show is reported twice: once as RV_SpecialCard_Show and once through
                // reportRewardedShow with "theme_pic", as showUnlockRewardAd also does.
                EventTrackerHolder.Reporter.reportRewardedShow("theme_pic");
            }
        };

        AdManager adManager = AdManager.INSTANCE;
        List<ModuleItem> locationKeys = PaintingTaskListFragment.adLocationKeys;
        adManager.getClass();
        if (AdManager.isAdReady(this, locationKeys)) {
            AdManager.showAd(activity, "unlock", adLocationKeys, adCallback2);
            Context context = EventTrackerHolder.appContext;
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            // A load is started before the countdown begins polling AdManager.isAdReady.
            AdManager.loadAd(adManager, activity, "unlock", locationKeys);
            Object sharedRegistry = AdRegistry.holder;
            ((AdRegistry.Holder) null).loader.preload(activity, AdManager.getAdId("admob_native_ad_enter_detail_sepcial"), false);
            long timeout = unlockTimeoutMillis;
            long interval = unlockTimeoutMillis / 10;

            unlockTimer = new CountDownTimer(timeout, interval) {
                @Override
                public void onFinish() {
                    // As in showUnlockRewardAd, a paused screen at the end leaves without showing
                    // the ad, toasting or hiding the overlay.
                    if (!isResumed) return;
                    setAdLoadingVisible(false);

                    AdManager manager = AdManager.INSTANCE;
                    manager.getClass();
                    boolean ready2 = AdManager.isAdReady((Activity) hostActivity, PaintingTaskListFragment.adLocationKeys);
                    if (ready2) {
                        AdManager.showAd((Activity) hostActivity, "unlock", ThemeDetailActivity.adLocationKeys, adCallback2);
                        Context context2 = EventTrackerHolder.appContext;
                        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
                    } else {
                        ToastHelper.Companion.makeText((Activity) hostActivity, R.string.toast_message_unlock_fail, 0).show();
                        Context context1 = EventTrackerHolder.appContext;
                        Bundle v1 = BundleFactory.bundleOf("type", "Ad is not ready");
                        AnalyticsUnit unit = AnalyticsUnit.UNIT;
                        EventTrackerHolder.Reporter.reportEvent(v1, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (isResumed) {
                        AdManager manager = AdManager.INSTANCE;
                        manager.getClass();
                        boolean ready3 = AdManager.isAdReady((Activity) hostActivity, PaintingTaskListFragment.adLocationKeys);
                        // This cancel stops only later ticks; the show below still runs on the
                        // same tick when the ad is ready.
                        if (ready3) cancel();
                    }
                    AdManager manager = AdManager.INSTANCE;
                    manager.getClass();
                    boolean ready4 = AdManager.isAdReady((Activity) hostActivity, PaintingTaskListFragment.adLocationKeys);
                    if (isResumed && ready4) {
                        AdManager.showAd((Activity) hostActivity, "unlock", ThemeDetailActivity.adLocationKeys, adCallback2);
                        Context context3 = EventTrackerHolder.appContext;
                        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
                        setAdLoadingVisible(false);
                        cancel();
                    }
                }
            }.start();
            setAdLoadingVisible(true);
        }
    }

    /**
     * Every startActivity in this class goes through here. It logs the call, returns without
     * starting anything for a null intent, passes the intent to BrandSafetyUtils.detectAdClick,
     * then starts it.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(p1, "bolts");
        p0.startActivity(p1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }

    // State the theme's task list observer (PaintingTaskObserver kind 0) keeps on this screen.
    /** The theme's pictures priced in diamonds, rebuilt on every load. */
    public final java.util.ArrayList<com.ixvonix.lib.DiamondTask> diamondTasks = new java.util.ArrayList<>();
    public boolean allTasksDone;
    /** The last load failed. */
    public boolean resourceStatus;
    /** One automatic reload of an empty list per screen. */
    public boolean autoRefreshed;
    /** Shown once every picture of the theme is done (none in this layout). */
    @Nullable
    public View completionView;

    /**
     * Accepts null, so it can be called with completionView, which this layout leaves null; done
     * shows the view, and otherwise GONE takes it out of layout.
     */
    public final void updateCompletionState(@Nullable View view, boolean done) {
        if (view != null) view.setVisibility(done ? View.VISIBLE : View.GONE);
    }

    /** Shows a loaded page of the theme's list (posted to the main thread). */
    public static final class TaskListRunnable implements Runnable {
        private final ThemeDetailActivity activity;
        private final androidx.paging.PagedList<PaintingTaskBrief> list;

        public TaskListRunnable(ThemeDetailActivity activity, androidx.paging.PagedList<PaintingTaskBrief> list) {
            this.activity = activity;
            this.list = list;
        }

        @Override
        public void run() {
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise, so run() may be called from any thread.
            activity.runOnUiThread(() -> {
                // A finishing activity, or one whose adapter was never created, is skipped, which
                // also avoids the uninitialized-property exception; submitList hands the whole
                // PagedList to the adapter.
                if (activity.isFinishing() || activity.paintingTaskAdapter == null) return;
                activity.paintingTaskAdapter.submitList(list);
                activity.hideLoadingState();
            });
        }
    }
}
