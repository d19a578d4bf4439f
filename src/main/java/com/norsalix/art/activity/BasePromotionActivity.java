package com.norsalix.art.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.PremiumPlan;
import com.ixvonix.lib.Price;
import com.ixvonix.lib.PurchaseRequest;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the store and promotion screens. It builds the views (setupViews), asks the billing
 * view model for prices and hands them to the screen's PriceCallback, starts purchases for the
 * bound rows and reports the outcome through onStateChanged.
 */
public abstract class BasePromotionActivity extends BaseActivity {
    /** onStateChanged values. */
    public static final int STATE_UNPAID = 0;
    public static final int STATE_PURCHASED = 1;

    /** Store experiments and test layouts (off unless a test turns them on). */
    public static boolean isStoreTest;
    public static boolean collapseHiddenViews;
    public static boolean testLayoutEnabled;
    public static boolean discountTest;
    public static boolean isNewStoreEnabled;
    /** A promotion screen is in front. */
    public static boolean isShowing;

    /** The purchase state (prices, purchase results) of this screen. */
    public BillingUtils billing;
    /** True once a purchase went through on this screen. */
    public boolean purchased;
    /** True while a purchase flow started here has not reported back. */
    public boolean isPurchasing;

    /** Receives the prices of the products, keyed by SKU. */
    public abstract static class PriceCallback {
        public abstract void onPricesLoaded(HashMap<String, Price> map);
    }

    /** Sets the content view and binds the rows. */
    public abstract void setupViews();

    /** The page name used in the screen's events. */
    public abstract String getPageName();

    /** Where the screen was opened from, or null. */
    @Nullable
    public String getFromSource() {
        return null;
    }

    /** The screen's price callback; null when it shows no prices. */
    @Nullable
    public PriceCallback getPriceListener() {
        return null;
    }

    /** Purchase outcome: STATE_PURCHASED or STATE_UNPAID. */
    public void onStateChanged(int state) {
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    /** Shows that count hints were added. */
    public void showHintAnimation(int count) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billing = new ViewModelProvider(this).get(BillingUtils.class);
        setupViews();
        billing.prices.observe(this, map -> {
            PriceCallback listener = getPriceListener();
            if (map != null && listener != null) {
                listener.onPricesLoaded(map);
            }
        });
        billing.purchaseState.observe(this, ok -> {
            if (ok == null) {
                return;
            }
            hideLoading();
            isPurchasing = false;
            purchased |= ok;
            onStateChanged(ok ? STATE_PURCHASED : STATE_UNPAID);
        });
        billing.purchaseEvents.observe(this, this::onPurchased);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowing = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowing = false;
    }

    private void onPurchased(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        for (String sku : purchase.getSkus()) {
            Matcher m = Pattern.compile("_(\\d+)hints").matcher(sku);
            if (m.find()) {
                showHintAnimation(Integer.parseInt(m.group(1)));
            }
        }
    }

    /**
     * A tap on view buys sku (type "inapp" or "subs"). A row without sku gets hints for a rewarded
     * video.
     */
    public void bindPurchaseButton(View view, @Nullable String sku, @Nullable String type, @Nullable Object extra) {
        view.setOnClickListener(v -> {
            if (sku == null) {
                watchAdForHints();
            } else {
                startPurchase(new PurchaseRequest(sku, type, extra), null);
            }
        });
    }

    /** Rewarded video for hints; when no ad is loaded the user is told so and nothing is granted. */
    public void watchAdForHints() {
        if (!AdManager.showAd(this, "hint", null, null)) {
            ToastHelper.makeText(this, R.string.load_ad_fail, ToastHelper.DEFAULT_DURATION).show();
        }
    }

    /** Starts the purchase flow; the outcome arrives in onStateChanged. */
    public void startPurchase(PurchaseRequest request, @Nullable Object callback) {
        showLoading();
        isPurchasing = true;
        billing.launchPurchase(this, request.productId, request.productType, callback);
    }

    public void startPurchase(PremiumPlan plan) {
        startPurchase(new PurchaseRequest(plan.productId, plan.skuType, null), null);
    }

    /** No new purchase once one went through on this screen, or before billing is set up. */
    public boolean isPurchaseBlocked() {
        return purchased || billing == null;
    }

    /** Tells the caller whether something was bought here. */
    public void beforeFinish() {
        setResult(purchased ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }

    /** amount in the currency, e.g. "USD" 29.97 -> "USD29.97"; "" without a currency. */
    public static String formatPrice(@Nullable String currencyCode, float amount) {
        if (currencyCode == null || currencyCode.isEmpty()) {
            return "";
        }
        return String.format(Locale.US, "%s%.2f", currencyCode, amount);
    }

    /** The undiscounted yearly price shown struck through: the yearly plan's price. */
    public static String getOriginalYearlyPrice(Context context, @Nullable String currencyCode) {
        BillingUtils probe = context instanceof androidx.lifecycle.ViewModelStoreOwner
                ? new ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) context).get(BillingUtils.class) : null;
        HashMap<String, Price> map = probe != null ? probe.prices.getValue() : null;
        Price year = map != null ? map.get(PremiumPlan.YEARLY.productId) : null;
        if (year != null && year.getAmount() != null) {
            return formatPrice(currencyCode != null ? currencyCode : year.getCurrencyCode(), year.getAmount().floatValue());
        }
        return "";
    }

    /** Opens url (terms, privacy policy) in the browser; nothing happens when no app can show it. */
    public void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException e) {
            com.ixvonix.lib.DebugLog.logError("BasePromotionActivity", "no browser for " + url);
        }
    }
}
