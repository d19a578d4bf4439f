/*
 * Text view that picks its typeface once, at construction, from DeviceFeatures flags and, under
 * some flags, from its tag ("vip" or "svip"). The flags are tested in a fixed order, so the first
 * one that is set decides and the later ones are not consulted. When the chosen branch sets
 * nothing, the typeface from the XML attributes stays.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.FontUtils;
import com.ixvonix.lib.Intrinsics;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PromotionPlanContentTextView extends AppCompatTextView {

    public PromotionPlanContentTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionPlanContentTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Under this flag every view gets Exo, whatever its tag.
        if (DeviceFeatures.usesExoPlanFont()) {
            setTypeface(FontUtils.INSTANCE.getFont(context, "Exo2-Regular.ttf"));
        } else if (DeviceFeatures.usesOutfitPlanFont()) {
            // The tag is readable here because the View constructor has already applied
            // android:tag from attrs; any other tag, or none, keeps the current font.
            if (Intrinsics.areEqual(this.getTag(), "svip")) {
                Typeface tf = ResourcesCompat.getFont(context, R.font.outfit_medium);
                // ResourcesCompat.getFont can return null, and then the current typeface is kept.
                if (tf != null) {
                    setTypeface(tf);
                }
            } else if (Intrinsics.areEqual(this.getTag(), "vip")) {
                Typeface tf = ResourcesCompat.getFont(context, R.font.outfit_light);
                if (tf != null) {
                    setTypeface(tf);
                }
            }
        } else {
            if (DeviceFeatures.usesArialRoundedPlanFont()) {
                setTypeface(FontUtils.INSTANCE.getFont(context, "Arial-Rounded-MT-Bold.ttf"));
            } else if (!DeviceFeatures.keepsDefaultPlanFont()) {
                if (Intrinsics.areEqual(this.getTag(), "vip")) {
                    setTypeface(FontUtils.INSTANCE.getFont(context, "Exo2-Regular.ttf"));
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Touches go to DetectTouchUtils before normal dispatch, whose result is returned.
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
