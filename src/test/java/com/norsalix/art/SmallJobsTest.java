/*
 * Checks several unrelated behaviours by building activities and fragments in Robolectric, usually
 * after starting the local content server on port 0, which the @After hook stops. Tests that
 * depend on Firebase Remote Config copy FirebaseRemoteConfigManager's default map, change one key
 * and pass the copy to setDefaultsAsync; popupAfterTheGuide puts the original map back in a
 * finally block. Timed behaviour is stepped by idling the main looper for fixed durations, while
 * work on other threads is awaited with EventsTest.waitFor. Static helpers at the end walk view
 * trees to find widgets and picture ids, write a 400x300 PNG and synthesize a horizontal drag.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.TaskTabAdapter;
import com.norsalix.art.activity.fragment.BadgeQuestCollectedFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import androidx.viewpager.widget.ViewPager;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.RankingFragment;
import com.ixvonix.lib.ExecuteStateRepository;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.worker.NotificationWorker;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.LibraryDoubleHintsView;
import com.ixvonix.lib.HintManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

import server.ContentServer;

/**
 * Smaller jobs joined to the classes written for them: the idle push's picture (Glide target),
 * the library's page-duration report, the popup queue going on when a popup closes (to the
 * Halloween sale's hint only during the sale), the ranking
 * list's wait for an unlock ad, the crop screen's zoom wheel and done (upload terms first), the
 * library's double-hints offer waiting second by second for its video, the badge quest's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallJobsTest {
    @After
    public void stopServer() {
        ContentServer.stop();
    }

    @Test
    public void idlePushShowsItsPictureOnceGlideHasIt() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // WorkerParameters is built by hand with empty input data, no tags and an executor that
        // runs each task on the calling thread, so doWork can be called directly without
        // WorkManager scheduling it.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        new NotificationWorker(app, params).doWork();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The post is awaited rather than checked at once, because it is expected only after the
        // picture has loaded.
        EventsTest.waitFor(() -> Shadows.shadowOf(manager).getNotification("from_idle", 2000) != null);
        Notification push = Shadows.shadowOf(manager).getNotification("from_idle", 2000);
        assertNotNull("the idle push is posted once its picture is loaded", push);
        // EXTRA_PICTURE is where a big-picture style notification keeps its bitmap, so a Bitmap
        // here means the expanded view carries the picture.
        Object picture = push.extras.get(Notification.EXTRA_PICTURE);
        System.out.println("idle push posted (tag from_idle, id 2000): big picture " + picture
                + ", large icon " + (push.getLargeIcon() != null) + ", channel " + push.getChannelId());
        assertTrue("its expanded view shows the picture", picture instanceof Bitmap);
    }

    @Test
    public void libraryReportsItsPageDurationWhenItPauses() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        // The rest of the test reads duration and the pager, so it waits until the container
        // exists and its task list is ready.
        EventsTest.waitFor(() -> container(main) != null && container(main).isTaskListReady());
        PaintingTaskListContainerFragment library = container(main);
        // Clears earlier log lines so that only the report produced by this pause is found.
        ShadowLog.clear();
        // Seconds counted so far. The report should read this plus the three idled seconds: 2
        // counted gives total=5.
        long counted = library.duration;
        for (int i = 0; i < 3; i++) {
            // Each one-second idle of the main looper advances the clock the library counts by.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Capping the fragment's lifecycle at STARTED pauses a resumed fragment without removing
        // it, and the report is expected from that pause.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(library, Lifecycle.State.STARTED).commitNow();
        String report = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Keeps the last FirebaseAnalytics line that starts with the event name.
            if (item.msg.startsWith("event library_page_duration")) report = item.msg;
        }
        System.out.println("library paused 3 s after " + counted + " s counted -> " + report);
        assertNotNull("the page duration is reported", report);
        assertTrue(report.contains("total=" + (counted + 3)));
        // The card name must be the key of the category the pager currently shows.
        assertTrue(report.contains("cardName=" + library.getLibraryTaskList().get(library.getPager().getCurrentItem()).key));
        // After reporting, the counter must be back at zero.
        assertEquals("the count starts again", 0L, library.duration);
    }

    /**
     * A first start from the launcher whose Halloween sale (the remote setting's end day, the sale
     * running the days before it) ends in saleEndsInDays days: the popup after the long-press guide.
     */
    private static Fragment popupAfterTheGuide(int saleEndsInDays) throws Exception {
        // Edits a copy of the defaults, setting the end day to today plus saleEndsInDays in
        // yyyy-MM-dd with the US locale. An argument of 5 gives a day five days ahead; -60 gives a
        // day 60 days back.
        java.util.Map<String, Object> config = new java.util.HashMap<>(FirebaseRemoteConfigManager.getInstance().defaults);
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.DAY_OF_MONTH, saleEndsInDays);
        config.put("halloween_activity_end_time", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(end.getTime()));
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        try {
            ContentServer.start(0);
            PaintingTaskListActivity main = EventsTest.launch();
            // Waits for the long-press guide in the container's child fragment manager; the hint
            // popup must not exist yet.
            EventsTest.waitFor(() -> container(main) != null
                    && container(main).getChildFragmentManager().findFragmentByTag("long_press_guide") != null);
            PaintingTaskListContainerFragment library = container(main);
            DialogFragment guide = (DialogFragment) library.getChildFragmentManager().findFragmentByTag("long_press_guide");
            assertNotNull("the library opens with the long-press guide", guide);
            assertNull(library.getChildFragmentManager().findFragmentByTag("hint_popup"));
            guide.dismiss();
            // Dismissing the guide and idling lets the queue put up its next popup, if any, under
            // the tag hint_popup.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Fragment next = library.getChildFragmentManager().findFragmentByTag("hint_popup");
            System.out.println("sale ends " + config.get("halloween_activity_end_time") + ", long-press guide closed -> hint popup: "
                    + (next == null ? null : next.getClass().getSimpleName() + " '"
                    + ((TextView) next.getView().findViewById(R.id.date_interval)).getText() + "'"));
            // Null when no hint popup followed the guide.
            return next;
        } finally {
            // Restores the unmodified defaults even when an assertion fails, so later tests do not
            // see the altered end day.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(FirebaseRemoteConfigManager.getInstance().defaults);
        }
    }

    @Test
    public void closingTheLongPressGuideShowsTheSaleHintDuringTheHalloweenSale() throws Exception {
        // An end day five days ahead puts today inside the sale.
        assertNotNull("the queue goes on to the hint popup", popupAfterTheGuide(5));
    }

    @Test
    public void closingTheGuideOutsideTheHalloweenSaleShowsNoSaleHint() throws Exception {
        // An end day 60 days back puts today outside the sale.
        assertNull(popupAfterTheGuide(-60));
    }

    @Test
    public void rankingUnlockWaitsSevenSecondsForTheAdThenSaysItFailed() throws Exception {
        ContentServer.start(0);
        // Requests from the fragment go to the local server.
        RequestManager.setBaseUrl(ContentServer.baseUrl());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RankingFragment ranking = new RankingFragment();
        // A bare FragmentActivity hosts the fragment in android.R.id.content, committed now so the
        // fragment's views exist immediately.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ranking).commitNow();
        RecyclerView grid = ranking.recyclerView;
        EventsTest.waitFor(() -> grid.getAdapter().getItemCount() > 0 && grid.findViewHolderForAdapterPosition(0) != null);
        int pos = -1;
        // Looks for the first non-null, not-new brief that needs an unlock ad; pos stays -1 when
        // none exists, which fails the assertion below.
        for (int p = 0; p < ranking.rankingContentAdapter.getItemCount() && pos < 0; p++) {
            PaintingTaskBrief brief = ranking.rankingContentAdapter.getItemAt(p);
            if (brief != null && !brief.isNew() && ranking.taskClickListener.needsUnlockAd(brief)) pos = p;
        }
        assertTrue("the ranking lists a picture an ad unlocks", pos >= 0);
        PaintingTaskBrief brief = ranking.rankingContentAdapter.getItemAt(pos);
        // Clears earlier toasts so the null check below sees only toasts from this tap.
        ShadowToast.reset();
        ranking.taskClickListener.onItemClick(pos, brief);
        System.out.println("tap ranking picture " + brief.getId() + " -> ad loading shown: "
                + (ranking.loadingAdView.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, ranking.loadingAdView.getVisibility());
        // Six seconds of looper time must produce no toast. Two more seconds, eight in all, pass
        // the seven-second limit, and the loading view must then be GONE with the unlock-failure
        // toast shown.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull("no toast before the 7 s wait ends", ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("no ad after 7 s -> loading shown: " + (ranking.loadingAdView.getVisibility() == View.VISIBLE)
                + ", toast: " + toast);
        assertEquals(View.GONE, ranking.loadingAdView.getVisibility());
        assertEquals(host.getString(R.string.toast_message_unlock_fail), toast);
    }

    @Test
    public void cropWheelZoomsAndDoneAsksForTheTermsThenReturnsTheCrop() throws Exception {
        // CropActivity gets the 400x300 PNG as its data Uri and is made visible, so its views are
        // laid out and can take touches.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, new Intent().setData(picture())).setup().visible().get();
        HorizontalProgressWheelView wheel = findWheel(crop.getWindow().getDecorView());
        float before = crop.mGestureCropImageView.getCurrentScale();
        // A 3000-pixel drag to the right on the wheel must raise the image's current scale.
        drag(wheel, 3000f);
        float after = crop.mGestureCropImageView.getCurrentScale();
        System.out.println("drag the wheel right -> zoom " + before + " -> " + after);
        assertTrue("the wheel zooms in", after > before);

        // Done is found by its text in the layout's last row of actions; see button().
        View done = button(crop, "Done");
        done.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // On the first crop, Done must bring up the upload terms dialog under the tag
        // upload_dialog_terms.
        DialogFragment terms = (DialogFragment) crop.getSupportFragmentManager().findFragmentByTag("upload_dialog_terms");
        System.out.println("tap Done -> upload terms shown: " + (terms != null) + ", loading: " + (crop.vLoading.getVisibility() == View.VISIBLE));
        assertNotNull("the first crop asks for the upload terms", terms);
        // Agreeing must finish the activity with RESULT_OK and a result Uri pointing at the saved
        // crop.
        terms.getDialog().findViewById(R.id.tv_agree).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(crop).getResultCode());
        Uri out = Shadows.shadowOf(crop).getResultIntent().getData();
        // Decodes the file at the returned path; its width must equal its height and be below 300,
        // the source picture's shorter side.
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        System.out.println("agree -> crop returned " + out.getLastPathSegment() + " " + saved.getWidth() + "x" + saved.getHeight()
                + " (picture 400x300, 1:1, zoom " + after + ")");
        assertTrue("the zoomed square crop is smaller than the picture's height", saved.getWidth() < 300 && saved.getWidth() == saved.getHeight());
    }

    @Test
    public void declinedTermsTakeTheLoadingCoverAwayAndKeepTheScreen() throws Exception {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, new Intent().setData(picture())).setup().visible().get();
        button(crop, "Done").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment terms = (DialogFragment) crop.getSupportFragmentManager().findFragmentByTag("upload_dialog_terms");
        // Done also shows the loading cover. Cancel in the terms dialog must hide the cover and
        // leave the activity running.
        assertEquals(View.VISIBLE, crop.vLoading.getVisibility());
        terms.getDialog().findViewById(R.id.tv_cancel).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("decline the terms -> loading: " + (crop.vLoading.getVisibility() == View.VISIBLE)
                + ", screen finishing: " + crop.isFinishing());
        assertEquals(View.GONE, crop.vLoading.getVisibility());
        assertTrue(!crop.isFinishing());
    }

    @Test
    public void finishScreenRecommendsUnfinishedPicturesWithTheirProgress() throws Exception {
        ContentServer.start(0);
        RequestManager.setBaseUrl(ContentServer.baseUrl());
        // States for two pictures are saved on a worker thread and joined. t_rose is Done; t_cat
        // is Processing with "1,2,3" and 10, which the final check expects to read as 3 of 10, or
        // 30 percent.
        Thread store = new Thread(() -> {
            ExecuteStateRepository.save(new ExecuteState("t_rose", "Done", System.currentTimeMillis(), "1,2", 2));
            ExecuteStateRepository.save(new ExecuteState("t_cat", "Processing", System.currentTimeMillis(), "1,2,3", 10));
        });
        store.start();
        store.join();
        // The finish screen opens for t_moon, neither of the two stored pictures.
        Intent intent = new Intent().putExtra(PaintingTaskActivity.EXTRA_ID, "t_moon");
        TaskFinishedWithRecommendListActivity done = Robolectric.buildActivity(TaskFinishedWithRecommendListActivity.class, intent).setup().get();
        // Waits for the static recommendShown flag and a non-empty adapter before the list is
        // read.
        EventsTest.waitFor(() -> TaskFinishedWithRecommendListActivity.recommendShown && done.recommendAdapter.getItemCount() > 0);
        StringBuilder shown = new StringBuilder();
        PaintingTaskBrief cat = null;
        boolean rose = false;
        // Walks every recommended item, skipping nulls. Ids and any positive percentage go into
        // the printout, and the loop notes whether t_rose or t_cat appear.
        for (int p = 0; p < done.recommendAdapter.getItemCount(); p++) {
            PaintingTaskBrief brief = done.recommendAdapter.getItemAt(p);
            if (brief == null) continue;
            shown.append(brief.getId()).append(brief.getPercentage() > 0 ? " " + brief.getPercentage() + "%" : "").append(", ");
            if ("t_cat".equals(brief.getId())) cat = brief;
            if ("t_rose".equals(brief.getId())) rose = true;
        }
        System.out.println("finish screen recommends: " + shown + "(t_rose finished, t_cat 3 of 10 painted)");
        assertTrue("a finished picture is not recommended", !rose);
        assertNotNull("an unfinished one is", cat);
        assertEquals(30, cat.getPercentage());
    }

    @Test
    public void offlineCategoryListsThePicturesFinishedOnTheDevice() throws Exception {
        // Reads the server's content.json and adds an empty Offline list under lists. The result
        // is written to a temp file, and the norsalix.server.data property is pointed at it before
        // ContentServer.start; the finally clears the property.
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                new File("stubs/server/data/content.json").toPath()), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("lists").add("Offline", new com.google.gson.JsonArray());
        File file = File.createTempFile("content", ".json");
        java.nio.file.Files.write(file.toPath(), data.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("norsalix.server.data", file.getPath());
        try {
            ContentServer.start(0);
            PaintingTaskListActivity main = EventsTest.launch();
            EventsTest.waitFor(() -> container(main) != null && container(main).isTaskListReady());
            PaintingTaskListContainerFragment library = container(main);
            int offline = -1;
            // Index of the Offline tab among the library's categories; if the key appeared twice,
            // the later index would win.
            for (int i = 0; i < library.getLibraryTaskList().size(); i++) {
                if ("Offline".equals(library.getLibraryTaskList().get(i).key)) offline = i;
            }
            assertTrue("the served categories hold Offline", offline >= 0);
            // t_cat gets a finished marker file and a thumbs.jpg, while t_fish gets only an empty
            // directory; only t_cat is expected in the Offline list.
            File tasks = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tasks");
            File done = new File(tasks, "t_cat");
            done.mkdirs();
            new File(done, "finished").createNewFile();
            picture(new File(done, "thumbs.jpg"));
            new File(tasks, "t_fish").mkdirs();
            android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
            // A null active network makes the device look offline. The Offline tab's view is then
            // clicked to switch to it.
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
            ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab)).getTabAt(offline).view.performClick();
            java.util.List<String> ids = new java.util.ArrayList<>();
            // Waits until at least one on-device picture is listed, then copies the ids found.
            EventsTest.waitFor(() -> !offlineIds(main).isEmpty());
            ids.addAll(offlineIds(main));
            System.out.println("network down, tab Offline -> pictures: " + ids + " (t_cat finished on the device, t_fish only started)");
            assertEquals(Collections.singletonList("t_cat"), ids);
        } finally {
            System.clearProperty("norsalix.server.data");
        }
    }

    @Test
    public void libraryDoubleHintsOfferWaitsForItsVideoSecondBySecond() throws Exception {
        // Turns on show_category_double_hints_reward in a copy of the defaults before the app
        // launches.
        java.util.Map<String, Object> config = new java.util.HashMap<>(FirebaseRemoteConfigManager.getInstance().defaults);
        config.put("show_category_double_hints_reward", true);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        // Waits for the offer view to exist and report that it is showing.
        EventsTest.waitFor(() -> container(main) != null && container(main).getLibraryDoubleHintsView() != null
                && container(main).getLibraryDoubleHintsView().isShowing());
        LibraryDoubleHintsView offer = container(main).getLibraryDoubleHintsView();
        assertNotNull("the library shows the double-hints offer", offer);
        assertEquals(View.VISIBLE, offer.getVisibility());
        // Hint count before the tap; the failed wait must leave it unchanged.
        int hints = HintManager.getHints();
        ShadowToast.reset();
        offer.performClick();
        System.out.println("offer '" + ((TextView) offer.getChildAt(0)).getText() + "' tapped -> loading bar shown: "
                + (offer.progressBar.getVisibility() == View.VISIBLE) + ", progress " + offer.progressBar.getProgress() + "/" + offer.progressBar.getMax());
        assertEquals(View.VISIBLE, offer.progressBar.getVisibility());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each one-second idle must move the bar forward: first above 0, then second above first.
        int first = offer.progressBar.getProgress();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int second = offer.progressBar.getProgress();
        System.out.println("after 1 s: " + first + ", after 2 s: " + second);
        assertTrue("the bar advances each second", 0 < first && first < second);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Idling WAIT_SECONDS more, on top of the two seconds already passed, runs past the
        // offer's wait. The not-ready toast must then show and the offer must hide.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LibraryDoubleHintsView.WAIT_SECONDS));
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("no video after " + LibraryDoubleHintsView.WAIT_SECONDS + " s -> toast: " + toast + ", offer shown: "
                + (offer.getVisibility() == View.VISIBLE) + ", hints " + hints + " -> " + HintManager.getHints());
        assertEquals(main.getString(R.string.toast_message_double_hints_not_ready), toast);
        assertEquals(View.GONE, offer.getVisibility());
        assertEquals(hints, HintManager.getHints());
    }

    @Test
    public void badgeQuestTabsSwitchBetweenThePicturesAndTheCollectedBadges() throws Exception {
        ContentServer.start(0);
        RequestManager.setBaseUrl(ContentServer.baseUrl());
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A badge whose only picture, t_rose, is recorded done is put into the static
        // badgeInfoMap, and the collected grid is expected to list it.
        BadgeEventInfo finished = new BadgeEventInfo();
        finished.setId("badge_done");
        PaintingTaskBrief rose = new PaintingTaskBrief();
        rose.setId("t_rose");
        finished.setResList(new java.util.ArrayList<>(java.util.Collections.singletonList(rose)));
        finished.recordTaskDone("t_rose");
        BadgeEventInfo.badgeInfoMap.put("badge_done", finished);
        // newIntent is called with true, and the activity is expected to open on pager item 1, the
        // collected page.
        BadgeQuestActivity quest = Robolectric.buildActivity(BadgeQuestActivity.class,
                BadgeQuestActivity.Companion.newIntent(app, true)).setup().get();
        ViewPager pager = quest.pager;
        TaskTabAdapter tabs = (TaskTabAdapter) pager.getAdapter();
        System.out.println("'View my badge' -> page " + pager.getCurrentItem() + " '" + tabs.getPageTitle(pager.getCurrentItem())
                + "': " + tabs.getItem(pager.getCurrentItem()).getClass().getSimpleName());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getItem(1) instanceof BadgeQuestCollectedFragment);
        assertEquals("the badge whose pictures are all done shows in the collected grid", 1,
                ((BadgeQuestCollectedFragment) tabs.getItem(1)).adapter.getItemCount());
        TextView all = quest.findViewById(R.id.tv_tab_all);
        all.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment grid = tabs.getItem(pager.getCurrentItem());
        // After tapping All, the page's fragment must hold a PaintingTaskListFragment under the
        // tag task_grid.
        Fragment list = grid.getChildFragmentManager().findFragmentByTag("task_grid");
        System.out.println("tap '" + all.getText() + "' -> page " + pager.getCurrentItem() + ": " + grid.getClass().getSimpleName()
                + " holding " + (list == null ? null : list.getClass().getSimpleName() + " on " + list.getArguments().getString("task_list_key")));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(list instanceof PaintingTaskListFragment);
        quest.findViewById(R.id.tv_tab_collected).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // Back must finish the activity.
        quest.findViewById(R.id.iv_back).performClick();
        System.out.println("tap 'Collected' -> page " + pager.getCurrentItem() + "; back -> finishing: " + quest.isFinishing());
        assertTrue(quest.isFinishing());
    }

    static PaintingTaskListContainerFragment container(PaintingTaskListActivity main) {
        // Returns the main activity's current page only when it is the library container, and null
        // otherwise, so waits can call this before that page exists.
        return main.currentPage instanceof PaintingTaskListContainerFragment ? (PaintingTaskListContainerFragment) main.currentPage : null;
    }

    static Uri picture() throws Exception {
        // Writes the picture to picture.png in the cache directory and returns its file Uri.
        return picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png"));
    }

    static Uri picture(File file) throws Exception {
        // An ARGB_8888 bitmap of 400x300 is compressed as PNG into file, overwriting any file
        // already there.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The pictures of the lists whose items are on the device (thumbs under the task dir). */
    static java.util.List<String> offlineIds(PaintingTaskListActivity main) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        collect(main.getWindow().getDecorView(), ids);
        return ids;
    }

    /**
     * Depth-first walk of the decor view. Each RecyclerView using PaintingTaskListAdapter adds the
     * ids whose thumb path ends in id/thumbs.jpg, so t_cat matches .../tasks/t_cat/thumbs.jpg. Ids
     * are added once per matching list, so a picture shown in two lists appears twice.
     */
    static void collect(View view, java.util.List<String> ids) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof com.ixvonix.lib.PaintingTaskListAdapter) {
            com.ixvonix.lib.PaintingTaskListAdapter adapter = (com.ixvonix.lib.PaintingTaskListAdapter) ((RecyclerView) view).getAdapter();
            for (int p = 0; p < adapter.getItemCount(); p++) {
                PaintingTaskBrief brief = adapter.getTask(p);
                if (brief != null && brief.getThumb() != null && brief.getThumb().endsWith(brief.getId() + "/thumbs.jpg")) ids.add(brief.getId());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), ids);
        }
    }

    /**
     * Depth-first search that returns the first wheel in the tree, or null when there is none.
     */
    static HorizontalProgressWheelView findWheel(View view) {
        if (view instanceof HorizontalProgressWheelView) return (HorizontalProgressWheelView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HorizontalProgressWheelView found = findWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Walks a fixed layout path: the content view's first child, that view's first child as a
     * column, and the column's last child holding the actions. Each action is cast to TextView and
     * compared with contentEquals, so styled text still matches; AssertionError is thrown when no
     * action has the text.
     */
    static View button(CropActivity crop, String text) {
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout column = (LinearLayout) root.getChildAt(0);
        LinearLayout actions = (LinearLayout) column.getChildAt(column.getChildCount() - 1);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (text.contentEquals(((TextView) actions.getChildAt(i)).getText())) return actions.getChildAt(i);
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Synthetic gesture sharing one down time t. DOWN at (10,10) is followed by ten MOVE events 10
     * ms apart, each stepping dx/10 along x, then UP at 10+dx at 120 ms. For dx 3000, each step
     * moves 300 pixels.
     */
    static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10f + dx * i / 10, 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10f + dx, 10f, 0));
    }
}
