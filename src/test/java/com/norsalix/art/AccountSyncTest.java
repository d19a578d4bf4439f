/*
 * Robolectric tests that drive the app from launch against a local ContentServer. They cover
 * signing in on My Works through an answered sign-in result and a test account, and signing out
 * through the Settings dialog. They also tap the library GIF into the questionnaire and open the
 * add-widget page from Settings. Helpers from EventsTest and AccountTest launch the main screen
 * and advance the main looper, since sign-in, sync and dialogs settle only after queued work runs.
 * Each step prints what the screen shows before asserting.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.ixvonix.lib.BottomLeftGifPlayer;
import com.ixvonix.lib.PreferenceLogger;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.QuestionnaireActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.fragment.LogoutDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/** Log in and sync on My Works, log out from Settings; the library GIF that opens the questionnaire; the add-widget page. */
@RunWith(RobolectricTestRunner.class)
public class AccountSyncTest {
    @After
    public void stopServer() {
        // This runs after each test, including the one that starts the server through
        // AccountTest.openSettings.
        ContentServer.stop();
    }

    /** Which account panel My Works shows, with its texts. */
    static String panel(Activity main) {
        // The arrays run in parallel: ids[i] is the panel named names[i].
        int[] ids = {R.id.ll_not_log_in, R.id.ll_log_in_syncing, R.id.cl_log_in_synced, R.id.ll_log_in_logging_out};
        String[] names = {"not logged in", "syncing", "synced", "logging out"};
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            // Every visible panel is appended, so two bracketed names in the result mean two
            // panels are up at once.
            if (main.findViewById(ids[i]).getVisibility() == View.VISIBLE) shown.append("[").append(names[i]).append("]");
        }
        // The three texts are read whether or not their panels are visible.
        return shown + " '" + ((TextView) main.findViewById(R.id.tv_not_log_in_description)).getText() + "' / '"
                + ((TextView) main.findViewById(R.id.tv_log_in_button)).getText() + "', account '"
                + ((TextView) main.findViewById(R.id.tv_synced_account_name)).getText() + "'";
    }

    /** Taps Log in on My Works; the Google sign-in screen answers OK. */
    static void logIn(PaintingTaskListActivity main) {
        main.findViewById(R.id.tv_log_in_button).performClick();
        // The click must start an activity for result. Its intent is then answered directly with
        // RESULT_OK and an empty Intent, as if the sign-in screen had closed.
        ShadowActivity.IntentForResult signIn = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("log in starts the Google sign-in", signIn);
        Shadows.shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        // Half a second of main-looper time lets the result handling, toast and sync-state change
        // run before they are printed.
        AccountTest.idle(500);
        System.out.println("log in via " + signIn.intent.getAction() + " -> toast '" + ShadowToast.getTextOfLatestToast()
                + "', signed in: " + PreferenceLogger.isSignedIn(main) + ", sync state "
                + (PreferenceLogger.syncState.getValue() == null ? null : PreferenceLogger.syncState.getValue().status)
                + ", panel " + panel(main));
    }

    @Test
    public void myWorksLogInSignsInOnlyTheTestsAccountSyncFailsWithoutCloudAndSettingsLogsOut() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        LinearLayout bar = main.findViewById(R.id.ll_tab_bar);
        // The last child of the tab bar is the My Works tab, the same one openSettings uses.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        AccountTest.idle(1000);
        System.out.println("My Works: " + panel(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_not_log_in).getVisibility());

        // The first log-in runs before any test account is set, so it must fail: failure toast, no
        // current user, and the not-logged-in panel still shown.
        logIn(main);
        assertEquals(main.getString(R.string.log_in_failed), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_not_log_in).getVisibility());

        // With a test account given, the same click signs in, and the synced panel shows the
        // account's display name.
        GoogleSignIn.signInForTest(new GoogleSignInAccount("42", "id-token-42", "ann@example.com", "Ann"));
        logIn(main);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // Signed in; the device check has no cloud save service to ask, so the code marks the sync FAILED.
        assertEquals("FAILED", PreferenceLogger.syncState.getValue().status);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_log_in_synced).getVisibility());
        assertEquals("Ann", ((TextView) main.findViewById(R.id.tv_synced_account_name)).getText().toString());

        main.findViewById(R.id.iv_settings).performClick();
        // Robolectric only records the intent the gear starts, so Settings is built from it and
        // taken through setup here.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        TextView logOut = settings.findViewById(R.id.tv_log_out);
        assertEquals(View.VISIBLE, logOut.getVisibility());
        logOut.performClick();
        AccountTest.idle(100);
        // The confirm dialog is looked up by its fragment tag after the looper has run the
        // transaction.
        LogoutDialog dialog = (LogoutDialog) settings.getSupportFragmentManager().findFragmentByTag("logout_dialog");
        System.out.println("settings '" + logOut.getText() + "' -> dialog buttons '"
                + ((TextView) dialog.requireView().findViewById(R.id.tv_cancel)).getText() + "' / '" + dialog.tvConfirm.getText() + "'");
        dialog.tvConfirm.performClick();
        AccountTest.idle(500);
        settings.finish();
        System.out.println("confirmed -> signed in: " + PreferenceLogger.isSignedIn(main) + ", sync state "
                + PreferenceLogger.syncState.getValue().status + ", My Works: " + panel(main));
        // Log-out must clear the user, reset the sync state to NONE, and bring back the
        // not-logged-in panel on the main screen.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("NONE", PreferenceLogger.syncState.getValue().status);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_not_log_in).getVisibility());
    }

    @Test
    public void theLibrarysSurveyGifOpensTheQuestionnaireWithItsUrl() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        AccountTest.idle(1000);
        // The GIF player belongs to the current page's fragment, and after a second of idling its
        // container must be visible.
        BottomLeftGifPlayer player = ((PaintingTaskListContainerFragment) main.currentPage).imagePlayer;
        System.out.println("library GIF shown: " + (player.container.getVisibility() == View.VISIBLE)
                + ", its link " + player.gifList.get(player.position).getUrl());
        assertEquals(View.VISIBLE, player.container.getVisibility());
        View survey = player.imageView;
        // Tapping the GIF image must start QuestionnaireActivity. Built from that intent, its
        // WebView must load exactly the extra_url it carries.
        survey.performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionnaireActivity.class.getName(), open.getComponent().getClassName());
        QuestionnaireActivity questionnaire = Robolectric.buildActivity(QuestionnaireActivity.class, open).setup().get();
        String loaded = Shadows.shadowOf(questionnaire.webView).getLastLoadedUrl();
        System.out.println("GIF tap -> " + open.getComponent().getShortClassName() + ", its WebView loads " + loaded);
        assertEquals(open.getStringExtra("extra_url"), loaded);
    }

    @Test
    public void settingsWidgetRowOpensTheAddWidgetPage() throws Exception {
        SettingsActivity settings = AccountTest.openSettings();
        settings.findViewById(R.id.tv_widget).performClick();
        Intent open = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(AddWidgetActivity.class.getName(), open.getComponent().getClassName());
        // The started intent is turned into a running AddWidgetActivity so its texts can be read
        // and printed.
        AddWidgetActivity page = Robolectric.buildActivity(AddWidgetActivity.class, open).setup().get();
        System.out.println("add widget: '" + page.widgetNameText.getText() + "', step 2: '" + page.step2Text.getText()
                + "', step 3: '" + page.step3Text.getText() + "'");
        assertEquals(page.getString(R.string.app_name) + " Widget", page.widgetNameText.getText().toString());
    }
}
