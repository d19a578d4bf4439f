/*
 * Shows one daily collection of painting tasks as a two-column grid and opens a task for painting,
 * leaving ad-gated unlocking to taskClickListener. onCreate reads the collection tag, key, title
 * and description from the intent, binds the views and builds DailyViewModel for that key and tag.
 * It then registers the observers and the pull-to-refresh handler. TaskCollectCallback submits
 * task lists to the adapter and then calls updateEmptyState, which switches between list, empty
 * view and spinner. isResumed, kept in step by onPause and onResume, tells the unlock timers
 * whether they may show an ad, and onDestroy cancels unlockTimer. startPaintingTask is the common
 * exit used by the click listener, the reward callbacks and onActivityResult.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.CallbackDispatcher;
import com.ixvonix.lib.DailyViewModel;
import com.ixvonix.lib.DailyViewModelFactory;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.GridSpacingDecoration;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PaintingTaskBriefAdapter;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.UserStateObserver;
import com.ixvonix.lib.UnlockAdLoader;
import com.ixvonix.lib.UserStateViewModel;
import com.ixvonix.lib.ViewModelFactory2;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.AdPlacements;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyDetailActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet();
    public AdTicketViewModel adTicketViewModel;
    @Nullable
    public CountDownTimer unlockTimer;
    public ItemClickCollectView collectAnimation;
    public ViewGroup longClickContainer;
    /**
     * Looked up without a null check and passed as it is to the highlight overlay.
     */
    @Nullable
    public View notHighlightArea;
    public View emptyView;
    public BillingUtils mBillingViewModel;
    public DailyViewModel model;
    public PaintingTaskBriefAdapter paintingTaskAdapter;
    /**
     * Replaced in onCreate by the intent's "extra_daily_key", or by the literal "Null" when that
     * extra is absent. It is also sent with the click analytics.
     */
    @NotNull
    public String dailyKey = "";
    /**
     * Collection tag from "extra_daily_tag", default 1. Values 1 to 4 pick the title colour, and 3
     * also sends non-VIP taps to the promotion screen.
     */
    public int dailyTag = 1;
    public AppCompatTextView tvTitle;
    public RecyclerView rvTaskList;
    public SwipeRefreshLayout swipeLayout;
    /**
     * When set, onResume refreshes the model; a manual pull clears it.
     */
    public boolean needsRefreshOnResume;
    public LoadingView loadingView;
    @Nullable
    public PaintingTaskBrief pendingBrief;
    public LoadingView loadingAdView;
    /**
     * True between onResume and onPause; the countdown timers show an ad or a toast only while it
     * is true.
     */
    public boolean isResumed;
    /**
     * Set when a pull starts a refresh and cleared by updateEmptyState or by a pull in the
     * unusable state, so repeated pulls do not pile up refreshes.
     */
    public boolean isRefreshing;
    /**
     * Limits the automatic refresh on an empty list to once per activity instance, so repeated
     * empty reloads cannot keep refreshing.
     */
    public boolean hasAutoRefreshed = false;
    public DiamondViewModel activityViewModel;
    /**
     * Static helper used by the timers and reward callbacks. GONE rather than INVISIBLE, so the
     * hidden overlay takes no layout space.
     */
    public static final void setLoadingAdVisible(DailyDetailActivity activity, boolean visible) {
        LoadingView loadingAdView = activity.loadingAdView;
        if (loadingAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        loadingAdView.setVisibility(visibility);
    }

    @NotNull
    public final DailyDetailActivity$taskClickListener$1 taskClickListener = new DailyDetailActivity$taskClickListener$1(this);

    public final void startPaintingTask(@NotNull PaintingTaskBrief taskBrief) {
        Intrinsics.checkNotNullParameter(taskBrief, "taskBrief");

        // A task still in processingTaskIds is only logged; it is neither requested nor opened.
        if (this.processingTaskIds.contains(taskBrief.getId())) {
            DebugLog.logDebug("DailyDetailActivity", "Task " + taskBrief.getId() + " is in processing.");
        } else {
            DailyViewModel model = this.model;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;

            }
            String id = taskBrief.getId();
            Intrinsics.checkNotNullParameter(id, "taskId");
            // The task is requested from the store with the model's daily key and tag before the
            // painting screen starts with the source tag "daily_detail".
            PaintingTaskStore.requestTask(id, model.dailyKey, false, model.dailyTag, false);

            if (DeviceFeatures.isTestMode()) {
                Intrinsics.checkNotNullParameter(taskBrief.getId(), "id");
                throw new RuntimeException("Should not be here");
            } else {
                safedk_Context_startActivity(this,
                        PaintingTaskActivity.createIntent(this, taskBrief, "daily_detail", null, null, null,
                                null, null, null, null));
            }
        }
    }
    /**
     * Returns without touching any view once the activity is finishing or destroyed, so the current
     * loading or list state stays on screen. With zero items it shows the empty view, enables
     * pull-to-refresh and triggers one automatic refresh. With items it shows the list and disables
     * pull-to-refresh. Both branches stop the spinner and clear isRefreshing.
     */
    public final void updateEmptyState() {
        if (!NetworkUtils.isUsable(this)) {
            return;
        } else {
        PaintingTaskBriefAdapter adapter = this.paintingTaskAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        if (adapter.getItemCount() == 0) {
            RecyclerView recyclerView = this.rvTaskList;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            }
            recyclerView.setVisibility(View.GONE);
            LoadingView loadingView = this.loadingView;
            if (loadingView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
            loadingView.setVisibility(View.GONE);
            View view = this.emptyView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                throw null;
            }
            view.setVisibility(View.VISIBLE);
            
            SwipeRefreshLayout swipeLayout = this.swipeLayout;
            if (swipeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                throw null;
            }
            swipeLayout.setRefreshing(false);
            SwipeRefreshLayout swipeLayout2 = this.swipeLayout;
            if (swipeLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                throw null;
            }
            swipeLayout2.setEnabled(true); // 空时允许下拉刷新
            this.isRefreshing = false;
            
            // The first empty result fires one refresh. If that refresh also comes back empty,
            // hasAutoRefreshed is already true and the empty view simply stays.
            if (!hasAutoRefreshed) {
                DailyViewModel model = this.model;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                model.refresh();
                this.hasAutoRefreshed = true;
                EventTrackerHolder.Reporter.reportSimpleEvent("NoData_AutoRefresh_onCreate");
            }
        } else {
            RecyclerView recyclerView = this.rvTaskList;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            }
            recyclerView.setVisibility(View.VISIBLE);
            LoadingView loadingView = this.loadingView;
            if (loadingView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
            loadingView.setVisibility(View.GONE);
            View view = this.emptyView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                throw null;
            }
            view.setVisibility(View.GONE);
            SwipeRefreshLayout swipeLayout = this.swipeLayout;
            if (swipeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                throw null;
            }
            swipeLayout.setRefreshing(false);
            SwipeRefreshLayout swipeLayout2 = this.swipeLayout;
            if (swipeLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                throw null;
            }
            swipeLayout2.setEnabled(false); // 有数据时禁用刷新
            this.isRefreshing = false;
        }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result or request code leaves pendingBrief
        // untouched.
        if (resultCode == -1 && requestCode == 102) {
            PaintingTaskBrief brief = this.pendingBrief;
            if (brief != null) {

                    // Cleared before the start so that a repeated result cannot open the same task
                    // twice.
                    this.pendingBrief = null;


                DailyDetailActivity.this.startPaintingTask(brief);
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The extras are read before the view model is built because DailyViewModelFactory takes
        // dailyKey and dailyTag.
        this.dailyTag = this.getIntent().getIntExtra("extra_daily_tag", 1);
        String dailyKeyExtra = this.getIntent().getStringExtra("extra_daily_key");
        if (dailyKeyExtra == null) {
            dailyKeyExtra = "Null";
        }

        this.dailyKey = dailyKeyExtra;
        String stringExtra = this.getIntent().getStringExtra("extra_daily_title");
        String descriptionExtra = this.getIntent().getStringExtra("extra_daily_description");
        // setContentView must come before every findViewById below, or the lookups return null.
        this.setContentView(R.layout.activity_daily_datail);

        View view = findViewById(R.id.long_click_container);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.long_click_container)");
        longClickContainer = (ViewGroup) view;

        View rootView = findViewById(R.id.cl_container);
        Intrinsics.checkNotNullExpressionValue(rootView, "findViewById(R.id.cl_container)");
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        ImageView ivVisibleBitmap = (ImageView) findViewById(R.id.iv_visible_bitmap);
        notHighlightArea = findViewById(R.id.not_highlight_area);

        View imageTopView = findViewById(R.id.iv_image_top);
        Intrinsics.checkNotNullExpressionValue(imageTopView, "findViewById(R.id.iv_image_top)");
        AppCompatImageView ivImageTop = (AppCompatImageView) imageTopView;

        int dailyStyleColor = 0;
        View titleView = findViewById(R.id.tv_daily_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(R.id.tv_daily_title)");
        this.tvTitle = (AppCompatTextView)titleView;
        ((TextView)this.tvTitle).setText(stringExtra);

        // A tag outside 1 to 4 leaves dailyStyleColor at 0, so the title keeps the colour from the
        // layout.
        switch (this.dailyTag) {
            case 1:
                dailyStyleColor = R.color.daily_bonus_title_text_color;
                break;
            case 2:
                dailyStyleColor = R.color.daily_new_title_text_color;
                break;
            case 3:
                dailyStyleColor = R.color.daily_vip_title_text_color;
                break;
            case 4:
                dailyStyleColor = R.color.daily_popular_title_text_color;
        }

        if (dailyStyleColor != 0) {
            TextView titleTextView = this.tvTitle;
            if (titleTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            titleTextView.setTextColor(ContextCompat.getColor(this, dailyStyleColor));
        }

        AppCompatTextView subtitleView = (AppCompatTextView) findViewById(R.id.tv_daily_subtitle);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "findViewById(R.id.tv_daily_subtitle)");
        subtitleView.setText(descriptionExtra);
        this.rvTaskList = findViewById(R.id.task_list);
        Context context = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "this.applicationContext");
        // The adapter gets the application context and the shared listener before it is attached
        // to the grid.
        PaintingTaskBriefAdapter adapter = new PaintingTaskBriefAdapter(context);
        adapter.itemClickListener = this.taskClickListener;
        this.paintingTaskAdapter = adapter;
        // Two columns, matching the span count of 2 given to GridSpacingDecoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }

        int itemVerticalSpacing = DailyDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.daily_task_brief_item_vertical_margin);
        int itemHorizontalSpacing = DailyDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.daily_task_brief_item_horizontal_half_margin);
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, itemVerticalSpacing, itemHorizontalSpacing));
        recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }

        PaintingTaskBriefAdapter adapter2 = this.paintingTaskAdapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }

        recyclerView.setAdapter(adapter2);

        Application application = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        // ViewModelProvider returns the existing DailyViewModel across configuration changes, so
        // the factory's key and tag apply only when the model is first created.
        DailyViewModel model = new ViewModelProvider(this.getViewModelStore(), (ViewModelProvider.Factory)(new DailyViewModelFactory(application, this.dailyKey, this.dailyTag))).get(DailyViewModel.class);
        this.model = model;
        ((MutableLiveData) model.taskList.getValue()).observe(this, new CallbackDispatcher(this, 1));
        UserStateViewModel userStateViewModel = new ViewModelProvider(this).get(UserStateViewModel.class);
        userStateViewModel.userState.observe(this, new UserStateObserver(this, 1));
        this.activityViewModel = new ViewModelProvider(this).get(DiamondViewModel.class);
        Application applicationForTickets = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(applicationForTickets, "application");
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory)(new ViewModelFactory2(applicationForTickets));
        // AdTicketViewModel is built through ViewModelFactory2 with the application; onItemClick
        // reads hasTicket from it.
        this.adTicketViewModel = new ViewModelProvider(this, factory).get(AdTicketViewModel.class);
        this.mBillingViewModel = new ViewModelProvider(this).get(BillingUtils.class);
        View closeView = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(closeView, "findViewById(R.id.iv_close)");
        AppCompatImageView closeButton = (AppCompatImageView)closeView;
        closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                DailyDetailActivity.this.finish();
            }
        });

        View loadingViewView = this.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(loadingViewView, "findViewById(R.id.loading)");
        this.loadingView = (LoadingView)loadingViewView;
        View emptyViewView = this.findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(emptyViewView, "findViewById(R.id.empty)");
        this.emptyView = emptyViewView;
        View loadingAdViewView = this.findViewById(R.id.loading_ad);
        Intrinsics.checkNotNullExpressionValue(loadingAdViewView, "findViewById(R.id.loading_ad)");
        this.loadingAdView = (LoadingView)loadingAdViewView;

        // The "unlock_new" placements are preloaded only while ads are enabled.
        if (FeatureFlags.adsEnabled) {
            AdManager.loadAd(AdManager.INSTANCE, this, "unlock_new", AdPlacements.unlockNew);
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString("type", DailyItem.Companion.getTagName(this.dailyTag));
        eventBundle.putString("cardName", this.dailyKey);
        EventTrackerHolder.Reporter.reportEvent(eventBundle, "Daily_SubPage_onCreate");
        View collectView = this.findViewById(R.id.collect_view);
        Intrinsics.checkNotNullExpressionValue(collectView, "findViewById(R.id.collect_view)");
        this.collectAnimation = (ItemClickCollectView)collectView;

        View refreshLayout = findViewById(R.id.refresh_layout);
        Intrinsics.checkNotNullExpressionValue(refreshLayout, "findViewById(R.id.refresh_layout)");
        this.swipeLayout = (SwipeRefreshLayout)refreshLayout;
        SwipeRefreshLayout refreshSwipeLayout = this.swipeLayout;


        // When the activity is finishing or destroyed, the spinner stops at once. Otherwise a pull
        // is ignored while isRefreshing is set, or else the model refreshes. updateEmptyState later
        // clears the flag and stops the spinner.
        refreshSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public final void onRefresh() {
                // Any pull clears needsRefreshOnResume, so the next onResume does not refresh a
                // second time.
                DailyDetailActivity.this.needsRefreshOnResume = false;

                if (NetworkUtils.isUsable(DailyDetailActivity.this)) {
                    if (DailyDetailActivity.this.isRefreshing) {
                        return;
                    }

                    DailyDetailActivity.this.isRefreshing = true;
                    DailyViewModel model = DailyDetailActivity.this.model;
                    if (model == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }

                    model.refresh();
                } else {
                    // When NetworkUtils.isUsable is false, the flag is cleared and the spinner is
                    // stopped without any refresh.
                    DailyDetailActivity.this.isRefreshing = false;
                    SwipeRefreshLayout swipeLayout = DailyDetailActivity.this.swipeLayout;
                    if (swipeLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                        throw null;
                    }

                    swipeLayout.setRefreshing(false);
                }
            }
        });
        refreshSwipeLayout = this.swipeLayout;
        if (refreshSwipeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }

        refreshSwipeLayout.setColorSchemeColors(this.getResources().getColor(R.color.colorAccent));
        // The "continue" ad is preloaded here so that onItemClick can find it ready when it takes
        // the continue-ad branch.
        if (FirebaseRemoteConfigManager.Companion.getInstance().isContinueAdEnabled()) {
            UnlockAdLoader.load(this, "continue", false, 12);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling the pending countdown keeps its ticks and onFinish from running against a
        // destroyed screen.
        CountDownTimer timer = this.unlockTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared so that a countdown ending while the screen is paused shows nothing.
        this.isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isResumed = true;
        // The model is refreshed on resume only when the flag was set.
        if (this.needsRefreshOnResume) {
            DailyViewModel model = this.model;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }

            model.refresh();
        }
    }

    /**
     * Same null-intent guard and ad-click detection as the click listener's helper.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        DebugLog.logDebug("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is reported to DetectTouchUtils with "bolts" before normal dispatch, and the
        // framework's result is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

}
