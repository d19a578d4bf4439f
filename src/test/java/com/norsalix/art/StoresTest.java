package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvonix.lib.HintManager;
import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        EventsTest.waitFor(() -> store.mHintsPlan12Price.getText().toString().contains("0.99"));
        int priced = 0;
        for (TextView price : prices) {
            System.out.println("store row price: " + price.getText());
            if (price.getText().toString().matches(".*\\d+\\.\\d\\d.*")) priced++;
        }
        assertTrue("two or more priced items", priced >= 2);

        int hints = HintManager.getHints();
        View buy12 = store.findViewById(R.id.hint_12);
        buy12.performClick();
        EventsTest.waitFor(() -> !store.isPurchasing);
        System.out.println("buy 12 hints -> purchased: " + store.purchased + ", hints " + hints + " -> "
                + HintManager.getHints() + ", loading shown: " + (store.loadView.getVisibility() == View.VISIBLE));
        assertFalse(store.purchased);
        assertEquals(hints, HintManager.getHints());
    }
}
