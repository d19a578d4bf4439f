/*
 * Opens each store screen over the main screen from EventsTest.launch, waits for its prices, taps
 * a buy and checks that nothing is granted. Each test follows the same order: start the server,
 * launch, build or open the store, poll with EventsTest.waitFor until prices show, click, wait
 * until isPurchasing is false, then compare balances. The diamond test then goes on to call
 * PlayBillingClient.reportPurchase, and the balance on screen rises by 100. priced() walks a view
 * tree and counts texts shaped like a price.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.DiamondManager;
import com.ixvonix.lib.HintManager;
import com.ixvonix.lib.PlayBillingClient;
import com.norsalix.art.activity.EventPropsStoreActivity;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.ContentServer;

/**
 * The hints store: nothing in the program starts it, so it opens as its registered activity over
 * the main screen; it shows the billing stand-in's prices, and a buy stays unpaid and grants
 * nothing. Prints what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    @After
    public void stopServer() {
        ContentServer.stop();
    }

    @Test
    public void hintsStoreShowsPricesAndABuyStaysUnpaid() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        HintsStoreActivity store = Robolectric.buildActivity(HintsStoreActivity.class,
                new Intent(main, HintsStoreActivity.class)).setup().get();
        TextView[] prices = {store.mHintsPlan12Price, store.mHintsPlan50Price, store.mHintsPlanUnlimitedPrice,
                store.mRemoveAdPrice, store.tvWeeklyPlanPrice};
        // Only the first row is waited on; the other rows are counted as they stand at that
        // moment, and the assertion needs just two of the five.
        EventsTest.waitFor(() -> store.mHintsPlan12Price.getText().toString().contains("0.99"));
        int priced = 0;
        for (TextView price : prices) {
            System.out.println("store row price: " + price.getText());
            // The pattern needs digits, a dot and exactly two more digits anywhere in the text:
            // "$0.99" counts, while "12" or an empty text does not.
            if (price.getText().toString().matches(".*\\d+\\.\\d\\d.*")) priced++;
        }
        assertTrue("two or more priced items", priced >= 2);

        // The balance before the buy, so the assertion below can show the click granted nothing.
        int hints = HintManager.getHints();
        View buy12 = store.findViewById(R.id.hint_12);
        buy12.performClick();
        // Waits until the store clears its purchasing flag, meaning the purchase flow has ended
        // one way or the other.
        EventsTest.waitFor(() -> !store.isPurchasing);
        System.out.println("buy 12 hints -> purchased: " + store.purchased + ", hints " + hints + " -> "
                + HintManager.getHints() + ", loading shown: " + (store.loadView.getVisibility() == View.VISIBLE));
        assertFalse(store.purchased);
        assertEquals(hints, HintManager.getHints());
    }

    /**
     * The event stores: the store router opens them only under switches that are off in this build
     * (new store, event interval, Halloween and daily-badge flavours), so they open as registered.
     */
    @Test
    public void eventStoresShowPricesAndABuyStaysUnpaid() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        EventStoreActivity store = Robolectric.buildActivity(EventStoreActivity.class, new Intent(main, EventStoreActivity.class)).setup().get();
        EventsTest.waitFor(() -> store.props2000View.getText().length() > 0 && store.getMonthlyNormalPrice().getText().length() > 0);
        System.out.println("event store: props " + store.getPropsCountText().getText() + ", 2000 props " + store.props2000View.getText()
                + ", 5000 props " + store.props5000View.getText() + ", 50 hints " + store.hints50View.getText() + ", monthly " + store.getMonthlyNormalPrice().getText());
        assertTrue(store.props2000View.getText().toString().contains("0.99"));
        store.props2000View.performClick();
        EventsTest.waitFor(() -> !store.isPurchasing);
        System.out.println("buy 2000 props -> purchased: " + store.purchased + ", props " + store.getPropsCountText().getText());
        assertFalse(store.purchased);
        // The props count on screen must still read exactly "0" after the unpaid buy.
        assertEquals("0", store.getPropsCountText().getText().toString());

        EventPropsStoreActivity props = Robolectric.buildActivity(EventPropsStoreActivity.class, new Intent(main, EventPropsStoreActivity.class)).setup().get();
        // couponsPlan3 is a row view; its price sits in the child with id tv_action.
        TextView coupons3 = props.binding.couponsPlan3.findViewById(R.id.tv_action);
        EventsTest.waitFor(() -> coupons3.getText().length() > 0);
        System.out.println("event props store: 3 card events " + coupons3.getText() + ", 12 hints "
                + ((TextView) props.binding.hintPlan12.findViewById(R.id.tv_action)).getText());
        props.binding.couponsPlan3.performClick();
        EventsTest.waitFor(() -> !props.isPurchasing);
        // Reads the coupon count straight from the "misc_prefs" preferences (mode 0, private),
        // defaulting to 0 when the key is absent.
        int coupons = main.getSharedPreferences("misc_prefs", 0).getInt("prefCardEventUnlockCoupon", 0);
        System.out.println("buy 3 card events -> purchased: " + props.purchased + ", coupons: " + coupons);
        assertFalse(props.purchased);
        assertEquals(0, coupons);
    }

    /** The priced texts ("$0.99") under view, printed. */
    static int priced(View view, String what) {
        // A matching TextView counts as 1 and ends the branch. Any ViewGroup sums its children
        // recursively; the loop's instanceof check makes any other view count 0. For example, a
        // pack row holding "100" and "$0.99" counts 1. Passing null for what suppresses printing,
        // so the polling call stays quiet.
        if (view instanceof TextView && ((TextView) view).getText().toString().matches(".*\\d+\\.\\d\\d.*")) {
            if (what != null) System.out.println(what + " price: " + ((TextView) view).getText());
            return 1;
        }
        int n = 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += priced(((ViewGroup) view).getChildAt(i), what);
        }
        return n;
    }

    @Test
    public void diamondStorePricesAnUnpaidBuyAndATestPurchaseCredited() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        TextView balance = main.findViewById(R.id.tv_diamond_count);
        main.findViewById(R.id.cl_diamond_add_container).performClick();
        // Tapping the diamond balance's add area opens the store as a DialogFragment tagged
        // "promotion_store_dialog"; its view exists only once the fragment is added.
        EventsTest.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog") != null);
        View store = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog")).requireView();
        EventsTest.waitFor(() -> priced(store, null) > 0);
        assertTrue("two or more priced packs", priced(store, "diamond store") >= 2);
        int before = DiamondManager.getDiamonds();
        store.findViewById(R.id.tv_100_diamonds_price).performClick();
        // idle() runs only the tasks due now, without moving the clock, so any grant that followed
        // a tap would already show on the balance below.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("buy 100 diamonds -> unpaid, diamonds " + before + " -> " + balance.getText());
        assertEquals(String.valueOf(before), balance.getText().toString());
        // Reports a purchase of the 100-diamond product directly; a starting balance of 30 should
        // then read 130.
        PlayBillingClient.reportPurchase("0.99usd_100diamonds", 1);
        // The wait ends on any change, and the exact amount is asserted afterwards, so a wrong
        // credit fails the check instead of timing out.
        EventsTest.waitFor(() -> !balance.getText().toString().equals(String.valueOf(before)));
        System.out.println("test reports the purchase -> diamonds on screen: " + balance.getText());
        assertEquals(String.valueOf(before + 100), balance.getText().toString());
    }
}
