// Stand-in for the Play Billing client (com.android.billingclient, not served). It answers from the
// product list below; every purchase flow ends unpaid (USER_CANCELED). Only a test's own call to
// reportPurchase makes it report a purchase.
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayBillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_UNAVAILABLE = 4;

    /** What a client reports to. */
    public interface Listener {
        void onBillingSetupFinished(int responseCode);

        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    /** The products the stand-in knows: sku -> {type, price in micros}. Prices in USD. */
    public static final Map<String, Object[]> PRODUCTS = new LinkedHashMap<>();

    private static void product(String sku, String type, long micros) {
        PRODUCTS.put(sku, new Object[] {type, micros});
    }

    static {
        product("0.99_12hints", "inapp", 990000L);
        product("5.99usd_50hints", "inapp", 5990000L);
        product("5.99_100hints", "inapp", 5990000L);
        product("3.99_50hints", "inapp", 3990000L);
        product("3.99usd_unlimitedhints", "inapp", 3990000L);
        product("4.99usd_unlimitedhints", "inapp", 4990000L);
        product("4.99usd_unlimitedhint", "inapp", 4990000L);
        product("9.99usd_unlimitedhints", "inapp", 9990000L);
        product("29.99usd_unlimitedhints", "inapp", 29990000L);
        product("6.99usd_unlimitedhints_xmas", "inapp", 6990000L);
        product("0.99usd_100diamonds", "inapp", 990000L);
        product("1.99usd_300diamonds", "inapp", 1990000L);
        product("3.99usd_800diamonds", "inapp", 3990000L);
        product("2.99usd_600diamonds_20hints", "inapp", 2990000L);
        product("1.99usd_400coins", "inapp", 1990000L);
        product("3.99usd_1000coins", "inapp", 3990000L);
        product("5.99usd_2000coins", "inapp", 5990000L);
        product("6.99_remove_ads", "inapp", 6990000L);
        product("5.99usd_removeads", "inapp", 5990000L);
        product("3.99usd_unlockhalloweenpics", "inapp", 3990000L);
        product("1.99_unlock_event_pics", "inapp", 1990000L);
        product("1.99_unlock_card_event_pics", "inapp", 1990000L);
        product("0.19_unlock_card_event_pics", "inapp", 190000L);
        product("19.99_unlock_all_event_pics", "inapp", 19990000L);
        product("2.99_3cardevents", "inapp", 2990000L);
        product("5.99_10cardevents", "inapp", 5990000L);
        product("9.99_50cardevents", "inapp", 9990000L);
        product("0.99_2000cardprops", "inapp", 990000L);
        product("1.99_5000cardprops", "inapp", 1990000L);
        product("6.99_50000cardprops", "inapp", 6990000L);
        product("9.99_unlimitedcardprops", "inapp", 9990000L);
        product("4.99usd_week", "subs", 4990000L);
        product("4.99usd_week_discount", "subs", 4990000L);
        product("1.99usd_week_discount", "subs", 1990000L);
        product("6.99_weekly_subscribe", "subs", 6990000L);
        product("12.99usd_month", "subs", 12990000L);
        product("9.99usd_month", "subs", 9990000L);
        product("5.99usd_month_discount", "subs", 5990000L);
        product("4.99usd_month_discount", "subs", 4990000L);
        product("3.99usd_month_discount", "subs", 3990000L);
        product("19.99usd_quarter_subscription", "subs", 19990000L);
        product("89.99usd_year", "subs", 89990000L);
        product("59.99usd_year_discount", "subs", 59990000L);
        product("39.99usd_year", "subs", 39990000L);
        product("39.99usd_year_xmas", "subs", 39990000L);
        product("29.99usd_year_discount", "subs", 29990000L);
        product("9.99usd_year_discount", "subs", 9990000L);
        product("8.99usd_year_discount", "subs", 8990000L);
        product("yearly_subcribe_notrial", "subs", 59990000L);
    }

    private static final List<PlayBillingClient> CLIENTS = new CopyOnWriteArrayList<>();
    /** Purchases reported by a test's own call: the owned products. */
    private static final List<Purchase> OWNED = new CopyOnWriteArrayList<>();

    public final BillingClientParams params;
    public final Context context;
    public final Listener listener;
    private boolean ready;

    public PlayBillingClient(BillingClientParams params, Context context, Listener listener) {
        this.params = params;
        this.context = context;
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection() {
        ready = true;
        if (!CLIENTS.contains(this)) {
            CLIENTS.add(this);
        }
        // The listener hears OK at once, on the calling thread and before startConnection returns;
        // the real client binds to the Play service and reports setup later.
        listener.onBillingSetupFinished(OK);
    }

    public void endConnection() {
        ready = false;
        CLIENTS.remove(this);
    }

    /** Prices of the asked skus the product list knows; an unknown sku gets no entry. */
    public LinkedHashMap<String, Price> queryPrices(List<String> skus) {
        LinkedHashMap<String, Price> prices = new LinkedHashMap<>();
        for (String sku : skus) {
            Object[] product = PRODUCTS.get(sku);
            if (product != null) {
                long micros = (Long) product[1];
                // Prices always come out in USD, formatted for Locale.US, so 990000 micros gives
                // "$0.99"; the real client returns the store's localized price and currency.
                prices.put(sku, new Price(sku, String.format(Locale.US, "$%.2f", micros / 1000000.0), micros, "USD"));
            }
        }
        return prices;
    }

    /** The product type of a known sku, or null. */
    public static String typeOf(String sku) {
        Object[] product = PRODUCTS.get(sku);
        return product == null ? null : (String) product[0];
    }

    /** Purchases owned of the given type ("inapp" or "subs"). */
    public List<Purchase> queryPurchases(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : OWNED) {
            for (String sku : purchase.getSkus()) {
                if (type.equals(typeOf(sku))) {
                    list.add(purchase);
                    break;
                }
            }
        }
        return list;
    }

    /** Starts the purchase screen; the stand-in answers at once that the user did not pay. */
    public int launchBillingFlow(Activity activity, String sku) {
        // No purchase screen opens. A known sku answers USER_CANCELED and an unknown one
        // ITEM_UNAVAILABLE, posted to the main looper with an empty list, and the same code is
        // returned. In the real client the outcome follows the user's choice in Google Play.
        final int code = PRODUCTS.containsKey(sku) ? USER_CANCELED : ITEM_UNAVAILABLE;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(code, new ArrayList<>()));
        return code;
    }

    /** Consuming drops the purchase from the owned list. */
    public void consume(String purchaseToken) {
        for (Purchase purchase : OWNED) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                OWNED.remove(purchase);
            }
        }
    }

    /** Test hook only: reports a purchase of sku to every connected client. */
    public static Purchase reportPurchase(String sku, int quantity) {
        try {
            JSONObject json = new JSONObject();
            json.put("productIds", new JSONArray().put(sku));
            json.put("purchaseToken", "test-token-" + sku + "-" + System.nanoTime());
            json.put("quantity", quantity);
            json.put("purchaseState", 1);
            json.put("acknowledged", false);
            Purchase purchase = new Purchase(json.toString());
            OWNED.add(purchase);
            List<Purchase> list = new ArrayList<>();
            list.add(purchase);
            for (PlayBillingClient client : CLIENTS) {
                client.listener.onPurchasesUpdated(OK, list);
            }
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook only: forgets every reported purchase. */
    public static void reset() {
        OWNED.clear();
    }
}
