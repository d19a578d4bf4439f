/*
 * Builds and drives a subscription promotion screen that offers weekly, monthly and yearly plans
 * plus an optional remove-ads offer, switching between a regular yearly card and a seasonal one.
 * setupViews inflates the layout, binds every plan view, wires the click handlers and then calls
 * selectPlan, which toggles the normal and selected variants of each card and the subscribe button
 * text, so the views it touches must be bound first. Prices arrive later through priceListener,
 * which matches each store SKU key and fills the matching text views, replacing the placeholder
 * price set during setup. The isHalloweenInterval flag is shared by setup, price filling and plan
 * selection to choose the seasonal yearly card. PromotionEligibility decides from feature flags,
 * remote config and a stored preference whether the screen should be shown.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.AchievementFilter;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.DataSyncManager;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.IndexedObserver;
import com.ixvonix.lib.IndexedRunnable;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.LibraryTaskListViewModel;
import com.ixvonix.lib.LibraryTaskListViewModelFactory;
import com.ixvonix.lib.PremiumPlan;
import com.ixvonix.lib.Price;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.FontUtils;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.HalloweenActivityInterval;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.PromotionRemoveAdsView;
import com.norsalix.art.view.StoreBannerView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Activity to show Christmas promotion.
 */
public final class HalloweenPromotionActivity extends BasePromotionActivity {

    /**
     * Evaluated once, when the activity object is created, so a change in the interval or the
     * device flags while the screen is open is not picked up. It is true when the seasonal IAP
     * interval is active or either seasonal price flag is on. It decides which yearly card is
     * visible, which yearly plan a click or the default selection uses, and which price fills the
     * subscribe description.
     */
    public boolean isHalloweenInterval = HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()
            || DeviceFeatures.isHalloweenPriceEnabled() || DeviceFeatures.isHalloweenPriceForced();
    /**
     * Stays null when the layout has no view named store_banner_view; setupViews and finish check
     * for that before using it.
     */
    @Nullable
    public StoreBannerView storeBannerView;
    public AppCompatTextView tvWeeklyPlanPriceNormal, tvWeeklyPlanPriceSelected;
    public AppCompatTextView tvMonthlyPlanPriceNormal, tvMonthlyPlanPriceSelected;
    public AppCompatTextView tvYearlyPlanPriceNormal, tvYearlyPlanPriceSelected;
    public AppCompatTextView tvYearlyPlanHalloweenPriceNormal, tvYearlyPlanHalloweenPriceSelected;
    /**
     * Bound only when the device has the daily-price layout and the resource id exists, so these
     * may remain null; the monthly price case checks each one before writing.
     */
    @Nullable
    public AppCompatTextView tvPriceDaysNormal, tvPriceDaysSelected;
    /**
     * Nothing guarantees that the monthly card contains these views, so they are nullable and
     * null-checked wherever they are used.
     */
    @Nullable
    public AppCompatTextView tvMonthlyPlanOriginalPriceNormal, tvMonthlyPlanOriginalPriceSelected;
    public AppCompatTextView tvYearlyPlanOriginalPriceNormal, tvYearlyPlanOriginalPriceSelected;
    public AppCompatTextView tvYearlyPlanHalloweenOriginalPriceNormal, tvYearlyPlanHalloweenOriginalPriceSelected;
    public AppCompatTextView tvSubscribeBtnText, tvSubscribeBtnDescription, tvSubscribeRenewalDescription;
    /**
     * Bound only when one of the remove-ads or seasonal price flags is on; the remove-ads price
     * cases check flags from that same set before touching it.
     */
    public PromotionRemoveAdsView removeAdView;
    public View weeklyPlan, monthlyPlan;
    public View yearlyPlan;
    public View weeklyPlanNormal, weeklyPlanSelected;
    public View monthlyPlanNormal, monthlyPlanSelected;
    public View yearlyPlanNormal, yearlyPlanSelected;
    public View yearlyPlanHalloween;
    public View yearlyPlanHalloweenNormal, yearlyPlanHalloweenSelected;
    public AppCompatImageView ivCloseBtn;
    public AppCompatTextView tvTopTitle, tvTopTitleShadow, tvDate;
    public View planContentWeek, planContentMonth, planContentYear;
    /**
     * Last plan passed to selectPlan, including a plan whose ordinal matches no case there.
     */
    public PremiumPlan selectedPlan;

