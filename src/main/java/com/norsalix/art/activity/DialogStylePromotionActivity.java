/*
 * Shows a full-screen promotion for a yearly subscription, deciding once at construction whether
 * the seasonal sale is on and which discounted yearly plan to offer. setupViews builds the layout,
 * wires the close and subscribe controls, and records when the promotion was shown. The price
 * callback, handed out by getPriceListener, later writes the loaded yearly price into the
 * subscribe button label. Extras on the launching intent decide whether closing chains into the
 * task-list screen and whether back presses are blocked. Every touch, and each activity start made
 * here, is first reported to SafeDK.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.AchievementFilter;
import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DispatchRunnable12;
import com.ixvonix.lib.FontUtils;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Price;
import com.ixvonix.lib.PremiumPlan;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.StringFormatter;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.PaintingApplication;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogStylePromotionActivity extends BasePromotionActivity {
    /**
     * Assigned only in setupViews and read without a null check by the price callback, so prices
     * must not be delivered before setupViews has run.
     */
    public AppCompatTextView tvSubscribeBtnText;

    public AppCompatTextView tvTopTitle;

    /**
     * Computed once in the constructor from the clock at that moment.
     */
    public boolean isChristmasSale;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Picked in the constructor. The special yearly product ID takes priority over the sale flag,
     * and the plain discount plan is the fallback.
     */
    @NotNull
    public final PremiumPlan premiumPlan;

    @NotNull
    public final PriceCallback priceListener;

    public DialogStylePromotionActivity() {
        boolean z = false;
        // Stays false when the feature switch is off, and the clock is never read.
        if (DeviceFeatures.isChristmasPromotionEnabled()) {
            // The sale is active strictly between Dec 1, 2021 and Jan 6, 2022
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, so 11 and 0 here are the last and first month of the
            // year.
            calendar.set(2021, 11, 1, 0, 0, 0);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(2022, 0, 6, 0, 0, 0);
            Date currentTime = new Date();
            Date endTime = calendar2.getTime();
            Date startTime = calendar.getTime();
            // The sale is on only when now is before the end and after the start, and equality
            // with either bound counts as outside. Example: if now equals the start,
            // startTime.before(now) is false, so its negation is true, the whole condition becomes
            // false, and z stays false.
            if (!((endTime != null && !currentTime.before(endTime)) || (startTime != null && !startTime.before(currentTime)))) {
                z = true;
            }
        }
        this.isChristmasSale = z;
        // Example: if the yearly product ID is the xmas 39.99 one, YEARLY_XMAS_DISCOUNT_3999 is
        // used even when isChristmasSale is false; otherwise the sale flag chooses
        // YEARLY_XMAS_DISCOUNT over YEARLY_DISCOUNT. This needs isChristmasSale to be assigned on
        // the line above first.
        this.premiumPlan = Intrinsics.areEqual(AchievementFilter.Skus.getYearlySubscriptionSku(), "39.99usd_year_xmas") ? PremiumPlan.YEARLY_XMAS_DISCOUNT_3999 : this.isChristmasSale ? PremiumPlan.YEARLY_XMAS_DISCOUNT : PremiumPlan.YEARLY_DISCOUNT;
        this.priceListener = new PriceCallback() {
            @Override
            public final void onPricesLoaded(@NotNull HashMap<String, Price> map) {
                Intrinsics.checkNotNullParameter(map, "map");
                DialogStylePromotionActivity dialogStylePromotionActivity = DialogStylePromotionActivity.this;
                for (Map.Entry<String, Price> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Price value = entry.getValue();
                    // Keys are dispatched by hash code and then confirmed with equals, so a key
                    // whose hash matches but whose text differs does nothing. Of the keys listed,
                    // only the discounted yearly one changes the UI.
                    int hashCode = key.hashCode();
                    if (hashCode != -1506692057) {
                        if (hashCode != -1287733454) {
                            if (hashCode != -938756814) {
                                if (hashCode != -111918205) {
                                    if (hashCode == 24671904) {
                                        if (key.equals("59.99usd_year_discount")) {
                                            // Builds the label from the loaded formatted price and
                                            // the localized yearly word, placed inside the
                                            // dialog_promotion_subscribe_price string.
                                            dialogStylePromotionActivity.tvSubscribeBtnText.setText(dialogStylePromotionActivity.getString(R.string.dialog_promotion_subscribe_price, StringFormatter.format(new Object[]{value.getFormattedPrice(), dialogStylePromotionActivity.getString(R.string.yearly)}, 2, "%s%s", "format(format, *args)")));
                                        }
                                    } else if (hashCode == 503445128) {
                                        key.equals("39.99usd_year_xmas");
                                    } else if (hashCode == 2112495386) {
                                        key.equals("12.99usd_month");
                                    }
                                } else if (key.equals("89.99usd_year")) {
                                }
                            } else if (key.equals("9.99usd_month")) {
                            }
                        } else if (key.equals("5.99usd_month_discount")) {
                        }
                    } else if (key.equals("4.99usd_week")) {
                    }
                }
            }
        };
    }

    @Override
    @Nullable
    public final PriceCallback getPriceListener() {
        return this.priceListener;
    }


    
    @Override
    @Nullable
    public final String getFromSource() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("from");
        }
        return null;
    }

    @Override
    public final void finish() {
        PaintingApplication.Companion appUtils = PaintingApplication.Companion;
        // super.finish() runs before the follow-up start, so this screen is already finishing when
        // the task list opens. The launching intent's extras are copied onto the new intent.
        super.finish();
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            startActivityWithSafeDk(this, new Intent(this, PaintingTaskListActivity.class).putExtras(getIntent()));
            // Replaces the default transition with a fade for the switch into the task list.
            overridePendingTransition(androidx.appcompat.R.anim.abc_fade_in, androidx.appcompat.R.anim.abc_fade_out);
        }
    }

    @Override
    public final void onStateChanged(int i) {
    }

    @Override
    public final void setupViews() {
        setContentView(R.layout.activity_dialog_style_promotion);

        View findViewById = findViewById(R.id.iv_close_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_close_btn)");
        ((AppCompatImageView) findViewById).setOnClickListener(new ClickActionHandler(this, 6));
        
        this.tvTopTitle = (AppCompatTextView) findViewById(R.id.tv_top_title);
        this.tvTopTitle.setTypeface(FontUtils.INSTANCE.getFont(this, "Exo2-Black.ttf"));
        // Queued on the view's message loop, so it runs after setupViews returns rather than
        // inline.
        this.tvTopTitle.post(new DispatchRunnable12(this, 28));

        
        View findViewById3 = findViewById(R.id.tv_top_title_shadow);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_top_title_shadow)");
        ((AppCompatTextView) findViewById3).setTypeface(FontUtils.INSTANCE.getFont(this, "Exo2-Black.ttf"));

        
        View findViewById4 = findViewById(R.id.cl_subscribe_button);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.cl_subscribe_button)");
        ((ShimmerFrameLayout) findViewById4).setOnClickListener(new ClickDispatcher2(this, 10));
        View findViewById5 = findViewById(R.id.tv_subscribe_button_description);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.tv_subscribe_button_description)");
        this.tvSubscribeBtnText = (AppCompatTextView) findViewById5;
        // Stores the show time in milliseconds every time the views are built.
        SetPrefsKt.putLong(this, "prefLastChristmasPromotionTimestamp", System.currentTimeMillis());
        PreferenceLogger.record(this, "type_shared_preference");
        // getFromSource reads the intent's from extra. A promotion opened from first launch or
        // from the opening screen also sets the launch flag, while any other or missing source
        // leaves that flag untouched.
        boolean equal = Intrinsics.areEqual(getFromSource(), "first_open") || Intrinsics.areEqual(getFromSource(), "openscreen");
        if (equal) {
            SetPrefsKt.putBoolean(this, "prefHalloweenPromotionShownWhenLaunchApp", true);
        }
    }

    @Override
    public final void onBackPressed() {
        // When the launching intent sets disable_back, the back press is swallowed and the screen
        // stays open. A missing extra defaults to false.
        if (!getIntent().getBooleanExtra("disable_back", false)) {
            PaintingApplication.Companion appUtils = PaintingApplication.Companion;
            super.onBackPressed();
        }
    }

    // Starts the activity through SafeDK's ad-click detection
    public static void startActivityWithSafeDk(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped after the log line, so nothing is started or reported.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Reports each touch before normal dispatch; the return value comes unchanged from super.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    @NotNull
    public final String getPageName() {
        return "ChristmasPage";
    }
}
