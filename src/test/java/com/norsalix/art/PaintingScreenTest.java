/*
 * Opens pictures from the launcher with the content server running and checks what the painting
 * screen does with hints, settings, ads and a failed load, mostly by reading views and the log
 * lines the screen writes. openPicture goes through the library grid and reuses PaintTest.open to
 * wait for a ready canvas. The fast-finish developer flag is static, so the @After hook resets it
 * along with stopping the server. The test that points the server at another data file clears that
 * system property in its own finally block.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvonix.lib.HintManager;
import com.ixvonix.lib.ModuleItem;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.SettingsDialogFragment;
import com.norsalix.art.ad.PaintingTaskBannerAdView;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.Section;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import server.ContentServer;

/**
 * The painting screen opened from the launcher: a hint lowers the count on screen, the settings open
 * from it and a changed switch applies there, the banner asks the ad stand-in for its units and
 * leaving the screen asks the half-progress and exit interstitials; a load that fails with no network
 * offers the network dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintingScreenTest {
    @After
    public void stopServer() {
        ContentServer.stop();
        // Reset after every test, so a test that fails midway does not leave one-tap finishing on
        // for the tests after it.
        DeveloperActivity.fastFinishEnabled = false;
    }

    private static PaintingTaskActivity openFirstPicture() throws Exception {
        return openPicture(0);
    }

    /** From the launcher: the library's picture at the position, open on the painting screen. */
    private static PaintingTaskActivity openPicture(int position) throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        StartTest.libraryItems(main);
        RecyclerView grid = main.findViewById(R.id.rv_painting_task_list);
        // getChildAt takes an index among attached child views, not an adapter position, so only
        // cells already laid out can be reached this way.
        grid.getChildAt(position).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        return PaintTest.open(intent).get();
    }

    /**
     * True when any log entry under the tag contains the text. Entries stay until ShadowLog is
     * cleared, so callers clear it just before the step they check.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.contains(text)) return true;
        return false;
    }

    /** A picture whose load fails while the device has no network: the network dialog offers a retry. */
    @Test
    public void aFailedLoadWithoutANetworkShowsTheNetworkDialog() throws Exception {
        // Copies the stub content with its content object replaced by an empty one, so the server
        // has no content entries to serve and the picture's load cannot succeed.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data/content.json"))).getAsJsonObject();
        data.add("content", new JsonObject());
        Path file = Files.createTempFile("content", ".json");
        Files.writeString(file, data.toString());
        // Set before the server starts and cleared in finally, so later tests in the same JVM go
        // back to the default data.
        System.setProperty("norsalix.server.data", file.toString());
        try {
            ContentServer.start(0);
            PaintingTaskListActivity main = EventsTest.launch();
            StartTest.libraryItems(main);
            RecyclerView grid = main.findViewById(R.id.rv_painting_task_list);
            // The network is removed only after the library has loaded, so only the picture's own
            // load meets the missing connection.
            Shadows.shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            // Little House, which no other case of this class opens (an opened picture stays cached).
            com.ixvonix.lib.PaintingTaskListAdapter adapter = (com.ixvonix.lib.PaintingTaskListAdapter) grid.getAdapter();
            int house = 0;
            while (adapter.getTask(house) == null || !"t_house".equals(adapter.getTask(house).getId())) house++;
            // Scrolls and idles the looper so the house cell gets bound;
            // findViewHolderForAdapterPosition returns null for a position with no laid-out view.
            grid.scrollToPosition(house);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            grid.findViewHolderForAdapterPosition(house).itemView.performClick();
            // Built directly instead of through PaintTest.open, because open asserts a ready
            // canvas and this load never completes.
            PaintingTaskActivity screen = org.robolectric.Robolectric.buildActivity(PaintingTaskActivity.class,
                    Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
            EventsTest.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("NetworkErrorDialog") != null);
            System.out.println("offline, load failed -> network dialog: "
                    + (screen.getSupportFragmentManager().findFragmentByTag("NetworkErrorDialog") != null) + ", screen finishing: " + screen.isFinishing());
            assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("NetworkErrorDialog"));
            // The dialog appears while the screen stays open, so a retry can happen in place.
            assertFalse(screen.isFinishing());
        } finally {
            System.clearProperty("norsalix.server.data");
        }
    }

    @Test
    public void aHintTakenLowersTheNumberOnScreen() throws Exception {
        PaintingTaskActivity screen = openFirstPicture();
        HintManager.addHints(3 - HintManager.getHints());
        // The count was changed outside the screen, so the label is refreshed to show 3 before the
        // hint is spent.
        screen.refreshHintCount();
        TextView count = screen.findViewById(R.id.tv_hint_count);
        System.out.println("hints on screen: " + count.getText());
        screen.findViewById(R.id.iv_hint).performClick();
        PaintTest.settle(5);
        System.out.println("after a hint: " + count.getText());
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void settingsOpenFromThePaintingScreenAndTheDoubleHintsSwitchAppliesThere() throws Exception {
        PaintingTaskActivity screen = openFirstPicture();
        // The double hints video is being waited for: every 8 s the retry timer looks again.
        ShadowLog.clear();
        // Nine seconds of looper time passes the first 8 s tick and no second one, so one failed
        // look is enough to log the line.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(logged("PaintingTaskActivity", "8s not load reward ad"));

        screen.findViewById(R.id.iv_settings).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SettingsDialogFragment settings = (SettingsDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("settings");
        assertNotNull("the settings open", settings);
        SwitchCompat doubleHints = settings.requireView().findViewById(R.id.switch_double_hints);
        System.out.println("settings open; double hints " + (doubleHints.isChecked() ? "on" : "off") + ", tap it");
        // The switch starts on, and the preference read below defaults to true, so only a stored
        // false after the click passes.
        assertTrue(doubleHints.isChecked());
        doubleHints.performClick();
        settings.requireView().findViewById(R.id.iv_close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("settings") == null);
        assertFalse(screen.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("prefShowDoubleHints", true));

        // Closed with double hints off: the screen stops waiting for the video and hides the gift.
        ShadowLog.clear();
        // Twenty seconds spans two retry periods, so a missing log line means the timer stopped
        // and not that it fell between ticks.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        boolean waiting = logged("PaintingTaskActivity", "8s not load reward ad");
        System.out.println("after closing: still waiting for the double hints video: " + waiting);
        assertFalse(waiting);
        assertEquals(View.GONE, screen.findViewById(R.id.cl_double_hints).getVisibility());
    }

    @Test
    public void bannerAndExitInterstitialsReachTheAdStandIn() throws Exception {
        // Cleared before opening, so the banner's request log checked below comes from this
        // screen's resume.
        ShadowLog.clear();
        PaintingTaskActivity screen = openFirstPicture();
        PaintingTaskBannerAdView banner = screen.findViewById(R.id.banner_ad_view);
        List<ModuleItem> units = banner.getAdList();
        System.out.println("banner units: " + units + ", visible: " + (banner.getVisibility() == View.VISIBLE));
        // Four units: the first is the native detail banner with type 3 and a style, and the
        // second has type 1.
        assertEquals(4, units.size());
        assertEquals("admob_native_ad_detail_banner_1", units.get(0).id);
        assertEquals(3, units.get(0).type);
        assertNotNull("native units get their look", units.get(0).style);
        assertEquals(1, units.get(1).type);
        // The message includes the unit id and type, which ties it to a request for the first unit
        // that got no fill.
        assertTrue("the banner asked for its units on resume", logged("BannerAdView", "no fill for ModuleItem(admob_native_ad_detail_banner_1, 3)"));
        // With no fill the banner is hidden and not left empty on screen.
        assertEquals(View.GONE, banner.getVisibility());

        ShadowLog.clear();
        // Back asks both interstitial spaces; both log as not loaded, yet the screen still
        // finishes.
        screen.findViewById(R.id.iv_back).performClick();
        System.out.println("back: half-progress asked " + logged("AdSpaceConfig", "ad_space_half_progress: not loaded")
                + ", exit asked " + logged("AdSpaceConfig", "ad_space_exit_detail: not loaded") + ", finishing " + screen.isFinishing());
        assertTrue(logged("AdSpaceConfig", "ad_space_half_progress: not loaded"));
        assertTrue(logged("AdSpaceConfig", "ad_space_exit_detail: not loaded"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void vibrationTurnedOnInTheSettingsVibratesWhenThatPictureIsFinished() throws Exception {
        // The second picture: the one the other tests open stays uncoloured.
        PaintingTaskActivity screen = openPicture(1);
        screen.findViewById(R.id.iv_settings).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SettingsDialogFragment settings = (SettingsDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("settings");
        SwitchCompat vibration = settings.requireView().findViewById(R.id.vibration_switch);
        assertFalse("vibration is off by default", vibration.isChecked());
        vibration.performClick();
        settings.requireView().findViewById(R.id.iv_close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The developer's fast finish: one tap colours the rest of the open picture.
        DeveloperActivity.fastFinishEnabled = true;
        PaintingTask task = screen.paintingTask;
        Section first = task.getSectionGroupSet().iterator().next().getSectionList().get(0);
        // Activates the group that owns the tapped section, otherwise the tap would fill nothing.
        task.setActivatedGroup(task.getSectionGroupSet().iterator().next().id);
        PaintTest.tap(screen, first);
        // Finishing the picture starts another screen, so a queued intent marks completion; peek
        // leaves that intent in the queue.
        EventsTest.waitFor(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        // The Vibrator shadow records the duration of the last vibration, so a value above 0 shows
        // vibrate was called once the picture was done.
        long vibrated = Shadows.shadowOf(screen.getApplicationContext().getSystemService(Vibrator.class)).getMilliseconds();
        System.out.println("vibration switched on, picture finished: vibrated " + vibrated + " ms");
        assertTrue(vibrated > 0);
    }
}
