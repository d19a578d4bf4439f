/*
 * Reaches buttons on the settings, rating, feedback, developer, card event and log-in screens and
 * fires each through a real touch rather than performClick. tap checks the view has a size,
 * scrolls it into sight and sends a down and up at its centre to the root view, so hit testing
 * decides which view gets the click. Each test then reads the next started intent, the shown
 * dialog or the latest toast. started pops one intent per call, so each tap that starts a screen
 * is followed by one read.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.LogInActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.fragment.ClearCacheDialogFragment;
import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/**
 * Buttons and labels that had no word: each is reached from the start with a finger tap (a touch
 * at its place on the screen, so a view without size is missed) and runs its handler.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelsTest {
    @After
    public void stopServer() {
        ContentServer.stop();
    }

    /** Touches the screen at the middle of the view (scrolled into sight first); fails for a view a finger can't see. */
    static void tap(View view) {
        AccountTest.idle(100);
        CharSequence word = view instanceof TextView ? ((TextView) view).getText() : "";
        // getResourceEntryName throws for a view with no id, so every view passed in must have
        // one.
        System.out.println("tap '" + word + "' (" + view.getResources().getResourceEntryName(view.getId()) + ", "
                + view.getWidth() + "x" + view.getHeight() + " px)");
        // A zero-size view fails here with its word instead of receiving a touch that hits
        // nothing.
        assertTrue("'" + word + "' has a size", view.getWidth() > 0 && view.getHeight() > 0);
        // With immediate set to true, scrolling parents move the view's own rectangle into sight
        // at once, without animation.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AccountTest.idle(100);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window position plus half the size gives the centre: a 200x80 view at (40, 300) is
        // touched at (140, 340).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // Sent to the root so the touch is routed by position; down and up at the same point, 50
        // ms apart, make a click, not a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AccountTest.idle(500);
    }

    /**
     * Returns null when no screen was started since the last read.
     */
    static Intent started(android.app.Activity screen) {
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void settingsRowsAndTheClearCacheDialogAreTappedByTheirWords() throws Exception {
        SettingsActivity settings = AccountTest.openSettings();
        TextView version = settings.findViewById(R.id.tv_version);
        System.out.println("version row: " + version.getText());
        assertEquals("Version 1.0", version.getText().toString());

        tap(settings.findViewById(R.id.tv_contact_us));
        assertEquals(FeedbackActivity.class.getName(), started(settings).getComponent().getClassName());
        tap(settings.findViewById(R.id.tv_private_policy));
        Intent privacy = started(settings);
        tap(settings.findViewById(R.id.tv_terms_of_service));
        Intent terms = started(settings);
        System.out.println("privacy policy -> " + privacy.getData() + ", terms of service -> " + terms.getData());
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // The two rows must open different addresses.
        assertFalse(privacy.getData().equals(terms.getData()));

        tap(settings.findViewById(R.id.tv_clear_cache));
        ClearCacheDialogFragment clear = (ClearCacheDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("clear_cache_dialog");
        ViewGroup box = (ViewGroup) clear.requireView();
        // The dialog's first child holds its message text.
        System.out.println("clear-cache dialog says: " + ((TextView) box.getChildAt(0)).getText());
        assertTrue(((TextView) box.getChildAt(0)).length() > 0);
        assertTrue(((TextView) box.findViewById(R.id.tv_confirm)).length() > 0);
        tap(box.findViewById(R.id.tv_cancel));
        // Cancel must remove the fragment, not only hide it.
        assertFalse("cancel closes the dialog", clear.isAdded());

        tap(settings.findViewById(R.id.tv_rate_us));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue("rate us opens its dialog", rate != null && rate.isShowing());
        ViewGroup stars = rate.findViewById(R.id.rate_us_stars_container);
        // Only a down touch is sent, straight to the stars container, so x is taken from the third
        // star's left edge in that container's coordinates and y is 1.
        View third = stars.getChildAt(2);
        float x = third.getLeft() + third.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        tap(rate.findViewById(R.id.submit));
        Intent open = started(settings);
        // Three stars with submit lead to the feedback screen rather than a store page.
        assertNotNull("three stars and submit open feedback", open);

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        RecyclerView reasons = feedback.findViewById(R.id.rv_item_list);
        ((CheckBox) reasons.getChildAt(0)).performClick();
        tap(feedback.tvSubmit);
        System.out.println("feedback submit -> toast: " + ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast(feedback.getString(R.string.feedback_submit_toast)));
    }

    @Test
    public void theDeveloperScreensEnterButtonIsTapped() throws Exception {
        SettingsActivity settings = AccountTest.openSettings();
        View version = settings.findViewById(R.id.tv_version);
        // Five taps on the version row open the developer screen.
        for (int i = 0; i < 5; i++) tap(version);
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class, started(settings)).setup().get();
        developer.etPassword.setText("guess");
        tap(developer.tvEnterPassword);
        System.out.println("wrong password -> toast: " + ShadowToast.getTextOfLatestToast());
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCardEventsBuyButtonIsTapped() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        ((LinearLayout) main.findViewById(R.id.ll_tab_bar)).getChildAt(4).performClick();
        EventsTest.waitFor(() -> main.currentPage instanceof ThemeEventFragment
                && !((ThemeEventFragment) main.currentPage).getCurrentItems().isEmpty());
        ((ThemeEventFragment) main.currentPage).getClCardFirst().performClick();
        CardEventActivity card = Robolectric.buildActivity(CardEventActivity.class, started(main)).setup().get();
        EventsTest.waitFor(() -> card.getTaskView(1) != null && card.getTaskView(1).getTaskBrief() != null);
        // Cleared first, so a non-null key after the tap can only have come from this tap.
        CardEventActivity.currentEventKey = null;
        tap(card.findViewById(R.id.tv_unlock_all));
        System.out.println("buy -> purchase of event " + CardEventActivity.currentEventKey
                + ", coupon dialog: " + (card.getSupportFragmentManager().findFragmentByTag("card_event_use_coupon") != null));
        // Either outcome shows the tap reached the buy button: a purchase started for the event,
        // or the coupon dialog.
        assertTrue("the tap reaches the buy button",
                CardEventActivity.currentEventKey != null || card.getSupportFragmentManager().findFragmentByTag("card_event_use_coupon") != null);
    }

    @Test
    public void theLogInButtonIsTapped() throws Exception {
        LogInActivity logIn = Robolectric.buildActivity(LogInActivity.class).setup().get();
        tap(logIn.findViewById(R.id.tv_log_in_app_button));
        Intent signIn = started(logIn);
        System.out.println("log in -> " + signIn);
        assertNotNull("log in starts the sign-in", signIn);
    }
}
