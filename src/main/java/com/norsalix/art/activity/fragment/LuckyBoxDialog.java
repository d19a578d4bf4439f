/*
 * Runs a daily prize wheel in a dialog. The play button spins a wheel image toward a prize picked
 * by weight, and when the spin animation ends a reward dialog opens and the day's play count is
 * stored. That count lives in preferences as a date plus a number: DailyPlayCount reads it and
 * resets it when the day has changed, recordPlayAndReset writes it, and updatePlayCountText turns
 * it into the label, the button state and the icons. isSpinning and pendingPrize carry one spin
 * from startWheelSpin to the animator listener. An unlock ad is requested as soon as the dialog is
 * created.
 */
package com.norsalix.art.activity.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.UnlockAdLoader;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.LuckyBoxPrize;
import com.ixvonix.lib.ModuleItem;
import com.ixvonix.lib.AdLocations;
import com.ixvonix.lib.RandomSource;
import com.ixvonix.lib.Ranges;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.StringsKt;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.ad.AdManager;
import com.ixvonix.lib.DebugLog;
import com.norsalix.art.view.LoadingView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LuckyBoxDialog extends BaseDialogFragment {
    public AppCompatImageView closeButton;
    /**
     * Picks between the two weight tables of the weighted mode. It is cleared after this
     * instance's first spin, so every new dialog starts again with the first-spin table.
     */
    public boolean isFirstSpin = true;
    /**
     * Set when the animation starts and cleared when it ends or is cancelled; the play button
     * ignores clicks while it is true.
     */
    public boolean isSpinning;
    /**
     * Prize chosen by startWheelSpin; it is read when the animation ends and cleared by
     * recordPlayAndReset.
     */
    @Nullable
    public LuckyBoxPrize pendingPrize;
    public AppCompatTextView playButton;
    public AppCompatTextView playCountView;
    public LoadingView loadingView;
    public AppCompatTextView titleView;
    public AppCompatImageView videoIcon;
    public AppCompatImageView freeIcon;
    public AppCompatImageView wheelView;

    /**
     * Taken from the extra_from argument and sent with the resume event; it stays null when the
     * dialog has no arguments.
     */
    @Nullable
    public String fromSource;

    /**
     * Placements passed to AdManager.loadAd when the unlock ad is not already enabled.
     */
    @NotNull
    public final List<ModuleItem> adLocations = AdLocations.forLocation("ad_location_unlock");

    /**
     * Takes the number of plays used today, not the number left. For example, 2 leaves 3: the
     * label shows 3, the button is enabled and the video icon shows. 0 leaves 5, which shows the
     * free icon only. 5 or more clamps to 0, which disables the button and hides both icons.
     */
    public final void updatePlayCountText(int count) {
        int remainCount = DailyPlayCount.LIMIT_COUNT - count;
        if (remainCount < 0) {
            remainCount = 0;
        }
        playCountView.setText(remainCount > 0 ? HtmlCompat.fromHtml(getString(R.string.lucky_box_play_count_left, Integer.valueOf(remainCount)), HtmlCompat.FROM_HTML_MODE_LEGACY)
                : getString(R.string.lucky_box_play_count_0));
        playButton.setEnabled(remainCount > 0);

        videoIcon.setVisibility(remainCount == 0 || remainCount == DailyPlayCount.LIMIT_COUNT ? View.GONE : View.VISIBLE);
        freeIcon.setVisibility(remainCount == DailyPlayCount.LIMIT_COUNT ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it shows the ad through UnlockAdLoader
     * if AdManager reports "unlock" enabled, and asks AdManager to load it if not.
     */
    public final void showUnlockAd() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AdManager adManager = AdManager.INSTANCE;
            if (AdManager.isEnabled("unlock")) {
                UnlockAdLoader.show("unlock", true, 4);
            } else {
                AdManager.loadAd(adManager, activity, "unlock", adLocations);
            }
        }
    }

    /**
     * Counts one finished spin against today and refreshes the label. It returns early when
     * detached, and then the spin state is not cleared either.
     */
    public final void recordPlayAndReset() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String date = SetPrefsKt.getString(activity, "pref2021HalloweenLuckyBoxPlayedDate");
        String today = DebugLog.getToday();
        // On the same day the stored count goes up by one. A missing or older date starts a new
        // day with one play.
        if (Objects.equals(date, today)) {
            int playedCount = SetPrefsKt.getInt(activity, 0, "pref2021HalloweenLuckyBoxPlayedCount");
            playedCount++;
            SetPrefsKt.putInt(activity, playedCount, "pref2021HalloweenLuckyBoxPlayedCount");
            updatePlayCountText(playedCount);
        } else {
            SetPrefsKt.putString(activity, "pref2021HalloweenLuckyBoxPlayedDate", today);
            SetPrefsKt.putInt(activity, 1, "pref2021HalloweenLuckyBoxPlayedCount");
            updatePlayCountText(1);
        }

        // Clears the spin state so the next click can start a fresh spin.
        isSpinning = false;
        pendingPrize = null;
    }

    /**
     * Shows the loading overlay when the flag is true and hides it otherwise.
     */
    public final void setState(boolean showLoading) {
        loadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Tunes the shared prize table for the active mode, draws a prize by weight and animates the
     * wheel to that prize's angle. LuckyBoxPrize.prizes is reached through the class, so the
     * values written here stay for later spins and later dialogs. When neither mode is on, the
     * table is used as it stands.
     */
    public final void startWheelSpin() {
        // The boosted mode raises only the counts and two angles; the weights stay as they are.
        if (DeviceFeatures.isPrizeWheelBoosted()) {
            LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 0)).count = 10;
            LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 1)).count = 20;
            LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 2)).count = 30;

            LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 0)).count = 5;
            LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 1)).count = 8;
            LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 2)).count = 10;

            // These two angles are set by list position, not through indexOf.
            LuckyBoxPrize.prizes.get(1).angle = 225f;
            LuckyBoxPrize.prizes.get(3).angle = 315f;
        } else if (DeviceFeatures.isPrizeWheelWeighted()) {
            // The first spin of this dialog uses its own table. Zero weights here mean those
            // entries are never drawn by the weighted pick.
            if (isFirstSpin) {
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 0)).count = 1;
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 0)).weight = 15;

                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 1)).count = 3;
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 1)).weight = 5;

                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 2)).count = 5;
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 2)).weight = 0;

                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 0)).count = 5;
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 0)).weight = 30;

                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 1)).count = 15;
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 1)).weight = 10;

                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 2)).count = 35;
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 2)).weight = 0;
            } else {
                // Later spins use a second table, which also gives weight to the entries with
                // negative counts.
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 0)).count = 1;
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 0)).weight = 13;

                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 1)).count = 3;
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 1)).weight = 6;

                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 2)).count = -5;
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(0, 2)).weight = 1;

                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 0)).count = 5;
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 0)).weight = 25;

                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 1)).count = 15;
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 1)).weight = 13;

                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 2)).count = -35;
                LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(1, 2)).weight = 2;
            }

            // These two type-2 weights apply to both weighted tables.
            LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(2, 0)).weight = 30;
            LuckyBoxPrize.prizes.get(LuckyBoxPrize.Companion.indexOf(2, 1)).weight = 10;
        }

        int totalWeights = LuckyBoxPrize.prizes.stream().mapToInt(v -> v.weight).sum();
        // The draw is compared against the running sum of weights in list order.
        int randomValue = Ranges.random(RandomSource.Default,
                Ranges.until(0, totalWeights));

        // Weighted pick: the first prize whose cumulative weight exceeds the random value wins
        Iterator<LuckyBoxPrize> iterator = LuckyBoxPrize.prizes.iterator();
        LuckyBoxPrize targetPrize;
        do {
            // Reached only if every weight has been subtracted and the value is still zero or
            // more. CollectionsKt.random then picks from the whole list, ignoring weights.
            if (!iterator.hasNext()) {
                targetPrize = (LuckyBoxPrize) CollectionsKt.random(LuckyBoxPrize.prizes, RandomSource.Default);
                break;
            }
            targetPrize = iterator.next();
            // For example, with weights 15, 5 and 30 and a draw of 18: 18−15 = 3 keeps going, then
            // 3−5 = −2 stops on the second prize.
            randomValue -= targetPrize.weight;
        } while (randomValue >= 0);

        // From now on the weighted mode uses the later-spin table.
        isFirstSpin = false;

        pendingPrize = targetPrize;
        float rotation = this.pendingPrize.angle;
        // The start is reduced below 360 so the angle does not keep growing across spins. The end
        // adds 1800, five full turns. From 1945 with a target of 225, the animation runs from 145
        // to 2025, which rests at 225.
        ValueAnimator animator = ValueAnimator.ofFloat(this.wheelView.getRotation() % 360f, rotation + 1800f);
        animator.addUpdateListener(animation -> wheelView.setRotation((Float) animation.getAnimatedValue()));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationCancel(@NotNull Animator animation) {
                // A cancelled spin only unlocks the button: no reward is shown and no play is
                // recorded.
                isSpinning = false;
            }

            @Override
            public final void onAnimationEnd(@NotNull Animator animation) {
                isSpinning = false;
                // Prize type 0, 1 or 2 opens a non-cancelable reward dialog carrying the matching
                // PrizeType and the prize count, then records the play.
                if(pendingPrize != null) {
                    // Any other type shows nothing and leaves pendingPrize set.
                    switch (pendingPrize.type) {
                        case 0:
                            int count = pendingPrize.count;
                            FragmentActivity activity1 = getActivity();
                            if (activity1 != null) {
                                FragmentManager supportFragmentManager = activity1.getSupportFragmentManager();
                                if (supportFragmentManager != null) {
                                    PrizeWheelRewardDialog frag = new PrizeWheelRewardDialog();
                                    frag.setCancelable(false);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("extra_reward_type", PrizeType.Hint);
                                    bundle.putInt("extra_reward_count", count);
                                    frag.setArguments(bundle);
                                    frag.show(supportFragmentManager, "lucky_box_hint");
                                }
                            }
                            // The play is recorded even when the activity is gone and no reward
                            // dialog could be shown.
                            recordPlayAndReset();
                            break;
                        case 1:
                            int count1 = pendingPrize.count;
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                FragmentManager supportFragmentManager1 = activity.getSupportFragmentManager();
                                if (supportFragmentManager1 != null) {
                                    PrizeWheelRewardDialog frag = new PrizeWheelRewardDialog();
                                    frag.setCancelable(false);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("extra_reward_type", PrizeType.Diamond);
                                    bundle.putInt("extra_reward_count", count1);
                                    frag.setArguments(bundle);
                                    frag.show(supportFragmentManager1, "lucky_box_diamond");
                                }
                            }
                            recordPlayAndReset();
                            break;
                        case 2:
                            int count2 = pendingPrize.count;
                            FragmentActivity activity2 = getActivity();
                            if (activity2 != null) {
                                FragmentManager supportFragmentManager2 = activity2.getSupportFragmentManager();
                                if (supportFragmentManager2 != null) {
                                    PrizeWheelRewardDialog frag = new PrizeWheelRewardDialog();
                                    frag.setCancelable(false);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("extra_reward_type", PrizeType.UnlockImage);
                                    bundle.putInt("extra_reward_count", count2);
                                    frag.setArguments(bundle);
                                    frag.show(supportFragmentManager2, "lucky_box_unlock");
                                }
                            }
                            recordPlayAndReset();
                            break;
                    }
                }
            }

            @Override
            public final void onAnimationRepeat(@NotNull Animator animation) {
            }

            @Override
            public final void onAnimationStart(@NotNull Animator animation) {
                // The pivot is set to the wheel's centre at start, once its size is known, so it
                // turns around its middle.
                isSpinning = true;
                LuckyBoxDialog.this.wheelView.setPivotX(LuckyBoxDialog.this.wheelView.getWidth() / 2f);
                LuckyBoxDialog.this.wheelView.setPivotY(LuckyBoxDialog.this.wheelView.getHeight() / 2f);
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Four seconds with an accelerate-decelerate curve, so the wheel speeds up and then slows
        // onto the prize.
        animator.setDuration(4000);
        animator.start();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, drawn with the transparent theme.
        setStyle(1, R.style.TransparentTheme);
        initDialog();
        // The unlock ad is requested before any view exists.
        showUnlockAd();
        Bundle arg = getArguments();
        if (arg != null) {
            fromSource = arg.getString("extra_from");
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater layoutInflater,
                                   @Nullable ViewGroup viewGroup,
                                   @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_lucky_box, viewGroup);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window setup runs only when the dialog and its window are present.
                WindowHelper.setupWindow(0, window, 1);
            }
        }
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Bundle eventBundle = new Bundle();
        eventBundle.putString("extra_from", fromSource);
        // Fires every time the fragment resumes, not once per creation.
        EventTrackerHolder.Reporter.reportEvent(eventBundle, "PrizeWheel_Dialog_onCreate");
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        View findViewById = view.findViewById(R.id.iv_close);
        closeButton = (AppCompatImageView) findViewById;

        View findViewById2 = view.findViewById(R.id.tv_title);
        titleView = (AppCompatTextView) findViewById2;

        View findViewById3 = view.findViewById(R.id.iv_lucky_box_wheel);
        wheelView = (AppCompatImageView) findViewById3;

        View findViewById5 = view.findViewById(R.id.tv_play);
        playButton = (AppCompatTextView) findViewById5;

        View findViewById6 = view.findViewById(R.id.iv_video);
        videoIcon = (AppCompatImageView) findViewById6;

        View findViewById7 = view.findViewById(R.id.iv_free);
        freeIcon = (AppCompatImageView) findViewById7;

        View findViewById8 = view.findViewById(R.id.tv_play_count_left);
        playCountView = (AppCompatTextView) findViewById8;

        View findViewById9 = view.findViewById(R.id.loading);
        loadingView = (LoadingView) findViewById9;

        // Posted so it runs after layout, when the text paint and size are settled.
        titleView.post(() -> {
            // The gradient spans the title's width measured with spaces removed, from 0 to that
            // width and down to the text size. CLAMP repeats the edge colour past the end.
            String title = titleView.getText().toString().replace(" ", "");
            Shader textShader = new LinearGradient(0, 0, titleView.getPaint().measureText(title), titleView.getTextSize(),
                    new int[]{
                            Color.parseColor("#FDE3B6"),
                            Color.parseColor("#FF9044"),
                            Color.parseColor("#FFF6C3"),
                            Color.parseColor("#FF9044"),
                            Color.parseColor("#FDE3B6")
                    },
                    new float[]{0, 0.2f, 0.5f, 0.8f, 1},
                    Shader.TileMode.CLAMP);
            titleView.getPaint().setShader(textShader);
            titleView.invalidate();
        });

        closeButton.setOnClickListener(v -> dismiss());

        // Re-reads the stored count at click time, so a new day is picked up without reopening the
        // dialog.
        playButton.setOnClickListener(v -> {
            int playedCount = DailyPlayCount.getRemainingPlays(activity);
            int remainingCount = DailyPlayCount.LIMIT_COUNT - playedCount;
            if (remainingCount > 0 && !isSpinning) {
                startWheelSpin();
            }
        });

        // getRemainingPlays returns the played count, which is what updatePlayCountText expects.
        int playedCount = DailyPlayCount.getRemainingPlays(activity);
        updatePlayCountText(playedCount);
    }

    /**
     * Reward types placed in the bundle; they match the prize type cases 0, 1 and 2.
     */
    private static final class PrizeType {
        static final int Hint = 0;
        static final int Diamond = 1;
        static final int UnlockImage = 2;
    }

    public static final class DailyPlayCount {
        /**
         * Number of spins allowed per day.
         */
        static final int LIMIT_COUNT = 5;

        // Returns today's played count; a stored date after today counts as no plays left
        public static int getRemainingPlays(@NotNull FragmentActivity activity) {
            String today = DebugLog.getToday();
            String str = SetPrefsKt.getString(activity, "pref2021HalloweenLuckyBoxPlayedDate");
            // A missing or empty stored date counts as today, so the stored count is used,
            // defaulting to 0.
            if (str == null) {
                str = today;
            }
            if (Objects.equals(str, "")) {
                str = today;
            }
            if (Objects.equals(str, today)) {
                return SetPrefsKt.getInt(activity, 0, "pref2021HalloweenLuckyBoxPlayedCount");
            } else if (!Objects.equals(str, "")) {
                // Both dates must split on "-" into at least three parts, or get(2) throws.
                List<String> todayStrList = StringsKt.split(today, new String[]{"-"});
                String todayY = todayStrList.get(0);
                String todayM = todayStrList.get(1);
                String todayD = todayStrList.get(2);
                List<String> oldStrList = StringsKt.split(str, new String[]{"-"});
                String oldY = oldStrList.get(0);
                String oldM = oldStrList.get(1);
                String oldD = oldStrList.get(2);
                // Year, month and day are compared as strings, so this matches numeric order only
                // when the parts have equal width. If the stored month is earlier than today's in
                // the same year, the count is reset.
                if (todayY.compareTo(oldY) > 0 ||
                        (Objects.equals(todayY, oldY) && todayM.compareTo(oldM) > 0) ||
                        (Objects.equals(todayY, oldY) && Objects.equals(todayM, oldM) && todayD.compareTo(oldD) > 0)) {
                    // A new day: the date and count are rewritten before 0 is returned.
                    SetPrefsKt.putString(activity, "pref2021HalloweenLuckyBoxPlayedDate", today);
                    SetPrefsKt.putInt(activity, 0, "pref2021HalloweenLuckyBoxPlayedCount");
                    return 0;
                } else {
                    return LIMIT_COUNT;
                }
            } else {
                return LIMIT_COUNT;
            }
        }
    }
}
