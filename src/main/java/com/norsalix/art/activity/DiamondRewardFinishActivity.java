/*
 * Shows the reward screen after a finished level or quest. It grants diamonds or hints and returns
 * the count to the caller. onCreate reads the level and finish count from the launching Intent,
 * picks the reward size from the DeviceFeatures modes, chooses one of three layouts, and fills
 * whichever views that layout has, so most view fields may be null. finishWithReward credits the
 * view models at most once, guarded by rewarded, then sets the result and closes. The animator set
 * built in onCreate runs between onStart and onStop, and the ad space follows the resume, pause
 * and destroy callbacks.
 */
package com.norsalix.art.activity;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.AnimatorEndListener;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.ClickHandler4;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DispatchRunnable13;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.ProgressUpdateListener;
import com.ixvonix.lib.RepeatUpdateListener;
import com.ixvonix.lib.ScaleUpdateListener;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.TicketViewModel;
import com.ixvonix.lib.TicketViewModelFactory;
import com.ixvonix.lib.ViewModelObserver;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiamondRewardFinishActivity extends BaseActivity {

    /**
     * Reward kind that getRewardType returns for diamonds; the other kind, hints, appears
     * throughout as the literal 1.
     */
    public static final int REWARD_TYPE_DIAMOND = 0;
    public int level;
    /**
     * Amount granted on a plain close. onCreate always overwrites the initial 5, and it can end up
     * as 0, 1, 2, 5 or 10.
     */
    public int rewardCount = 5;
    /**
     * Quest completions passed in as KEY_FINISH_COUNT. Above zero it switches the screen to daily
     * quest progress; at zero or when absent it selects the painting box variant.
     */
    public int finishCount;
    @Nullable
    public ConstraintLayout layoutNext;
    @Nullable
    public AppCompatTextView tvNextLevel;
    @Nullable
    public TextView tvProgress;
    public boolean adWatched;
    /**
     * Set once a view model has been credited, so a second finishWithReward call or back press
     * does not grant again.
     */
    public boolean rewarded;
    @Nullable
    public ProgressBar dailyProgress;
    @Nullable
    public LottieAnimationView lottieProgress;
    @Nullable
    public TextView tvCompleteDescription;
    public LoadingView loadingAd;
    @Nullable
    public AppCompatImageView ivAnimationGift;
    @Nullable
    public AppCompatImageView ivAnimationLight;
    @Nullable
    public AppCompatImageView ivAnimationDiamond;
    @Nullable
    public AppCompatTextView tvDescription, tvRewardCount, tvX3;
    @Nullable
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvSubtitle, tvADButton;
    public AnimatorSet animatorSet;
    public AppCompatImageView ivClose;
    public @Nullable AppCompatTextView tvDiamondCount;
    @Nullable
    public ConstraintLayout clDiamondAddContainer;

    public DiamondViewModel diamondViewModel;

    public TicketViewModel hintViewModel;
    @NotNull
    public String eventSource = "DailyTask";
    @NotNull
    public final AdSpaceConfig adSpaceConfig = (AdSpaceConfig) AdSpaceRegistry.dailyQuestSpaceLazy.getValue();

    // Diamonds are rewarded when the diamond flag is set, hints otherwise.
    public static int getRewardType() {
        return AppConfig.iabDiamond.booleanValue() ? REWARD_TYPE_DIAMOND : 1;
    }

    /**
     * Grants the diamond amount as diamonds or hints, depending on getRewardType, unless already
     * rewarded. It then returns the same amount with RESULT_OK under KEY_DIAMOND_COUNT or
     * KEY_HINT_COUNT. The result is set even when the grant was skipped, so a repeat call still
     * reports the amount.
     */
    public final void finishWithReward(int diamond) {
        if (!rewarded) {
            int mode = getRewardType();
            if (mode == REWARD_TYPE_DIAMOND) {
                diamondViewModel.addDiamonds(diamond);
            } else if (mode == 1) {
                hintViewModel.addTickets(diamond);
            }
            // Set after the crediting branch runs, so later calls go straight to setting the
            // result.
            rewarded = true;
        }

        // The kind is read again rather than reused, so the grant and the result agree only while
        // AppConfig.iabDiamond stays unchanged.
        int mode = getRewardType();
        if (mode == REWARD_TYPE_DIAMOND) {
            Intent intent = new Intent();
            intent.putExtra("KEY_DIAMOND_COUNT", diamond);
            setResult(RESULT_OK, intent);
        } else if (mode == 1) {
            Intent bigo = new Intent();
            bigo.putExtra("KEY_HINT_COUNT", diamond);
            setResult(RESULT_OK, bigo);
        }
        if (!isFinishing()  || !isDestroyed()) {
            finish();
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Replaces the default exit transition with the appcompat fade animations. Every close
        // path ends here, including those through finishWithReward and onBackPressed.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public final void onBackPressed() {
        // Back after the grant just closes. Back before it grants the base rewardCount and closes
        // with a result.
        if (rewarded) {
            finish();
        } else {
            finishWithReward(rewardCount);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar and dims the system bars; the immersive flag keeps them hidden
        // until the user swipes in from an edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE);
        level = getIntent().getIntExtra("KEY_LEVEL", 0);
        int reward;
        // Reward size by mode and level. Single mode gives 1. Level ten bonus mode gives 2 at
        // level 10 and 1 elsewhere. Progressive mode gives 2 at level 1, 5 at levels 3 and 5, 10
        // at levels 7 and 10, and 0 otherwise. No mode gives 0. For example, progressive mode at
        // level 7 yields 10.
        if (DeviceFeatures.isSingleRewardMode()) {
            reward = 1;
        } else if (DeviceFeatures.isLevelTenBonusMode()) {
            if (level == 10) {
                reward = 2;
            } else {
                reward = 1;
            }
        } else if (DeviceFeatures.isProgressiveRewardMode()) {
            if (level == 1) {
                reward = 2;
            } else if (level == 3 || level == 5) {
                reward = 5;
            } else if (level == 7 || level == 10) {
                reward = 10;
            } else {
                reward = 0;
            }
        } else {
            reward = 0;
        }
        rewardCount = reward;
        finishCount = getIntent().getIntExtra("KEY_FINISH_COUNT", 0);
        // Only quest completions store the level in preferences under prefDailyQuestLevel.
        if (finishCount > 0) {
            SetPrefsKt.putInt(level , "prefDailyQuestLevel");
        }

        // Any of the three quest styles uses the chest layout when KEY_FROM equals FROM_CHEST and
        // the daily quest layout otherwise. Without those styles the diamond layout is used.
        // Objects.equals keeps a missing KEY_FROM from throwing.
        setContentView(((DeviceFeatures.isDailyQuestStyle() || DeviceFeatures.isChestStyle() || DeviceFeatures.isQuestRewardStyle()) ?
                (Objects.equals(getIntent().getStringExtra("KEY_FROM"), "FROM_CHEST") ?
                        com.paint.by.numbers.coloring.pages.christmas.R.layout.activity_chest_reward_finish :
                        com.paint.by.numbers.coloring.pages.christmas.R.layout.activity_daily_quest_reward_finish) :
                com.paint.by.numbers.coloring.pages.christmas.R.layout.activity_diamond_reward_finish));

        // Layouts differ in which views they contain, so nullable fields are checked before use.
        // tvSubtitle, tvADButton and ivClose are used unchecked and must exist in every layout.
        tvTitle = (AppCompatTextView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.tv_title);
        tvSubtitle = (AppCompatTextView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.tv_subtitle);
        ivAnimationGift = (AppCompatImageView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.iv_animation_gift);
        ivAnimationLight = (AppCompatImageView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.iv_animation_light);
        ivAnimationDiamond = (AppCompatImageView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.iv_animation_diamond);
        tvDescription = (AppCompatTextView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.tv_description);
        tvRewardCount = (AppCompatTextView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.tv_reward_count);
        tvX3 = (AppCompatTextView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.tv_x3);
        tvNextLevel = (AppCompatTextView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.tv_next_level);
        tvADButton = (AppCompatTextView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.tv_ad);
        ivClose = (AppCompatImageView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.iv_close);
        layoutNext = (ConstraintLayout) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.next);
        tvProgress = (TextView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.tv_progress);
        dailyProgress = (ProgressBar) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.daily_progress);
        lottieProgress = (LottieAnimationView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.lottie_progress);
        loadingAd = (LoadingView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.loading_ad);
        clDiamondAddContainer = (ConstraintLayout) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.cl_diamond_add_container);
        tvDiamondCount = (AppCompatTextView) findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.tv_diamond_count);
        tvCompleteDescription = findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.tv_complete_description);
        if (clDiamondAddContainer != null) {
            clDiamondAddContainer.setBackgroundResource(com.paint.by.numbers.coloring.pages.christmas.R.drawable.bg_diamond);
        }
        if (clDiamondAddContainer != null) {
            // The diamond counter box shows only when diamonds are the reward.
            clDiamondAddContainer.setVisibility(getRewardType() == REWARD_TYPE_DIAMOND ? View.VISIBLE : View.GONE);
        }
        if (ivAnimationDiamond != null) {
            ivAnimationDiamond.setImageResource(getRewardType() == REWARD_TYPE_DIAMOND
                    ? com.paint.by.numbers.coloring.pages.christmas.R.drawable.img_congratulations_diamonds
                    : com.paint.by.numbers.coloring.pages.christmas.R.drawable.img_congratulations_hints);
        }
        // The ad button offers triple for diamonds and double for hints, matching the multiplier
        // shown in tvX3.
        tvADButton.setText(getRewardType() == REWARD_TYPE_DIAMOND
                ? com.paint.by.numbers.coloring.pages.christmas.R.string.daily_quest_triple
                : com.paint.by.numbers.coloring.pages.christmas.R.string.daily_quest_double);
        // Click behaviour for the ad button and the close icon lives in ClickActionHandler and
        // ClickHandler4, each given this activity.
        tvADButton.setOnClickListener(new ClickActionHandler(this, 7));
        ivClose.setOnClickListener(new ClickHandler4(this, 5));
        if (finishCount > 0) {
            // Goal shown by the progress bar, by level. Progressive mode uses 3, 5, 7 and 10 for
            // levels 1, 3, 5 and 7. Other modes use 5 at level 3 and 10 at level 5. Any other
            // level gives -1.
            int maxFinishCount;
            if (DeviceFeatures.isProgressiveRewardMode()) {
                if (level == 1) {
                    maxFinishCount = 3;
                } else if (level == 3) {
                    maxFinishCount = 5;
                } else if (level == 5) {
                    maxFinishCount = 7;
                } else if (level == 7) {
                    maxFinishCount = 10;
                } else {
                    maxFinishCount = -1;
                }
            } else {
                if (level == 3) {
                    maxFinishCount = 5;
                } else if (level == 5) {
                    maxFinishCount = 10;
                } else {
                    maxFinishCount = -1;
                }
            }
            Context appContext = EventTrackerHolder.appContext;
            // Builds the event name DailyTask_RewardsWindow_onCreate and sends the level as its
            // type, for example level_3.
            String eventName = eventSource + "_RewardsWindow_onCreate";
            Bundle params = new Bundle();
            params.putString("type", "level_" + level);
            EventTrackerHolder.Reporter.reportEvent(params, eventName);

            tvSubtitle.setVisibility(View.VISIBLE);
            if (layoutNext != null) {
                layoutNext.setVisibility(View.VISIBLE);
            }
            if (tvNextLevel != null) {
                // Remaining completions are maxFinishCount minus finishCount; for example, goal 5
                // with 3 done gives 2. The string resource is rendered as HTML.
                tvNextLevel.setText(HtmlCompat.fromHtml(getString(com.paint.by.numbers.coloring.pages.christmas.R.string.tv_next_level, maxFinishCount - finishCount), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
            if(tvProgress != null) {
                // Shows completions done over the goal, for example 3 and 5 passed to m_over_n.
                tvProgress.setText(getString(com.paint.by.numbers.coloring.pages.christmas.R.string.m_over_n, finishCount, maxFinishCount));
            }

            if(dailyProgress != null) {
                dailyProgress.setMax(maxFinishCount);
            }
            if(dailyProgress != null) {
                dailyProgress.setProgress(finishCount);
            }

            if(lottieProgress != null) {
                // Picks the Lottie file by finishCount. Counts 3 and 5 have their own files; every
                // other count uses the 10 file.
                lottieProgress.setAnimation(finishCount == 3 ? "daily_quest_progress_3.zip" :
                        finishCount == 5 ? "daily_quest_progress_5.zip" :
                                "daily_quest_progress_10.zip");
                lottieProgress.playAnimation();
            }

            // Count 3 passes 2 and count 5 passes 5 into the description; other counts keep the
            // layout's own text.
            if(finishCount == 3) {
                if (tvCompleteDescription != null) {
                    tvCompleteDescription.setText(getString(com.paint.by.numbers.coloring.pages.christmas.R.string.daily_quest_complete_description_in_progress, 2));
                }
            } else if(finishCount == 5) {
                if(tvCompleteDescription != null) {
                    tvCompleteDescription.setText(getString(com.paint.by.numbers.coloring.pages.christmas.R.string.daily_quest_complete_description_in_progress, 5));
                }
            }
        } else {
            // Painting box variant: the subtitle is formatted with 500 and the next level row is
            // hidden. Events are reported under PaintingBox with no parameters.
            tvSubtitle.setText(getString(com.paint.by.numbers.coloring.pages.christmas.R.string.daily_quest_finish, 500));
            if(layoutNext != null) {
                layoutNext.setVisibility(View.GONE);
            }

            eventSource = "PaintingBox";
            Context appContext = EventTrackerHolder.appContext;
            EventTrackerHolder.Reporter.reportSimpleEvent(eventSource + "_RewardsWindow_onCreate");
        }

        // Only the plain diamond layout posts DispatchRunnable13 to the title view, so it runs on
        // the main thread after onCreate returns.
        if (!DeviceFeatures.isDailyQuestStyle() && !DeviceFeatures.isChestStyle() && !DeviceFeatures.isQuestRewardStyle()) {
            if (tvTitle != null) {
                tvTitle.post(new DispatchRunnable13(this, 3));
            }
        }
        if (tvDescription != null) {
            tvDescription.setText(getString(com.paint.by.numbers.coloring.pages.christmas.R.string.add_n, rewardCount));
        }
        if (tvRewardCount != null) {
            tvRewardCount.setText(getString(com.paint.by.numbers.coloring.pages.christmas.R.string.multiply_n, rewardCount));
        }
        if (tvX3 != null) {
            // Ad bonus is rewardCount times 3 for diamonds and times 2 for hints; for example, 5
            // becomes +15 or +10.
            tvX3.setText(getRewardType() == REWARD_TYPE_DIAMOND ? ("+" + (rewardCount * 3)) : ("+" + (rewardCount * 2)));
        }

        // View models come from factories bound to the application. The diamond count is observed
        // with this activity as lifecycle owner, so ViewModelObserver gets updates only while the
        // activity is active.
        diamondViewModel = new ViewModelProvider(this, new DiamondViewModelFactory(getApplication())).get(DiamondViewModel.class);
        diamondViewModel.diamondCount.observe(this, new ViewModelObserver(this, 3));
        hintViewModel = new ViewModelProvider(this, new TicketViewModelFactory(getApplication())).get(TicketViewModel.class);

        // Sets starting poses for the entry animation. The gift is visible at rest and slightly
        // squashed vertically, while the description, light and diamond are scaled to zero so the
        // animators can grow them in.
        if (ivAnimationGift != null) {
            ivAnimationGift.setVisibility(View.VISIBLE);
        }
        if (ivAnimationGift != null) {
            ivAnimationGift.setTranslationY(0);
        }
        if (ivAnimationGift != null) {
            ivAnimationGift.setScaleY(0.9f);
        }

        if(tvDescription != null) {
            tvDescription.setScaleX(0);
        }
        if(tvDescription != null) {
            tvDescription.setScaleY(0);
        }

        if(ivAnimationLight != null) {
            ivAnimationLight.setScaleX(0);
        }
        if(ivAnimationLight != null) {
            ivAnimationLight.setScaleY(0);
        }

        if(ivAnimationDiamond != null) {
            ivAnimationDiamond.setScaleX(0);
        }
        if(ivAnimationDiamond != null) {
            ivAnimationDiamond.setScaleY(0);
        }

        // Keyframes 0, 1, 0, 1, 0 over one second make a double pulse; AnimatorEndListener reacts
        // when it ends.
        ValueAnimator animator0 = ValueAnimator.ofFloat(0, 1, 0, 1, 0);
        animator0.addUpdateListener(new ScaleUpdateListener(this, 3));
        animator0.addListener(new AnimatorEndListener(this));
        animator0.setDuration(1000);
        // Half a second from 0 to 1, started after the pulse.
        ValueAnimator animator1 = ValueAnimator.ofFloat(0, 1);
        animator1.addUpdateListener(new ProgressUpdateListener(this, 2));
        animator1.setDuration(500);
        // Loops from 0 to 1 every 2.5 seconds with linear timing and never ends, so only the
        // cancel in onStop stops it.
        ValueAnimator animator2 = ValueAnimator.ofFloat(0, 1);
        animator2.addUpdateListener(new RepeatUpdateListener(this, 2));
        animator2.setDuration(2500);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        // Each animator starts when the previous one ends. The set is built here and started in
        // onStart.
        animatorSet.playSequentially(animator0, animator1, animator2);
        adSpaceConfig.load(this, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        adSpaceConfig.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        adSpaceConfig.active = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        adSpaceConfig.active = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Restarts the sequence from the pulse each time the screen becomes visible again.
        animatorSet.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancel is needed to stop the endlessly repeating last animator while the screen is
        // hidden.
        animatorSet.cancel();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes to DetectTouchUtils first, then is dispatched normally, and the normal
        // result is returned.
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }
}
