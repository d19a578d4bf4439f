/*
 * Holds the views of the event props store, each taken from the constructor and kept in a final
 * field. The store is made of coupon plan views, hint plan views, two subscription plan layouts
 * that are bindings of their own, offer rows, a subscribe button and legal links. getRoot returns
 * root, the outer ConstraintLayout.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView;
import com.norsalix.art.view.RobotoMediumTextView;
import com.norsalix.art.view.RobotoTextView;

/** The views of the event props store (activity_event_props_store). */
public final class ActivityEventPropsStoreBinding implements ViewBinding {
    /**
     * The top view, returned by getRoot.
     */
    public final ConstraintLayout root;
    /**
     * The subscribe button sits inside a shimmer layout; its label is tvSubscribeButtonText and
     * its text below is tvSubscribeDescription.
     */
    public final ShimmerFrameLayout clSubscribeButton;
    /**
     * Three coupon plan views, each a HalloweenPromotionStoreHintsPlanView, told apart only by
     * their suffixes 10, 3 and 50.
     */
    public final HalloweenPromotionStoreHintsPlanView couponsPlan10;
    public final HalloweenPromotionStoreHintsPlanView couponsPlan3;
    public final HalloweenPromotionStoreHintsPlanView couponsPlan50;
    /**
     * The hint plans 100, 12 and X use the same view type as the coupon plans.
     */
    public final HalloweenPromotionStoreHintsPlanView hintPlan100;
    public final HalloweenPromotionStoreHintsPlanView hintPlan12;
    public final HalloweenPromotionStoreHintsPlanView hintPlanX;
    public final AppCompatImageView ivCloseBtn;
    /**
     * These are nested bindings, not views; reach their views through these objects.
     */
    public final LayoutPlanMonthBinding layoutPlanMonth;
    public final LayoutPlanYearBinding layoutPlanYear;
    public final RobotoTextView tvDiscountTips;
    /**
     * The privacy policy and terms of service texts are plain AppCompatTextViews, unlike the
     * Roboto text views used for prices and labels.
     */
    public final AppCompatTextView tvPrivacyPolicy;
    public final RobotoMediumTextView tvRemoveAllAdsPrice;
    public final RobotoMediumTextView tvSubscribeButtonText;
    public final AppCompatTextView tvSubscribeDescription;
    public final AppCompatTextView tvTermsOfService;
    public final RobotoMediumTextView tvUnlockAllEventImages;
    /**
     * The containers of the remove-all-ads and unlock-all-event-images rows, whose texts are
     * tvRemoveAllAdsPrice and tvUnlockAllEventImages.
     */
    public final ConstraintLayout viewRemoveAllAds;
    public final ConstraintLayout viewUnlockAllEventImages;

    /**
     * Takes the views in the same order as the fields and stores each one without checks, so a
     * null passed here stays null in the field.
     */
    public ActivityEventPropsStoreBinding(ConstraintLayout root, ShimmerFrameLayout clSubscribeButton,
            HalloweenPromotionStoreHintsPlanView couponsPlan10, HalloweenPromotionStoreHintsPlanView couponsPlan3,
            HalloweenPromotionStoreHintsPlanView couponsPlan50, HalloweenPromotionStoreHintsPlanView hintPlan100,
            HalloweenPromotionStoreHintsPlanView hintPlan12, HalloweenPromotionStoreHintsPlanView hintPlanX,
            AppCompatImageView ivCloseBtn, LayoutPlanMonthBinding layoutPlanMonth, LayoutPlanYearBinding layoutPlanYear,
            RobotoTextView tvDiscountTips, AppCompatTextView tvPrivacyPolicy, RobotoMediumTextView tvRemoveAllAdsPrice,
            RobotoMediumTextView tvSubscribeButtonText, AppCompatTextView tvSubscribeDescription,
            AppCompatTextView tvTermsOfService, RobotoMediumTextView tvUnlockAllEventImages,
            ConstraintLayout viewRemoveAllAds, ConstraintLayout viewUnlockAllEventImages) {
        this.root = root;
        this.clSubscribeButton = clSubscribeButton;
        this.couponsPlan10 = couponsPlan10;
        this.couponsPlan3 = couponsPlan3;
        this.couponsPlan50 = couponsPlan50;
        this.hintPlan100 = hintPlan100;
        this.hintPlan12 = hintPlan12;
        this.hintPlanX = hintPlanX;
        this.ivCloseBtn = ivCloseBtn;
        this.layoutPlanMonth = layoutPlanMonth;
        this.layoutPlanYear = layoutPlanYear;
        this.tvDiscountTips = tvDiscountTips;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRemoveAllAdsPrice = tvRemoveAllAdsPrice;
        this.tvSubscribeButtonText = tvSubscribeButtonText;
        this.tvSubscribeDescription = tvSubscribeDescription;
        this.tvTermsOfService = tvTermsOfService;
        this.tvUnlockAllEventImages = tvUnlockAllEventImages;
        this.viewRemoveAllAds = viewRemoveAllAds;
        this.viewUnlockAllEventImages = viewUnlockAllEventImages;
    }

    /**
     * Returns root, as ViewBinding requires.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
