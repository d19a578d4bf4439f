/*
 * Shows a reward screen after a playing-time goal is reached, reading the minutes played and the
 * diamond reward from the launching intent. onCreate binds the views, fills in the finish and
 * next-goal texts, wires three click handlers, and builds a button pulse animator and a diamond
 * view model. It then starts loading an ad under the "playing_time" key, through UnlockAdLoader or
 * AdManager depending on a flag. onStart and onStop start and cancel the pulse, while onResume and
 * onPause keep the resumed flag that autoCloseTimer polls before it shows the ad, shows a failure
 * toast or gives up. addDiamonds credits the reward, and showRewardNotify swaps the dialog for an
 * animated reward label.
 */
package com.norsalix.art.activity;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.UpdateListenerDispatcher;
import com.ixvonix.lib.DispatchingUpdateListener;
import com.ixvonix.lib.ModuleItem;
import com.ixvonix.lib.AdLocations;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.PlayingTimeTasks;
import com.ixvonix.lib.PlayingTimeTask;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.ButtonPulseAnimatorListener;
import com.ixvonix.lib.UnlockAdLoader;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.RewardCountDownTimer;
import com.ixvonix.lib.RewardNotifyAnimatorListener;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayingTimeTaskFinishActivity extends BaseActivity {
    @NotNull
    public static final List<ModuleItem> adLocations = AdLocations.forLocation("ad_location_playing_time");
    /**
     * Set in onCreate through a ViewModelProvider, so it stays null until then and addDiamonds
     * throws if it runs earlier.
     */
    public DiamondViewModel diamondViewModel;

    public AppCompatTextView tvRewardText;

    public LoadingView loadingAdView;

    /**
     * Minutes from the "extra_time" extra and diamonds from the "extra_reward" extra; either one
     * is 0 when its extra is absent.
     */
    public int playingTime;
    public int rewardAmount;
    /**
     * True only between onResume and onPause; autoCloseTimer stops waiting as soon as it sees
     * false.
     */
    public boolean resumed;

    /**
     * True between onStart and onStop.
     */
    public boolean started;

    @Nullable
    public RewardCountDownTimer countDownTimer;

    public ConstraintLayout clContainer;

    public AppCompatTextView tvFinishDescription;

    public AppCompatTextView tvNextLevel;

    public ConstraintLayout clDoubleReward;

    public AppCompatTextView tvClaimButton;

    public AppCompatImageView ivClose;

    public AppCompatTextView tvDiamondRewardNotifyView;

    public Group group;

    /**
     * Created in onCreate; onStart and onStop throw if they run before it exists.
     */
    public ValueAnimator btnAnimator;

    public boolean rewardClaimed;

    /**
     * Credits exactly rewardAmount to the view model, so a missing "extra_reward" extra adds 0
     * diamonds.
     */
    public final void addDiamonds() {
        DiamondViewModel diamondViewModel = this.diamondViewModel;
        if (diamondViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
            throw null;
        }
        diamondViewModel.addDiamonds(this.rewardAmount);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Clears the container background to transparent and hides the dialog group (8 is GONE),
     * leaving only the reward label visible.
     */
    public final void showRewardNotify() {
        ConstraintLayout constraintLayout = this.clContainer;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            throw null;
        }
        constraintLayout.setBackgroundColor(0);
        Group group2 = this.group;
        if (group2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("group");
            throw null;
        }
        group2.setVisibility(8);
        // Local copy of rewardAmount, used for the label text.
        final int rewardAmount2 = this.rewardAmount;
        AppCompatTextView appCompatTextView = this.tvDiamondRewardNotifyView;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDiamondRewardNotifyView");
            throw null;
        }
        appCompatTextView.setVisibility(0);
        // Resets scale and translation so that a second call starts from the label's resting
        // position and not from where an earlier animation left it.
        appCompatTextView.setScaleX(1.0f);
        appCompatTextView.setScaleY(1.0f);
        appCompatTextView.setTranslationX(0.0f);
        appCompatTextView.setTranslationY(0.0f);
        // Label text is the add_n string formatted with the amount; a reward of 30 passes 30 into
        // the format.
        appCompatTextView.setText(getString(R.string.add_n, new Object[]{Integer.valueOf(rewardAmount2)}));
        // Progress runs from 0 to 1 over 500 ms after a 2000 ms delay, so it ends 2.5 s after the
        // call. The update dispatcher consumes each frame, and RewardNotifyAnimatorListener
        // handles the animation's lifecycle events.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        ofFloat.addUpdateListener(new UpdateListenerDispatcher(this, 4));
        ofFloat.addListener(new RewardNotifyAnimatorListener(this));
        ofFloat.setDuration(500);
        ofFloat.setStartDelay(2000);
        ofFloat.start();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        String str = "application";
        super.onCreate(bundle);
        getWindow().getDecorView().setSystemUiVisibility(2053);
        // Both extras default to 0, so a launch without them shows 0 minutes and a 0 reward.
        this.playingTime = getIntent().getIntExtra("extra_time", 0);
        this.rewardAmount = getIntent().getIntExtra("extra_reward", 0);
        // Each findViewById result is checked right away, so a layout without one of these ids
        // fails in onCreate rather than later.
        setContentView(R.layout.activity_playing_time_task_finish);
        View findViewById = findViewById(R.id.cl_container);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.cl_container)");
        this.clContainer = (ConstraintLayout) findViewById;
        View findViewById2 = findViewById(R.id.tv_finish_description);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_finish_description)");
        this.tvFinishDescription = (AppCompatTextView) findViewById2;
        View findViewById3 = findViewById(R.id.tv_reward_text);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_reward_text)");
        this.tvRewardText = (AppCompatTextView) findViewById3;
        View findViewById4 = findViewById(R.id.tv_finish_next_level);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.tv_finish_next_level)");
        this.tvNextLevel = (AppCompatTextView) findViewById4;
        View findViewById5 = findViewById(R.id.cl_double_reward);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.cl_double_reward)");
        this.clDoubleReward = (ConstraintLayout) findViewById5;
        View findViewById6 = findViewById(R.id.tv_claim);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.tv_claim)");
        this.tvClaimButton = (AppCompatTextView) findViewById6;
        View findViewById7 = findViewById(R.id.iv_btn_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.iv_btn_icon)");
        // Button icon and text are only looked up and checked here; they are not stored in fields.
        AppCompatImageView ivBtnIcon = (AppCompatImageView) findViewById7;
        View findViewById8 = findViewById(R.id.tv_btn_text);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.tv_btn_text)");
        AppCompatTextView tvBtnText = (AppCompatTextView) findViewById8;
        View findViewById9 = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.iv_close)");
        this.ivClose = (AppCompatImageView) findViewById9;
        View findViewById10 = findViewById(R.id.tv_reward_diamond_count);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.tv_reward_diamond_count)");
        this.tvDiamondRewardNotifyView = (AppCompatTextView) findViewById10;
        View findViewById11 = findViewById(R.id.group);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.group)");
        this.group = (Group) findViewById11;
        View findViewById12 = findViewById(R.id.loading_ad);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.loading_ad)");
        this.loadingAdView = (LoadingView) findViewById12;
        AppCompatTextView appCompatTextView = this.tvFinishDescription;
        if (appCompatTextView != null) {
            // Description is the finish title formatted with playingTime.
            appCompatTextView.setText(getString(R.string.playing_time_task_finish_title, new Object[]{Integer.valueOf(this.playingTime)}));
            // first task whose target lies beyond the time already played
            Iterator<PlayingTimeTask> it = PlayingTimeTasks.tasks.iterator();
            Object obj = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PlayingTimeTask next = it.next();
                // The comparison is strict, so a task whose target equals the time played is
                // skipped. With targets 10, 30, 60 in list order and playingTime 30, the loop
                // picks 60.
                if (next.targetTime > this.playingTime) {
                    obj = next;
                    break;
                }
            }
            PlayingTimeTask nextTask = (PlayingTimeTask) obj;
            if (nextTask != null) {
                AppCompatTextView appCompatTextView2 = this.tvNextLevel;
                if (appCompatTextView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNextLevel");
                    throw null;
                }
                // Label built as "<next level> : <target text>". The target string goes through
                // HtmlCompat in legacy mode, so markup in that resource is rendered as styled
                // text.
                appCompatTextView2.setVisibility(0);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(getString(R.string.achievement_next_level));
                spannableStringBuilder.append(" : ");
                spannableStringBuilder.append(HtmlCompat.fromHtml(getResources().getString(R.string.playing_time_task_finish_next, new Object[]{Integer.valueOf(nextTask.targetTime)}), HtmlCompat.FROM_HTML_MODE_LEGACY));
                AppCompatTextView appCompatTextView3 = this.tvNextLevel;
                if (appCompatTextView3 != null) {
                    appCompatTextView3.setText(spannableStringBuilder);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNextLevel");
                    throw null;
                }
            } else {
                AppCompatTextView appCompatTextView4 = this.tvNextLevel;
                if (appCompatTextView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNextLevel");
                    throw null;
                }
                // 4 is INVISIBLE, so when no later task exists the label keeps its space in the
                // layout.
                appCompatTextView4.setVisibility(4);
            }
            AppCompatTextView appCompatTextView5 = this.tvRewardText;
            if (appCompatTextView5 != null) {
                appCompatTextView5.setText(getString(R.string.achievement_finish_get_hint_animation, new Object[]{Integer.valueOf(this.rewardAmount)}));
                ConstraintLayout constraintLayout = this.clDoubleReward;
                if (constraintLayout != null) {
                    constraintLayout.setOnClickListener(new ClickDispatcher2(this, 15));
                    AppCompatTextView appCompatTextView6 = this.tvClaimButton;
                    if (appCompatTextView6 != null) {
                        appCompatTextView6.setOnClickListener(new ClickDispatcher5(this, 13));
                        AppCompatImageView appCompatImageView = this.ivClose;
                        if (appCompatImageView != null) {
                            appCompatImageView.setOnClickListener(new DispatchingClickListener(this, 17));
                            // Scale 1 → 1.1 → 1 over 400 ms, repeated once, gives two pulses
                            // lasting about 800 ms after a 500 ms delay. It does not start here;
                            // onStart starts it.
                            ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{1.0f, 1.1f, 1.0f});
                            Intrinsics.checkNotNullExpressionValue(ofFloat, "ofFloat(1f, 1.1f, 1f)");
                            this.btnAnimator = ofFloat;
                            ofFloat.addUpdateListener(new DispatchingUpdateListener(this, 4));
                            ValueAnimator valueAnimator = this.btnAnimator;
                            if (valueAnimator != null) {
                                valueAnimator.addListener(new ButtonPulseAnimatorListener(this));
                                valueAnimator.setDuration(400);
                                valueAnimator.setRepeatCount(1);
                                valueAnimator.setStartDelay(500);
                                Application application = getApplication();
                                Intrinsics.checkNotNullExpressionValue(application, str);
                                DiamondViewModelFactory diamondViewModelFactory = new DiamondViewModelFactory(application);
                                // View model scoped to this activity and built by a factory that
                                // holds the application.
                                this.diamondViewModel = (DiamondViewModel) new ViewModelProvider(this, (ViewModelProvider.Factory) diamondViewModelFactory).get(DiamondViewModel.class);
                                AdManager adManager = AdManager.INSTANCE;
                                adManager.getClass();
                                // Both branches load under "playing_time", the same key that
                                // autoCloseTimer checks with AdStateHelper.isReady and shows with
                                // UnlockAdLoader.show.
                                if (AdManager.isEnabled("playing_time")) {
                                    UnlockAdLoader.load(this, "playing_time", true, 4);
                                } else {
                                    AdManager.loadAd(adManager, this, "playing_time", adLocations);
                                }
                                Context context = EventTrackerHolder.appContext;
                                Bundle bundle2 = new Bundle();
                                // Event parameter "count" carries the minutes played as a string,
                                // for example "30".
                                bundle2.putString("count", String.valueOf(this.playingTime));
                                AnalyticsUnit analyticsUnit = AnalyticsUnit.UNIT;
                                EventTrackerHolder.Reporter.reportEvent(bundle2, "TimeSpend_CoinBonus_onCreate");
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("btnAnimator");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaimButton");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("clDoubleRewardBtn");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvRewardText");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvFinishDescription");
        throw null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so no ad check or tick runs after the activity is gone.
        this.autoCloseTimer.cancel();
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.started = true;
        // Restarts the pulse each time the activity becomes visible again; onStop cancels it so it
        // does not run off screen.
        ValueAnimator valueAnimator = this.btnAnimator;
        if (valueAnimator != null) {
            valueAnimator.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnAnimator");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.started = false;
        ValueAnimator valueAnimator = this.btnAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnAnimator");
            throw null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch goes first to the brand-safety touch hook, then through normal dispatch.
        DetectTouchUtils.activityOnTouch("bolts", event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Static helper that takes the activity, used by autoCloseTimer to hide the loading view (8 is
     * GONE).
     */
    public final static void hideLoadingAd(PlayingTimeTaskFinishActivity playingTimeTaskFinishActivity) {
        LoadingView loadingView = playingTimeTaskFinishActivity.loadingAdView;
        if (loadingView != null) {
            loadingView.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
    }

    @NotNull
    public final CountDownTimer autoCloseTimer = new CountDownTimer(7000, 700) {
        @Override
        public final void onFinish() {
            // Final check after the full 7 s. If the activity is not resumed it only hides the
            // loader. Otherwise it shows the ad when ready, or shows a reward-failure toast and an
            // "Ad is not ready" error event.
            if (!PlayingTimeTaskFinishActivity.this.resumed) {
                hideLoadingAd(PlayingTimeTaskFinishActivity.this);
                cancel();
                return;
            } else if (AdStateHelper.isReady("playing_time")) {
                UnlockAdLoader.show("playing_time", true, 4);
                AdDisplayRules.INSTANCE.getClass();
                // Records the display under "ad_hint", in both the tick path and the finish path.
                AdDisplayRules.recordAdShown("ad_hint");
            } else {
                int i = ToastHelper.DEFAULT_DURATION;
                ToastHelper.Companion.makeText(PlayingTimeTaskFinishActivity.this, R.string.toast_message_reward_fail, 0).show();
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
                AnalyticsUnit analyticsUnit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate");
            }
            // Reached from both the show and toast branches, so the loader is always hidden once
            // the wait ends.
            hideLoadingAd(PlayingTimeTaskFinishActivity.this);
            cancel();
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Leaving the screen ends the wait early without showing the ad.
            if (!PlayingTimeTaskFinishActivity.this.resumed) {
                hideLoadingAd(PlayingTimeTaskFinishActivity.this);
                cancel();
            } else if (AdStateHelper.isReady("playing_time")) {
                UnlockAdLoader.show("playing_time", true, 4);
                AdDisplayRules.INSTANCE.getClass();
                AdDisplayRules.recordAdShown("ad_hint");
                hideLoadingAd(PlayingTimeTaskFinishActivity.this);
                // Cancelling after a show keeps later ticks and onFinish from showing the ad a
                // second time.
                cancel();
            }
        }
    };

}
