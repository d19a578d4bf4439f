/*
 * Drives the main list activity through its start-up work in Robolectric, against a ContentServer
 * started inside each test and stopped after it. The start-up work covered is the install-referrer
 * deep links (with no referrer service, and with a bound one), the daily intent, the popup queue
 * reaching the rating dialog, the black-friday offer set by a server clock taken from a system
 * property, and hint rewards. Each test launches through EventsTest.launch, polls with
 * EventsTest.waitFor until a condition holds, prints what it saw and then asserts. State passes
 * between steps through the misc_prefs shared preferences, public fields of the activity, and
 * singletons such as RateUsDialog.INSTANCE, PopupQueue.controller and PlayBillingClient; the
 * billing tests reset PlayBillingClient in finally blocks.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import org.robolectric.RuntimeEnvironment;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.ixvonix.lib.HintManager;
import com.ixvonix.lib.PlayBillingClient;
import com.ixvonix.lib.PopupQueue;
import com.ixvonix.lib.RateUsDialog;
import com.ixvonix.lib.TabInfo;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DailyModuleFragment;
import com.norsalix.art.activity.fragment.NewUserRewardDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.ContentServer;

/**
 * The main screen's start-up jobs from the launcher: the install-referrer deep link, the rating
 * popup of the session's popup queue. Prints what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Runs after every test, failed ones included, so no server outlives its test.
     */
    @After
    public void stopServer() {
        ContentServer.stop();
    }

    /**
     * Goes through every line logged so far under the activity's tag and returns true at the first
     * one containing the text; it returns false when the tag has logged nothing.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PaintingTaskListActivity")) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    /**
     * Reads the flag that makes the activity try the referrer lookup again on its next start; a
     * missing key reads as true, so a fresh install counts as still needing the check.
     */
    private static boolean needsDeepLinkCheck() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences("misc_prefs", 0).getBoolean("prefNeedCheckDeepLinkConfiguration", true);
    }

    @Test
    public void deepLinkCheckWithoutPlayStoreIsLoggedAndEnded() throws Exception {
        // No store package is installed in this test, so the referrer service has nothing to bind
        // to. The wait is on the activity's DeepLink tips log line, not on any started activity.
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        EventsTest.waitFor(() -> logged("DeepLink tips"));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PaintingTaskListActivity")) {
            if (item.msg.startsWith("DeepLink")) System.out.println("log: " + item.msg);
        }
        System.out.println("referrer client ready: " + main.referrerClient.isReady() + ", check again next start: " + needsDeepLinkCheck());
        // The expected end state: the log names API_not_available, the client is not ready, and
        // the retry flag stays true so the lookup runs again on the next start.
        assertTrue(logged("DeepLink tips: API_not_available"));
        assertFalse(main.referrerClient.isReady());
        assertTrue(needsDeepLinkCheck());
    }

    /** A Play Store stand-in that answers the install referrer [referrer]. */
    private static void installPlayStore(String referrer) {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a package under the store's package name so that lookups by that name find it
        // installed.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        Shadows.shadowOf(app.getPackageManager()).installPackage(store);
        // The service component plus a filter for the BIND action let an intent with that action
        // resolve to this service.
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        Shadows.shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Its c method answers every request with a new bundle that holds only install_referrer,
        // set to the given query string; the request bundle is not read.
        IGetInstallReferrerService.Stub binder = new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle answer = new Bundle();
                answer.putString("install_referrer", referrer);
                return answer;
            }
        };
        // A bind with exactly this action-plus-component intent hands back the binder above, so
        // the activity's referrer client connects to it and reads the string.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service),
                service, binder);
    }

    @Test
    public void deepLinkToAnEventOpensItOnTheEventTabOnce() throws Exception {
        ContentServer.start(0);
        // The referrer asks for the event page with event key ev_pets; the activity should switch
        // to the event tab and start the card event activity.
        installPlayStore("utm_source=ad&targetPage=event&eventKey=ev_pets");
        PaintingTaskListActivity main = EventsTest.launch();
        List<Intent> started = new ArrayList<>();
        // Each poll moves every started intent into started, because getNextStartedActivity
        // removes what it returns; without this, an intent taken on an earlier poll would be lost.
        EventsTest.waitFor(() -> {
            for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) started.add(next);
            return started.stream().anyMatch(i -> i.getComponent() != null
                    && CardEventActivity.class.getName().equals(i.getComponent().getClassName()));
        });
        // Takes the first drained intent whose component is CardEventActivity, or null when there
        // is none.
        Intent opened = started.stream().filter(i -> i.getComponent() != null
                && CardEventActivity.class.getName().equals(i.getComponent().getClassName())).findFirst().orElse(null);
        System.out.println("log: " + ShadowLog.getLogsForTag("PaintingTaskListActivity").get(0).msg);
        System.out.println("tab: " + main.currentTab + ", opened: " + (opened == null ? null : opened.getComponent().getShortClassName())
                + ", check again next start: " + needsDeepLinkCheck());
        // The URL is logged exactly as the referrer string was given. After a successful read the
        // retry flag is false and the client is no longer ready.
        assertTrue(logged("DeepLink url: utm_source=ad&targetPage=event&eventKey=ev_pets"));
        assertEquals(TabInfo.TAB_EVENT, main.currentTab);
        assertNotNull(opened);
        assertEquals(CardEventActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(needsDeepLinkCheck());
        assertFalse(main.referrerClient.isReady());
    }

    @Test
    public void deepLinkToAGalleryCategorySelectsItInTheLibrary() throws Exception {
        ContentServer.start(0);
        // A gallery link with category key garden; the activity starts an intent that carries
        // category_key garden.
        installPlayStore("targetPage=gallery&catKey=garden");
        PaintingTaskListActivity main = EventsTest.launch();
        // This cast relies on the library page being the current page right after launch.
        PaintingTaskListContainerFragment library = (PaintingTaskListContainerFragment) main.currentPage;
        List<Intent> started = new ArrayList<>();
        EventsTest.waitFor(() -> {
            for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) started.add(next);
            // Also waits for the library's category list, because the tab check below indexes into
            // it by the selected position.
            return library.getLibraryTaskList() != null && started.stream().anyMatch(i -> "garden".equals(i.getStringExtra("category_key")));
        });
        Intent link = started.stream().filter(i -> "garden".equals(i.getStringExtra("category_key"))).findFirst().orElse(null);
        assertNotNull(link);
        // onNewIntent is protected, so it is called through reflection with the Intent parameter
        // type, delivering the link to the running activity.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, link));
        // A selected position of -1 means no tab is selected, so the first condition keeps the
        // list lookup from running with that index.
        EventsTest.waitFor(() -> library.getTabLayout().getSelectedTabPosition() >= 0
                && "garden".equals(library.getLibraryTaskList().get(library.getTabLayout().getSelectedTabPosition()).getKey()));
        int selected = library.getTabLayout().getSelectedTabPosition();
        System.out.println("gallery link: " + link.getComponent().getShortClassName() + " category_key=garden, selected tab "
                + library.getTabLayout().getTabAt(selected).getText() + ", check again next start: " + needsDeepLinkCheck());
        assertEquals("garden", library.getLibraryTaskList().get(selected).getKey());
        assertFalse(needsDeepLinkCheck());
    }

    /** The daily badge's way back to the main screen opens the daily tab with its calendar. */
    @Test
    public void theDailyBadgeWayOpensTheDailyTabWithItsCalendar() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        // Delivers the intent built by newIntent with true to the running activity instead of
        // launching a second one.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, PaintingTaskListActivity.newIntent(main, true)));
        // The calendar is a child fragment tagged calendar, so it can be found only once the daily
        // page is attached.
        EventsTest.waitFor(() -> main.currentPage instanceof DailyModuleFragment && main.currentPage.isAdded()
                && main.currentPage.getChildFragmentManager().findFragmentByTag("calendar") != null);
        System.out.println("daily badge way -> page " + main.currentPage.getClass().getSimpleName() + ", dialogs "
                + shownDialogs(main.getSupportFragmentManager()));
        assertTrue(main.currentPage instanceof DailyModuleFragment);
        assertNotNull(main.currentPage.getChildFragmentManager().findFragmentByTag("calendar"));
    }

    /**
     * Walks the fragment tree depth-first and collects each DialogFragment whose dialog exists and
     * is showing. A parent comes before its descendants, so index 0 is a top-level showing dialog
     * whenever there is one. Child managers are visited only for added fragments, because
     * getChildFragmentManager throws on a fragment that is not attached.
     */
    static List<DialogFragment> shownDialogs(FragmentManager manager) {
        List<DialogFragment> found = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                found.add((DialogFragment) f);
            }
            if (f.isAdded()) found.addAll(shownDialogs(f.getChildFragmentManager()));
        }
        return found;
    }

    /** Dismisses the session's popups in turn until the rating popup is up (at most eight). */
    @Test
    public void ratingPopupJoinsTheQueueAfterThreeFinishedPicturesAndAContinue() throws Exception {
        // commit writes the seeded preferences synchronously, so they are in place before the
        // activity reads them at launch.
        Context app = RuntimeEnvironment.getApplication();
        // What three finished pictures and a tap on "continue" on the finish screen leave behind.
        app.getSharedPreferences("misc_prefs", 0).edit()
                .putStringSet("prefTaskFinishIdSet", new java.util.HashSet<>(java.util.Arrays.asList("t_rose", "t_cat", "t_fish")))
                .putBoolean("prefAppContinueClicked", true).commit();
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        // Each round waits for either a showing dialog fragment or the rating dialog, then
        // dismisses the first showing fragment so the queue moves on. The loop stops once
        // RateUsDialog.INSTANCE.dialog is set, or after eight rounds. The rating popup is a plain
        // Dialog, not a fragment, so shownDialogs never finds it; that is why an empty list is
        // printed as rating.
        for (int i = 0; i < 8 && RateUsDialog.INSTANCE.dialog == null; i++) {
            EventsTest.waitFor(() -> !shownDialogs(main.getSupportFragmentManager()).isEmpty() || RateUsDialog.INSTANCE.dialog != null);
            List<DialogFragment> shown = shownDialogs(main.getSupportFragmentManager());
            System.out.println("popup: " + (shown.isEmpty() ? "rating" : shown.get(0).getTag()));
            if (!shown.isEmpty()) shown.get(0).dismiss();
        }
        // A null here means the queue never reached the rating popup within eight rounds.
        Dialog rating = RateUsDialog.INSTANCE.dialog;
        assertNotNull(rating);
        assertTrue(rating.isShowing());
        System.out.println("rating title: " + ((android.widget.TextView) rating.findViewById(R.id.rate_us_title)).getText());
        // Closing through the close button's hit area must clear the queue's showing state and set
        // prefRateUsDialogShowed, so the popup is not offered again.
        rating.findViewById(R.id.rate_us_close_btn_hit_area).performClick();
        EventsTest.waitFor(() -> !PopupQueue.controller.status.isShowing);
        System.out.println("after close: queue showing " + PopupQueue.controller.status.isShowing
                + ", shown for good " + app.getSharedPreferences("misc_prefs", 0).getBoolean("prefRateUsDialogShowed", false));
        assertFalse(rating.isShowing());
        assertFalse(PopupQueue.controller.status.isShowing);
        assertTrue(app.getSharedPreferences("misc_prefs", 0).getBoolean("prefRateUsDialogShowed", false));
    }

    @Test
    public void blackFridayBenefitIsOfferedToASubscriberDuringTheSale() throws Exception {
        // The server clock comes from the norsalix.server.now property, in milliseconds, and this
        // day falls inside the sale. Calendar.set does not clear the milliseconds taken from
        // getInstance, so the value need not be a whole second.
        java.util.Calendar friday = java.util.Calendar.getInstance();
        friday.set(2025, java.util.Calendar.NOVEMBER, 28, 12, 0, 0);
        System.setProperty("norsalix.server.now", String.valueOf(friday.getTimeInMillis()));
        try {
            // A weekly purchase reported before launch makes the user a subscriber, which the
            // offer depends on.
            PlayBillingClient.reportPurchase("4.99usd_week", 1);
            ContentServer.start(0);
            PaintingTaskListActivity main = EventsTest.launch();
            EventsTest.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("black_friday_reward") != null);
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("black_friday_reward");
            System.out.println("server day 2025-11-28, subscribed: dialog " + (dialog == null ? null : dialog.getClass().getSimpleName()));
            assertNotNull(dialog);
            // Waits until the dialog has stored the day it was shown, before the claim tap.
            EventsTest.waitFor(() -> !RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", 0)
                    .getString("prefLastShowBlackFridayRewardDate", "").isEmpty());
            String shownOn = RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", 0)
                    .getString("prefLastShowBlackFridayRewardDate", "");
            // Tapping iv_button claims the benefit, after which the fragment tagged
            // black_friday_reward must be gone.
            dialog.getDialog().findViewById(R.id.iv_button).performClick();
            EventsTest.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("black_friday_reward") == null);
            System.out.println("claimed; shown on " + shownOn + ", dialog gone: " + (main.getSupportFragmentManager().findFragmentByTag("black_friday_reward") == null));
            assertFalse(shownOn.isEmpty());
            assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("black_friday_reward"));
        } finally {
            // Clears the clock override and the billing state even when an assertion fails, so
            // later tests run on the real clock with no purchase.
            System.clearProperty("norsalix.server.now");
            PlayBillingClient.reset();
        }
    }

    @Test
    public void blackFridayBenefitIsNotOfferedOutsideTheSale() throws Exception {
        java.util.Calendar december = java.util.Calendar.getInstance();
        // A day outside the sale, with the same subscription as the test above.
        december.set(2025, java.util.Calendar.DECEMBER, 10, 12, 0, 0);
        System.setProperty("norsalix.server.now", String.valueOf(december.getTimeInMillis()));
        try {
            PlayBillingClient.reportPurchase("4.99usd_week", 1);
            ContentServer.start(0);
            PaintingTaskListActivity main = EventsTest.launch();
            // The live data holds a holder whose own getValue is the server's on-sale answer; it
            // stays null until the answer arrives and must be Boolean.FALSE here.
            EventsTest.waitFor(() -> main.serverDataViewModel.blackFridayLiveData.getValue().getValue() != null);
            System.out.println("server day 2025-12-10: on sale " + main.serverDataViewModel.blackFridayLiveData.getValue().getValue()
                    + ", dialog " + main.getSupportFragmentManager().findFragmentByTag("black_friday_reward"));
            assertEquals(Boolean.FALSE, main.serverDataViewModel.blackFridayLiveData.getValue().getValue());
            assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("black_friday_reward"));
        } finally {
            System.clearProperty("norsalix.server.now");
            PlayBillingClient.reset();
        }
    }

    @Test
    public void aHintRewardOverTheMainScreenIsReceivedOnce() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        // The hint count is taken before the popup so that the grant is checked as exactly one
        // more hint.
        int before = HintManager.getHints();
        assertFalse(main.hintRewardReceived);
        // The new user's reward popup, as the redeem entry of the popup queue shows it.
        new NewUserRewardDialog().show(main.getSupportFragmentManager(), "new_user_reward");
        // The reward reaches the activity through hintRewardViewModel.rewardData. Once it is
        // received the activity must have stopped observing it, so a later emission adds nothing.
        EventsTest.waitFor(() -> main.hintRewardReceived);
        System.out.println("reward popup: hints " + before + " -> " + HintManager.getHints() + ", received " + main.hintRewardReceived
                + ", still observed " + main.hintRewardViewModel.rewardData.hasObservers());
        assertTrue(main.hintRewardReceived);
        assertEquals(before + 1, HintManager.getHints());
        assertFalse(main.hintRewardViewModel.rewardData.hasObservers());
    }

    @Test
    public void buyingAYearlyPlanOverTheMainScreenGrantsTheHintReward() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        Context app = RuntimeEnvironment.getApplication();
        try {
            // isTrialUser is the flag printed as yearly: it stays false after a weekly purchase,
            // and no reward is granted then.
            PlayBillingClient.reportPurchase("4.99usd_week", 1);
            System.out.println("weekly plan bought: yearly " + main.isTrialUser + ", hint reward " + main.hintRewardReceived);
            assertFalse(main.isTrialUser);
            assertFalse(main.hintRewardReceived);
            int before = HintManager.getHints();
            // Buying the yearly plan while the screen runs must put 1 into rewardData and store
            // prefYearlyHintRewardDay equal to getLastUpdateTime.
            PlayBillingClient.reportPurchase("89.99usd_year", 1);
            EventsTest.waitFor(() -> main.hintRewardReceived);
            String day = app.getSharedPreferences("misc_prefs", 0).getString("prefYearlyHintRewardDay", null);
            System.out.println("yearly plan bought: yearly " + main.isTrialUser + ", hint reward " + main.hintRewardReceived
                    + " of " + main.hintRewardViewModel.rewardData.getValue() + ", rewarded on " + day + ", hints " + before + " -> " + HintManager.getHints());
            assertTrue(main.isTrialUser);
            assertEquals(Integer.valueOf(1), main.hintRewardViewModel.rewardData.getValue());
            assertEquals(main.getLastUpdateTime(), day);
        } finally {
            // Resets the billing singleton even on failure, so the purchases do not carry into
            // other tests.
            PlayBillingClient.reset();
        }
    }
}
