/*
 * Text view that always renders in Roboto Medium. The first instance loads the font through
 * FontUtils, and later instances reuse it through a static weak reference until it is collected.
 * setTypeface is called without a style, so any style set from XML is dropped.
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

public class RobotoMediumTextView extends AppCompatTextView {

    /**
     * Shared by instances of this class; once it is cleared, the next constructor loads the font
     * again.
     */
    @Nullable
    public static WeakReference<Typeface> cachedTypeface;

    public RobotoMediumTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobotoMediumTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Typeface typeface = cachedTypeface != null ? (Typeface)cachedTypeface.get() : null;
        if (typeface != null) {
            this.setTypeface(typeface);
        } else {
            this.setTypeface(FontUtils.INSTANCE.getFont(context, "Roboto-Medium.ttf"));
            // Caches the typeface the view holds after setTypeface, read back through getTypeface.
            cachedTypeface = new WeakReference<>(this.getTypeface());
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
