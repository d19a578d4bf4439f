/*
 * Shows the "color next" prompt for one journey stage. onCreate reads the stage number from the
 * intent and closes at once if it is missing, unknown or already unlocked. Otherwise it shows a
 * loading state and starts a native ad load, the stage's task-list observer and an interstitial
 * load. TaskStateCallback fills selectedTaskId and currentBrief and hides the loading view.
 * onResume re-enables the button once the native ad has loaded, and startPaintingTask hands the
 * chosen task to PaintingTaskActivity.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.ColorNextAdListener;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.SwitchingClickListener;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskListViewModelFactory;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.PresetChallenge;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JourneyColorNextActivity extends BaseActivity {
    /**
     * Default for the "extra_journey_stage" extra, so a missing extra and an explicit 0 both make
     * onCreate finish.
     */
    public static final int defaultStage = 0;
    public AppCompatTextView tvSubtitle;
    public AppCompatImageView ivPreview;
    public AppCompatTextView tvColorNext;
    public ProgressBar pbAdLoading;
    public AppCompatImageView ivClose;
    public LoadingView loadingView;
    /**
     * Set in onCreate only after the lookup succeeds; startPaintingTask reads its number, so it
     * must not run before that.
     */
    public PresetChallenge journeyStageInfo;
    @Nullable
    public PaintingTaskBrief currentBrief;
    @Nullable
    public String selectedTaskId;
    @NotNull
    public AdSpaceConfig interstitialAd = (AdSpaceConfig) AdSpaceRegistry.continueSpaceLazy.getValue();
    @NotNull
    public AdSpaceConfig nativeAd = (AdSpaceConfig) AdSpaceRegistry.unlockDetailSpaceLazy.getValue();

    public final void startPaintingTask(String taskId) {
        if (DeviceFeatures.isRestrictedMode()) {
            // In restricted mode the call throws instead of launching, so callers must not reach
            // it then.
            throw new RuntimeException("Should not be here");
        } else {
            PaintingTaskBrief brief = this.currentBrief != null ? this.currentBrief : new PaintingTaskBrief();
            // Without a kept brief, one that carries only the task id (every other field at its default).
            if (this.currentBrief == null) {
                brief.setId(taskId);
            }
            // Passes the brief, the source tag "journey" and the stage number, with the other
            // optional arguments null, then finishes this screen once painting starts.
            safedkStartActivity(this, PaintingTaskActivity.createIntent(this, brief, "journey", null, null, null, null, null, null, null, this.journeyStageInfo.number));
            this.finish();
        }
    }

    /**
     * Undoes the loading state set in onCreate: restores the label, makes the button clickable and
     * hides the ad spinner.
     */
    public final void resetColorNextButton() {
        this.tvColorNext.setText(getString(R.string.module_event_color_next_button));
        this.tvColorNext.setEnabled(true);
        this.pbAdLoading.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int number = getIntent().getIntExtra("extra_journey_stage", defaultStage);
        if (number == defaultStage) {
            finish();
            return;
        }
        PresetChallenge challenge = PresetChallenge.PresetLookup.findById(number);
        // A stage that does not exist or is already unlocked needs no prompt, so the activity
        // closes before any layout is set.
        if (challenge == null || challenge.isUnlocked(this)) {
            finish();
            return;
        }
        this.journeyStageInfo = challenge;
        setContentView(R.layout.activity_journey_color_next);
        this.tvSubtitle = findViewById(R.id.tv_subtitle);
        this.ivPreview = findViewById(R.id.iv_preview);
        this.tvColorNext = findViewById(R.id.tv_color_next);
        this.pbAdLoading = findViewById(R.id.pb_ad_loading);
        this.ivClose = findViewById(R.id.iv_close);

        this.loadingView = findViewById(R.id.loading);

        this.tvColorNext.setOnClickListener(new DispatchingClickListener(this, 14));
        this.ivClose.setOnClickListener(new SwitchingClickListener(this, 16));

        this.tvSubtitle.setVisibility(View.VISIBLE);
        this.tvSubtitle.setText(getString(R.string.module_event_color_next_subtitle, journeyStageInfo.countCompleted(this),
                6));
        // The loading view is shown, and the button stays blank and disabled with a spinner until
        // resetColorNextButton runs.
        this.loadingView.setVisibility(View.VISIBLE);
        this.tvColorNext.setText("");
        this.tvColorNext.setEnabled(false);
        this.pbAdLoading.setVisibility(View.VISIBLE);

        this.nativeAd.load(this, new ColorNextAdListener(this));

        Application application = this.getApplication();
        // The view model is keyed by the stage's key and the source "journey"; its list is
        // observed with this activity as lifecycle owner.
        TaskListViewModelFactory factory = new TaskListViewModelFactory(application, journeyStageInfo.key, "journey", 8);
        TaskListViewModel viewModel = new ViewModelProvider(this, factory).get(TaskListViewModel.class);
        viewModel.getTaskList().observe(this, new CallbackObserver(new TaskStateCallback(this)));

        // The interstitial is loaded with no listener; this class only toggles its active flag and
        // destroys it.
        this.interstitialAd.load(this, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.interstitialAd.destroy();
        this.nativeAd.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both slots are marked inactive while the screen is paused; onResume sets them back.
        this.interstitialAd.active = false;
        this.nativeAd.active = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the native ad has already loaded, the button is restored here, so coming back to the
        // screen after the load leaves it usable.
        if (this.nativeAd.isLoaded()) {
            this.resetColorNextButton();
        }
        this.interstitialAd.active = true;
        this.nativeAd.active = true;
    }

    // Starts the activity through SafeDK's ad-click detection
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped after the log line and nothing starts.
        if (intent == null) {
            return;
        }
        // The intent goes through SafeDK's ad-click check before it is started.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to SafeDK first; normal dispatch then proceeds unchanged.
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }
}
