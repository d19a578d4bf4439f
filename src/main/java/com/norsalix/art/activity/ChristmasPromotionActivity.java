/*
 * Shows a holiday subscription offer screen with three plan cards (weekly, yearly, monthly) and
 * routes callers to whichever store screen the current flags choose. setupViews inflates the
 * layout and stores every view it needs in fields. It then highlights a plan from the launch
 * extras and records when the offer was shown. PriceUpdateListener later writes store prices into
 * those same fields, and selectPlan swaps each card between its normal and selected variant. Both
 * read fields that only setupViews assigns, so setupViews must run before either; an unset field
 * makes them throw.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.DispatchRunnable12;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FontUtils;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.PremiumPlan;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.Price;
import com.ixvonix.lib.StringFormatter;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.Intrinsics;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Offer screen built on BasePromotionActivity: it supplies the layout through setupViews, the
 * price callback through getPriceListener, and the page name and source through the other
 * overrides. Launch extras set by IntentRouter ("disable_back", "from", "highlight_sku",
 * "launch_task_list_activity") change its behaviour.
 */
public final class ChristmasPromotionActivity extends BasePromotionActivity {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * One listener per activity, created with the instance, so getPriceListener returns the same
     * object every time and the listener can write into this activity's view fields.
     */
    @NotNull
    public final PriceUpdateListener priceUpdateListener = new PriceUpdateListener();

    /**
     * Root of the monthly card. Its child views use the same ids as the weekly and yearly cards,
     * so children are looked up inside this container rather than through the activity.
     */
    public View monthlyPlan;
    /**
     * Each card holds two overlaid variants, normal and selected. selectPlan shows one and hides
     * the other with INVISIBLE, so the card keeps its size when the selection moves.
     */
    public View monthlyPlanNormal;
    public View monthlyPlanSelected;
    /**
     * Assigned only when DeviceFeatures.isPriceSplitEnabled() is true during setupViews, otherwise
     * left null; the price listener null-checks it before use.
     */
    @Nullable
    public AppCompatTextView tvMonthlyOriginalPriceNormal;
    @Nullable
    public AppCompatTextView tvMonthlyOriginalPriceSelected;
    public AppCompatTextView tvMonthlyPlanPriceNormal;
    public AppCompatTextView tvMonthlyPlanPriceSelected;
    /**
     * Starts with a fixed "$59.99" from setupViews and is rewritten with the store's formatted
     * yearly price once that price arrives. selectPlan shows it only for the yearly plan.
     */
    public AppCompatTextView tvSubscribeBtnDescription;
    public AppCompatTextView tvSubscribeBtnText;
    public AppCompatTextView tvSubscribeRenewalDescription;
    public AppCompatTextView tvTopTitle;
    public AppCompatTextView tvWeeklyPlanPriceNormal;
    public AppCompatTextView tvWeeklyPlanPriceSelected;
    public AppCompatTextView tvYearlyPlanOriginalPriceNormal;
    public AppCompatTextView tvYearlyPlanOriginalPriceSelected;
    public AppCompatTextView tvYearlyPlanPriceNormal;
    public AppCompatTextView tvYearlyPlanPriceSelected;
    /**
     * Two content panels, looked up by resource name at runtime. selectPlan shows the svip panel
     * for the yearly branch and the vip panel for the other two branches.
     */
    public View planContentVip;
    public View planContentSvip;
    public View weeklyPlan;
    public View weeklyPlanNormal;
    public View weeklyPlanSelected;
    public View yearlyPlan;
    public View yearlyPlanNormal;
    public View yearlyPlanSelected;
    /**
     * The plan last passed to selectPlan. It is null until setupViews runs and is assigned after
     * all visibility changes, so it never names a plan whose views were not yet updated.
     */
    public PremiumPlan selectedPlan;

    /**
     * Receives loaded store prices and copies them into the plan cards. Keys it does not recognise
     * are skipped, so a partial or extra-laden map only updates the cards it matches.
     */
    private final class PriceUpdateListener extends PriceCallback {
        public PriceUpdateListener() {
        }

