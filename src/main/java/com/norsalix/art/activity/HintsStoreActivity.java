/*
 * Runs the hints store screen by filling in BasePromotionActivity's hooks. setupViews inflates the
 * layout, caches the price text views and the loading overlay, and binds each product row to a
 * product id and type: subs for the weekly plan and inapp for the others. priceListener then
 * writes formatted prices into those cached views by product id, so it depends on setupViews
 * having run. showLoading and hideLoading toggle the overlay together with a LoadingHelper,
 * showHintAnimation plays the reward notification with a shared callback, and getPageName and
 * getFromSource return fixed names.
 */
package com.norsalix.art.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.ClickHandler4;
import com.ixvonix.lib.ConsumeTouchListener;
import com.ixvonix.lib.DispatchRunnable13;
import com.ixvonix.lib.FontUtils;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.LoadingHelper;
import com.ixvonix.lib.Price;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.view.RewardNotifyView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HintsStoreActivity extends BasePromotionActivity {

    /**
     * Each price view stays null until setupViews assigns it; priceListener reads these fields and
     * throws if prices arrive first.
     */
    public TextView mHintsPlanUnlimitedPrice;

    public TextView mHintsPlan50Price;

    public TextView mHintsPlan12Price;

    public TextView mRemoveAdPrice;

    public TextView tvWeeklyPlanPrice;

    /**
     * Set only through setLoadView; showLoading and hideLoading toggle its visibility.
     */
    public View loadView;

    // Shows the loaded store prices on the matching product views.
    @NotNull
    public final BasePromotionActivity.PriceCallback priceListener = new BasePromotionActivity.PriceCallback() {
        // Walks every loaded entry and routes its formatted price by product id; ids with no case
        // are skipped, as the switch has no default. These ids must equal those passed to
        // bindPurchaseButton, or a loaded price never reaches its view. Keys must be non-null,
        // since a switch on a null String throws NullPointerException. Example: an entry for
        // 0.99_12hints sets only mHintsPlan12Price.
        @Override
        public final void onPricesLoaded(@NotNull HashMap<String, Price> map) {
            Intrinsics.checkNotNullParameter(map, "map");

            for (Map.Entry<String, Price> priceEntry: map.entrySet()) {

                final String productId = priceEntry.getKey();
                final Price price = priceEntry.getValue();

                switch (productId) {
                    case "0.99_12hints":
                        if (mHintsPlan12Price == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHintsPlan12Price");
                            throw null;
                        }
                        mHintsPlan12Price.setText(price.getFormattedPrice());
                        break;
                    case "5.99usd_50hints":
                        if (mHintsPlan50Price == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHintsPlan50Price");
                            throw null;
                        }
                        mHintsPlan50Price.setText(price.getFormattedPrice());
                        break;
                    case "29.99usd_unlimitedhints":
                        if (mHintsPlanUnlimitedPrice == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHintsPlanUnlimitedPrice");
                            throw null;
                        }
                        mHintsPlanUnlimitedPrice.setText(price.getFormattedPrice());
                        break;
                    case "6.99_remove_ads":
                        if (mRemoveAdPrice == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mRemoveAdPrice");
                            throw null;
                        }
                        mRemoveAdPrice.setText(price.getFormattedPrice());
                        break;
                    case "4.99usd_week":
                        if (tvWeeklyPlanPrice == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPrice");
                            throw null;
                        }
                        // Unlike the other products, the weekly price is wrapped in the
                        // price_per_week string resource, with the formatted price as its
                        // argument.
                        tvWeeklyPlanPrice.setText(getString(R.string.price_per_week, price.getFormattedPrice()));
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


    @NotNull
    public LoadingHelper billingHelper = new LoadingHelper();

    @Override
    public final void hideLoading() {
        if (loadView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadView");
            throw null;
        }
        loadView.setVisibility(View.GONE);
        billingHelper.hide();
    }

    @Override
    @SuppressLint({"WrongViewCast", "ClickableViewAccessibility"})
    public final void setupViews() {
        // Every lookup below depends on this layout being set first.
        setContentView(R.layout.activity_hints_store);

        // close is the only view fetched without a not-null check; it is tested before its
        // listener is set, because findViewById returns null when the layout has no such id.
        ImageView close = findViewById(R.id.close);
        View hintUnlimited = findViewById(R.id.hint_unlimited);
        Intrinsics.checkNotNullExpressionValue(hintUnlimited, "findViewById(R.id.hint_unlimited)");
        View hint12 = findViewById(R.id.hint_12);
        Intrinsics.checkNotNullExpressionValue(hint12, "findViewById(R.id.hint_12)");
        View hint50 = findViewById(R.id.hint_50);
        Intrinsics.checkNotNullExpressionValue(hint50, "findViewById(R.id.hint_50)");
        View adHint = findViewById(R.id.ad_hint);
        Intrinsics.checkNotNullExpressionValue(adHint, "findViewById(R.id.ad_hint)");
        View week = findViewById(R.id.week);
        Intrinsics.checkNotNullExpressionValue(week, "findViewById(R.id.week)");
        View removeAdContainer = findViewById(R.id.cl_remove_ad_container);
        Intrinsics.checkNotNullExpressionValue(removeAdContainer, "findViewById(R.id.cl_remove_ad_container)");
        View loading = findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(loading, "findViewById(R.id.loading)");

        // setLoadView must come before the next line, which reads loadView to attach the touch
        // listener.
        setLoadView(loading);
        if (loadView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadView");
            throw null;
        }
        loadView.setOnTouchListener(new ConsumeTouchListener(0));

        rewardNotifyView = findViewById(R.id.reward_notify);
        Intrinsics.checkNotNullExpressionValue(rewardNotifyView, "findViewById(R.id.reward_notify)");
        mHintsPlan12Price = hint12.findViewById(R.id.hint_12_price);
        Intrinsics.checkNotNullExpressionValue(mHintsPlan12Price, "hint_12.findViewById(R.id.hint_12_price)");
        mHintsPlan50Price = hint50.findViewById(R.id.hint_50_price);
        Intrinsics.checkNotNullExpressionValue(mHintsPlan50Price, "hint_50.findViewById(R.id.hint_50_price)");
        mHintsPlanUnlimitedPrice = hintUnlimited.findViewById(R.id.hint_unlimited_price);
        Intrinsics.checkNotNullExpressionValue(mHintsPlanUnlimitedPrice, "hint_unlimited.findViewB\u2026.id.hint_unlimited_price)");
        tvWeeklyPlanPrice = week.findViewById(R.id.week_price);
        Intrinsics.checkNotNullExpressionValue(tvWeeklyPlanPrice, "subscribe_weekly.findViewById(R.id.week_price)");
        mRemoveAdPrice = findViewById(R.id.tv_remove_ad_price);
        Intrinsics.checkNotNullExpressionValue(mRemoveAdPrice, "findViewById(R.id.tv_remove_ad_price)");

        ((TextView) findViewById(R.id.title)).setTypeface(FontUtils.INSTANCE.getFont(this, "Exo2-Black.ttf"));

        if (close != null) {
            close.setOnClickListener(new ViewClickHandler(this, 10));
        }

        findViewById(R.id.tv_privacy_policy).setOnClickListener(new ClickActionHandler(this, 8));
        findViewById(R.id.tv_terms_of_service).setOnClickListener(new ClickHandler4(this, 7));

        // Product ids must match the cases in priceListener for their prices to show. The weekly
        // plan is bound as subs, the one-time products as inapp, and the ad_hint row with no id or
        // type.
        bindPurchaseButton(week, "4.99usd_week", "subs", null);
        bindPurchaseButton(removeAdContainer, "6.99_remove_ads", "inapp", null);
        bindPurchaseButton(hintUnlimited, "29.99usd_unlimitedhints", "inapp", null);
        bindPurchaseButton(hint50, "5.99usd_50hints", "inapp", null);
        bindPurchaseButton(hint12, "0.99_12hints", "inapp", null);
        bindPurchaseButton(adHint, null, null, null);
    }

    @Override
    public final void onBackPressed() {
        // beforeFinish runs while the activity is still alive, and finish then closes it.
        beforeFinish();
        finish();
    }

    @Override
    public final void showHintAnimation(int count) {
        if (rewardNotifyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
        rewardNotifyView.setVisibility(View.VISIBLE);
        rewardNotifyView.setAlpha(1.0F);
        rewardNotifyView.setNotifyCount(count);
        rewardNotifyView.startNotify(rewardCallback);

    }

    @NotNull
    public final DispatchRunnable13 rewardCallback = new DispatchRunnable13(this, 4);

    public static final int initialHints = 0;

    public RewardNotifyView rewardNotifyView;

    @Override
    public final void showLoading() {
        if (loadView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadView");
            throw null;
        }
        loadView.setVisibility(View.VISIBLE);
        // The helper is attached to this activity before each show.
        billingHelper.attach(this);
        billingHelper.show(this);
    }

    public final void setLoadView(@NotNull View u) {
        Intrinsics.checkNotNullParameter(u, "<set-?>");
        this.loadView = u;
    }

    @Override
    @NotNull
    public final String getPageName() {
        return "HintStore";
    }

    @Override
    @Nullable
    public final String getFromSource() {
        return "HintsStoreActivity";
    }

    /**
     * Touches go to DetectTouchUtils first; the normal dispatch result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }

}
