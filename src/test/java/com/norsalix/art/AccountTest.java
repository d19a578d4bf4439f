/*
 * Robolectric tests that reach Settings from launch and check the rate-us, version-tap and
 * local-push flows. openSettings and idle are shared with AccountSyncTest. openSettings starts
 * ContentServer, launches the main screen, opens My Works and its gear, and builds
 * SettingsActivity from the recorded intent; idle advances the main looper by a given time.
 * localPush runs the scheduled LocalPushJobService by hand and returns the tap intent of the
 * notification it posts. The push test feeds that intent to the splash.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.HintManager;
import com.ixvonix.lib.SetPrefsKt;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.service.LocalPushJobService;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.ContentServer;

/**
 * Settings' rate-us and version rows from the start: a rating under five opens feedback, whose
 * submit grants its reward once and builds the mail; five version taps open the developer screen,
 * which refuses a wrong password. Prints what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @After
    public void stopServer() {
        // This stops the server each test started, directly or through openSettings.
        ContentServer.stop();
    }

    /** Launcher, the My Works tab, its gear: the settings screen. */
    static SettingsActivity openSettings() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        LinearLayout bar = main.findViewById(R.id.ll_tab_bar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        // One second of main-looper time lets the tab switch settle before the gear is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.iv_settings).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        // Robolectric only records the started intent, so the activity is built from it and
        // brought through create, start and resume by setup.
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    static void idle(long millis) {
        // This runs everything due on the main looper within the span and advances its clock; e.g.
        // idle(3000) lets three seconds of posted delays fire.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void threeStarsOpenFeedbackWhoseSubmitRewardsOnceAndBuildsTheMail() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.tv_rate_us).performClick();
        idle(100);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue("rate us shows its dialog", rate != null && rate.isShowing());
        ViewGroup stars = rate.findViewById(R.id.rate_us_stars_container);
        // Child index 2 is the third star. x is its centre in the container's own coordinates,
        // since getLeft is relative to the parent, and a single ACTION_DOWN at y 1 touches it.
        View third = stars.getChildAt(2);
        float x = third.getLeft() + third.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        System.out.println("rate us: " + stars.getChildCount() + " stars, touched the third -> "
                + ((TextView) rate.findViewById(R.id.rate_us_title)).getText());
        rate.findViewById(R.id.submit).performClick();
        Intent open = Shadows.shadowOf(settings).getNextStartedActivity();
        assertNotNull("three stars and submit open feedback", open);
        assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        RecyclerView reasons = feedback.findViewById(R.id.rv_item_list);
        StringBuilder shown = new StringBuilder();
        // Only the rows laid out on screen are children of the RecyclerView, so the printout and
        // the search below cover just those.
        for (int i = 0; i < reasons.getChildCount(); i++) {
            shown.append(i == 0 ? "" : " | ").append(((CheckBox) reasons.getChildAt(i)).getText());
        }
        System.out.println("feedback reasons on screen: " + shown + "; submit enabled: " + feedback.tvSubmit.isEnabled());
        CheckBox crash = null;
        for (int i = 0; i < reasons.getChildCount(); i++) {
            CheckBox box = (CheckBox) reasons.getChildAt(i);
            // The crash reason is found by matching its text against the string resource.
            if (box.getText().toString().equals(feedback.getString(R.string.feedback_crash_anr))) crash = box;
        }
        crash.performClick();
        System.out.println("ticked '" + crash.getText() + "'; submit enabled: " + feedback.tvSubmit.isEnabled());
        assertTrue(feedback.tvSubmit.isEnabled());
        // Hints are read before the first submit so the reward can be checked as exactly one more.
        int hints = HintManager.getHints();
        feedback.tvSubmit.performClick();
        // Three seconds of main-looper time let the submit's delayed work, toast and mail launch
        // run.
        idle(3000);
        Intent mail = Shadows.shadowOf(feedback).getNextStartedActivity();
        System.out.println("submit -> toasts: " + ShadowToast.shownToastCount() + ", the last: " + ShadowToast.getTextOfLatestToast()
                + ", hints " + hints + " -> " + HintManager.getHints());
        assertNotNull("a reason that needs mail builds the mail", mail);
        // The mail is an ACTION_SEND whose selector data is printed along with the recipient and
        // subject extras.
        System.out.println("mail: " + mail.getAction() + " via " + mail.getSelector().getData() + " to "
                + String.join(",", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)) + ", subject "
                + mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(ShadowToast.showedToast(feedback.getString(R.string.feedback_submit_toast)));
        assertEquals(hints + 1, HintManager.getHints());

        // A second submit must leave hints where the first left them: the reward is granted once.
        feedback.tvSubmit.performClick();
        idle(3000);
        System.out.println("second submit -> hints " + HintManager.getHints() + ", mail again: "
                + (Shadows.shadowOf(feedback).getNextStartedActivity() != null));
        assertEquals(hints + 1, HintManager.getHints());
    }

    @Test
    public void fiveVersionTapsOpenTheDeveloperScreenThatRefusesAWrongPassword() throws Exception {
        SettingsActivity settings = openSettings();
        TextView version = settings.findViewById(R.id.tv_version);
        // Five clicks in a row must be enough to start the developer screen.
        for (int i = 0; i < 5; i++) version.performClick();
        Intent open = Shadows.shadowOf(settings).getNextStartedActivity();
        assertNotNull("five taps on '" + version.getText() + "' open the developer screen", open);
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class, open).setup().get();
        // A wrong password must be refused with a toast and leave the password panel visible.
        developer.etPassword.setText("guess");
        developer.tvEnterPassword.performClick();
        System.out.println("developer screen: password 'guess' -> toast: " + ShadowToast.getTextOfLatestToast()
                + ", password panel still shown: " + (developer.clPassword.getVisibility() == View.VISIBLE));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, developer.clPassword.getVisibility());
    }

    @Test
    public void afterThreeIdleDaysTheLocalPushPostsAndItsTapOpensTheRoutedMainScreen() throws Exception {
        ContentServer.start(0);
        Context app = EventsTest.launch().getApplicationContext();
        // Right after launch, the job must already post one new notification; which type it is
        // gets printed only.
        System.out.println("just launched -> push for: " + localPush(app).getStringExtra("EXTRA_LOCAL_PUSH_INFO"));
        // Four days pass without a launch: the last launch the splash stored moves four days back.
        SetPrefsKt.putLong(app, "prefAppLastLaunchTimestamp", System.currentTimeMillis() - Duration.ofDays(4).toMillis());
        // With the last launch four days back, the key must be PushTypeInactive3Days. The info is
        // "<code> <key>", so index 1 after splitting on a space is the key.
        Intent tap = localPush(app);
        assertEquals("PushTypeInactive3Days", tap.getStringExtra("EXTRA_LOCAL_PUSH_INFO").split(" ")[1]);

        // The tap intent goes to a new splash, and seven seconds of idling let it pass on to the
        // main screen with the asserted targetType.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        idle(7000);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        System.out.println("tap -> " + next.getComponent().getShortClassName() + " with targetType "
                + next.getIntExtra("targetType", -1) + ", push info left: " + next.hasExtra("EXTRA_LOCAL_PUSH_INFO"));
        assertEquals(PaintingTaskListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(70, next.getIntExtra("targetType", -1));
    }

    /** Runs the push job the launch scheduled, as JobScheduler does (it leaves the pending list); returns the posted tap. */
    static Intent localPush(Context app) throws Exception {
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        JobInfo job = null;
        // This polls up to 100 times, 20 ms apart (about two seconds), for a pending job whose
        // service is LocalPushJobService.
        for (int i = 0; i < 100 && job == null; i++) {
            Thread.sleep(20);
            for (JobInfo pending : jobs.getAllPendingJobs()) if (pending.getService().getClassName().equals(LocalPushJobService.class.getName())) job = pending;
        }
        // Integer division turns the latency into whole minutes, e.g. 90000 ms prints 1.
        System.out.println("scheduled: " + job.getService().getShortClassName() + " in " + job.getMinLatencyMillis() / 60000 + " min");
        // Cancelling removes the job from the pending list before the test runs it itself, as
        // JobScheduler does once a job starts.
        jobs.cancel(job.getId());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Counting first lets the check below ask for exactly one new notification, whatever
        // earlier runs posted.
        int before = Shadows.shadowOf(manager).size();
        LocalPushJobService service = Robolectric.setupService(LocalPushJobService.class);
        // The parameters come from an empty Parcel. onStartJob must return true, meaning the work
        // continues after it returns, so the next loop polls up to two seconds for the job to
        // report finished.
        assertTrue(service.onStartJob(JobParameters.CREATOR.createFromParcel(Parcel.obtain())));
        for (int i = 0; i < 100 && !Shadows.shadowOf(service).getIsJobFinished(); i++) Thread.sleep(20);
        // This lets main-thread posts from the job run before the notifications are listed.
        idle(100);
        List<Notification> posted = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals("one notification more", before + 1, posted.size());
        Notification push = posted.get(posted.size() - 1);
        // The saved intent behind the notification's content PendingIntent is what a tap would
        // deliver to the splash.
        Intent tap = Shadows.shadowOf(push.contentIntent).getSavedIntent();
        System.out.println("job ran -> notification: " + push.extras.getString(Notification.EXTRA_TITLE) + " / "
                + push.extras.getString(Notification.EXTRA_TEXT) + "; its tap: " + tap.getStringExtra("EXTRA_LOCAL_PUSH_INFO"));
        return tap;
    }
}
