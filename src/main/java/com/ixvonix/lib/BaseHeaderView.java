/*
 * Base refresh header that shows a progress indicator while a refresh runs and pads itself around
 * its content. On release the progress view is shown and started, either as an Animatable drawable
 * or by a slow rotation, and on finish it is stopped and hidden, and the finish duration is
 * returned to the layout. The kernel received in onInitialized passes the primary color to the
 * layout, and setPrimaryColors can also tint the title, arrow and progress drawables. Padding and
 * content height are fixed on the first measure pass.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseHeaderView<T extends BaseHeaderView> extends RefreshComponent {
    public boolean applyingColor;
    public int contentHeight = 0;
    public RefreshKernel kernel;
    public ArrowDrawable leftArrow;
    public int paddingBottom = 20;
    public int paddingTop = 20;
    public TextView titleText;
    public int finishDuration = 500;
    public ImageView mProgressView;
    public ImageView mRefreshImageView;
    public boolean mSpinnerStyleSet;
    public ProgressDrawable progressDrawable;
    public int refreshColorPrimary;

    public BaseHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.spinnerStyle = RefreshStyle.DEFAULT;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean z) {
        ImageView imageView = this.mProgressView;
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            // A non-Animatable drawable was spun by a view animation, and rotating back to 0 with
            // zero duration resets it at once.
            imageView.animate().rotation(0.0f).setDuration(0L);
        }
        imageView.setVisibility(8);
        return this.finishDuration;
    }

    @Override
    public final void onStartAnimator(@NonNull RefreshLayout refreshLayout, int i, int i2) {
        View view = this.mProgressView;
        // Runs only while the view is not VISIBLE, so a second call during one refresh does not
        // restart the animation.
        if (view.getVisibility() != 0) {
            view.setVisibility(0);
            Drawable drawable = this.mProgressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // 36000 degrees over 100000 ms is 100 turns in 100 seconds, which is one turn per
                // second.
                view.animate().rotation(36000.0f).setDuration(100000L);
            }
        }
    }

    @Override
    public final void onInitialized(@NonNull SmartRefreshLayout.g kernel, int i, int i2) {
        this.kernel = kernel;
        // Pushes the current primary color to the layout through the kernel as soon as the kernel
        // is known.
        kernel.c(this, this.refreshColorPrimary);
    }

    @Override
    public final void onReleased(@NonNull RefreshLayout refreshLayout, int i, int i2) {
        onStartAnimator(refreshLayout, i, i2);
    }

    public void applyColor(@ColorInt int i) {
        // Marks that a text color was applied, and setPrimaryColors reads this flag.
        this.mSpinnerStyleSet = true;
        this.titleText.setTextColor(i);
        PaintDrawable arrow = this.leftArrow;
        if (arrow != null) {
            arrow.setColor(i);
            this.mRefreshImageView.invalidateDrawable(this.leftArrow);
        }
        PaintDrawable progress = this.progressDrawable;
        if (progress != null) {
            progress.setColor(i);
            this.mProgressView.invalidateDrawable(this.progressDrawable);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        View view = this.mRefreshImageView;
        View view2 = this.mProgressView;
        // Cancels both view animations and stops a running drawable, so nothing keeps animating
        // after detach.
        view.animate().cancel();
        view2.animate().cancel();
        Drawable drawable = this.mProgressView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // On the first pass, zero paddings are replaced by 20 dp and the others are kept, and both
        // are stored as the default padding.
        if (this.contentHeight == 0) {
            this.paddingTop = getPaddingTop();
            this.paddingBottom = getPaddingBottom();
            if (this.paddingTop == 0 || this.paddingBottom == 0) {
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                int i3 = this.paddingTop;
                if (i3 == 0) {
                    i3 = DensityUtil.dp2px(20.0f);
                }
                this.paddingTop = i3;
                int i4 = this.paddingBottom;
                if (i4 == 0) {
                    i4 = DensityUtil.dp2px(20.0f);
                }
                this.paddingBottom = i4;
                setPadding(paddingLeft, i3, paddingRight, i4);
            }
            setClipToPadding(false);
        }
        if (View.MeasureSpec.getMode(i2) == 1073741824) {
            int size = View.MeasureSpec.getSize(i2);
            int i5 = this.contentHeight;
            // With an exact height, the padding is half the difference: a 100 px content in 80 px
            // gives -10 at top and bottom, while 120 px gives zero padding.
            if (size < i5) {
                int i6 = (size - i5) / 2;
                setPadding(getPaddingLeft(), i6, getPaddingRight(), i6);
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            }
        } else {
            setPadding(getPaddingLeft(), this.paddingTop, getPaddingRight(), this.paddingBottom);
        }
        super.onMeasure(i, i2);
        // Content height becomes the tallest child from this measure, and while it stays 0 the
        // first-pass padding step repeats.
        if (this.contentHeight == 0) {
            for (int i7 = 0; i7 < getChildCount(); i7++) {
                int measuredHeight = getChildAt(i7).getMeasuredHeight();
                if (this.contentHeight < measuredHeight) {
                    this.contentHeight = measuredHeight;
                }
            }
        }
    }

    @Override
    public void setPrimaryColors(@ColorInt int... iArr) {
        if (iArr.length > 0) {
            // The applyingColor guard stops a nested call from setting the color again while the
            // kernel applies it, and a bitmap background skips this step.
            if (!(getBackground() instanceof BitmapDrawable) && !this.applyingColor) {
                int i = iArr[0];
                this.applyingColor = true;
                this.refreshColorPrimary = i;
                RefreshKernel kernel = this.kernel;
                if (kernel != null) {
                    ((SmartRefreshLayout.g) kernel).c(this, i);
                }
                this.applyingColor = false;
            }
            // A second color, if given, tints the text and drawables; applyColor sets
            // mSpinnerStyleSet, but it is reset to false right after, so later calls tint again.
            if (!this.mSpinnerStyleSet) {
                if (iArr.length > 1) {
                    applyColor(iArr[1]);
                }
                this.mSpinnerStyleSet = false;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Passes every touch to DetectTouchUtils before normal dispatch, and returns the dispatch
        // result unchanged.
        DetectTouchUtils.viewOnTouch("bolts", this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
