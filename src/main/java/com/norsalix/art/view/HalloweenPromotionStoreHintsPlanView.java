/*
 * A store plan row for promotion screens. The constructor reads styled attributes and builds the
 * title from the action text, a free-form value and a title resource, in an order chosen by a
 * device feature flag. It then picks one of several layouts from a test flag and device features,
 * inflates it, and binds four required views. It also looks up optional views (sale tag, hint
 * button, remove-ads button) that the chosen layout may lack. The public setters change the icon,
 * background, tag and colors afterwards. A resource id of 0 leaves most things unchanged, but in
 * setTag it hides the sale view.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.StringExtensions;
import com.ixvonix.lib.StringUtils2;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.BasePromotionActivity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HalloweenPromotionStoreHintsPlanView extends ConstraintLayout {
    @NotNull
    public final AppCompatImageView iconView;
    @NotNull
    public final AppCompatTextView titleView;
    @NotNull
    public final AppCompatTextView actionView;
    @NotNull
    public final AppCompatImageView bgView;
    @Nullable
    public AppCompatImageView saleView;
    @Nullable
    public View christmasHintActionView;
    @Nullable
    public View hintActionView;
    @Nullable
    public View removeAdsActionView;
    /**
     * Only the final fallback branch of the layout choice reads this.
     */
    public boolean isLarge;

    public HalloweenPromotionStoreHintsPlanView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The finally block recycles the TypedArray even if inflation or binding throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HalloweenPromotionStoreHintsPlanView);
        try {
            // For every resource id read here, 0 means the attribute is absent; later code skips
            // work on 0.
            @DrawableRes int icon = a.getResourceId(6, 0);
            @StringRes int actionValue = a.getResourceId(4, 0);
            String value = a.getString(5);
            @StringRes int title = a.getResourceId(8, 0);
            boolean shouldUseXSeparator = a.getBoolean(9, false);
            boolean isCoupon = a.getBoolean(1, false);
            @DrawableRes int bg = a.getResourceId(3, 0);
            @DrawableRes int buttonBg = a.getResourceId(0, 0);

            // The action text, when present, always comes first, in both ordering branches below.
            StringBuilder sb = new StringBuilder();
            if (actionValue != 0) {
                sb.append(context.getString(actionValue));
            }

            // Value-first order. For example, action "A", value "5" and title " Hints " give "A5
            // Hints": a space is added because the builder is not blank, and the title is trimmed.
            if ((Boolean) DeviceFeatures.valueBeforeTitle.getValue()) {
                if (value != null) {
                    sb.append(value);
                }
                if (title != 0) {
                    if (!StringUtils2.isBlank(sb)) {
                        sb.append(" ");
                    }
                    String titleStr = context.getString(title);
                    sb.append(titleStr.trim());
                }
            } else {
                // Title-first order. For example, title "Hints" and value "5" give "Hints x5", or
                // "Hints X 5" when shouldUseXSeparator is set; any action text stays in front.
                if (title != 0) {
                    sb.append(context.getString(title));
                }

                if (value != null) {
                    if (shouldUseXSeparator) {
                        sb.append(" X ");
                    } else {
                        sb.append(" x");
                    }
                    sb.append(value);
                }
            }

            // The action label is only stored here; setAction applies it after inflation.
            int action = a.getResourceId(2, 0);
            isLarge = a.getBoolean(7, false);

            @LayoutRes
            int layout;
            // Layout priority is: the test layouts, then the card layout, then the item layout,
            // then the large or normal layout depending on isLarge.
            if (BasePromotionActivity.testLayoutEnabled) {
                layout = isCoupon ? R.layout.layout_promotion_store_coupons_plan_card_test
                        : R.layout.layout_promotion_store_hints_plan_card_test;
            } else if (DeviceFeatures.useCardPlanLayout()) {
                layout = R.layout.layout_halloween_promotion_store_hints_plan_card;
            } else if (DeviceFeatures.useItemPlanLayout()) {
                layout = R.layout.layout_halloween_promotion_store_hints_plan_item;
            } else {
                layout = isLarge ? R.layout.layout_halloween_promotion_store_hints_plan_large
                        : R.layout.layout_halloween_promotion_store_hints_plan;
            }
            LayoutInflater.from(context).inflate(layout, this, true);
            // The four required views are cast without null checks, so every layout chosen above
            // must contain iv_icon, tv_title, tv_action and iv_bg.
            View findViewById1 = findViewById(R.id.iv_icon);
            this.iconView = (AppCompatImageView) findViewById1;

            View findViewById2 = findViewById(R.id.tv_title);
            this.titleView = (AppCompatTextView) findViewById2;

            View findViewById3 = findViewById(R.id.tv_action);
            this.actionView = (AppCompatTextView) findViewById3;

            View findViewById4 = findViewById(R.id.iv_bg);
            this.bgView = (AppCompatImageView) findViewById4;

            // The optional views may be null for some layouts; every later use checks for null
            // first.
            this.saleView = findViewById(R.id.iv_sale);

            this.christmasHintActionView = findViewById(R.id.christmas_promotion_store_btn_hint_action);
            if ((Boolean) DeviceFeatures.removeAdActionEnabled.getValue()) {
                // This id is resolved by name at runtime rather than through R.
                int identifier = getResources().getIdentifier("christmas_promotion_store_btn_remove_ad_action", "id", context.getPackageName());
                this.removeAdsActionView = findViewById(identifier);
            }

            if (bg!= 0) {
                this.bgView.setBackgroundResource(bg);
            }

            // The sale tag is shown only when the action text equals the "unlimited" string.
            // Because the resolved strings are compared, two resources with the same text also
            // match.
            if (actionValue != 0 && context.getString(actionValue).equals(context.getString(R.string.christmas_promotion_store_btn_hint_title_unlimited))) {
                View view = this.saleView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            if (buttonBg!= 0) {
                View view2 = this.christmasHintActionView;
                if (view2 != null) {
                    view2.setBackgroundResource(buttonBg);
                }
            }

            // The card layout hides the original price but keeps its space (INVISIBLE rather than
            // GONE).
            if (DeviceFeatures.useCardPlanLayout()) {
                TextView textView = findViewById(R.id.tv_uh_original_price);
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
            }

            // The title is set only after every lookup, then the icon and action label are
            // applied.
            this.titleView.setText(sb.toString());
            this.hintActionView = findViewById(R.id.promotion_store_btn_hint_action);
            setIcon(icon);
            setAction(action);

            // On the remove-ads plan, the hint button is hidden but keeps its space, and the
            // remove-ads button is shown. This relies on removeAdsActionView having been looked up
            // above under the same flag.
            if ((Boolean) DeviceFeatures.removeAdActionEnabled.getValue() && title == R.string.remove_all_ads) {
                View christmasView = this.christmasHintActionView;
                if (christmasView != null) {
                    christmasView.setVisibility(INVISIBLE);
                }
                View removeAdsView = this.removeAdsActionView;
                if (removeAdsView != null) {
                    removeAdsView.setVisibility(VISIBLE);
                }
            }

        } finally {
            a.recycle();
        }
    }

    private void setAction(@StringRes int res) {
        if (res != 0) {
            this.actionView.setText(res);
        }
    }

    /**
     * Like setIcon and setAction, a 0 id is ignored and the current background stays.
     */
    public final void setBackground(@DrawableRes int res) {
        if (res != 0) {
            this.bgView.setBackgroundResource(res);
        }
    }

    public final void setHintActionResource(@DrawableRes int res) {
        if (res != 0) {
            View hintActionView = this.hintActionView;
            if (hintActionView != null) {
                hintActionView.setBackgroundResource(res);
            }
        }
    }

    public final void setIcon(@DrawableRes int iconRes) {
        if (iconRes != 0) {
            this.iconView.setImageResource(iconRes);
        }
    }

    /**
     * Unlike the other setters, 0 is not a no-op here: it removes the sale view from layout
     * entirely.
     */
    public final void setTag(@DrawableRes int tagRes) {
        if (tagRes != 0) {
            AppCompatImageView appCompatImageView = this.saleView;
            if (appCompatImageView != null) {
                appCompatImageView.setImageResource(tagRes);
            }
        } else {
            View view = this.saleView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * colorRes is a color resource id. Every layout this view uses must contain
     * tv_uh_original_price, because it is looked up on each call and used without a null check.
     */
    public final void setTextColor(int colorRes) {
        if (colorRes != 0) {
            AppCompatTextView appCompatTextView = this.actionView;
            Resources resources = getResources();
            appCompatTextView.setTextColor(resources.getColor(colorRes));

            TextView textView2 = findViewById(R.id.tv_uh_original_price);
            Resources resources2 = getResources();
            textView2.setTextColor(resources2.getColor(colorRes));
        }
    }

    public final void setTitleTextColor(int colorRes) {
        if (colorRes != 0) {
            AppCompatTextView appCompatTextView = this.titleView;
            Resources resources = getResources();
            appCompatTextView.setTextColor(resources.getColor(colorRes));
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
