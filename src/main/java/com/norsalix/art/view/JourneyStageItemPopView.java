/*
 * A popup card for one journey stage. Construction inflates the layout, adds top padding when the
 * type attribute is 1, and binds six required child views. setJourneyStageInfo stores a
 * PresetChallenge, and bindStageInfo fills in the title, goal, start time, themed background,
 * progress text and button state from it. The preview image is loaded with Glide each time the
 * view becomes visible, provided a stage is set and the network is usable.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.MathUtils;
import com.ixvonix.lib.NetworkUtils;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JourneyStageItemPopView extends ConstraintLayout {
    @NotNull
    public final AppCompatImageView previewView;
    @NotNull
    public final AppCompatTextView titleView;
    @NotNull
    public final AppCompatTextView progressTextView;
    @NotNull
    public final ProgressBar progressBar;
    @NotNull
    public final AppCompatTextView startTimeView;
    @NotNull
    public final AppCompatTextView buttonView;

    /**
     * Stays null until setJourneyStageInfo is called; bindStageInfo and the image load both do
     * nothing while it is null.
     */
    @Nullable
    public PresetChallenge stageInfo;

    public JourneyStageItemPopView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Passing 4 keeps attrs, since 4 & 2 is 0; a flags value such as 6 would drop them.
        this(context, attrs, 4);
    }

    // Bit 2 of flags drops the given attribute set.
    public JourneyStageItemPopView(@NotNull Context context, @Nullable AttributeSet attrs, int flags) {
        super(context, (flags & 2) != 0 ? null : attrs, 0);
        // The local attrs is reassigned so the attributes read below come from the same set passed
        // to super.
        attrs = (flags & 2) != 0 ? null : attrs;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JourneyStageItemPopView);
        // The type defaults to 0; only 1 changes anything, by adding 6dp of top padding.
        int type = a.getInt(0, 0);
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.view_journey_stage_pop_item, this, true);

        Lazy journeyTheme = DeviceFeatures.journeyTheme;
        if (type == 1) {
            int topPadding = MathUtils.roundToInt(DisplayUtils.dpToPx(6f));
            this.setPaddingRelative(0, topPadding, 0, 0);
        }

        View findViewById = findViewById(R.id.iv_stage_preview);
        this.previewView = (AppCompatImageView) findViewById;

        View findViewById2 = findViewById(R.id.tv_title);
        this.titleView = (AppCompatTextView) findViewById2;

        View findViewById3 = findViewById(R.id.tv_progress);
        this.progressTextView = (AppCompatTextView) findViewById3;

        View findViewById4 = findViewById(R.id.pb_complete_progress);
        this.progressBar = (ProgressBar) findViewById4;

        View findViewById5 = findViewById(R.id.tv_start_time);
        this.startTimeView = (AppCompatTextView) findViewById5;

        View findViewById6 = findViewById(R.id.tv_button);
        this.buttonView = (AppCompatTextView) findViewById6;
    }

    private void setStage(int stageNumber) {
        Lazy journeyTheme = DeviceFeatures.journeyTheme;

        int themeBgRes;

        // Only stage numbers 1 to 5 have a theme; any other number gives 0, and
        // setBackgroundResource(0) clears the background.
        switch (stageNumber) {
            case 1:
                themeBgRes = R.drawable.img_pop_theme1;
                break;
            case 2:
                themeBgRes = R.drawable.img_pop_theme2;
                break;
            case 3:
                themeBgRes = R.drawable.img_pop_theme3;
                break;
            case 4:
                themeBgRes = R.drawable.img_pop_theme4;
                break;
            case 5:
                themeBgRes = R.drawable.img_pop_theme5;
                break;
            default:
                themeBgRes = 0;
        }

        setBackgroundResource(themeBgRes);
    }

    @Nullable
    public final PresetChallenge getJourneyStageInfo() {
        return this.stageInfo;
    }

    @Override
    public final void onVisibilityChanged(@NotNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            PresetChallenge presetChallenge = this.stageInfo;
            if (presetChallenge != null && NetworkUtils.isUsable(getContext())) {
                // If the network is unusable, no load starts and the preview keeps whatever image
                // it already had.
                Glide.with(getContext()).load(presetChallenge.summary).into(this.previewView);
            }
        }
    }

    public final void setJourneyStageInfo(@Nullable PresetChallenge info) {
        this.stageInfo = info;
        bindStageInfo();
    }

    public final void setProgress(int progress) {
        this.progressBar.setProgress(progress);
        AppCompatTextView appCompatTextView = this.progressTextView;
        // ProgressBar clamps its stored value to the current max, but the text uses the raw
        // argument. For example, progress 12 with max 10 shows 12 over 10, while the bar stays
        // full.
        String string = getContext().getString(R.string.m_over_n, progress, progressBar.getMax());
        appCompatTextView.setText(string);
    }

    public final void bindStageInfo() {
        PresetChallenge info = this.stageInfo;
        if (info == null) return;

        this.titleView.setText(info.title);
        // The max is set before setProgress below, so progress is clamped against this stage's
        // goal rather than the previous one.
        this.progressBar.setMax(info.goal);
        AppCompatTextView appCompatTextView = this.startTimeView;
        String string = getContext().getString(R.string.start_time, info.date);
        appCompatTextView.setText(string);

        setStage(info.number);

        Context context = getContext();
        int count = info.countCompleted(context);
        setProgress(count);

        Lazy journeyTheme = DeviceFeatures.journeyTheme;
        // Both branches set enabled state, text and size, so a reused view never keeps the
        // previous stage's button. When rewardKey's value is true the button is disabled and shows
        // the unlock text at 12dip; otherwise it is enabled and shows the ad text at 18dip.
        if (this.stageInfo != null && (Boolean) this.stageInfo.rewardKey.getValue()) {
            this.buttonView.setEnabled(false);
            this.buttonView.setText(getContext().getString(R.string.unlock));
            this.buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        } else {
            this.buttonView.setEnabled(true);
            this.buttonView.setText(getContext().getString(R.string.christmas_promotion_store_btn_hint_action_ad));
            this.buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.viewOnTouch("bolts", this, me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