    /**
     * Receives store prices keyed by SKU and writes each one into both the normal and the selected
     * variant of its card, so the card reads the same whichever variant is visible. Keys that
     * match no case are ignored.
     */
    @NotNull
    public final BasePromotionActivity.PriceCallback priceListener = new BasePromotionActivity.PriceCallback() {

        @Override
        public final void onPricesLoaded(@NotNull HashMap<String, Price> map) {
            for (Map.Entry<String, Price> entry : map.entrySet()) {
                String key = entry.getKey();
                Price info = entry.getValue();
                switch (key) {
                    // The regular yearly price also fills the subscribe description, but only
                    // outside the seasonal interval, which is when this card is the one shown.
                    case "59.99usd_year_discount":
                        tvYearlyPlanPriceNormal.setText(info.getFormattedPrice());
                        tvYearlyPlanPriceSelected.setText(info.getFormattedPrice());
                        if (!isHalloweenInterval) {
                            tvSubscribeBtnDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, info.getFormattedPrice()));
                        }
                        break;
                    // Seasonal counterpart of the case above: the description takes this price
                    // only inside the interval, replacing the placeholder set in setupViews.
                    case "39.99usd_year":
                        tvYearlyPlanHalloweenPriceNormal.setText(info.getFormattedPrice());
                        tvYearlyPlanHalloweenPriceSelected.setText(info.getFormattedPrice());
                        if (isHalloweenInterval) {
                            tvSubscribeBtnDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, info.getFormattedPrice()));
                        }
                        break;
                    // Reference price for the regular yearly card, drawn struck through, with the
                    // yearly suffix appended.
                    case "89.99usd_year":
                        String summary = String.format("%s%s", info.getFormattedPrice(),
                                getString(R.string.yearly));
                        tvYearlyPlanOriginalPriceNormal.setText(summary);
                        tvYearlyPlanOriginalPriceSelected.setText(summary);
                        break;
                    case "9.99usd_month":
                        tvMonthlyPlanPriceNormal.setText(info.getFormattedPrice());
                        tvMonthlyPlanPriceSelected.setText(info.getFormattedPrice());
                        // The per-day price divides the monthly micros by a 30-day month. For
                        // example, 9,990,000 micros gives 9.99 / 30 = 0.333, formatted as 0.33 and
                        // prefixed with the currency code. String.format uses the default locale,
                        // so the decimal separator follows the device. The whole step is skipped
                        // when micros are missing.
                        if (info.getPriceAmountMicros() != null) {
                            Long priceMicros = info.getPriceAmountMicros();
                            String dayPrice = String.format("%.2f", priceMicros / 1000000.0 / 30.0);
                            if (tvPriceDaysSelected != null) {
                                tvPriceDaysSelected.setText(getResources().
                                        getString(R.string.one_day, (info.getCurrencyCode() + dayPrice)));
                            }
                            if (tvPriceDaysNormal != null) {
                                tvPriceDaysNormal.setText(getResources().
                                        getString(R.string.one_day, (info.getCurrencyCode() + dayPrice)));
                            }
                        }

