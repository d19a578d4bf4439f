/*
 * Presents a store screen that sells a weekly subscription, hint packs, unlimited hints and ad
 * removal, and also offers a hint-for-ad row. setupViews inflates the layout and looks up each
 * view by resource name. It hands each purchasable row to bindPurchaseButton with its product ID
 * and billing type, while the close, remove-ads, terms and privacy views get their own click
 * handlers. When prices arrive, the callback returned by getPriceListener writes each formatted
 * price into the matching label. Any lookup may find no view, so every view field is nullable and
 * each use is guarded. Intent extras control chaining into the task list on finish and blocking of
 * back presses.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.AchievementFilter;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Price;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.PaintingApplication;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogStylePromotionStoreActivity extends BasePromotionActivity {
    /**
     * Price labels are written only by the price callback, and only when setupViews found the
     * view.
     */
    @Nullable
    public AppCompatTextView price12HintsText;

    @Nullable
    public AppCompatTextView price50HintsText;

    @Nullable
    public AppCompatTextView unlimitedPriceText;

    @Nullable
    public AppCompatTextView removeAdPriceText;

    @Nullable
    public AppCompatImageView closeButton;

    @Nullable
    public AppCompatTextView termsText;

    @Nullable
    public AppCompatTextView privacyText;

    /**
     * Clickable purchase rows, each bound in setupViews when present.
     */
    @Nullable
    public ConstraintLayout subscriptionLayout;

    @Nullable
    public ConstraintLayout hint12Layout;

    @Nullable
    public ConstraintLayout hint50Layout;

    @Nullable
    public ConstraintLayout unlimitedHintLayout;

    @Nullable
    public ConstraintLayout hintByAdLayout;

    @Nullable
    public ConstraintLayout removeAdsLayout;

    @Nullable
    public AppCompatTextView weekPriceText;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Created with the instance, before any view exists. A label still null when prices are
     * delivered is skipped rather than causing a failure.
     */
    @NotNull
    public final PriceCallback priceListener = new PriceCallback() {
        @Override
        public final void onPricesLoaded(@NotNull HashMap<String, Price> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            DialogStylePromotionStoreActivity dialogStylePromotionStoreActivity = DialogStylePromotionStoreActivity.this;
            for (Map.Entry<String, Price> entry : map.entrySet()) {
                String key = entry.getKey();
                Price value = entry.getValue();
                // z starts true and stays true only when the key is one of the three plain
                // unlimited-hint IDs. For any other key it is reset to whether the key is the xmas
                // unlimited-hint ID.
                boolean z = true;
                // The three fixed product IDs are checked by exact text before falling through to
                // the unlimited and remove-ads cases.
                if (Intrinsics.areEqual(key, "4.99usd_week")) {
                    AppCompatTextView appCompatTextView = dialogStylePromotionStoreActivity.weekPriceText;
                    if (appCompatTextView != null) {
                        // The weekly price is wrapped in the price_per_week string instead of
                        // being shown bare like the hint-pack prices.
                        appCompatTextView.setText(dialogStylePromotionStoreActivity.getString(R.string.price_per_week, value.getFormattedPrice()));
                    }
                } else if (Intrinsics.areEqual(key, "0.99_12hints")) {
                    AppCompatTextView appCompatTextView2 = dialogStylePromotionStoreActivity.price12HintsText;
                    if (appCompatTextView2 != null) {
                        appCompatTextView2.setText(value.getFormattedPrice());
                    }
                } else if (Intrinsics.areEqual(key, "5.99usd_50hints")) {
                    AppCompatTextView appCompatTextView3 = dialogStylePromotionStoreActivity.price50HintsText;
                    if (appCompatTextView3 != null) {
                        appCompatTextView3.setText(value.getFormattedPrice());
                    }
                } else {
                    // Any of the unlimited-hint products updates the unlimited price label
                    int hashCode = key.hashCode();
                    // Example: for 9.99usd_unlimitedhints the second hash check matches, equals
                    // succeeds, and z stays true. For an ID outside this group, z ends false and
                    // control falls to the remove-ads comparison.
                    if (hashCode != -1804807147) {
                        if (hashCode != -1714793447) {
                            if (hashCode != 1923609695 || !key.equals("3.99usd_unlimitedhints")) {
                                z = Intrinsics.areEqual(key, "6.99usd_unlimitedhints_xmas");
                            }
                        } else if (!key.equals("9.99usd_unlimitedhints")) {
                            z = Intrinsics.areEqual(key, "6.99usd_unlimitedhints_xmas");
                        }
                    } else if (!key.equals("4.99usd_unlimitedhint")) {
                        z = Intrinsics.areEqual(key, "6.99usd_unlimitedhints_xmas");
                    }
                    if (z) {
                        AppCompatTextView appCompatTextView4 = dialogStylePromotionStoreActivity.unlimitedPriceText;
                        if (appCompatTextView4 != null) {
                            appCompatTextView4.setText(value.getFormattedPrice());
                        }
                    } else if (Intrinsics.areEqual(key, AchievementFilter.Skus.getRemoveAdsSku())) {
                        AppCompatTextView appCompatTextView5 = dialogStylePromotionStoreActivity.removeAdPriceText;
                        if (appCompatTextView5 != null) {
                            appCompatTextView5.setText(value.getFormattedPrice());
                        }
                    }
                }
            }
        }
    };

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
        super.finish();
        // super.finish() runs before the follow-up start, and the launching intent's extras are
        // copied onto the new intent. No custom transition is set here.
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            startActivityWithSafeDk(this, new Intent(this, PaintingTaskListActivity.class).putExtras(getIntent()));
        }
    }

    @Override
    public final void setupViews() {
        setContentView(R.layout.activity_dialog_style_promotion_store);
        // getIdentifier looks the ID up by name and returns 0 when no such resource exists. In
        // that case no view is found and the field stays null.
        this.subscriptionLayout = (ConstraintLayout) findViewById(getResources().getIdentifier("cl_subscription", "id", getPackageName()));
        this.hint12Layout = (ConstraintLayout) findViewById(getResources().getIdentifier("cl_12_hint", "id", getPackageName()));
        this.hint50Layout = (ConstraintLayout) findViewById(getResources().getIdentifier("cl_50_hint", "id", getPackageName()));
        this.unlimitedHintLayout = (ConstraintLayout) findViewById(getResources().getIdentifier("cl_unlimited_hint", "id", getPackageName()));
        this.hintByAdLayout = (ConstraintLayout) findViewById(getResources().getIdentifier("cl_hint_by_ad", "id", getPackageName()));
        this.removeAdsLayout = (ConstraintLayout) findViewById(getResources().getIdentifier("cl_remove_ads", "id", getPackageName()));
        this.weekPriceText = (AppCompatTextView) findViewById(getResources().getIdentifier("tv_week_subscription_price", "id", getPackageName()));
        this.price12HintsText = (AppCompatTextView) findViewById(getResources().getIdentifier("tv_12_hints_price", "id", getPackageName()));
        this.price50HintsText = (AppCompatTextView) findViewById(getResources().getIdentifier("tv_50_hints_price", "id", getPackageName()));
        this.unlimitedPriceText = (AppCompatTextView) findViewById(getResources().getIdentifier("tv_unlimited_hints_price", "id", getPackageName()));
        this.removeAdPriceText = (AppCompatTextView) findViewById(getResources().getIdentifier("tv_remove_ad_price", "id", getPackageName()));
        this.closeButton = (AppCompatImageView) findViewById(getResources().getIdentifier("iv_close_btn", "id", getPackageName()));
        this.termsText = (AppCompatTextView) findViewById(getResources().getIdentifier("tv_terms_of_service", "id", getPackageName()));
        this.privacyText = (AppCompatTextView) findViewById(getResources().getIdentifier("tv_private_policy", "id", getPackageName()));
        AppCompatImageView appCompatImageView = this.closeButton;
        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(new ClickDispatcher5(this, 7));
        }
        ConstraintLayout constraintLayout = this.subscriptionLayout;
        if (constraintLayout != null) {
            // In Google Play Billing terms, subs marks a subscription and inapp a one-time
            // product. The weekly ID here matches the one the price callback formats as a per-week
            // price.
            bindPurchaseButton(constraintLayout, "4.99usd_week", "subs", (String) null);
        }
        ConstraintLayout constraintLayout2 = this.hint12Layout;
        if (constraintLayout2 != null) {
            bindPurchaseButton(constraintLayout2, "0.99_12hints", "inapp", (String) null);
        }
        ConstraintLayout constraintLayout3 = this.hint50Layout;
        if (constraintLayout3 != null) {
            bindPurchaseButton(constraintLayout3, "5.99usd_50hints", "inapp", (String) null);
        }
        ConstraintLayout constraintLayout4 = this.unlimitedHintLayout;
        if (constraintLayout4 != null) {
            // The unlimited-hints ID is fetched at setup time, so the row buys whichever ID
            // AchievementFilter reports at that moment.
            bindPurchaseButton(constraintLayout4, AchievementFilter.Skus.getUnlimitedHintsSku(), "inapp", (String) null);
        }
        ConstraintLayout constraintLayout5 = this.hintByAdLayout;
        if (constraintLayout5 != null) {
            // The hint-by-ad row is bound with no product ID, type or third argument.
            bindPurchaseButton(constraintLayout5, (String) null, (String) null, (String) null);
        }
        ConstraintLayout constraintLayout6 = this.removeAdsLayout;
        if (constraintLayout6 != null) {
            // Unlike the other rows, remove-ads gets its own listener instead of going through
            // bindPurchaseButton.
            constraintLayout6.setOnClickListener(new DispatchingClickListener(this, 9));
        }
        AppCompatTextView appCompatTextView = this.termsText;
        if (appCompatTextView != null) {
            appCompatTextView.setOnClickListener(new ClickHandler3(this, 10));
        }
        AppCompatTextView appCompatTextView2 = this.privacyText;
        if (appCompatTextView2 != null) {
            appCompatTextView2.setOnClickListener(new ViewClickHandler(this, 6));
        }
    }

    @Override
    public final void onBackPressed() {
        // A true disable_back extra swallows the back press; a missing extra counts as false.
        if (!getIntent().getBooleanExtra("disable_back", false)) {
            PaintingApplication.Companion appUtils = PaintingApplication.Companion;
            super.onBackPressed();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Passing 0 for both resources disables the enter and exit animation of the pending
        // transition.
        overridePendingTransition(0, 0);
    }

    // Starts the activity through SafeDK's ad-click detection
    public static void startActivityWithSafeDk(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns after the log line, so nothing is started or reported.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch is reported to SafeDK before normal dispatch, which supplies the return
        // value.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    @NotNull
    public final String getPageName() {
        // Returns the same page name as the other dialog-style promotion screen.
        return "ChristmasPage";
    }

    @Override
    public final void onStateChanged(int i) {
    }
}
