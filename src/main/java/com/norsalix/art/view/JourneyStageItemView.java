package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.DisplayUtils;

/**
 * One stage of the journey map: a round button with the stage number and a small dot that marks
 * a stage the user has not opened yet. Tapping it shows the stage's pop card
 * ({@link JourneyStageItemPopView}) in the parent {@link JourneyStageView}.
 */
public final class JourneyStageItemView extends FrameLayout {
    public final AppCompatTextView numberView;
    /** The "not opened yet" dot; hidden once the stage has been tapped. */
    public final View badgeView;
    @Nullable
    private PresetChallenge stageInfo;

    public JourneyStageItemView(Context context) {
        this(context, null);
    }

    public JourneyStageItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int size = DisplayUtils.dpToPx(context, 44);
        numberView = new AppCompatTextView(context);
        numberView.setGravity(Gravity.CENTER);
        numberView.setTextColor(Color.WHITE);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#FF9044"));
        numberView.setBackground(circle);
        addView(numberView, new LayoutParams(size, size, Gravity.CENTER));

        int dot = DisplayUtils.dpToPx(context, 10);
        badgeView = new View(context);
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(Color.parseColor("#F6525F"));
        badgeView.setBackground(dotShape);
        addView(badgeView, new LayoutParams(dot, dot, Gravity.TOP | Gravity.END));
    }

    @Nullable
    public PresetChallenge getJourneyStageInfo() {
        return stageInfo;
    }

    /** Shows [info]'s stage number; a stage whose six pictures are done is drawn selected. */
    public void setJourneyStageInfo(@Nullable PresetChallenge info) {
        stageInfo = info;
        if (info == null) {
            return;
        }
        numberView.setText(String.valueOf(info.number));
        numberView.setSelected(info.isUnlocked(getContext()));
    }
}
