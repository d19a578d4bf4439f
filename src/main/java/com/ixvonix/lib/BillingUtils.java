package com.ixvonix.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The purchase state the screens observe: prices of the products they show, what is owned
 * (subscription, remove-ads, unlimited hints, Halloween pictures) and purchase results. Backed by
 * the billing client, which answers unpaid unless a test reports a purchase.
 */
public class BillingUtils extends AndroidViewModel implements PlayBillingClient.Listener {
    /** In-app products the stores show prices for. */
    public static final String[] IN_APP_SKUS = {
            "0.99_12hints", "5.99usd_50hints", "5.99_100hints", "3.99_50hints", "3.99usd_unlimitedhints",
            "4.99usd_unlimitedhints", "4.99usd_unlimitedhint", "9.99usd_unlimitedhints", "29.99usd_unlimitedhints",
            "6.99usd_unlimitedhints_xmas", "0.99usd_100diamonds", "1.99usd_300diamonds", "3.99usd_800diamonds",
            "2.99usd_600diamonds_20hints", "1.99usd_400coins", "3.99usd_1000coins", "5.99usd_2000coins",
            "6.99_remove_ads", "5.99usd_removeads", "3.99usd_unlockhalloweenpics", "1.99_unlock_event_pics",
            "1.99_unlock_card_event_pics", "0.19_unlock_card_event_pics", "19.99_unlock_all_event_pics",
            "2.99_3cardevents", "5.99_10cardevents", "9.99_50cardevents", "0.99_2000cardprops",
            "1.99_5000cardprops", "6.99_50000cardprops", "9.99_unlimitedcardprops"};
    public static final String[] REMOVE_ADS_SKUS = {"6.99_remove_ads", "5.99usd_removeads"};
    public static final String[] UNLIMITED_HINTS_SKUS = {"3.99usd_unlimitedhints", "4.99usd_unlimitedhints",
            "4.99usd_unlimitedhint", "9.99usd_unlimitedhints", "29.99usd_unlimitedhints", "6.99usd_unlimitedhints_xmas"};
    public static final String HALLOWEEN_SKU = "3.99usd_unlockhalloweenpics";

    /** Unlimited-hints purchase events. */
    public static final class UnlimitedHints {
        public final MutableLiveData<Boolean> events = new MutableLiveData<>();
    }

    /** True once the billing client is connected. */
    public final MutableLiveData<Boolean> billingState = new MutableLiveData<>();
    /** True after a purchase went through, false after a flow ended unpaid. */
    public final MutableLiveData<Boolean> purchaseState = new MutableLiveData<>();
    /** Each completed purchase. */
    public final MutableLiveData<Purchase> purchaseEvents = new MutableLiveData<>();
    public final UnlimitedHints unlimitedHints = new UnlimitedHints();
    public final MutableLiveData<Boolean> subscriptionState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> removeAdPurchased = new MutableLiveData<>();
    public final MutableLiveData<Boolean> halloweenUnlocked = new MutableLiveData<>();
    /** Prices by sku, for the skus the billing service knows. */
    public final MutableLiveData<HashMap<String, Price>> prices = new MutableLiveData<>();

    public final PlayBillingClient client;

    public BillingUtils(@NonNull Application application) {
        super(application);
        client = new PlayBillingClient(new BillingClientParams(), application, this);
        client.startConnection();
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        boolean ok = responseCode == PlayBillingClient.OK;
        set(billingState, ok);
        if (!ok) {
            return;
        }
        List<String> skus = new ArrayList<>();
        for (String sku : IN_APP_SKUS) {
            skus.add(sku);
        }
        for (PremiumPlan plan : PremiumPlan.values()) {
            skus.add(plan.productId);
        }
        set(prices, new HashMap<>(client.queryPrices(skus)));
        refreshOwned();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode != PlayBillingClient.OK || purchases == null || purchases.isEmpty()) {
            set(purchaseState, false);
            return;
        }
        refreshOwned();
        for (Purchase purchase : purchases) {
            set(purchaseEvents, purchase);
            for (String sku : purchase.getSkus()) {
                if (contains(UNLIMITED_HINTS_SKUS, sku)) {
                    set(unlimitedHints.events, true);
                }
            }
        }
        set(purchaseState, true);
    }

    private void refreshOwned() {
        set(subscriptionState, isSubscribed());
        set(removeAdPurchased, owns(REMOVE_ADS_SKUS));
        set(halloweenUnlocked, isHalloweenPurchased());
    }

    private boolean owns(String... skus) {
        for (Purchase purchase : client.queryPurchases("inapp")) {
            for (String sku : purchase.getSkus()) {
                if (contains(skus, sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean contains(String[] skus, String sku) {
        for (String s : skus) {
            if (s.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    private static <T> void set(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    public boolean isBillingAvailable() {
        return client.isReady();
    }

    /** An active subscription. */
    public boolean isSubscribed() {
        return !client.queryPurchases("subs").isEmpty();
    }

    public boolean hasUnlimitedHints() {
        return owns(UNLIMITED_HINTS_SKUS);
    }

    public boolean isHalloweenPurchased() {
        return isSubscribed() || owns(HALLOWEEN_SKU);
    }

    /** The discounted card-event unlock is on sale when the billing service prices it. */
    public boolean isDiscountAvailable() {
        HashMap<String, Price> map = prices.getValue();
        return map != null && map.containsKey("0.19_unlock_card_event_pics");
    }

    /** The event-pictures unlock (one event's, or every event's) is owned. */
    public boolean isEventPicsPurchased() {
        return owns("1.99_unlock_event_pics", "19.99_unlock_all_event_pics");
    }

    /** The card-event unlock (full or discounted) is owned. */
    public boolean isCouponPurchased(Context context) {
        return owns("1.99_unlock_card_event_pics", "0.19_unlock_card_event_pics", "19.99_unlock_all_event_pics");
    }

    /** Starts the purchase flow of sku; the outcome arrives in purchaseState. */
    public void launchPurchase(Activity activity, String sku, String type) {
        launchPurchase(activity, sku, type, null);
    }

    /** As above; callback is the caller's purchase callback, told only by the grant path. */
    public void launchPurchase(Activity activity, String sku, String type, Object callback) {
        if (!client.isReady()) {
            client.startConnection();
        }
        client.launchBillingFlow(activity, sku);
    }

    /** Kotlin default-argument form: launchPurchase(vm, activity, sku, type, callback, mask). */
    public static void launchPurchase(BillingUtils billing, Activity activity, String sku, String type, Object callback, int mask) {
        billing.launchPurchase(activity, sku, type, callback);
    }

    /** Premium (subscribed) user, for callers holding only a context. */
    public static boolean isPremium(Context context) {
        PlayBillingClient probe = new PlayBillingClient(new BillingClientParams(), context, null);
        return !probe.queryPurchases("subs").isEmpty();
    }

    @Override
    protected void onCleared() {
        client.endConnection();
    }
}
