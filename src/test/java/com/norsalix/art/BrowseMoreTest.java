/*
 * Runs four Robolectric scenarios against the local content server: the lucky-flop cards and their
 * dialog, the My Works tabs against its pager, a pull to refresh that overlaps a resubmitted page,
 * and a daily grid that swaps ten placeholders for the served list. The bottom-bar navigation,
 * grid lookup and drag gesture come from BrowseTest's helpers, and polling comes from EventsTest.
 * Each test starts its own server with port argument 0, and the `@After` method stops it. Only the
 * first test replaces the served data, and it does so through a system property pointing at a
 * temporary JSON file.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvonix.lib.DailyTaskAdapter;
import com.ixvonix.lib.LuckyFlopAdapter;
import com.ixvonix.lib.PlaceholderBriefs;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import server.ContentServer;

/**
 * More browsing from the start: Discover's lucky-flop cards, My Works' tabs against its pages, a
 * pull to refresh released while a page arrives, and the daily grid's switch from its placeholders
 * to the served pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseMoreTest {
    @After
    public void stopServer() {
        ContentServer.stop();
        // Clearing the property keeps the temporary data file set by startWithOtherPictures from
        // reaching later tests that run in the same JVM.
        System.clearProperty("norsalix.server.data");
    }

    /** The stand-in serving other pictures: its data with the default list (the one the lucky flop gets) made of flowers. */
    private static List<String> startWithOtherPictures() throws Exception {
        // The path is relative, so the base content JSON is read from the test's working
        // directory.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data/content.json"))).getAsJsonObject();
        // These are nine flower ids in a fixed order, and the lucky-flop test expects the cards to
        // show exactly this list in this order.
        List<String> flowers = List.of("t_fl05", "t_fl06", "t_fl07", "t_fl08", "t_fl09", "t_fl10", "t_fl11", "t_fl12", "t_fl13");
        JsonArray list = new JsonArray();
        flowers.forEach(list::add);
        // Only the "default" entry under "lists" is replaced; every other key of the base data is
        // written back unchanged.
        data.getAsJsonObject("lists").add("default", list);
        Path file = Files.createTempFile("content", ".json");
        Files.writeString(file, data.toString());
        // The property is set before the server starts, so the server is started with this
        // rewritten file rather than the base data.
        System.setProperty("norsalix.server.data", file.toString());
        ContentServer.start(0);
        return flowers;
    }

    @Test
    public void theLuckyFlopShowsItsCardsAndATappedCardIsTurnedInTheFlopWindow() throws Exception {
        List<String> served = startWithOtherPictures();
        PaintingTaskListActivity main = EventsTest.launch();
        BrowseTest.openTab(main, "Discover", 4);
        DiscoverFragment discover = (DiscoverFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_tab_content);
        RecyclerView flop = main.findViewById(R.id.rv_lucky_flop);
        LuckyFlopAdapter cards = (LuckyFlopAdapter) flop.getAdapter();
        EventsTest.waitFor(() -> cards.getItemCount() == served.size() && flop.getChildCount() == served.size()
                && discover.getViewModel().remainingFlips.getValue() != null);
        List<String> ids = new ArrayList<>();
        for (int p = 0; p < cards.getItemCount(); p++) ids.add(cards.getItem(p).getId());
        System.out.println("lucky flop: " + flop.getChildCount() + " cards shown, " + flop.getWidth() + "x" + flop.getHeight()
                + " px, rows of " + ((GridLayoutManager) flop.getLayoutManager()).getSpanCount() + ": " + ids);
        // The comparison is list equality, so the cards must come in the served order, with t_fl05
        // first.
        assertEquals(served, ids);
        assertTrue(flop.getHeight() > 0);

        long flips = discover.getViewModel().remainingFlips.getValue();
        flop.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling runs the work the click posted on the main looper, so the dialog fragment has
        // been added before it is looked up by tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment window = discover.getChildFragmentManager().findFragmentByTag("lucky_flop");
        // The flip count must drop by exactly one; for example, 3 flips before the tap must become
        // 2.
        EventsTest.waitFor(() -> Long.valueOf(flips - 1).equals(discover.getViewModel().remainingFlips.getValue()));
        System.out.println("tapped the first card -> " + (window == null ? null : window.getClass().getSimpleName() + " "
                + ((PaintingTaskBrief) window.getArguments().getSerializable("taskInfo")).getId())
                + ", flips left " + flips + " -> " + discover.getViewModel().remainingFlips.getValue());
        assertTrue(window instanceof LuckyFlopDialogFragment);
        // The dialog's "taskInfo" argument must be the tapped card's brief, which is position 0
        // and so the first served id.
        assertEquals("t_fl05", ((PaintingTaskBrief) window.getArguments().getSerializable("taskInfo")).getId());
        assertTrue(cards.getItem(0).getFlipped());
        assertEquals(flips - 1, (long) discover.getViewModel().remainingFlips.getValue());
    }

    @Test
    public void myWorksShowsOneTabForEachPageOfItsPagerAndEachTabOpensItsPage() throws Exception {
        // No data property is set here, so the server serves its base data.
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        BrowseTest.openTab(main, "My Works", 0);
        View works = main.getSupportFragmentManager().findFragmentById(R.id.fl_tab_content).requireView();
        ViewPager pager = works.findViewById(R.id.pager);
        List<View> tabs = new ArrayList<>();
        // Only the tabs that are actually visible are counted; a hidden tab does not stand for a
        // pager page.
        for (int id : new int[]{R.id.tab_in_progress, R.id.tab_done, R.id.tab_collection, R.id.tab_upload}) {
            if (works.findViewById(id).isShown()) tabs.add(works.findViewById(id));
        }
        System.out.println("My Works: " + tabs.size() + " tabs shown, pager of " + pager.getAdapter().getCount()
                + " pages, upload tab shown " + works.findViewById(R.id.tab_upload).isShown());
        // The visible tab count must equal the pager's page count, with the upload tab hidden.
        assertEquals(pager.getAdapter().getCount(), tabs.size());
        assertFalse(works.findViewById(R.id.tab_upload).isShown());
        // The tabs are walked from last to first, so most taps move the pager away from the page
        // it is on, and each tab's index must equal the page it selects.
        for (int page = tabs.size() - 1; page >= 0; page--) {
            tabs.get(page).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
    }

    @Test
    public void aPullReleasedWhileAPageArrivesStillAsksForTheFirstPage() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        View page = main.findViewById(R.id.fl_tab_content);
        // The grid is looked up again on every poll, because the category fragment may not have
        // attached it yet.
        EventsTest.waitFor(() -> BrowseTest.gridOf(page) != null && BrowseTest.gridOf(page).getChildCount() > 0);
        RecyclerView grid = BrowseTest.gridOf(page);
        // This finds the fragment whose view contains the grid, which is the list fragment whose
        // page submission is replayed below.
        PaintingTaskListFragment list = FragmentManager.findFragment(grid);
        SmartRefreshLayout layout = (SmartRefreshLayout) grid.getParent();
        // The request count before the pull lets the check below look only at requests made after
        // it.
        int asked = ContentServer.requests().size();
        BrowseTest.pull(layout);
        // The state right after release is only printed, so it shows what the layout was doing
        // when the page arrived.
        RefreshState released = layout.getState();
        // Resubmitting the current list while the refresh is still running reproduces a page
        // landing in the middle of the pull.
        list.submitTaskList(list.getTaskList()); // what a page of the list arriving now runs
        // This waits until a request for page 1 of the default list has been made after the pull
        // and the layout has gone back to None.
        EventsTest.waitFor(() -> ContentServer.requests().subList(asked, ContentServer.requests().size()).contains("/api/v1/tasks?key=default&page=1&size=20")
                && layout.getState() == RefreshState.None);
        List<String> again = ContentServer.requests().subList(asked, ContentServer.requests().size());
        System.out.println("pulled (" + released + ") while a page arrived: the server was asked " + again + ", refresh " + layout.getState());
        assertTrue(again.contains("/api/v1/tasks?key=default&page=1&size=20"));
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void theDailyGridSwitchesFromItsPlaceholdersToTheServedPicturesWithoutAnInconsistency() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        BrowseTest.openTab(main, "Daily", 3);
        // The paged list that the real Daily tab's adapter holds is reused as the served list for
        // the separate grid built below.
        PagedList<PaintingTaskBrief> served = ((DailyTaskAdapter) ((RecyclerView) main.findViewById(R.id.task_list)).getAdapter()).pagedList;

        // A daily grid as DailyModuleFragment builds it: ten placeholders laid out, then the served list.
        RecyclerView grid = new RecyclerView(main);
        grid.setLayoutManager(new GridLayoutManager(main, 2));
        DailyTaskAdapter adapter = new DailyTaskAdapter(main);
        grid.setAdapter(adapter);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(grid, new ViewGroup.LayoutParams(-1, -1));
        List<PaintingTaskBrief> placeholders = new ArrayList<>();
        // All ten placeholders share one id and date; only their count matters for the layout.
        for (int i = 0; i < 10; i++) placeholders.add(PlaceholderBriefs.of("invalid_id", "2024-09-10"));
        adapter.submitTasks(placeholders);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // This records how many cells were laid out for the placeholders, before the switch.
        int placeholderRows = grid.getChildCount();
        adapter.submitList(served);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        // Each on-screen child is mapped through its adapter position to an id, in child order, so
        // the list reflects what is drawn.
        for (int i = 0; i < grid.getChildCount(); i++) shown.add(adapter.getItemAt(grid.getChildAdapterPosition(grid.getChildAt(i))).getId());
        System.out.println("daily grid: " + placeholderRows + " placeholder cells, then " + shown);
        // The grid must hold more placeholders than served pictures, so the switch removes cells;
        // this is the case being tested.
        assertTrue(placeholderRows > served.size());
        assertEquals(served.size(), adapter.getItemCount());
        // The drawn ids must equal the loaded snapshot in order, so every served picture was laid
        // out and no placeholder cell was left behind.
        assertEquals(served.snapshot().stream().map(PaintingTaskBrief::getId).collect(java.util.stream.Collectors.toList()), shown);
    }
}
