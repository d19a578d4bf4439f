/*
 * Text view that renders in Roboto Regular, loaded through FontUtils, while keeping any style,
 * such as bold, already set from XML. Instances share the loaded typeface through a static weak
 * reference. The first instance loads it and later ones reuse it until it is garbage-collected.
 * After that, the next instance loads it and caches it again.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.FontUtils;
import com.ixvonix.lib.Intrinsics;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RobotoTextView extends AppCompatTextView {

    /**
     * Shared by all instances of this class; being weak, it can be cleared once no view holds the
     * font, and it is null until the first instance is created.
     */
    @Nullable
    public static WeakReference<Typeface> cachedTypeface;

    public RobotoTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobotoTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Typeface typeface = cachedTypeface != null ? (Typeface)cachedTypeface.get() : null;
        if (typeface != null) {
            // getTypeface returns what the superclass applied from XML, and its style, for example
            // ITALIC from textStyle, is applied again on top of the shared font.
            if (this.getTypeface() != null) {
                this.setTypeface(typeface, this.getTypeface().getStyle());
            } else {
                this.setTypeface(typeface);
            }
        } else {
            Typeface loaded = FontUtils.INSTANCE.getFont(context, "Roboto-Regular.ttf");
            if (this.getTypeface() != null) {
                this.setTypeface(loaded, this.getTypeface().getStyle());
            } else {
                this.setTypeface(loaded);
            }
            // This caches the plain loaded font, not the styled variant the view may have ended up with.
            cachedTypeface = new WeakReference<>(loaded);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch goes to DetectTouchUtils before normal dispatch, whose result is returned.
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