        @Override
        public void onPricesLoaded(@NotNull HashMap<String, Price> hashMap) {
            Intrinsics.checkNotNullParameter(hashMap, "map");
            ChristmasPromotionActivity christmasPromotionActivity = ChristmasPromotionActivity.this;
            for (Map.Entry<String, Price> next : hashMap.entrySet()) {
                String str = next.getKey();
                Price priceInfo = next.getValue();
                // The hash comparison only narrows the choice. Each branch confirms with equals,
                // so a different string with a colliding hash falls through and updates nothing.
                int hashCode = str.hashCode();
                if (hashCode != -1506692057) {
                    if (hashCode != -111918205) {
                        // Monthly SKU: fills both price views, then, if price splitting is on, the
                        // per-week figure in the original-price lines.
                        if (hashCode == 2112495386 && str.equals("12.99usd_month")) {
                            TextView textView = christmasPromotionActivity.tvMonthlyPlanPriceNormal;
                            if (textView != null) {
                                textView.setText(priceInfo.getFormattedPrice());
                                TextView textView2 = christmasPromotionActivity.tvMonthlyPlanPriceSelected;
                                if (textView2 != null) {
                                    textView2.setText(priceInfo.getFormattedPrice());
                                    // The flag is read again here rather than cached. The monthly
                                    // original-price fields exist only if it was also true when
                                    // setupViews ran, which is why they are null-checked below
                                    // instead of throwing.
                                    if (DeviceFeatures.isPriceSplitEnabled()) {
                                        Object[] formatArgs = new Object[3];
                                        formatArgs[0] = priceInfo.getCurrencyCode();
                                        // Store amounts come in micros, millionths of the currency
                                        // unit, so they are divided by 1,000,000 before the
                                        // per-week split; a missing amount leaves the weekly
                                        // figure null.
                                        Long priceAmountMicros = priceInfo.getPriceAmountMicros();
                                        Float weeklyPrice;
                                        if (priceAmountMicros == null) {
                                            weeklyPrice = null;
                                        } else {
                                            // Monthly price spread over four weeks
                                            weeklyPrice = Float.valueOf(priceAmountMicros.longValue() / 1000000.0f / 4.0f);
                                        }
                                        formatArgs[1] = weeklyPrice;
                                        formatArgs[2] = christmasPromotionActivity.getString(R.string.weekly);
                                        // The three arguments fill "%s%.2f%s" in order: currency
                                        // code, amount to two decimals, then the localized weekly
                                        // string, with no separators. For example, "USD" and
                                        // 12,000,000 micros give 12.0 / 4 = 3.0, which is written
                                        // as "USD3.00" followed by the weekly text.
                                        String format = StringFormatter.format(formatArgs, 3, "%s%.2f%s", "format(format, *args)");
                                        // Nullable fields, so absence is tolerated here. The other
                                        // price views in this listener are required and make the
                                        // listener throw when unset.
                                        AppCompatTextView appCompatTextView = christmasPromotionActivity.tvMonthlyOriginalPriceNormal;
                                        if (appCompatTextView != null) {
                                            appCompatTextView.setText(format);
                                        }
                                        TextView textView3 = christmasPromotionActivity.tvMonthlyOriginalPriceSelected;
                                        if (textView3 != null) {
                                            textView3.setText(format);
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvMonthlyPlanPriceSelected");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvMonthlyPlanPriceNormal");
                                throw null;
                            }
                        }
                    } else if (str.equals("89.99usd_year")) {
                        TextView textView4 = christmasPromotionActivity.tvYearlyPlanPriceNormal;
                        if (textView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanPriceNormal");
                            throw null;
                        }
                        textView4.setText(priceInfo.getFormattedPrice());
                        TextView textView5 = christmasPromotionActivity.tvYearlyPlanPriceSelected;
                        if (textView5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanPriceSelected");
                            throw null;
                        }
                        textView5.setText(priceInfo.getFormattedPrice());
                        String originalPrice;
                        // With price splitting the original line shows a per-week figure from the
                        // same micros. Example: 52,000,000 micros is 52.0 / 52 = 1.0, written as
                        // the currency code, "1.00" and the weekly text. Without it the line shows
                        // the text from getOriginalYearlyPrice, and setupViews has already struck
                        // that text through.
                        if (DeviceFeatures.isPriceSplitEnabled()) {
                            Long priceAmountMicros = priceInfo.getPriceAmountMicros();
                            // Yearly price spread over 52 weeks
                            originalPrice = StringFormatter.format(new Object[]{priceInfo.getCurrencyCode(), priceAmountMicros != null ? Float.valueOf(priceAmountMicros.longValue() / 1000000.0f / 52.0f) : null, christmasPromotionActivity.getString(R.string.weekly)}, 3, "%s%.2f%s", "format(format, *args)");
                        } else {
                            // Only the currency code is passed here, so this text does not depend
                            // on the loaded yearly amount.
                            originalPrice = getOriginalYearlyPrice(christmasPromotionActivity, priceInfo.getCurrencyCode());
                        }
                        TextView textView6 = christmasPromotionActivity.tvYearlyPlanOriginalPriceNormal;
                        if (textView6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceNormal");
                            throw null;
                        }
                        textView6.setText(originalPrice);
                        TextView textView7 = christmasPromotionActivity.tvYearlyPlanOriginalPriceSelected;
                        if (textView7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceSelected");
                            throw null;
                        }
                        textView7.setText(originalPrice);
                        // The local variable is reused for the description view. This replaces the
                        // "$59.99" placeholder set in setupViews with the real formatted yearly
                        // price.
                        textView7 = christmasPromotionActivity.tvSubscribeBtnDescription;
                        if (textView7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                            throw null;
                        }
                        // The formatted price fills the single argument of the description string
                        // resource.
                        textView7.setText(christmasPromotionActivity.getString(R.string.christmas_promotion_store_btn_subscribe_description, new Object[]{priceInfo.getFormattedPrice()}));
                    }
                } else if (str.equals("4.99usd_week")) {
                    TextView textView8 = christmasPromotionActivity.tvWeeklyPlanPriceNormal;
                    if (textView8 != null) {
                        textView8.setText(priceInfo.getFormattedPrice());
                        TextView textView9 = christmasPromotionActivity.tvWeeklyPlanPriceSelected;
                        if (textView9 != null) {
                            textView9.setText(priceInfo.getFormattedPrice());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPriceSelected");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPriceNormal");
                        throw null;
                    }
                }
            }
        }
    }

    /**
     * Chooses which store or promotion screen to open and builds its Intent. Only the fallback
     * branch builds a ChristmasPromotionActivity intent, and only that branch sets the extras this
     * class reads.
     */
    public static final class IntentRouter {
        /**
         * Bits in mask replace arguments with defaults before anything else runs: 8 clears
         * highlightSku, 32 clears extras, 64 sets from to "vip". Other bits and the passed
         * disableBack are kept as they are.
         */
        public static Intent createIntent$default(Context context, boolean disableBack, String highlightSku, Intent extras, String from, int mask) {
            // Each default is applied before the null checks below. A null from with bit 64 set
            // therefore passes the "from" check as "vip".
            if ((mask & 8) != 0) {
                highlightSku = null;
            }
            if ((mask & 32) != 0) {
                extras = null;
            }
            if ((mask & 64) != 0) {
                from = "vip";
            }
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(from, "from");
            Intent launchIntent;
            // The first true condition wins, and the branches are checked in order: new store,
            // local store, Christmas store, then the fallback. Only the fallback carries
            // disable_back, from, highlight_sku and the caller's extras.
            if (isNewStoreEnabled) {
                // Inside the new-store branch an event interval takes priority over the event-tab
                // flag.
                if (DeviceFeatures.isEventInterval()) {
                    launchIntent = new Intent(context, EventPropsStoreActivity.class);
                } else {
                    Class cls;
                    // A null flag value fails the not-null check rather than being read as false.
                    Boolean bool = FeatureFlags.enableNewEventTab;
                    Intrinsics.checkNotNullExpressionValue(bool, "enableNewEventTab");
                    if (bool.booleanValue()) {
                        cls = EventStoreActivity.class;
                    } else {
                        cls = HalloweenPromotionStoreActivity.class;
                    }
                    launchIntent = new Intent(context, cls);
                }
            } else if (DeviceFeatures.isLocalStore()) {
                launchIntent = PromotionHelper.createIntent(context, true);
            } else if (DeviceFeatures.isChristmasStore()) {
                launchIntent = new Intent(context, ChristmasPromotionStoreActivity.class);
                launchIntent.putExtra("immediate_result", true);
            } else {
                // Fallback: the halloweenStore flag picks between the Halloween screen and this
                // activity. Both receive the same set of extras.
                Boolean bool2 = FeatureFlags.halloweenStore;
                Intrinsics.checkNotNullExpressionValue(bool2, "halloweenStore");
                launchIntent = new Intent(context, bool2.booleanValue() ? HalloweenPromotionActivity.class : ChristmasPromotionActivity.class);
                launchIntent.putExtra("immediate_result", true);
                launchIntent.putExtra("disable_back", disableBack);
                launchIntent.putExtra("from", from);
                // Always false here, so finish() does not open the task list for intents built on
                // this path unless the caller's extras below set the key again.
                launchIntent.putExtra("launch_task_list_activity", false);
                if (highlightSku != null) {
                    launchIntent.putExtra("highlight_sku", highlightSku);
                }
                if (extras != null) {
                    // Copied last, so any key in the caller's extras that matches one set above
                    // replaces the earlier value.
                    launchIntent.putExtras(extras);
                }
            }
            return launchIntent;
        }
    }

    @Override
    public final void onStateChanged(int i) {
    }

    /**
     * Starts the given intent from the context after logging the call and reporting it to
     * BrandSafetyUtils under the "bolts" tag. finish() uses it to open the task list.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns here, before the report and before startActivity, so nothing is
        // launched or recorded.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    @NotNull
    public final String getPageName() {
        return "ChristmasPage";
    }

    @Override
    @Nullable
    public final PriceCallback getPriceListener() {
        return this.priceUpdateListener;
    }

    @Override
    @Nullable
    public final String getFromSource() {
        Intent intent = getIntent();
        return intent != null ? intent.getStringExtra("from") : null;
    }

    @Override
    public final void finish() {
        super.finish();
        // All extras of this activity's intent are copied onto the new intent, so the task list
        // receives the same launch data, including "launch_task_list_activity" itself.
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            startActivitySafely(this, new Intent(this, PaintingTaskListActivity.class).putExtras(getIntent()));
        }
    }

    @Override
    public final void onBackPressed() {
        if (!getIntent().getBooleanExtra("disable_back", false)) {
            super.onBackPressed();
        }
    }

    @Override
    public final void setupViews() {
        // Must come first: before the layout is set, findViewById has no views to return.
        setContentView(R.layout.activity_christmas_promotion);
        // The close button and the policy links each get their listener once, here. Their handlers
        // receive this activity so they can act on it.
        View findViewById = findViewById(R.id.iv_close_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_close_btn)");
        ((AppCompatImageView) findViewById).setOnClickListener(new ChristmasPromotionClickListener(this, 0));
        findViewById = findViewById(R.id.tv_top_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_top_title)");
        this.tvTopTitle = (AppCompatTextView) findViewById;
        // The same font loader and file are used for the title and for its shadow view, so both
        // render in the same face.
        FontUtils loader = FontUtils.INSTANCE;
        AppCompatTextView appCompatTextView = this.tvTopTitle;
        appCompatTextView.setTypeface(loader.getFont(this, "Exo2-Black.ttf"));
        appCompatTextView = this.tvTopTitle;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
            throw null;
        }
        // The runnable is queued with post, so it runs on the UI thread after the current setup
        // pass rather than now.
        appCompatTextView.post(new DispatchRunnable12(this, 27));
        findViewById = findViewById(R.id.tv_top_title_shadow);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_top_title_shadow)");
        ((AppCompatTextView) findViewById).setTypeface(loader.getFont(this, "Exo2-Black.ttf"));
        // These two panels are found by resource name at runtime. If a name is missing,
        // getIdentifier returns 0, findViewById gives null, and the not-null check on the next
        // line fails.
        findViewById = findViewById(getResources().getIdentifier("cl_plan_content_vip", "id", getPackageName()));
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(resources.g\u2026vip\", \"id\", packageName))");
        this.planContentVip = findViewById;
        findViewById = findViewById(getResources().getIdentifier("cl_plan_content_svip", "id", getPackageName()));
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(resources.g\u2026vip\", \"id\", packageName))");
        this.planContentSvip = findViewById;
        findViewById = findViewById(R.id.layout_plan_week);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.layout_plan_week)");
        this.weeklyPlan = findViewById;
        // The lookups are scoped to the weekly container because all three cards reuse ids such as
        // tv_price_normal; a lookup through the activity would return the first match in the
        // layout.
        findViewById = findViewById.findViewById(R.id.cl_week_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById, "weeklyPlan.findViewById(R.id.cl_week_normal)");
        this.weeklyPlanNormal = findViewById;
        findViewById = this.weeklyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        findViewById = findViewById.findViewById(R.id.cl_week_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById, "weeklyPlan.findViewById(R.id.cl_week_selected)");
        this.weeklyPlanSelected = findViewById;
        findViewById = this.weeklyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        findViewById = findViewById.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById, "weeklyPlan.findViewById(R.id.tv_price_normal)");
        this.tvWeeklyPlanPriceNormal = (AppCompatTextView) findViewById;
        findViewById = this.weeklyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        findViewById = findViewById.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById, "weeklyPlan.findViewById(R.id.tv_price_selected)");
        this.tvWeeklyPlanPriceSelected = (AppCompatTextView) findViewById;
        findViewById = this.weeklyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        // Tapping anywhere on a card container triggers that card's listener; the normal and
        // selected children get none of their own.
        findViewById.setOnClickListener(new ClickDispatcher2(this, 6));
        findViewById = findViewById(R.id.layout_plan_year);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.layout_plan_year)");
        this.yearlyPlan = findViewById;
        findViewById = findViewById.findViewById(R.id.cl_year_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById, "yearlyPlan.findViewById(R.id.cl_year_normal)");
        this.yearlyPlanNormal = findViewById;
        findViewById = this.yearlyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        findViewById = findViewById.findViewById(R.id.cl_year_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById, "yearlyPlan.findViewById(R.id.cl_year_selected)");
        this.yearlyPlanSelected = findViewById;
        findViewById = this.yearlyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        findViewById = findViewById.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById, "yearlyPlan.findViewById(R.id.tv_price_normal)");
        this.tvYearlyPlanPriceNormal = (AppCompatTextView) findViewById;
        findViewById = this.yearlyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        findViewById = findViewById.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById, "yearlyPlan.findViewById(R.id.tv_price_selected)");
        this.tvYearlyPlanPriceSelected = (AppCompatTextView) findViewById;
        findViewById = this.yearlyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        findViewById = findViewById.findViewById(R.id.tv_original_price_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById, "yearlyPlan.findViewById(\u2026tv_original_price_normal)");
        this.tvYearlyPlanOriginalPriceNormal = (AppCompatTextView) findViewById;
        findViewById = this.yearlyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        findViewById = findViewById.findViewById(R.id.tv_original_price_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById, "yearlyPlan.findViewById(\u2026_original_price_selected)");
        this.tvYearlyPlanOriginalPriceSelected = (AppCompatTextView) findViewById;
        findViewById = this.yearlyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        findViewById.setOnClickListener(new ClickDispatcher5(this, 3));
        // The strike-through applies only when price splitting is off. With splitting on, the
        // original-price line holds the per-week amount written by the price listener, so it is
        // shown unmarked.
        if (!DeviceFeatures.isPriceSplitEnabled()) {
            // Strike through the original yearly price
            AppCompatTextView appCompatTextView2 = this.tvYearlyPlanOriginalPriceSelected;
            if (appCompatTextView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceSelected");
                throw null;
            }
            // 16 is the paint flag for strike-through text. Both yearly variants get it so the
            // line looks the same whichever one is visible.
            appCompatTextView2.getPaint().setFlags(16);
            appCompatTextView = this.tvYearlyPlanOriginalPriceNormal;
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceNormal");
                throw null;
            }
            appCompatTextView.getPaint().setFlags(16);
        }
        findViewById = findViewById(R.id.layout_plan_month);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.layout_plan_month)");
        this.monthlyPlan = findViewById;
        findViewById = findViewById.findViewById(R.id.cl_month_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById, "monthlyPlan.findViewById(R.id.cl_month_normal)");
        this.monthlyPlanNormal = findViewById;
        findViewById = this.monthlyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        findViewById = findViewById.findViewById(R.id.cl_month_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById, "monthlyPlan.findViewById(R.id.cl_month_selected)");
        this.monthlyPlanSelected = findViewById;
        findViewById = this.monthlyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        findViewById = findViewById.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById, "monthlyPlan.findViewById(R.id.tv_price_normal)");
        this.tvMonthlyPlanPriceNormal = (AppCompatTextView) findViewById;
        findViewById = this.monthlyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        findViewById = findViewById.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById, "monthlyPlan.findViewById(R.id.tv_price_selected)");
        this.tvMonthlyPlanPriceSelected = (AppCompatTextView) findViewById;
        // The monthly original-price views are bound only under this flag. Otherwise they stay
        // null, which the price listener allows for.
        if (DeviceFeatures.isPriceSplitEnabled()) {
            findViewById = this.monthlyPlan;
            if (findViewById == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
                throw null;
            }
            this.tvMonthlyOriginalPriceNormal = (AppCompatTextView) findViewById.findViewById(R.id.tv_original_price_normal);
            findViewById = this.monthlyPlan;
            if (findViewById == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
                throw null;
            }
            this.tvMonthlyOriginalPriceSelected = (AppCompatTextView) findViewById.findViewById(R.id.tv_original_price_selected);
        }
        findViewById = this.monthlyPlan;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        findViewById.setOnClickListener(new DispatchingClickListener(this, 5));
        // The subscribe button is a shimmer container, and the whole container takes the tap
        // rather than only its text.
        findViewById = findViewById(R.id.cl_subscribe_button);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.cl_subscribe_button)");
        ((ShimmerFrameLayout) findViewById).setOnClickListener(new ClickHandler3(this, 6));
        findViewById = findViewById(R.id.tv_subscribe_button_text);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_subscribe_button_text)");
        this.tvSubscribeBtnText = (AppCompatTextView) findViewById;
        findViewById = findViewById(R.id.iv_subscribe_description);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_subscribe_description)");
        this.tvSubscribeBtnDescription = (AppCompatTextView) findViewById;
        findViewById = findViewById(R.id.iv_subscribe_renewal_description);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_sub\u2026ribe_renewal_description)");
        this.tvSubscribeRenewalDescription = (AppCompatTextView) findViewById;
        // The subscribe description starts with a fixed amount so the button has text before the
        // store answers; the yearly price load replaces it.
        appCompatTextView = this.tvSubscribeBtnDescription;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
            throw null;
        }
        appCompatTextView.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, new Object[]{"$59.99"}));
        findViewById = findViewById(R.id.tv_terms_of_service);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_terms_of_service)");
        ((AppCompatTextView) findViewById).setOnClickListener(new ViewClickHandler(this, 4));
        findViewById = findViewById(R.id.tv_privacy_policy);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_privacy_policy)");
        ((AppCompatTextView) findViewById).setOnClickListener(new ChristmasPromotionClickListener(this, 1));
        // A recognised SKU in "highlight_sku" selects its plan. Any other value, or no extra at
        // all, selects the yearly plan, so one plan is always highlighted when setup ends.
        String stringExtra = getIntent().getStringExtra("highlight_sku");
        if (stringExtra != null) {
            // Every non-matching path, including a hash match whose equals check fails, ends in
            // the yearly plan.
            switch (stringExtra.hashCode()) {
                case -1506692057:
                    if (stringExtra.equals("4.99usd_week")) {
                        selectPlan(PremiumPlan.WEEKLY);
                        break;
                    }
                    selectPlan(PremiumPlan.YEARLY);
                    break;
                case -111918205:
                    if (stringExtra.equals("89.99usd_year")) {
                        selectPlan(PremiumPlan.YEARLY);
                        break;
                    }
                    selectPlan(PremiumPlan.YEARLY);
                    break;
                case 2112495386:
                    if (stringExtra.equals("12.99usd_month")) {
                        selectPlan(PremiumPlan.MONTHLY);
                        break;
                    }
                    selectPlan(PremiumPlan.YEARLY);
                    break;
                default:
                    selectPlan(PremiumPlan.YEARLY);
                    break;
            }
        } else {
            selectPlan(PremiumPlan.YEARLY);
        }
        // Records when this offer was last shown, under the same key on both paths below.
        long currentTimeMillis = System.currentTimeMillis();
        // Below API level 26 the value goes through SetPrefsKt. From 26 up it is written straight
        // into the "misc_prefs" file of the application context.
        if (Build.VERSION.SDK_INT < 26) {
            SetPrefsKt.putLong("prefLastChristmasPromotionTimestamp", currentTimeMillis);
        } else {
            // Mode 0 is MODE_PRIVATE. apply() stores the value asynchronously, so setup does not
            // wait for the disk write.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            sharedPreferences.edit().putLong("prefLastChristmasPromotionTimestamp", currentTimeMillis).apply();
        }
        // Sets "type_shared_preference" to true each time the screen is set up.
        SetPrefsKt.putBoolean(this, "type_shared_preference", true);
    }

    /**
     * Highlights one card: its selected variant becomes VISIBLE and its normal variant INVISIBLE,
     * and the other two cards get the reverse. It also sets the button texts and panels for that
     * plan, asks all three cards to lay out again, and records the plan. An ordinal outside 0 to 2
     * changes no views but is still stored as selectedPlan.
     */
    public final void selectPlan(PremiumPlan premiumPlan) {
        int ordinal = premiumPlan.ordinal();
        View view;
        AppCompatTextView appCompatTextView;
        // Ordinal 0 highlights the yearly plan, 1 the monthly plan, 2 the weekly plan
        if (ordinal == 0) {
            view = this.weeklyPlanNormal;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                throw null;
            }
            // 0 is VISIBLE, 4 is INVISIBLE (hidden but still taking space), and 8 is GONE (hidden
            // and taking no space).
            view.setVisibility(0);
            view = this.weeklyPlanSelected;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                throw null;
            }
            view.setVisibility(4);
            view = this.yearlyPlanNormal;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                throw null;
            }
            view.setVisibility(4);
            view = this.yearlyPlanSelected;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                throw null;
            }
            view.setVisibility(0);
            view = this.monthlyPlanNormal;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                throw null;
            }
            view.setVisibility(0);
            view = this.monthlyPlanSelected;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                throw null;
            }
            view.setVisibility(4);
            // The subscribe description is shown only in this yearly branch. The other branches
            // set it to GONE, so it leaves no gap under the button.
            view = this.tvSubscribeBtnDescription;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                throw null;
            }
            view.setVisibility(0);
            // The yearly branch shows the svip panel and hides the vip one; the monthly and weekly
            // branches do the opposite.
            view = this.planContentVip;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                throw null;
            }
            view.setVisibility(4);
            view = this.planContentSvip;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                throw null;
            }
            view.setVisibility(0);
            appCompatTextView = this.tvSubscribeBtnText;
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                throw null;
            }
            appCompatTextView.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year));
            appCompatTextView = this.tvSubscribeRenewalDescription;
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                throw null;
            }
            appCompatTextView.setText(R.string.promotion_store_subscribe_button_description_yearly);
        } else if (ordinal == 1) {
            view = this.weeklyPlanNormal;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                throw null;
            }
            view.setVisibility(0);
            view = this.weeklyPlanSelected;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                throw null;
            }
            view.setVisibility(4);
            view = this.yearlyPlanNormal;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                throw null;
            }
            view.setVisibility(0);
            view = this.yearlyPlanSelected;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                throw null;
            }
            view.setVisibility(4);
            view = this.monthlyPlanNormal;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                throw null;
            }
            view.setVisibility(4);
            view = this.monthlyPlanSelected;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                throw null;
            }
            view.setVisibility(0);
            view = this.tvSubscribeBtnDescription;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                throw null;
            }
            // GONE rather than INVISIBLE, so the button area shrinks when the description is
            // hidden.
            view.setVisibility(8);
            view = this.planContentVip;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                throw null;
            }
            view.setVisibility(0);
            view = this.planContentSvip;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                throw null;
            }
            view.setVisibility(4);
            appCompatTextView = this.tvSubscribeBtnText;
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                throw null;
            }
            appCompatTextView.setText(getString(R.string.christmas_promotion_btn_subscribe));
            appCompatTextView = this.tvSubscribeRenewalDescription;
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                throw null;
            }
            appCompatTextView.setText(R.string.promotion_store_subscribe_button_description_monthly);
        } else if (ordinal == 2) {
            view = this.weeklyPlanNormal;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                throw null;
            }
            view.setVisibility(4);
            view = this.weeklyPlanSelected;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                throw null;
            }
            view.setVisibility(0);
            view = this.yearlyPlanNormal;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                throw null;
            }
            view.setVisibility(0);
            view = this.yearlyPlanSelected;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                throw null;
            }
            view.setVisibility(4);
            view = this.monthlyPlanNormal;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                throw null;
            }
            view.setVisibility(0);
            view = this.monthlyPlanSelected;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                throw null;
            }
            view.setVisibility(4);
            view = this.tvSubscribeBtnDescription;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                throw null;
            }
            view.setVisibility(8);
            view = this.planContentVip;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                throw null;
            }
            view.setVisibility(0);
            view = this.planContentSvip;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                throw null;
            }
            view.setVisibility(4);
            appCompatTextView = this.tvSubscribeBtnText;
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                throw null;
            }
            appCompatTextView.setText(getString(R.string.christmas_promotion_btn_subscribe));
            appCompatTextView = this.tvSubscribeRenewalDescription;
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                throw null;
            }
            appCompatTextView.setText(R.string.promotion_store_subscribe_button_description_weekly);
        }
        // Each card is asked to lay out again after its children's visibility changed, so the
        // swapped variants are measured afresh.
        view = this.weeklyPlan;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        view.requestLayout();
        view = this.yearlyPlan;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        view.requestLayout();
        view = this.monthlyPlan;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        view.requestLayout();
        // Stored last, after every view lookup has passed, so if a view field is unset and the
        // method throws, selectedPlan keeps its previous value.
        this.selectedPlan = premiumPlan;
    }

    /** The store screen the router picks; a null from counts as "vip". */
    public static Intent createIntent(Context context, boolean disableBack, String highlightSku, Intent extras, String from) {
        // Passes 64 in the mask only when from is null, which turns it into "vip". highlightSku
        // and extras are passed through as given, because bits 8 and 32 are never set here. For
        // example, createIntent(ctx, false, null, null, null) reaches the router as from = "vip".
        return IntentRouter.createIntent$default(context, disableBack, highlightSku, extras, from, from == null ? 64 : 0);
    }
}