                        break;
                    case "12.99usd_month":
                        String summary1 = String.format("%s%s", info.getFormattedPrice(),
                                getString(R.string.monthly));
                        if (tvMonthlyPlanOriginalPriceNormal != null) {
                            tvMonthlyPlanOriginalPriceNormal.setText(summary1);
                        }
                        if (tvMonthlyPlanOriginalPriceSelected != null) {
                            tvMonthlyPlanOriginalPriceSelected.setText(summary1);
                        }
                        break;
                    // Inside the interval this price becomes the struck-through original, and the
                    // discounted SKU below can supply the live price. Outside the interval it is
                    // the live price itself.
                    case "6.99_remove_ads":
                        if ((DeviceFeatures.isRemoveAdsPromotionEnabled() || DeviceFeatures.isRemoveAdsDiscountEnabled()
                                || DeviceFeatures.isHalloweenPriceEnabled() || DeviceFeatures.isHalloweenPriceForced())) {
                            if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
                                removeAdView.setOriginalPrice(info.getFormattedPrice());
                            } else {
                                removeAdView.setPrice(info.getFormattedPrice());
                            }
                        }
                        break;
                    // Applies only when the remove-ads discount flag and the interval are both on.
                    case "5.99usd_removeads":
                        if (DeviceFeatures.isRemoveAdsDiscountEnabled() && HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
                            removeAdView.setPrice(info.getFormattedPrice());
                        }
                        break;
                    case "4.99usd_week":
                        tvWeeklyPlanPriceNormal.setText(info.getFormattedPrice());
                        tvWeeklyPlanPriceSelected.setText(info.getFormattedPrice());
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Nullable
    @Override
    public final BasePromotionActivity.PriceCallback getPriceListener() {
        return priceListener;
    }

    /**
     * Reads the launch source from the from extra and returns null when there is no intent or no
     * such extra. setupViews compares it to decide whether to record a launch-time showing.
     */
    @Nullable
    @Override
    public final String getFromSource() {
        Intent intent = getIntent();
        return intent != null ? intent.getStringExtra("from") : null;
    }

    /**
     * Finishes first and then, when the caller asked for it, starts the task list activity, so the
     * user is routed onward when the promotion closes. The banner is removed as a lifecycle
     * observer here because setupViews added it.
     */
    @Override
    public final void finish() {
        super.finish();
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            // putExtras copies all of this activity's extras, such as from and highlight_sku, into
            // the next activity.
            Intent paintingTaskListIntent = new Intent(this, PaintingTaskListActivity.class).putExtras(getIntent());
            safedkStartActivity(this, paintingTaskListIntent);
        }
        StoreBannerView storeBannerView = this.storeBannerView;
        if (storeBannerView != null) {
            getLifecycle().removeObserver(storeBannerView);
        }
    }

    /**
     * Order matters here. Every view that selectPlan touches is bound before the first selectPlan
     * call near the end. The subscribe description gets a placeholder price that priceListener
     * later replaces.
     */
    @Override
    public final void setupViews() {
        setContentView(R.layout.activity_halloween_promotion);

        // Optional extra observer on the task list, gated by a device feature flag.
        if (DeviceFeatures.isLibraryObserverEnabled()) {
            LibraryTaskListViewModel repository = new ViewModelProvider(this, new LibraryTaskListViewModelFactory())
                    .get(LibraryTaskListViewModel.class);
            repository.taskList().observe(this, new IndexedObserver(this, 2));
        }

        ivCloseBtn = findViewById(R.id.iv_close_btn);
        ivCloseBtn.setOnClickListener(v -> {
            onBackPressed();
        });
        // This icon may be replaced further down when the Christmas theme window is active.
        ivCloseBtn.setImageResource(R.drawable.ic_back_premium_halloween_mirror);
        tvTopTitle = findViewById(R.id.tv_top_title);

        tvTopTitle.setTypeface(FontUtils.INSTANCE.getFont(this, "Exo2-Black.ttf"));
        // Posted to the title view's queue, so it runs after the current setup pass rather than
        // immediately.
        tvTopTitle.post(new IndexedRunnable(this, 23));
        tvTopTitleShadow = findViewById(R.id.tv_top_title_shadow);
        tvTopTitleShadow.setTypeface(FontUtils.INSTANCE.getFont(this, "Exo2-Black.ttf"));
        tvDate = findViewById(R.id.tv_date);

        planContentWeek = findViewById(R.id.cl_plan_content_week);
        planContentMonth = findViewById(R.id.cl_plan_content_month);
        planContentYear = findViewById(R.id.cl_plan_content_year);

        // Resolved by name at runtime because the banner is not in every layout variant; the null
        // check below covers a layout without it.
        storeBannerView = findViewById(getResources().getIdentifier("store_banner_view", "id", getPackageName()));
        StoreBannerView bannerView = storeBannerView;
        if (bannerView != null) {
            LiveData<Resource<java.util.List<com.norsalix.art.tasklist.LibraryTaskData>>> taskListData = new ViewModelProvider(this, new LibraryTaskListViewModelFactory())
                    .get(LibraryTaskListViewModel.class)
                    .taskList();
            StoreBannerUpdater updater = new StoreBannerUpdater(bannerView);
            // Banner updates flow from the task list LiveData while this activity is at least
            // started. The banner is also added as a lifecycle observer, which finish undoes.
            taskListData.observe(this, new com.ixvonix.lib.ObserverDispatcher(0, this, bannerView));

            getLifecycle().addObserver(bannerView);
        }

        weeklyPlan = findViewById(R.id.layout_plan_week);
        weeklyPlanNormal = weeklyPlan.findViewById(R.id.cl_week_normal);
        weeklyPlanSelected = weeklyPlan.findViewById(R.id.cl_week_selected);
        tvWeeklyPlanPriceNormal = weeklyPlan.findViewById(R.id.tv_price_normal);
        tvWeeklyPlanPriceSelected = weeklyPlan.findViewById(R.id.tv_price_selected);
        weeklyPlan.setOnClickListener(v -> {
            selectPlan(PremiumPlan.WEEKLY);
        });

        yearlyPlan = findViewById(R.id.layout_plan_year);
        yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_year_normal);
        yearlyPlanSelected = yearlyPlan.findViewById(R.id.cl_year_selected);
        tvYearlyPlanPriceNormal = yearlyPlan.findViewById(R.id.tv_price_normal);
        tvYearlyPlanPriceSelected = yearlyPlan.findViewById(R.id.tv_price_selected);
        tvYearlyPlanOriginalPriceNormal = yearlyPlan.findViewById(R.id.tv_original_price_normal);
        tvYearlyPlanOriginalPriceSelected = yearlyPlan.findViewById(R.id.tv_original_price_selected);
        // The yearly card maps to the 3999 plan inside the interval and to the regular discount
        // plan outside it.
        yearlyPlan.setOnClickListener(view -> {
            if (isHalloweenInterval) {
                selectPlan(PremiumPlan.YEARLY_DISCOUNT_3999);
            } else {
                selectPlan(PremiumPlan.YEARLY_DISCOUNT);
            }
        });
        // Original prices are drawn struck through so they read as the price before the discount.
        tvYearlyPlanOriginalPriceSelected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYearlyPlanOriginalPriceNormal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The seasonal yearly card uses the same child ids as the regular yearly card, so each
        // lookup goes through its own root to keep the two sets of views separate.
        yearlyPlanHalloween = findViewById(R.id.layout_plan_year_halloween);
        yearlyPlanHalloweenNormal = yearlyPlanHalloween.findViewById(R.id.cl_year_normal);
        yearlyPlanHalloweenSelected = yearlyPlanHalloween.findViewById(R.id.cl_year_selected);
        tvYearlyPlanHalloweenPriceNormal = yearlyPlanHalloween.findViewById(R.id.tv_price_normal);
        tvYearlyPlanHalloweenPriceSelected = yearlyPlanHalloween.findViewById(R.id.tv_price_selected);
        tvYearlyPlanHalloweenOriginalPriceNormal = yearlyPlanHalloween.findViewById(R.id.tv_original_price_normal);
        tvYearlyPlanHalloweenOriginalPriceSelected = yearlyPlanHalloween.findViewById(R.id.tv_original_price_selected);
        yearlyPlanHalloween.setOnClickListener(view -> {
            selectPlan(PremiumPlan.YEARLY_XMAS_DISCOUNT_3999);
        });
        tvYearlyPlanHalloweenOriginalPriceSelected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYearlyPlanHalloweenOriginalPriceNormal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        monthlyPlan = findViewById(R.id.layout_plan_month);
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal);
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected);
        // Daily price views exist only in some layouts. getIdentifier returns 0 when the name is
        // unknown, which is why each id is checked before the lookup.
        if (DeviceFeatures.hasDailyPriceLayout()) {
            int daysSelectId = getResources().getIdentifier("tv_price_days_select", "id", getPackageName());
            if (daysSelectId != 0) {
                tvPriceDaysSelected = monthlyPlan.findViewById(daysSelectId);
            }
            int daysNormalId = getResources().getIdentifier("tv_price_days_normal", "id", getPackageName());
            if (daysNormalId != 0) {
                tvPriceDaysNormal = monthlyPlan.findViewById(daysNormalId);
            }
        }
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal);
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected);
        tvMonthlyPlanOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal);
        tvMonthlyPlanOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected);
        if (tvMonthlyPlanOriginalPriceNormal != null
                && tvMonthlyPlanOriginalPriceNormal.getPaint() != null) {
            tvMonthlyPlanOriginalPriceNormal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (tvMonthlyPlanOriginalPriceSelected != null
                && tvMonthlyPlanOriginalPriceSelected.getPaint() != null) {
            tvMonthlyPlanOriginalPriceSelected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        monthlyPlan.setOnClickListener(view -> {
            if (isHalloweenInterval) {
                selectPlan(PremiumPlan.MONTHLY_XMAS_DISCOUNT);
            } else {
                selectPlan(PremiumPlan.MONTHLY_DISCOUNT);
            }
        });

        // Exactly one of the two yearly cards is visible. INVISIBLE keeps the hidden card's space,
        // so the layout does not shift between modes.
        if (isHalloweenInterval) {
            yearlyPlan.setVisibility(View.INVISIBLE);
            yearlyPlanHalloween.setVisibility(View.VISIBLE);
        } else {
            yearlyPlan.setVisibility(View.VISIBLE);
            yearlyPlanHalloween.setVisibility(View.INVISIBLE);
        }

        // With the daily-price layout, the weekly card's visibility is left as the layout defines
        // it.
        if (!DeviceFeatures.hasDailyPriceLayout()) {
            weeklyPlan.setVisibility(View.VISIBLE);
        }
        monthlyPlan.setVisibility(View.VISIBLE);

        // The remove-ads view is bound and wired only under these four flags. Its purchase state
        // is observed from the activity-scoped billing view model, and tapping it leaves the
        // screen through onBackPressed.
        if (DeviceFeatures.isRemoveAdsDiscountEnabled()
                || DeviceFeatures.isHalloweenPriceEnabled()
                || DeviceFeatures.isRemoveAdsPromotionEnabled()
                || DeviceFeatures.isHalloweenPriceForced()) {
            removeAdView = findViewById(getResources().getIdentifier("remove_ad", "id", getPackageName()));
            removeAdView.setOnClickListener(v -> {
                onBackPressed();
            });
            BillingUtils mPaymentActivityPurchase = new ViewModelProvider(this)
                    .get(BillingUtils.class);

            mPaymentActivityPurchase.purchaseState.observe(this,
                    removeAdView.observeRemoveAds(mPaymentActivityPurchase));
        }
        ShimmerFrameLayout subscribeButton = findViewById(R.id.cl_subscribe_button);
        // Subscribe taps go to a shared click handler built with this activity and a constant.
        subscribeButton.setOnClickListener(new ViewClickHandler(this, 8));

        tvSubscribeBtnText = findViewById(R.id.tv_subscribe_button_text);
        tvSubscribeBtnDescription = findViewById(R.id.iv_subscribe_description);
        tvSubscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description);
        // Placeholder until priceListener reports the localized price for the yearly SKU in use.
        tvSubscribeBtnDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description,
                isHalloweenInterval ? "$39.99" : "$59.99"));

        View termsOfService = findViewById(R.id.tv_terms_of_service);
        termsOfService.setOnClickListener(view -> {
            Intent intent = new Intent(this, PrivacyAndTermsActivity.class);
            intent.putExtra(PrivacyAndTermsActivity.IS_PRIVACY, false);
            startActivity(intent);
        });
        View privacyPolicy = findViewById(R.id.tv_privacy_policy);
        privacyPolicy.setOnClickListener(view -> {
            Intent intent = new Intent(this, PrivacyAndTermsActivity.class);
            intent.putExtra(PrivacyAndTermsActivity.IS_PRIVACY, true);
            startActivity(intent);
        });

        // Preselects the plan named by the highlight_sku extra. An unknown or absent value falls
        // back to the yearly plan that matches isHalloweenInterval; for example, no extra during
        // the interval selects YEARLY_DISCOUNT_3999.
        String sku = getIntent().getStringExtra("highlight_sku");
        if (sku != null) {
            switch (sku) {
                case "4.99usd_week":
                    selectPlan(PremiumPlan.WEEKLY);
                    break;
                case "5.99usd_month_discount":
                    selectPlan(PremiumPlan.MONTHLY_XMAS_DISCOUNT);
                    break;
                case "9.99usd_month":
                    selectPlan(PremiumPlan.MONTHLY_DISCOUNT);
                    break;
                case "59.99usd_year_discount":
                    selectPlan(PremiumPlan.YEARLY_DISCOUNT);
                    break;
                case "39.99usd_year_xmas":
                    selectPlan(PremiumPlan.YEARLY_XMAS_DISCOUNT_3999);
                    break;
                case "9.99usd_year_discount":
                    selectPlan(PremiumPlan.YEARLY_XMAS_DISCOUNT);
                    break;
                case "39.99usd_year":
                    selectPlan(PremiumPlan.YEARLY_DISCOUNT_3999);
                    break;
                default:
                    AchievementFilter.Skus.getYearlySubscriptionSku();
                    selectPlan(isHalloweenInterval ? PremiumPlan.YEARLY_DISCOUNT_3999 : PremiumPlan.YEARLY_DISCOUNT);
                    break;
            }
        } else {
            AchievementFilter.Skus.getYearlySubscriptionSku();
            selectPlan(isHalloweenInterval ? PremiumPlan.YEARLY_DISCOUNT_3999 : PremiumPlan.YEARLY_DISCOUNT);
        }
        // Records when the promotion was last shown, then requests a sync of shared preferences.
        SetPrefsKt.putLong(this, "prefLastChristmasPromotionTimestamp", System.currentTimeMillis());
        DataSyncManager.requestSync(this, "type_shared_preference");
        // Only launches from first_open or openscreen set this key, which is the same key
        // PromotionEligibility.shouldShow reads to suppress the screen at launch.
        if (Intrinsics.areEqual(getFromSource(), "first_open")
                || Intrinsics.areEqual(getFromSource(), "openscreen")) {
            SetPrefsKt.putBoolean(this, "prefHalloweenPromotionShownWhenLaunchApp", true);
        }

        if (DeviceFeatures.isChristmasThemeEnabled()) {
            // change theme to christmas
            Calendar endTime = Calendar.getInstance();
            endTime.set(2022, Calendar.JANUARY, 6, 0, 0,  0);

            Calendar startTime = Calendar.getInstance();
            startTime.set(2021, Calendar.DECEMBER, 1, 0, 0, 0);

            final Date expireDate = endTime.getTime();

            final Date startDate = startTime.getTime();

            Date now = new Date();
            // Expired when now is at or after the end, or at or before the start, so the Christmas
            // art appears only strictly between the two instants.
            boolean isExpired = (expireDate != null && !now.before(expireDate)
                    ||  (startDate != null && !startDate.before(now)));
            if (!isExpired) {
                ivCloseBtn.setImageResource(R.drawable.ic_back_premium_christmas);
                AppCompatImageView topImage = findViewById(R.id.iv_top_banner);
                topImage.setImageResource(R.drawable.img_promotion_top_banner_christmas);
            }
        }

        // This checks the interval alone, not the device price flags folded into
        // isHalloweenInterval. Forced seasonal pricing therefore leaves the title and date as the
        // layout defines them.
        if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
            tvTopTitle.setText(getString(R.string.halloween_promotion_store_premium));
            tvTopTitleShadow.setText(getString(R.string.halloween_promotion_store_premium));
            tvDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStateChanged(int state) {

    }

    /**
     * The disable_back extra turns back into a no-op. The close button and the remove-ads view
     * call this method, so they also stop closing the screen.
     */
    @Override
    public final void onBackPressed() {
        if (!getIntent().getBooleanExtra("disable_back", false)) {
            super.onBackPressed();
        }
    }

    /**
     * Each branch sets every card's normal and selected pair, the plan content panels and the
     * button texts together, so only one card shows as selected at a time. The yearly branches
     * show whichever yearly card matches isHalloweenInterval and keep the hidden card's views out
     * of sight. An ordinal that matches no case leaves all views as they were, but it is still
     * stored in selectedPlan.
     */
    public final void selectPlan(PremiumPlan plan) {
        // Plan groups are matched by the enum's ordinal
        switch (plan.ordinal()) {
            // Ordinal 6 is the monthly group; the yearly normal view shown is the one for
            // whichever yearly card is visible.
            case 6:
                // monthly plan selected
                weeklyPlanNormal.setVisibility(View.VISIBLE);
                weeklyPlanSelected.setVisibility(View.INVISIBLE);
                yearlyPlanNormal.setVisibility(isHalloweenInterval ? View.INVISIBLE : View.VISIBLE);
                yearlyPlanSelected.setVisibility(View.INVISIBLE);
                yearlyPlanHalloweenNormal.setVisibility(isHalloweenInterval ? View.VISIBLE : View.INVISIBLE);
                yearlyPlanHalloweenSelected.setVisibility(View.INVISIBLE);
                monthlyPlanNormal.setVisibility(View.INVISIBLE);
                monthlyPlanSelected.setVisibility(View.VISIBLE);
                // The price description belongs only to the yearly plan, so it is removed from the
                // layout here.
                tvSubscribeBtnDescription.setVisibility(View.GONE);
                planContentWeek.setVisibility(View.INVISIBLE);
                planContentMonth.setVisibility(View.VISIBLE);
                planContentYear.setVisibility(View.INVISIBLE);
                tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_btn_subscribe));
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_monthly);
                break;

            // Four ordinals share the yearly layout, covering the regular and seasonal yearly
            // plans.
            case 4:
            case 7:
            case 8:
            case 9:
                // yearly plan selected
                weeklyPlanNormal.setVisibility(View.VISIBLE);
                weeklyPlanSelected.setVisibility(View.INVISIBLE);
                yearlyPlanNormal.setVisibility(View.INVISIBLE);
                yearlyPlanSelected.setVisibility(isHalloweenInterval ? View.INVISIBLE : View.VISIBLE);
                yearlyPlanHalloweenNormal.setVisibility(View.INVISIBLE);
                yearlyPlanHalloweenSelected.setVisibility(isHalloweenInterval ? View.VISIBLE : View.INVISIBLE);
                monthlyPlanNormal.setVisibility(View.VISIBLE);
                monthlyPlanSelected.setVisibility(View.INVISIBLE);
                tvSubscribeBtnDescription.setVisibility(View.VISIBLE);
                planContentWeek.setVisibility(View.INVISIBLE);
                planContentMonth.setVisibility(View.INVISIBLE);
                planContentYear.setVisibility(View.VISIBLE);
                // Daily-price layouts use the larger yearly button label.
                if (DeviceFeatures.hasDailyPriceLayout()) {
                    tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year_large));
                } else {
                    tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year));
                }
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_yearly);
                break;

            // Ordinal 2 is the weekly group.
            case 2:
                // weekly plan selected
                weeklyPlanNormal.setVisibility(View.INVISIBLE);
                weeklyPlanSelected.setVisibility(View.VISIBLE);
                yearlyPlanNormal.setVisibility(isHalloweenInterval ? View.INVISIBLE : View.VISIBLE);
                yearlyPlanSelected.setVisibility(View.INVISIBLE);
                yearlyPlanHalloweenNormal.setVisibility(isHalloweenInterval ? View.VISIBLE : View.INVISIBLE);
                yearlyPlanHalloweenSelected.setVisibility(View.INVISIBLE);
                monthlyPlanNormal.setVisibility(View.VISIBLE);
                monthlyPlanSelected.setVisibility(View.INVISIBLE);
                tvSubscribeBtnDescription.setVisibility(View.GONE);
                planContentWeek.setVisibility(View.VISIBLE);
                planContentMonth.setVisibility(View.INVISIBLE);
                planContentYear.setVisibility(View.INVISIBLE);
                tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_btn_subscribe));
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_weekly);
                break;

            default:
                break;
        }
        // Asks all four cards for a layout pass after their children's visibility changed.
        weeklyPlan.requestLayout();
        yearlyPlan.requestLayout();
        monthlyPlan.requestLayout();
        yearlyPlanHalloween.requestLayout();
        selectedPlan = plan;
    }

    // Starts the activity after reporting the intent to SafeDK
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped after the log line, so nothing is reported or started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Every touch goes to the touch detector before normal dispatch, and the default dispatch
     * result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("bolts", event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Fixed page name for this screen, whatever the seasonal mode.
     */
    @NotNull
    @Override
    public final String getPageName() {
        return "ChristmasPage";
    }

    /**
     * Static, so it lasts for the app process; shouldShow returns false whenever it is true.
     */
    public static boolean promotionShownThisSession;

    public static final class PromotionEligibility {

        /**
         * Returns true only when all of these hold: the event-tab gate passes, the halloweenStore
         * flag is on, the screen was not shown this session, the stored launch flag is unset, and
         * remote config enables the promotion. When the new event tab is enabled, remote config
         * must also enable the Halloween tab, otherwise the result is false at once.
         */
        public static boolean shouldShow(@NotNull Context context) {
            boolean result = false;

            Boolean isEnableNewEventTab = FeatureFlags.enableNewEventTab;
            // Unboxing requires these flags to be non-null.
            boolean enableNewEventTab = isEnableNewEventTab.booleanValue();

            if (enableNewEventTab) {
                boolean showHalloween = FirebaseRemoteConfigManager.Companion.getInstance().isHalloweenEventTabEnabled();
                if (!showHalloween) {
                    return false;
                }
            }

            Boolean halloweenStore = FeatureFlags.halloweenStore;
            if (halloweenStore && !HalloweenPromotionActivity.promotionShownThisSession) {
                Context applicationContext = context.getApplicationContext();
                // Reads misc_prefs through the application context, so the lookup does not hold on
                // to the passed context.
                SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("misc_prefs",
                        Context.MODE_PRIVATE);
                boolean isHalloweenPromotionShownToUser = sharedPreferences.getBoolean("prefHalloweenPromotionShownWhenLaunchApp", false);
                if (!isHalloweenPromotionShownToUser) {
                    boolean shouldShowHalloween = FirebaseRemoteConfigManager.Companion.getInstance().isHalloweenPromotionEnabled();
                    if (shouldShowHalloween) {
                        result = true;
                    }
                }
            }
            return result;
        }
    }

}
