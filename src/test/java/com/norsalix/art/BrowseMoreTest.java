package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.DailyTaskAdapter;
import com.ixvonix.lib.PlaceholderBriefs;
import com.norsalix.art.activity.PaintingTaskListActivity;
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

import java.util.ArrayList;
import java.util.List;

import server.ContentServer;

/**
 * More browsing from the start: a pull to refresh released while a page arrives, and the daily
 * grid's switch from its placeholders to the served pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseMoreTest {
    @After
    public void stopServer() {
        ContentServer.stop();
    }

    @Test
    public void aPullReleasedWhileAPageArrivesStillAsksForTheFirstPage() throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        View page = main.findViewById(R.id.fl_tab_content);
        EventsTest.waitFor(() -> BrowseTest.gridOf(page) != null && BrowseTest.gridOf(page).getChildCount() > 0);
        RecyclerView grid = BrowseTest.gridOf(page);
        PaintingTaskListFragment list = FragmentManager.findFragment(grid);
        SmartRefreshLayout layout = (SmartRefreshLayout) grid.getParent();
        int asked = ContentServer.requests().size();
        BrowseTest.pull(layout);
        RefreshState released = layout.getState();
        list.submitTaskList(list.getTaskList()); // what a page of the list arriving now runs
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
        PagedList<PaintingTaskBrief> served = ((DailyTaskAdapter) ((RecyclerView) main.findViewById(R.id.task_list)).getAdapter()).pagedList;

        // A daily grid as DailyModuleFragment builds it: ten placeholders laid out, then the served list.
        RecyclerView grid = new RecyclerView(main);
        grid.setLayoutManager(new GridLayoutManager(main, 2));
        DailyTaskAdapter adapter = new DailyTaskAdapter(main);
        grid.setAdapter(adapter);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(grid, new ViewGroup.LayoutParams(-1, -1));
        List<PaintingTaskBrief> placeholders = new ArrayList<>();
        for (int i = 0; i < 10; i++) placeholders.add(PlaceholderBriefs.of("invalid_id", "2024-09-10"));
        adapter.submitTasks(placeholders);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        int placeholderRows = grid.getChildCount();
        adapter.submitList(served);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) shown.add(adapter.getItemAt(grid.getChildAdapterPosition(grid.getChildAt(i))).getId());
        System.out.println("daily grid: " + placeholderRows + " placeholder cells, then " + shown);
        assertTrue(placeholderRows > served.size());
        assertEquals(served.size(), adapter.getItemCount());
        assertEquals(served.snapshot().stream().map(PaintingTaskBrief::getId).collect(java.util.stream.Collectors.toList()), shown);
    }
}
