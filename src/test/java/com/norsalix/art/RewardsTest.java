package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.DiamondManager;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DailyModuleFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/**
 * Stores, rewards and spends from the main screen: a VIP picture opens the store with the
 * billing stand-in's prices (a buy stays unpaid), the explorer's free-diamond gift shows in the
 * balance, a diamond picture is refused without diamonds, and the store's ad offer ends in the
 * no-ad branch. Prints what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    private PaintingTaskListActivity main;

    @After
    public void stopServer() {
        ContentServer.stop();
    }

    private void start() throws Exception {
        ContentServer.start(0);
        main = EventsTest.launch();
        EventsTest.waitFor(() -> !diamonds().isEmpty());
    }

    /** Two seconds for the network threads and the main thread. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        EventsTest.waitFor(() -> System.currentTimeMillis() > end);
    }

    private String diamonds() {
        return String.valueOf(((TextView) main.findViewById(R.id.tv_diamond_count)).getText());
    }

    private void tab(int index) throws Exception {
        View tab = ((LinearLayout) main.findViewById(R.id.ll_tab_bar)).getChildAt(index);
        System.out.println("tap tab: " + ((TextView) tab).getText());
        tab.performClick();
        settle();
    }

    private DialogFragment dialog(String tag) throws Exception {
        EventsTest.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The daily tab's picture the test picks, after the tab shows its list. */
    private View dailyPicture(java.util.function.Predicate<PaintingTaskBrief> pick) throws Exception {
        tab(1);
        DailyModuleFragment daily = (DailyModuleFragment) main.currentPage;
        EventsTest.waitFor(() -> daily.rvTaskList != null && daily.rvTaskList.getChildCount() > 0);
        for (int i = 0; i < daily.rvTaskList.getChildCount(); i++) {
            View child = daily.rvTaskList.getChildAt(i);
            int pos = daily.rvTaskList.getChildAdapterPosition(child);
            PaintingTaskBrief brief = pos < 0 ? null : daily.paintingTaskAdapter.getCurrentList().get(pos);
            if (brief != null && pick.test(brief)) {
                System.out.println("daily picture: " + brief.getTitle());
                return child;
            }
        }
        return null;
    }

    @Test
    public void aVipPictureOpensTheStoreWithPricesAndABuyStaysUnpaid() throws Exception {
        start();
        dailyPicture(brief -> brief.getSubScript() == 6).performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the VIP picture opens a store", open);
        System.out.println("tap VIP picture -> " + open.getComponent().getShortClassName() + " from " + open.getStringExtra("from"));
        HalloweenPromotionActivity store = Robolectric.buildActivity(HalloweenPromotionActivity.class, open).setup().get();
        EventsTest.waitFor(() -> store.tvYearlyPlanPriceNormal.getText().length() > 0);
        TextView[] prices = {store.tvWeeklyPlanPriceNormal, store.tvMonthlyPlanPriceNormal, store.tvYearlyPlanPriceNormal};
        int priced = 0;
        for (TextView price : prices) {
            System.out.println("store plan price: " + price.getText());
            if (price.getText().toString().matches(".*\\d+\\.\\d\\d.*")) priced++;
        }
        assertTrue("two or more priced plans", priced >= 2);
        store.findViewById(R.id.cl_subscribe_button).performClick();
        boolean started = store.isPurchasing;
        EventsTest.waitFor(() -> !store.isPurchasing);
        System.out.println("tap subscribe -> purchase flow started: " + started + ", answered, purchased: " + store.purchased);
        assertTrue("the subscribe button starts the purchase flow", started);
        assertFalse(store.isPurchasing || store.purchased);
    }

    @Test
    public void explorerFreeDiamondGiftShowsInTheBalance() throws Exception {
        start();
        System.out.println("library diamonds: " + diamonds());
        int before = DiamondManager.getDiamonds();
        tab(3);
        DialogFragment gift = dialog("free_diamond");
        assertNotNull("the explorer offers its free diamonds", gift);
        System.out.println("free diamond dialog: +" + ((TextView) gift.requireView().findViewById(R.id.tv_count)).getText());
        gift.requireView().findViewById(R.id.cl_claim_button).performClick();
        tab(0);
        System.out.println("library diamonds now: " + diamonds());
        assertEquals(String.valueOf(before + 50), diamonds());
    }

    @Test
    public void aDiamondPictureIsRefusedWithTooFewDiamonds() throws Exception {
        start();
        View star = dailyPicture(brief -> brief.getDiamondPrice() > 0);
        assertNotNull("the daily tab shows a diamond picture", star);
        System.out.println("diamonds: " + DiamondManager.getDiamonds() + ", tap a 20-diamond picture");
        star.performClick();
        settle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + ", store dialog open: "
                + (main.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog") != null));
        assertEquals(main.getString(R.string.diamond_insufficient), ShadowToast.getTextOfLatestToast());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog"));
        assertEquals(0, DiamondManager.getDiamonds());
    }

    @Test
    public void theStoreAdOfferEndsInTheNoAdBranch() throws Exception {
        start();
        main.findViewById(R.id.cl_diamond_add_container).performClick();
        DialogFragment store = dialog("promotion_store_dialog");
        assertNotNull("the diamond entry opens the store", store);
        String before = diamonds();
        store.requireView().findViewById(R.id.cl_ad_diamond_container).performClick();
        settle();
        System.out.println("tap watch video for diamonds -> toast: " + ShadowToast.getTextOfLatestToast()
                + ", diamonds " + before + " -> " + diamonds());
        assertEquals(main.getString(R.string.toast_message_unlock_fail_try_again), ShadowToast.getTextOfLatestToast());
        assertEquals(before, diamonds());
    }
}
