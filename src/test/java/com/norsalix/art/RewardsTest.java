/*
 * Launches the main screen against the content server and works diamonds, hints, stores and reward
 * dialogs through clicks, reading balances from DiamondManager, HintManager and the on-screen
 * diamond label. Most tests use start, which waits until the diamond label has text so later
 * comparisons see a loaded balance. Two tests build the splash screen themselves to pass a
 * launcher or deep-link intent, then build the main screen from the intent the splash started. The
 * helpers all read the main field, so it must be set before tab, dialog, diamonds or dailyPicture
 * run. settle waits in real time so network threads can answer.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.DiamondManager;
import com.ixvonix.lib.HintManager;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.activity.fragment.LuckyBoxDialog;
import com.norsalix.art.activity.fragment.NewUserRewardDialog;
import com.norsalix.art.activity.fragment.OpenGiftDialogFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PrizeWheelRewardDialog;
import com.norsalix.art.activity.fragment.RewardDialogFragment;
import com.norsalix.art.activity.fragment.TaskListDialog;
import com.norsalix.art.activity.fragment.UnlimitedHintsPromotionDialog;
import com.norsalix.art.request.RequestManager;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import kotlin.Unit;
import server.ContentServer;

/**
 * Stores, rewards and spends from the main screen: a VIP picture opens the store with the
 * billing stand-in's prices (a buy stays unpaid), the explorer's free-diamond gift shows in the
 * balance, a diamond picture is refused without diamonds, and the store's ad offer ends in the
 * no-ad branch. Prints what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    /**
     * Set by start or by a test's own launch, and replaced when the activity is recreated.
     */
    private PaintingTaskListActivity main;

    @After
    public void stopServer() {
        ContentServer.stop();
    }

    private void start() throws Exception {
        ContentServer.start(0);
        main = EventsTest.launch();
        // The label is empty until the balance is first shown, so this is the signal that the
        // screen has loaded.
        EventsTest.waitFor(() -> !diamonds().isEmpty());
    }

    /** Two seconds for the network threads and the main thread. */
    private static void settle() throws InterruptedException {
        // The deadline is fixed before waiting, so waitFor keeps doing whatever it does between
        // checks for the full two seconds.
        long end = System.currentTimeMillis() + 2000;
        EventsTest.waitFor(() -> System.currentTimeMillis() > end);
    }

    private String diamonds() {
        return String.valueOf(((TextView) main.findViewById(R.id.tv_diamond_count)).getText());
    }

    private void tab(int index) throws Exception {
        // Tabs are the children of the tab bar in order, and each is a TextView whose text is
        // printed.
        View tab = ((LinearLayout) main.findViewById(R.id.ll_tab_bar)).getChildAt(index);
        System.out.println("tap tab: " + ((TextView) tab).getText());
        tab.performClick();
        settle();
    }

    private DialogFragment dialog(String tag) throws Exception {
        // Waits for the tag to appear, then casts; a fragment under that tag that is not a
        // DialogFragment would throw here.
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
            // A child that is being removed has no adapter position (-1), so it is skipped instead
            // of being used as an index into the list.
            int pos = daily.rvTaskList.getChildAdapterPosition(child);
            PaintingTaskBrief brief = pos < 0 ? null : daily.paintingTaskAdapter.getCurrentList().get(pos);
            if (brief != null && pick.test(brief)) {
                System.out.println("daily picture: " + brief.getTitle());
                return child;
            }
        }
        // Null when no visible picture matches, and a caller that clicks the result directly then
        // throws.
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
        // Prices fill in after the screen is set up, so reading starts only once the yearly price
        // has text.
        EventsTest.waitFor(() -> store.tvYearlyPlanPriceNormal.getText().length() > 0);
        TextView[] prices = {store.tvWeeklyPlanPriceNormal, store.tvMonthlyPlanPriceNormal, store.tvYearlyPlanPriceNormal};
        int priced = 0;
        for (TextView price : prices) {
            System.out.println("store plan price: " + price.getText());
            // A price counts when it holds digits, a dot and two digits, as in 4.99, whatever text
            // surrounds it.
            if (price.getText().toString().matches(".*\\d+\\.\\d\\d.*")) priced++;
        }
        assertTrue("two or more priced plans", priced >= 2);
        store.findViewById(R.id.cl_subscribe_button).performClick();
        // Read right after the click, before the flow answers; the test then waits for it to clear
        // and expects no purchase.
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
        // The balance is taken from DiamondManager but checked on the label, 50 above it, after
        // returning to the library tab.
        assertEquals(String.valueOf(before + 50), diamonds());
    }

    /**
     * The explorer's free diamonds, the new user's hint and a lucky-box prize of three hints, each
     * granted as its dialog shows; the screen then turns (the activity is made again with the
     * dialogs restored), and nothing is granted a second time.
     */
    @Test
    public void rewardDialogsRestoredAfterTheScreenTurnsGrantNothingMore() throws Exception {
        ContentServer.start(0);
        // Set explicitly here because this test does not go through start.
        RequestManager.setBaseUrl(ContentServer.baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Seven seconds of looper time lets the splash finish and start the main screen, whose
        // intent is built below.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        ActivityController<PaintingTaskListActivity> screen = Robolectric.buildActivity(PaintingTaskListActivity.class,
                Shadows.shadowOf(splash).getNextStartedActivity()).setup();
        main = screen.get();
        EventsTest.waitFor(() -> !diamonds().isEmpty());
        int diamonds = DiamondManager.getDiamonds(), hints = HintManager.getHints();
        tab(3);
        assertNotNull("the explorer offers its free diamonds", dialog("free_diamond"));
        new NewUserRewardDialog().show(main.getSupportFragmentManager(), "new_user_reward");
        PrizeWheelRewardDialog prize = new PrizeWheelRewardDialog();
        Bundle args = new Bundle();
        args.putInt("extra_reward_type", 0);
        args.putInt("extra_reward_count", 3);
        prize.setArguments(args);
        // Shown straight on the fragment manager. Type 0 is the hint prize, as the check in the
        // last test also shows, so 3 hints plus the new user's hint make the 4 expected below.
        prize.show(main.getSupportFragmentManager(), "lucky_box_hint");
        settle();
        System.out.println("rewards shown: diamonds " + diamonds + " -> " + DiamondManager.getDiamonds() + ", hints " + hints
                + " -> " + HintManager.getHints());
        assertEquals(diamonds + 50, DiamondManager.getDiamonds());
        assertEquals(hints + 4, HintManager.getHints());

        // recreate destroys the activity and rebuilds it from saved state, so the restored dialogs
        // set themselves up again while the totals must stay at +50 and +4.
        main = screen.recreate().get();
        settle();
        System.out.println("screen turned, prize dialog restored: " + (main.getSupportFragmentManager().findFragmentByTag("lucky_box_hint") != null)
                + ", diamonds " + DiamondManager.getDiamonds() + ", hints " + HintManager.getHints());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("lucky_box_hint"));
        assertEquals(diamonds + 50, DiamondManager.getDiamonds());
        assertEquals(hints + 4, HintManager.getHints());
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
        // The balance is 0, which is too few for any priced picture, so the tap is refused with a
        // toast and opens the store dialog.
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
        // With no ad available, the offer ends in the failure toast and the label keeps its
        // earlier value.
        assertEquals(main.getString(R.string.toast_message_unlock_fail_try_again), ShadowToast.getTextOfLatestToast());
        assertEquals(before, diamonds());
    }

    /**
     * The bonus deep link's gift, then dialogs nothing in this build opens (shown where their code
     * would be shown): the lucky box's spin and its prize, the unlimited-hints offer, and the
     * check-in reward the task list's check-in day hands out.
     */
    @Test
    public void rewardDialogsGrantWhatTheirCodeGrants() throws Exception {
        ContentServer.start(0);
        RequestManager.setBaseUrl(ContentServer.baseUrl());
        // The deep link carries a bonus picture id, and the main screen it leads to shows the gift
        // dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://paint.example/open?bonus=t_rose"))).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        main = Robolectric.buildActivity(PaintingTaskListActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
        OpenGiftDialogFragment gift = (OpenGiftDialogFragment) dialog("gift");
        assertNotNull("the bonus link shows its gift", gift);
        System.out.println("bonus link -> gift dialog: " + gift.cardName);
        // A tap on the dialog's root view dismisses it, which isAdded confirms below.
        gift.requireView().performClick();
        settle();
        assertFalse(gift.isAdded());

        int diamonds = DiamondManager.getDiamonds(), hints = HintManager.getHints();
        new LuckyBoxDialog().show(main.getSupportFragmentManager(), "lucky_box");
        LuckyBoxDialog box = (LuckyBoxDialog) dialog("lucky_box");
        System.out.println("lucky box: " + box.playCountView.getText());
        box.playButton.performClick();
        // Five seconds of looper time lets the spin run to its result.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        PrizeWheelRewardDialog prize = null;
        // The prize depends on the spin, so each of the three tags is tried; if more than one is
        // present, the last one found is used.
        for (String tag : new String[] {"lucky_box_hint", "lucky_box_diamond", "lucky_box_unlock"}) {
            if (main.getSupportFragmentManager().findFragmentByTag(tag) != null) prize = (PrizeWheelRewardDialog) dialog(tag);
        }
        assertNotNull("the spin ends in a prize", prize);
        settle();
        System.out.println("prize type " + prize.rewardType + " x" + prize.rewardCount + " -> hints " + hints + " -> "
                + HintManager.getHints() + ", diamonds on screen " + diamonds + " -> " + diamonds());
        // The count is compared as an absolute value. Type 0 adds to hints and type 1 to the
        // diamond label, while any other type leaves both unchanged; for example, type 1 with
        // count 5 expects the label to rise by 5 and hints to stay the same.
        int n = Math.abs(prize.rewardCount);
        assertEquals(hints + (prize.rewardType == 0 ? n : 0), HintManager.getHints());
        assertEquals(String.valueOf(diamonds + (prize.rewardType == 1 ? n : 0)), diamonds());

        hints = HintManager.getHints();
        new UnlimitedHintsPromotionDialog().show(main.getSupportFragmentManager(), UnlimitedHintsPromotionDialog.TAG);
        UnlimitedHintsPromotionDialog offer = (UnlimitedHintsPromotionDialog) dialog(UnlimitedHintsPromotionDialog.TAG);
        // Waits until the offer shows at least one price, then expects exactly one priced entry.
        EventsTest.waitFor(() -> StoresTest.priced(offer.requireView(), null) > 0);
        assertEquals(1, StoresTest.priced(offer.requireView(), "unlimited hints offer"));
        offer.requireView().findViewById(R.id.cl_button).performClick();
        settle();
        // A provider on the same activity returns that activity's existing BillingUtils, so this
        // reads the state the app itself holds.
        boolean unlimited = new androidx.lifecycle.ViewModelProvider(main).get(BillingUtils.class).hasUnlimitedHints();
        System.out.println("buy unlimited hints -> unpaid, unlimited: " + unlimited + ", hints " + hints + " -> " + HintManager.getHints());
        assertFalse(unlimited);
        assertEquals(hints, HintManager.getHints());

        PaintingTaskListContainerFragment library = (PaintingTaskListContainerFragment) main.currentPage;
        TaskListDialog tasks = new TaskListDialog();
        // Shown in the library fragment's child manager, and the reward dialog is then looked up
        // in this dialog's own child manager.
        tasks.show(library.getChildFragmentManager(), "taskDialog");
        settle();
        // The last argument is a no-op Kotlin function returning Unit. After the call, the hint
        // total must rise by exactly 3.
        TaskListDialog.showRewardDialog(tasks, 3, 0, () -> Unit.INSTANCE);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RewardDialogFragment reward = (RewardDialogFragment) tasks.getChildFragmentManager().findFragmentByTag("rewardDialog");
        assertNotNull(reward);
        System.out.println("check-in reward: " + reward.binding.tvRewardTip.getText() + " -> hints " + hints + " -> " + HintManager.getHints());
        assertEquals(hints + 3, HintManager.getHints());
    }
}
