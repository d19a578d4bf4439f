/*
 * Promotion card for removing ads, inflated from its own layout, that shows either a single price
 * or a discounted price beside a struck-through original price. Each setter call runs
 * updatePriceViews at once, so the layout matches the values last set. The Halloween-interval
 * check picks the card image and background once, in the constructor. observeRemoveAds hands out
 * one observer tied to this view and reuses it.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.ChangeObserver;
import com.ixvonix.lib.Intrinsics;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.HalloweenActivityInterval;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PromotionRemoveAdsView extends ConstraintLayout {

    @NotNull
    public final TextView priceText;
    @NotNull
    public final TextView discountPriceText;
    @NotNull
    public final TextView originalPriceText;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created on the first observeRemoveAds call and reused after that.
     */
    public ChangeObserver removeAdViewObserver;

    /**
     * The price shown; with originalPrice null it appears alone in priceText.
     */
    @Nullable
    public String price;
    @Nullable
    public String originalPrice;

    /**
     * Each setter refreshes immediately, so setting price before originalPrice shows the
     * single-price layout until the second call.
     */
    public final void setPrice(@Nullable String price) {
        this.price = price;
        updatePriceViews();
    }

    /**
     * A non-null original price switches to the discount layout only when price is also non-null.
     */
    public final void setOriginalPrice(@Nullable String originalPrice) {
        this.originalPrice = originalPrice;
        updatePriceViews();
    }

    @NotNull
    public final Observer<Boolean> observeRemoveAds(@NotNull BillingUtils billingUtils) {
        // Only the first call creates the observer; later calls return the same instance, and
        // their billingUtils argument is not used.
        if (removeAdViewObserver == null) {
            removeAdViewObserver = new ChangeObserver(6, this, billingUtils);
        }
        return removeAdViewObserver;
    }

    public final void updatePriceViews() {
        // Both values are needed for the discount layout: price "$1.99" with originalPrice "$3.99"
        // shows both texts and hides priceText.
        if (price != null && originalPrice != null) {
            // Discount price together with the original price
            discountPriceText.setText(price);
            originalPriceText.setText(originalPrice);
            priceText.setVisibility(View.GONE);
            discountPriceText.setVisibility(View.VISIBLE);
            originalPriceText.setVisibility(View.VISIBLE);
        } else {
            // Single price
            priceText.setText(price);
            // With price null, priceText stays visible with empty text.
            priceText.setVisibility(View.VISIBLE);
            discountPriceText.setVisibility(View.GONE);
            originalPriceText.setVisibility(View.GONE);
        }
    }

    public PromotionRemoveAdsView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // attachToRoot true makes the layout's views children of this ConstraintLayout, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.halloween_layout_promotion_remove_ads, this, true);

        View vipView = this.findViewById(R.id.iv_vip);
        Intrinsics.checkNotNullExpressionValue(vipView, "findViewById(R.id.iv_vip)");
        // Held only locally, for the Halloween image change below.
        AppCompatImageView vipImage = (AppCompatImageView) vipView;

        // Initialize all TextViews
        View view = this.findViewById(R.id.tv_price);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_price)");
        this.priceText = (TextView)view;

        view = this.findViewById(R.id.tv_discount_price);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_discount_price)");
        this.discountPriceText = (TextView)view;

        view = this.findViewById(R.id.tv_original_price);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_original_price)");
        this.originalPriceText = (TextView)view;

        // Set strikethrough for original price
        this.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Checked only here, so a view that already exists keeps its look even if the interval
        // starts or ends.
        if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
            vipImage.setImageResource(R.drawable.img_remove_ads_vip_premium_halloween);
            this.setBackgroundResource(R.drawable.bg_remove_ads_vip_premium_halloween);
        } else {
            this.setBackgroundResource(R.drawable.promotion_section_background);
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
