/*
 * Shows a grid of festival painting tasks and the check-in rewards around it. onCreate binds the
 * views, builds three view models and sets up a FestivalAdapter. The adapter's event listener
 * opens reward dialogs, and its item click listener opens either a detail dialog or the painting
 * screen for a tapped task. Two LiveData observers feed the adapter: one submits the task list,
 * and the other stores the server date and rebinds every item. The isResumed flag and the ad
 * space's active flag follow onResume and onPause. Reward notifications are shown by
 * showRewardNotify and hidden by hideRewardTask.
 */
package com.norsalix.art.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.FeatureGate;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.StoreUtilsKt;
import com.ixvonix.lib.ServerDataViewModelFactory;
import com.ixvonix.lib.TicketViewModel;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ServerDataViewModel;
import com.ixvonix.lib.TicketViewModelFactory;
import com.ixvonix.lib.ModuleViewModel;
import com.ixvonix.lib.ModuleViewModelFactory;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.Resource;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ServerData;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RewardNotifyView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckInActivity extends BaseActivity {

  /**
   * A repeat count of zero, used so the hide animation runs once.
   */
  public static final int FLAG_NONE = 0;

  /**
   * These views and view models stay null until onCreate assigns them. Every reader checks for
   * null and throws an uninitialized-property exception if it finds one.
   */
  public AppCompatImageView ivBack;
  public RecyclerView rvFestivalList;
  public FestivalAdapter festivalAdapter;
  public ModuleViewModel model;
  public LoadingView loadingView;
  public TicketViewModel hintViewModel;
  public RewardNotifyView rewardNotifyView;
  public ServerDataViewModel serverDataViewModel;

  /**
   * True between onResume and onPause. The item click handler shows the task detail dialog only
   * while this holds.
   */
  public boolean isResumed;

  @NotNull
  public final AdSpaceConfig helper = AdSpaceRegistry.getUnlockEnterDetailSpace();

  // Hides the reward notification, fading it out when it has been laid out.
  @NotNull
  public final Runnable hideRewardTask = new Runnable() {
    @Override
    public final void run() {
      View rewardNotifyView = CheckInActivity.this.rewardNotifyView;
      if (rewardNotifyView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
        throw null;
      }
      // A width of zero leaves nothing to fade, so the view is hidden at once instead of animated.
      if (rewardNotifyView.getWidth() == 0) {
        View rewardNotifyView1 = CheckInActivity.this.rewardNotifyView;
        if (rewardNotifyView1 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
          throw null;
        }
        rewardNotifyView1.setVisibility(View.GONE);
      } else {
        RewardNotifyView rewardNotifyView2 = CheckInActivity.this.rewardNotifyView;
        if (rewardNotifyView2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
          throw null;
        }
        // Fades alpha from its current value to 0 over 500 ms at constant speed.
        // RewardHideListener sets the view to GONE once the animation ends.
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0f);
        ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(rewardNotifyView2, alphaHolder);
        animation.setRepeatCount(FLAG_NONE);
        animation.setDuration(500L);
        animation.setInterpolator(new LinearInterpolator());
        animation.addListener(new RewardHideListener(CheckInActivity.this));
        animation.start();
      }
    }
  };

  /**
   * Opens the painting screen for the brief, tagged with the source "festival". When the feature
   * gate reports a restricted state, it throws instead of starting anything.
   */
  public static final void startPaintingTask(CheckInActivity activity, PaintingTaskBrief brief) {
    if (FeatureGate.isRestricted()) {
      Intrinsics.checkNotNullParameter(brief.getId(), "id");
      throw new RuntimeException("Should not be here");
    }
    startActivityWithBrandSafety(activity,
        PaintingTaskActivity.createIntent(activity, brief, "festival"));
  }

  /**
   * Resets every property the hide fade may have changed (alpha, translation and scale) before
   * setting the count. This way a notification shown after an earlier fade starts fully visible.
   * The hide runnable is handed to startNotify.
   */
  public static final void showRewardNotify(CheckInActivity activity, int count) {
    RewardNotifyView rewardNotifyView = activity.rewardNotifyView;
    if (rewardNotifyView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
      throw null;
    }
    rewardNotifyView.setVisibility(View.VISIBLE);
    rewardNotifyView.setAlpha(1f);
    rewardNotifyView.setTranslationX(0f);
    rewardNotifyView.setTranslationY(0f);
    rewardNotifyView.setScaleX(1f);
    rewardNotifyView.setScaleY(1f);
    rewardNotifyView.setNotifyCount(count);
    rewardNotifyView.startNotify(activity.hideRewardTask);
  }

  /**
   * Observer body for the task list. A successful resource with non-null data is cast to a List
   * and submitted to the adapter. Unsuccessful results and results with null data are ignored.
   */
  final class FestivalsHandler extends Lambda implements Function1 {
    FestivalsHandler() {
      super(1);
    }

    @Override
    public final Object invoke(Object obj) {
      invoke((Resource) obj);
      return AnalyticsUnit.UNIT;
    }

    public final void invoke(Resource res) {
      if (res.isSuccess()) {
        Object data = res.data;
        if (data != null) {
          FestivalAdapter adapter = festivalAdapter;
          if (adapter != null) {
            adapter.submitTasks((List) data);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("festivalAdapter");
            throw null;
          }
        }
      }
    }
  }

  /**
   * Observer body for server data. It stores the server's date in the shared FestivalDateHolder,
   * then calls notifyDataSetChanged so that every visible item is rebound after the date changes.
   */
  final class ServerDataHandler extends Lambda implements Function1 {
    ServerDataHandler() {
      super(1);
    }

    @Override
    public final Object invoke(Object obj) {
      invoke((Resource) obj);
      return AnalyticsUnit.UNIT;
    }

    public final void invoke(Resource res) {
      if (res.isSuccess()) {
        Object data = res.data;
        if (data != null) {
          FestivalDateHolder.serverDate = ((ServerData) data).getDate();
          RecyclerView.Adapter adapter = festivalAdapter;
          if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("festivalAdapter");
            throw null;
          }
          adapter.notifyDataSetChanged();
        }
      }
    }
  }

  @Override
  @SuppressLint("NotifyDataSetChanged")
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentManager fragmentManager = getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
    setContentView(R.layout.activity_check_in);

    Application app = getApplication();
    Intrinsics.checkNotNullExpressionValue(app, "application");
    // ViewModelProvider returns the same instance for this activity across configuration changes,
    // so the factory's fixed arguments apply only on first creation.
    ModuleViewModelFactory moduleFactory = new ModuleViewModelFactory(app, "B_yOaagLcc", 4);
    model = (ModuleViewModel) new ViewModelProvider(this, moduleFactory).get(ModuleViewModel.class);

    Application app2 = getApplication();
    Intrinsics.checkNotNullExpressionValue(app2, "application");
    TicketViewModelFactory ticketFactory = new TicketViewModelFactory(app2);
    hintViewModel = (TicketViewModel) new ViewModelProvider(this, ticketFactory).get(TicketViewModel.class);

    Application app3 = getApplication();
    Intrinsics.checkNotNullExpressionValue(app3, "application");
    ServerDataViewModelFactory serverFactory = new ServerDataViewModelFactory(app3);
    serverDataViewModel = (ServerDataViewModel) new ViewModelProvider(this, serverFactory).get(ServerDataViewModel.class);

    // Each findViewById result is checked for null and cast to its view type, so a missing id
    // fails here rather than on first use.
    View ivBack = findViewById(R.id.iv_back);
    Intrinsics.checkNotNullExpressionValue(ivBack, "findViewById(R.id.iv_back)");
    this.ivBack = (AppCompatImageView) ivBack;

    View rvFestivalList = findViewById(R.id.rv_festival_list);
    Intrinsics.checkNotNullExpressionValue(rvFestivalList, "findViewById(R.id.rv_festival_list)");
    this.rvFestivalList = (RecyclerView) rvFestivalList;

    View rewardNotify = findViewById(R.id.reward_notify);
    Intrinsics.checkNotNullExpressionValue(rewardNotify, "findViewById(R.id.reward_notify)");
    this.rewardNotifyView = (RewardNotifyView) rewardNotify;

    View loadingView = findViewById(R.id.loading_view);
    Intrinsics.checkNotNullExpressionValue(loadingView, "findViewById(R.id.loading_view)");
    this.loadingView = (LoadingView) loadingView;

    View ivBack2 = this.ivBack;
    if (ivBack2 != null) {
      ivBack2.setOnClickListener(new ViewClickHandler(this, 3));
      // Large screens show four columns, others two.
      int spanCount = 4;
      if (!StoreUtilsKt.isTablet(this)) {
        spanCount = 2;
      }
      GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
      // Orientation 1 is vertical scrolling.
      layoutManager.setOrientation(1);
      // The span size lookup receives the same column count as the grid: 4 on tablets and 2
      // otherwise.
      layoutManager.setSpanSizeLookup(new FestivalSpanSizeLookup(spanCount));
      FestivalAdapter adapter = new FestivalAdapter(this);
      // FestivalListener handles the adapter's reward, week pass, hint and loading events. This
      // activity fills both of its activity parameters.
      adapter.eventListener = new FestivalListener(adapter, fragmentManager, this, this);
      // Only onItemClick does real work. The other callbacks are empty apart from null checks, and
      // onItemPress defers to the interface default.
      PaintingListAdapter.ItemClickListener listener = new PaintingListAdapter.ItemClickListener() {
        @Override
        public void onItemCollect(int pos, @NotNull PaintingTaskBrief task) {
          Intrinsics.checkNotNullParameter(task, "task");
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onMore() {
        }

        @Override
        public void onItemPress(@NotNull Point loc, @NotNull PaintingTaskBrief task) {
          // Delegates to the interface's default implementation.
          PaintingListAdapter.ItemClickListener.super.onItemPress(loc, task);
        }

        @Override
        public void onItemLongClick(@NotNull PaintingTaskBrief task) {
        }

        @Override
        public void onItemAction(@NotNull PaintingTaskBrief task, boolean flag) {
          Intrinsics.checkNotNullParameter(task, "task");
        }

        @Override
        public void onSelectionChanged(boolean nonEmpty, @Nullable View addButton, @Nullable View playButton) {
        }

        @Override
        public void onPreviewReady(@NotNull int[] palette, @NotNull PaintingTaskBrief task, int progress, boolean
            local, @NotNull Bitmap preview, boolean animated) {
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onScroll(float x, float y) {
        }

        @Override
        public void onItemClick(int pos, @NotNull PaintingTaskBrief task) {
          Intrinsics.checkNotNullParameter(task, "task");
          // A task with status Done opens a non-cancelable detail dialog, but only while the
          // activity is resumed; otherwise the tap is dropped. A task with any other status starts
          // the painting screen.
          if (task.getExecuteStatus() == ExecuteStatus.Done) {
            String taskId = task.getId();
            if (isResumed) {
              TaskDetailDialogFragment dialog = TaskDetailDialogFragment.TaskDetailFactory.newInstance(taskId, task, 2);
              dialog.setCancelable(false);
              dialog.show(fragmentManager, "task_detail_dialog");
            }
          } else {
            startPaintingTask(CheckInActivity.this, task);
          }
        }
      };
      adapter.itemClickListener = listener;
      festivalAdapter = adapter;

      RecyclerView listView = this.rvFestivalList;
      if (listView != null) {
        listView.setLayoutManager(layoutManager);

        PaintingListAdapter festival = festivalAdapter;
        if (festival != null) {
          Resources resources = listView.getResources();
          Intrinsics.checkNotNullExpressionValue(resources, "resources");
          // The item decoration is built by the adapter from the list's resources.
          listView.addItemDecoration(festival.createItemDecoration(resources));

          RecyclerView.Adapter festival2 = festivalAdapter;
          if (festival2 != null) {
            listView.setAdapter(festival2);

            ModuleViewModel modelRef = model;
            if (modelRef != null) {
              LiveData festivalTasks = modelRef.getTaskList();
              // Both observers are bound to this activity's lifecycle. They receive values only
              // while it is started and are removed when it is destroyed.
              festivalTasks.observe(this, new CallbackObserver(new FestivalsHandler()));

              ServerDataViewModel serverDataModel = serverDataViewModel;
              if (serverDataModel != null) {
                // The server data LiveData is itself held inside another LiveData. Its current
                // value is read once here and must already be set, or the observe call below
                // fails.
                LiveData serverData = (MutableLiveData) serverDataModel.serverDataLiveData.getValue();
                serverData.observe(this, new CallbackObserver(new ServerDataHandler()));

                // The first ad load runs with no callback.
                helper.load(this, null);

                EventTrackerHolder.Reporter.reportSimpleEvent("CheckinEvent_onCreate");
                return;
              }

              // The nested null checks unwind from here. Each throw names the field that was still
              // null, in the reverse order of the checks above.
              Intrinsics.throwUninitializedPropertyAccessException("serverDataViewModel");
              throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
          }

          Intrinsics.throwUninitializedPropertyAccessException("festivalAdapter");
          throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("festivalAdapter");
        throw null;
      }

      Intrinsics.throwUninitializedPropertyAccessException("rvFestivalList");
      throw null;
    }

    Intrinsics.throwUninitializedPropertyAccessException("ivBack");
    throw null;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    AdSpaceConfig helper = this.helper;
    helper.destroy();
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Clearing both flags keeps the detail dialog and the ad space idle while the activity is in
    // the background.
    isResumed = false;
    helper.active = false;
  }

  @Override
  public final void onResume() {
    super.onResume();
    isResumed = true;
    helper.active = true;
  }

  // Starts the activity after reporting the intent for ad click detection.
  public static void startActivityWithBrandSafety(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    // The call is logged before the null check, so a null intent is logged and then ignored.
    if (intent == null) {
      return;
    }
    BrandSafetyUtils.detectAdClick(intent, "bolts");
    context.startActivity(intent);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent me) {
    // Every touch is reported to the touch detector before normal dispatch. The dispatch result is
    // returned unchanged.
    DetectTouchUtils.activityOnTouch("bolts", me);
    return super.dispatchTouchEvent(me);
  }
}
