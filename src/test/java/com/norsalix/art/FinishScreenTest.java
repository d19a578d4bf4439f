/*
 * Drives the finish screen in Robolectric from the launcher, a badge event and an event module,
 * then taps its controls and checks the started intents, toasts, written files and diamond
 * balance. finishFirstPicture and finishLibraryPicture open a picture and hand its intent to
 * colourToTheEnd, which taps every unexecuted section and builds the finish screen; other test
 * classes call these helpers too. started drains an activity's started-intent queue, so intents
 * before the match are consumed and lost. The @After hook puts back the process-wide state the
 * tests change.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvonix.lib.DiamondManager;
import com.ixvonix.lib.ModuleRepository;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.TabInfo;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.Section;
import com.norsalix.art.model.SectionGroup;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.view.EventTaskView;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import server.ContentServer;

/**
 * The finish screen reached from the launcher: share writes the watermarked picture and opens the
 * share sheet; download saves it; the daily popup's Discover and Go buttons do what their code says;
 * Continue through an event module's pictures takes the group's next one, unlocking a priced one with diamonds.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishScreenTest {
    /**
     * Runs after every test, failed ones too; fastFinishEnabled is static and the system property
     * is process-wide, so without this a later test in the same process would inherit fast finish
     * or the edited content file.
     */
    @After
    public void stopServer() {
        ContentServer.stop();
        DeveloperActivity.fastFinishEnabled = false;
        System.clearProperty("norsalix.server.data");
    }

    /** From the launcher: the first library picture, coloured to its end; the finish screen it opens. */
    private static TaskFinishedWithRecommendListActivity finishFirstPicture(boolean fastFinish) throws Exception {
        // The port start returns is not needed here; the library's requests use whatever base URL
        // is already set.
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        StartTest.libraryItems(main);
        RecyclerView grid = main.findViewById(R.id.rv_painting_task_list);
        // The two callers colour different cells: child 1 with fast finish, child 0 without, so
        // the share and download tests each finish their own picture.
        grid.getChildAt(fastFinish ? 1 : 0).performClick();
        return colourToTheEnd(started(main, PaintingTaskActivity.class), fastFinish);
    }

    /** The next screen of [cls] started (the queue is shared: the library's permission request may come first). */
    static Intent started(android.app.Activity from, Class<?> cls) throws InterruptedException {
        // A one-element array because the lambda may only capture effectively final locals; the
        // loop stores the match in it across polls.
        Intent[] found = new Intent[1];
        EventsTest.waitFor(() -> {
            // Each poll pops intents until one names cls or the queue is empty; non-matching ones,
            // such as the permission request, are thrown away, and the found[0] == null test stops
            // popping once a match is held, so later intents stay queued for the next call.
            for (Intent i; found[0] == null && (i = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** From the launcher: the library picture [id] coloured to its end; the finish screen it opens. */
    static TaskFinishedWithRecommendListActivity finishLibraryPicture(String id) throws Exception {
        PaintingTaskListActivity main = EventsTest.launch();
        StartTest.libraryItems(main);
        RecyclerView grid = main.findViewById(R.id.rv_painting_task_list);
        PaintingTaskListAdapter adapter = (PaintingTaskListAdapter) grid.getAdapter();
        // Linear search from position 0; getTask returns null for positions that hold no task,
        // which are stepped over. The search has no bound of its own, so id must be in the loaded
        // list.
        int at = 0;
        while (adapter.getTask(at) == null || !id.equals(adapter.getTask(at).getId())) at++;
        // Scroll, then idle the main looper so the row is laid out and bound; an off-screen
        // position has no view holder and the click line would get null.
        grid.scrollToPosition(at);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        // Library pictures finished here always use fast finish.
        return colourToTheEnd(started(main, PaintingTaskActivity.class), true);
    }

    /** The painting screen the intent opens, coloured to its end; the finish screen it opens. */
    static TaskFinishedWithRecommendListActivity colourToTheEnd(Intent intent, boolean fastFinish) throws Exception {
        PaintingTaskActivity screen = PaintTest.open(intent).get();
        PaintingTask task = screen.paintingTask;
        // Set before the taps so the final tap takes the fast-finish path; it stays set until the
        // @After hook clears it.
        DeveloperActivity.fastFinishEnabled = fastFinish;
        // Each group is activated before its sections are tapped, and sections already executed
        // are skipped, so a partly coloured picture is finished rather than tapped twice.
        for (SectionGroup g : task.getSectionGroupSet()) {
            task.setActivatedGroup(g.id);
            for (Section s : g.getSectionList()) if (!task.isSectionExecuted(s)) PaintTest.tap(screen, s);
        }
        // Robolectric only records the start, so the finish screen is built by hand from the
        // recorded intent.
        Intent finish = started(screen, TaskFinishedWithRecommendListActivity.class);
        assertNotNull(finish);
        TaskFinishedWithRecommendListActivity done = Robolectric.buildActivity(TaskFinishedWithRecommendListActivity.class, finish).setup().get();
        // Waits for both the loaded task and its finished-image file, which the painting screen
        // writes; the assert that follows names that cause if the file never appears.
        EventsTest.waitFor(() -> done.paintingTask != null && new File(done.paintingTask.getFinishedImagePath(done)).exists());
        assertTrue("the painting screen wrote the finished picture", new File(done.paintingTask.getFinishedImagePath(done)).exists());
        System.out.println("finished " + task.getId() + ", finish screen shows it; watermark "
                + (done.ivWatermark.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        return done;
    }

    @Test
    public void shareWritesTheWatermarkedPictureAndOpensTheShareSheet() throws Exception {
        // false colours every section normally (grid child 0), unlike the fast-finish path the
        // other tests take.
        TaskFinishedWithRecommendListActivity done = finishFirstPicture(false);
        assertEquals(View.VISIBLE, done.ivWatermark.getVisibility());
        // The file the share is expected to write; its bytes are read after the chooser appears.
        File shared = new File(done.getCacheDir(), "share.jpg");
        done.findViewById(R.id.iv_share).performClick();
        Intent[] started = new Intent[1];
        // Pops every started intent on each poll and keeps the last chooser seen, ignoring any
        // other screen started before it.
        EventsTest.waitFor(() -> {
            for (Intent i; (i = Shadows.shadowOf(done).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) started[0] = i;
            }
            return started[0] != null;
        });
        Intent chooser = started[0];
        assertNotNull("share opens the share sheet", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its EXTRA_STREAM is the URI
        // handed to the receiving app.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        System.out.println("share sheet gets " + uri + " (" + shared.length() + " bytes)");
        assertTrue(uri.toString().endsWith("share.jpg"));

        // Despite the .jpg name the bytes must start with the PNG signature: first byte 0x89,
        // second 'P'.
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(shared)) {
            assertEquals(4, in.read(head));
        }
        assertEquals("the shared picture is a PNG", (byte) 0x89, head[0]);
        assertEquals('P', head[1]);
        // The picture written is the finished one (the watermark, drawn while its view shows, is
        // text: Robolectric's default graphics on Arm and x86 do not render text into pixels).
        Bitmap written = BitmapFactory.decodeFile(shared.getPath());
        // Only sizes are compared, not pixels: the written picture must be exactly the finished
        // image's width and height.
        Bitmap plain = done.paintingTask.getFinishImage(done);
        System.out.println("shared picture: " + written.getWidth() + "x" + written.getHeight());
        assertEquals(plain.getWidth(), written.getWidth());
        assertEquals(plain.getHeight(), written.getHeight());
    }

    @Test
    public void downloadDiscoverAndGoButtonsDoWhatTheirCodeSays() throws Exception {
        // true takes grid child 1 with fast finish, a different picture from the share test.
        TaskFinishedWithRecommendListActivity done = finishFirstPicture(true);

        // The shadow resolver sends writes for the image row URI ending in /1 into saved, so the
        // byte count shows the download really wrote data; the test expects the download's insert
        // to hand back that row.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        Shadows.shadowOf(done.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        String complete = done.getString(R.string.toast_message_download_complete);
        done.findViewById(R.id.iv_download).performClick();
        EventsTest.waitFor(() -> ShadowToast.showedToast(complete));
        System.out.println("download -> toast '" + complete + "' shown: " + ShadowToast.showedToast(complete) + ", " + saved.size() + " bytes saved");
        assertTrue(ShadowToast.showedToast(complete));
        assertTrue(saved.size() > 0);

        // Discover restarts the main list on a page given by key_move_to_page; -1 is only the
        // default read when the extra is absent, and the test needs the Discover tab's ordinal.
        done.findViewById(R.id.tv_daily_discover).performClick();
        Intent discover = Shadows.shadowOf(done).getNextStartedActivity();
        System.out.println("Discover -> " + discover.getComponent().getShortClassName() + " page "
                + discover.getIntExtra("key_move_to_page", -1));
        assertEquals(PaintingTaskListActivity.class.getName(), discover.getComponent().getClassName());
        assertEquals(TabInfo.TAB_INFO_DISCOVER.ordinal(), discover.getIntExtra("key_move_to_page", -1));

        // Cleared first so only log lines from the Go tap can match.
        ShadowLog.clear();
        done.findViewById(R.id.tv_daily_go).performClick();
        boolean reported = false;
        // The analytics event is seen through its log line under the FirebaseAnalytics tag: the
        // message must start with the event name and carry the finished page.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("event Recommend_List_onClick") && item.msg.contains("page=finishedpage")) reported = true;
        }
        System.out.println("Go -> the tap is reported with the finished page: " + reported);
        assertTrue(reported);
    }

    /** A picture of the badge event (Little House: not one the other tests colour), coloured from the launcher. */
    @Test
    public void aPictureOfABadgeShowsTheBadgeGuideWithItsProgress() throws Exception {
        ContentServer.start(0);
        BadgeEventActivity badge = Robolectric.buildActivity(BadgeEventActivity.class, EventsTest.openFromStrip("Garden Badge")).setup().get();
        // Waits for the sixth task view to have its brief, so all six are filled before one is
        // tapped.
        EventsTest.waitFor(() -> badge.taskView6 != null && badge.taskView6.getTaskBrief() != null);
        // Index 2 taps the third of the six task views.
        Intent paint = EventsTest.showTasksAndTap(badge, new EventTaskView[]{badge.taskView1, badge.taskView2, badge.taskView3,
                badge.taskView4, badge.taskView5, badge.taskView6}, 2);
        TaskFinishedWithRecommendListActivity done = colourToTheEnd(paint, true);

        View guide = done.badgeQuestGuide;
        String title = ((TextView) guide.findViewById(R.id.tv_title)).getText().toString();
        // Nothing is placed between the two texts, so the slash of "1/6" comes from one of the two
        // views.
        String progress = ((TextView) guide.findViewById(R.id.tv_progress_complete)).getText() + ""
                + ((TextView) guide.findViewById(R.id.tv_progress_max)).getText();
        System.out.println("badge guide " + (guide.getVisibility() == View.VISIBLE ? "shown" : "hidden") + ": " + title + " " + progress);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals("Garden Badge", title);
        // One of the badge's six pictures is now complete, the one just coloured.
        assertEquals("1/6", progress);

        guide.performClick();
        // Tapping the guide reopens the badge event screen with the event id "ev_badge".
        Intent open = Shadows.shadowOf(done).getNextStartedActivity();
        System.out.println("tap the guide -> " + open.getComponent().getShortClassName() + " " + open.getStringExtra("id"));
        assertEquals(BadgeEventActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ev_badge", open.getStringExtra("id"));
    }

    /**
     * Continue through an event module's pictures (Shared Heart, Moon Night at 30 diamonds, Autumn Tree, Goldfish
     * at 30): the priced next picture opens once its diamonds are spent, once; the next one's Continue takes the group
     * on; with too few diamonds only "Not enough diamonds" shows.
     */
    @Test
    public void continueThroughAnEventModulesPicturesUnlocksAPricedOneWithDiamonds() throws Exception {
        // Edits the stub content: the third default module gets exactly four items, and t_moon and
        // t_fish get a price of 30; the edited copy goes to a temp file.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data/content.json"))).getAsJsonObject();
        JsonArray items = new JsonArray();
        List.of("t_ugc1", "t_moon", "t_tree", "t_fish").forEach(items::add);
        data.getAsJsonObject("modules").getAsJsonArray("default").get(2).getAsJsonObject().add("items", items);
        for (JsonElement task : data.getAsJsonArray("tasks")) {
            if (List.of("t_moon", "t_fish").contains(task.getAsJsonObject().get("id").getAsString())) task.getAsJsonObject().addProperty("diamondPrice", 30);
        }
        Path file = Files.createTempFile("content", ".json");
        Files.writeString(file, data.toString());
        // The property is set before the server starts so it serves the edited file.
        System.setProperty("norsalix.server.data", file.toString());
        // start returns the port it bound; the app's requests are pointed at it.
        RequestManager.setBaseUrl("http://127.0.0.1:" + ContentServer.start(0) + "/");
        // The modules an earlier test of this process loaded are loaded again, as a new process would.
        ModuleRepository.Companion.getInstance().refresh(true);
        // Waits until the refreshed cache's third explorer module has items, the same index the
        // module list is scrolled to below.
        EventsTest.waitFor(() -> ModuleRepository.cache.get("explorer") != null && !ModuleRepository.cache.get("explorer").get(2).items.isEmpty());
        PaintingTaskListActivity main = EventsTest.launch();
        BrowseTest.openTab(main, "Explore", 3);
        EventsTest.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("free_diamond") != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("free_diamond")).requireView().findViewById(R.id.cl_claim_button).performClick();
        int diamonds = DiamondManager.getDiamonds();
        RecyclerView modules = main.findViewById(R.id.module_list);
        modules.scrollToPosition(2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A module row's second child is its horizontal picture list; its first item opens the
        // event detail screen.
        RecyclerView row = (RecyclerView) ((ViewGroup) modules.findViewHolderForAdapterPosition(2).itemView).getChildAt(1);
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        ModuleEventDetailActivity event = Robolectric.buildActivity(ModuleEventDetailActivity.class,
                started(main, ModuleEventDetailActivity.class)).setup().get();
        // The event list is the first child of the content view's first child.
        RecyclerView list = (RecyclerView) ((ViewGroup) ((ViewGroup) event.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        EventsTest.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // The first item is t_ugc1, which is free, so its finish screen's Continue leads to the
        // priced t_moon.
        TaskFinishedWithRecommendListActivity done = colourToTheEnd(started(event, PaintingTaskActivity.class), true);

        // Continue to a priced picture shows the diamond confirmation instead of opening it.
        done.findViewById(R.id.tv_continue).performClick();
        EventsTest.waitFor(() -> done.getSupportFragmentManager().findFragmentByTag("diamond_confirm") != null);
        View confirm = ((DialogFragment) done.getSupportFragmentManager().findFragmentByTag("diamond_confirm")).requireView();
        String asked = ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString();
        confirm.findViewById(R.id.tv_confirm).performClick();
        Intent moon = started(done, PaintingTaskActivity.class);
        int opened = 1;
        // opened starts at 1 for t_moon; any further start left in the queue means the confirm
        // opened the picture more than once.
        for (Intent more; (more = Shadows.shadowOf(done).getNextStartedActivity()) != null; ) opened++;
        System.out.println("Continue -> '" + asked + "', Unlock -> diamonds " + diamonds + " -> " + DiamondManager.getDiamonds()
                + ", painting screen " + moon.getStringExtra("extra_id") + " opened " + opened + "x, module " + moon.getStringExtra("extra_module_key"));
        assertEquals("t_moon", moon.getStringExtra("extra_id"));
        assertEquals(1, opened);
        // Exactly 30 were taken: the price, once.
        assertEquals(diamonds - 30, DiamondManager.getDiamonds());

        TaskFinishedWithRecommendListActivity second = colourToTheEnd(moon, true);
        // t_tree has no price, so Continue opens it directly with no confirmation.
        second.findViewById(R.id.tv_continue).performClick();
        Intent tree = started(second, PaintingTaskActivity.class);
        System.out.println("Continue -> painting screen " + tree.getStringExtra("extra_id"));
        assertEquals("t_tree", tree.getStringExtra("extra_id"));

        TaskFinishedWithRecommendListActivity third = colourToTheEnd(tree, true);
        // t_fish costs 30 and the balance is now too low: only the toast shows, no confirm dialog
        // is added, and the balance is unchanged.
        third.findViewById(R.id.tv_continue).performClick();
        String refused = third.getString(R.string.diamond_insufficient);
        EventsTest.waitFor(() -> ShadowToast.showedToast(refused));
        System.out.println("Continue to t_fish with " + DiamondManager.getDiamonds() + " diamonds -> toast '" + refused + "' shown: " + ShadowToast.showedToast(refused)
                + ", confirm shown: " + (third.getSupportFragmentManager().findFragmentByTag("diamond_confirm") != null));
        assertTrue(ShadowToast.showedToast(refused));
        assertEquals(diamonds - 30, DiamondManager.getDiamonds());
        assertNull(third.getSupportFragmentManager().findFragmentByTag("diamond_confirm"));
    }
}
