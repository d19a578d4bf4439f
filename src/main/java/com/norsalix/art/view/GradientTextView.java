/*
 * A text view that draws its glyphs through a linear gradient shader rather than a flat color. The
 * constructor reads the angle, tile mode, multicolor flag and three colors from XML attributes,
 * builds both shaders, then applies the gradient one. updateShaders always builds two shaders: a
 * gradient from the configured stops, and a "normal" shader whose two equal stops give a flat
 * fill. applyGradientShader and applyNormalShader only choose which of the two goes on the text
 * paint. Rebuilding a shader does not put it on the paint, so callers must apply again to see the
 * change.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Support gradient color to TextView.
 */

public class GradientTextView extends AppCompatTextView {
    /**
     * Flat-fill shader made of two identical colors; it reaches the paint only through
     * applyNormalShader.
     */
    @Nullable
    public LinearGradient normalShader;
    @Nullable
    public LinearGradient gradientShader;
    public int startColor;
    /**
     * A middleColor of 0 means "no middle stop": the gradient then has two stops, and at angle 90
     * those two are swapped.
     */
    public int middleColor;
    public int endColor;
    public boolean isMulticolor;
    /**
     * Only the value 90 is special; any other angle leaves the end x at 0, so the gradient runs
     * straight down over the text-size height.
     */
    public int angle;
    /**
     * 0 selects CLAMP; any other value selects MIRROR.
     */
    public int tileMode;

    /**
     * Puts the current gradientShader on the paint and invalidates so the next draw uses it; the
     * shader is not rebuilt here.
     */
    public final void applyGradientShader() {
        Paint paint = getPaint();
        if (paint != null) {
            paint.setShader(gradientShader);
        }
        invalidate();
    }

    public GradientTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The indices read below are positions in the GradientTextView styleable array, so they
        // must match its attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, defStyleAttr, 0);
        angle = a.getInt(0, context.getResources().getInteger(R.integer.default_gradient_text_angle));
        tileMode = a.getInt(5, 0);
        isMulticolor = a.getBoolean(4, false);
        startColor = a.getColor(3, ContextCompat.getColor(context, R.color.gradient_text_color_start));
        middleColor = a.getColor(2, ContextCompat.getColor(context, R.color.gradient_text_color_middle));
        endColor = a.getColor(1, ContextCompat.getColor(context, R.color.gradient_text_color_end));
        a.recycle();

        // Shaders must be built before they are applied; otherwise gradientShader is still null
        // and the paint gets no shader.
        updateShaders();
        applyGradientShader();
    }

    public final void applyNormalShader() {
        Paint paint = getPaint();
        if (paint != null) {
            paint.setShader(normalShader);
        }
        invalidate();
    }

    public final void updateShaders() {
        // The gradient ends at (width, height), with height taken from the text size in pixels.
        float height = getTextSize();
        float width = 0;
        final int[] arr;
        // Multicolor mode ignores the configured colors and uses three fixed stops. With a null
        // positions array, LinearGradient spreads the stops evenly.
        if (isMulticolor) {
            arr = new int[]{Color.parseColor("#FFD300"), Color.parseColor("#FF1501"), Color.parseColor("#00822E")};
        } else if (middleColor != 0) {
            arr = new int[]{startColor, middleColor, endColor};
        } else {
            arr = new int[]{startColor, endColor};
        }

        // At angle 90 the end point moves to the measured text width, so the gradient becomes
        // diagonal. For example, text 200px wide at size 40px gives a gradient from (0,0) to
        // (200,40).
        if (angle == 90) {
            CharSequence text = getText();
            width = (float) getPaint().measureText((text == null ? "" : text).toString());
            // Swap the first two colors when there is no middle color.
            if (middleColor == 0) {
                // This swap also applies in multicolor mode when middleColor is 0, reordering the
                // first two fixed stops.
                int temp = arr[0];
                arr[0] = arr[1];
                arr[1] = temp;
            }
        }

        if (tileMode == 0) {
            gradientShader = new LinearGradient(0, 0, width, height, arr, null, Shader.TileMode.CLAMP);
        } else {
            gradientShader = new LinearGradient(0, 0, width, height, arr, null, Shader.TileMode.MIRROR);
        }
        // getWidth() is 0 before layout, but both stops are equal, so the fill is flat at any
        // size.
        normalShader = new LinearGradient(0, 0, this.getWidth(), this.getTextSize(), new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffffff")}, null, Shader.TileMode.CLAMP);
    }

    @Override
    public final void onTextChanged(@Nullable CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Rebuilding here keeps the width-based gradient in step with the new text. The paint
        // still holds the old shader object until a shader is applied again.
        updateShaders();
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    /**
     * Sets both end colors to one value, then rebuilds and applies. middleColor is left alone, so
     * a non-zero middle still gives the stops [color, middle, color].
     */
    public final void setBlackShader(int colorRes) {
        startColor = colorRes;
        endColor = colorRes;
        updateShaders();
        applyGradientShader();
    }

    /**
     * Replaces only the flat shader; it stays off the paint until applyNormalShader runs.
     */
    public final void setNormalTextColor(int color) {
        normalShader = new LinearGradient(0, 0, this.getWidth(), this.getTextSize(), new int[]{color, color}, null, Shader.TileMode.CLAMP);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch event is passed to DetectTouchUtils before normal dispatch; the result of
        // super is returned unchanged.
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
