/*
 * Banner for a ranking screen. It inflates its layout and exposes the background image and four
 * text views as public fields for callers to fill. It also gives the left and right mask views
 * rounded-corner backgrounds. Each mask is decoded from a drawable and passed to
 * BitmapUtils.roundCorners with a 10dp radius. The result is wrapped in a BitmapDrawable. The
 * decoded source is recycled right away, so from then on only the returned bitmap is used.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.BitmapUtils;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.Intrinsics;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RankingBannerView extends ConstraintLayout {

    /**
     * Public so callers can change the banner image after construction.
     */
    @NotNull
    public final AppCompatImageView backgroundView;
    @NotNull
    public final AppCompatTextView titleText;
    @NotNull
    public final AppCompatTextView subtitleText;
    @NotNull
    public final AppCompatTextView updateTimeText;
    @NotNull
    public final AppCompatTextView timeText;

    public RankingBannerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // attachToRoot true places the layout's views under this view, so the lookups below can
        // reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_ranking_banner, this, true);

        View view = this.findViewById(R.id.iv_bg);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_bg)");
        this.backgroundView = (AppCompatImageView) view;

        view = this.findViewById(R.id.iv_icon);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_icon)");
        AppCompatImageView iconImage = (AppCompatImageView) view;

        view = this.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_title)");
        this.titleText = (AppCompatTextView) view;

        view = this.findViewById(R.id.tv_subtitle);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_subtitle)");
        this.subtitleText = (AppCompatTextView) view;

        view = this.findViewById(R.id.tv_update_time);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_update_time)");
        this.updateTimeText = (AppCompatTextView) view;

        view = this.findViewById(R.id.tv_time);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_time)");
        this.timeText = (AppCompatTextView) view;

        // view now refers to the left mask, which gets its background below, after rightMaskView
        // is found.
        view = this.findViewById(R.id.iv_mask_left);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_mask_left)");

        View rightMaskView = this.findViewById(R.id.iv_mask_right);
        Intrinsics.checkNotNullExpressionValue(rightMaskView, "findViewById(R.id.iv_mask_right)");

        Bitmap leftMaskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_ranking_mask_left);
        Intrinsics.checkNotNullExpressionValue(leftMaskBitmap, "leftMaskBitmap");
        // DisplayUtils.dpToPx turns the 10dp radius into pixels for this screen; the right mask's
        // call below swaps the two booleans and passes a different last number.
        Bitmap leftMaskBitmapWithCircle = BitmapUtils.roundCorners(leftMaskBitmap, DisplayUtils.dpToPx(10.0F),
                true, false, 56);
        // Once the source is recycled it must not be drawn or read again, so only
        // leftMaskBitmapWithCircle is used after this point.
        leftMaskBitmap.recycle();
        // Passing the resources gives the drawable the screen density for scaling.
        Drawable leftMaskDrawable = new BitmapDrawable(this.getResources(), leftMaskBitmapWithCircle);
        view.setBackground(leftMaskDrawable);

        Bitmap rightMaskBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.img_ranking_mask_right);
        Intrinsics.checkNotNullExpressionValue(rightMaskBitmap, "rightMaskBitmap");
        Bitmap rightMaskBitmapWithCircle = BitmapUtils.roundCorners(rightMaskBitmap, DisplayUtils.dpToPx(10.0F),
                false, true, 52);
        // Same rule as for the left mask: from here on only rightMaskBitmapWithCircle may be used.
        rightMaskBitmap.recycle();
        Drawable rightMaskDrawable = new BitmapDrawable(this.getResources(), rightMaskBitmapWithCircle);
        rightMaskView.setBackground(rightMaskDrawable);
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
