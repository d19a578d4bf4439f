package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.HintManager;
import com.ixvonix.lib.PlayBillingClient;
import com.norsalix.art.activity.PaintingTaskListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

/**
 * Purchases over the main screen, reported by the billing stand-in's test hook: what the user gets
 * once the app has consumed or acknowledged them. Prints what the user has.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @After
    public void stop() {
        PlayBillingClient.reset();
        ContentServer.stop();
    }

    @Test
    public void unlimitedHintsAHintsPackASubscriptionAndRemoveAdsGrantWhatTheyBuy() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        BillingUtils billing = new ViewModelProvider(main).get(BillingUtils.class);
        SharedPreferences prefs = main.getSharedPreferences("misc_prefs", 0);
        int before = HintManager.getHints();
        // Non-consumable: acknowledged (AchievementFilter.acknowledgePurchase, hints kind).
        PlayBillingClient.reportPurchase("9.99usd_unlimitedhints", 1);
        System.out.println("unlimited hints bought: unlimited " + billing.hasUnlimitedHints() + ", hints " + before + " -> " + HintManager.getHints());
        assertTrue(billing.hasUnlimitedHints());
        assertEquals(before, HintManager.getHints());
        // Consumable: consumed and its count granted.
        PlayBillingClient.reportPurchase("0.99_12hints", 1);
        System.out.println("12-hint pack bought: hints " + before + " -> " + HintManager.getHints());
        assertEquals(before + 12, HintManager.getHints());
        // A subscription is acknowledged and adds no hints.
        PlayBillingClient.reportPurchase("4.99usd_week", 1);
        System.out.println("weekly plan bought: subscribed " + billing.isSubscribed() + ", hints " + HintManager.getHints());
        assertTrue(billing.isSubscribed());
        assertEquals(before + 12, HintManager.getHints());
        // Remove-ads is acknowledged as an unlock.
        PlayBillingClient.reportPurchase("6.99_remove_ads", 1);
        System.out.println("remove-ads bought: unlocked " + prefs.getBoolean("prefPurchaseUnlocked", false) + ", hints " + HintManager.getHints());
        assertTrue(prefs.getBoolean("prefPurchaseUnlocked", false));
        assertEquals(before + 12, HintManager.getHints());
    }
}
