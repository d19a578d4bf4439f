/*
 * Drives the main screen and the search screen against the local content server and prints what
 * each screen shows. Before each test the request base URL is pointed at the server's port, and
 * after each test the server is stopped. The private helpers poll the main looper with waitFor,
 * walk the view tree and collect picture entries with shown or text with texts, and filter pager
 * children to the current page with current. openTab, pull and gridOf are package-visible so
 * BrowseMoreTest can reuse them. The tests cover tab contents, search with its recent words, taps
 * that open the painting screen, and second-page loading followed by a pull to refresh.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.BaseRecyclerAdapter;
import com.ixvonix.lib.EmptyStateAdapter;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.Module;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.view.ModuleListAdapter;
import com.norsalix.art.view.SearchResultAdapter;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import server.ContentServer;

/**
 * Browsing from the start: the bottom bar's tabs show the served pictures, the library pages on,
 * search finds by keyword, and a tapped picture heads for the painting screen. Prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Before
    public void startServer() throws Exception {
        // The port returned by the server is put into the base URL, so the app's requests go to
        // this test's server.
        RequestManager.setBaseUrl("http://127.0.0.1:" + ContentServer.start(0) + "/");
    }

    @After
    public void stopServer() {
        ContentServer.stop();
    }

    /** Idles the main looper while network threads answer, until [done] holds (ten seconds at most). */
    private static void waitFor(Supplier<Boolean> done) throws InterruptedException {
        // The loop runs at most 100 rounds: each sleeps 100 ms so network threads can answer, then
        // advances the main looper 100 ms to run what they posted. On timeout it returns quietly,
        // so callers assert afterwards.
        for (int i = 0; i < 100 && !done.get(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The pictures (id and title) the lists under [root] show, list by list. */
    private static List<String> shown(View root) {
        List<String> out = new ArrayList<>();
        // isShown is true only when the view and all its ancestors are visible, so hidden lists
        // contribute nothing.
        if (root instanceof RecyclerView && root.isShown()) {
            RecyclerView.Adapter<?> a = ((RecyclerView) root).getAdapter();
            // A paged list is read from its snapshot: reading it item by item would load more pages.
            PagedList<?> paged = a instanceof PagedListAdapter ? ((PagedListAdapter<?, ?>) a).getCurrentList() : null;
            List<?> loaded = paged != null ? paged.snapshot() : null;
            for (int p = 0; a != null && p < a.getItemCount(); p++) {
                // The adapter type decides the lookup, tried in this order. An empty-state adapter
                // showing its empty view maps position 0 to null and position p to recommendation
                // p-1, so p=1 reads get(0). A paged adapter reads its snapshot and gives null past
                // the loaded size. Each remaining adapter type uses its own getter.
                Object item = a instanceof EmptyStateAdapter && ((EmptyStateAdapter) a).isShowingEmpty()
                        ? (p == 0 ? null : ((EmptyStateAdapter) a).getRecommendTasks().get(p - 1))
                        : loaded != null ? (p < loaded.size() ? loaded.get(p) : null)
                        : a instanceof PaintingTaskListAdapter ? ((PaintingTaskListAdapter) a).getTask(p)
                        : a instanceof PaintingListAdapter ? ((PaintingListAdapter) a).getItemAt(p)
                        : a instanceof SearchResultAdapter ? ((SearchResultAdapter) a).getTaskAt(p)
                        : a instanceof BaseRecyclerAdapter ? ((BaseRecyclerAdapter<?>) a).getItem(p)
                        : a instanceof ModuleListAdapter ? ((ModuleListAdapter) a).getModules().get(p) : null;
                // Exhibition entries are unwrapped to their painting brief before formatting.
                if (item instanceof ItemExhibitionInfo) item = ((ItemExhibitionInfo) item).getTaskInfo();
                // Briefs are listed as "id title", and a brief with a null title is left out.
                if (item instanceof PaintingTaskBrief && ((PaintingTaskBrief) item).getTitle() != null) {
                    out.add(((PaintingTaskBrief) item).getId() + " " + ((PaintingTaskBrief) item).getTitle());
                } else if (item instanceof Module) {
                    // A module is listed with its item count, for example "module New (3)".
                    out.add("module " + ((Module) item).getTitle() + " (" + ((Module) item).getItems().size() + ")");
                }
            }
        } else if (root instanceof ViewGroup && root.isShown()) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (current(root, child)) out.addAll(shown(child));
            }
        }
        return out;
    }

    /** A pager shows only its current page (laid out at currentItem times its width). */
    private static boolean current(View parent, View child) {
        // For example, with currentItem 2 and a width of 480 px the current page has left 960;
        // children of any other kind of parent all count.
        return !(parent instanceof ViewPager) || child.getLeft() == ((ViewPager) parent).getCurrentItem() * parent.getWidth();
    }

    /** Taps the bottom-bar tab named [name] and returns the pictures it shows once they arrived. */
    static List<String> openTab(PaintingTaskListActivity main, String name, int atLeast) throws InterruptedException {
        LinearLayout bar = main.findViewById(R.id.ll_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Every bar child whose text matches is clicked, and each child is cast to TextView,
            // so the bar must hold only text views.
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(name)) bar.getChildAt(i).performClick();
        }
        // Idling runs the tab's fragment transaction before the page is searched.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View page = main.findViewById(R.id.fl_tab_content);
        // With atLeast 0 the wait ends at its first check, so the entries are read right away.
        waitFor(() -> shown(page).size() >= atLeast);
        List<String> items = shown(page);
        System.out.println(name + " tab (" + main.getSupportFragmentManager().findFragmentById(R.id.fl_tab_content)
                .getClass().getSimpleName() + "): " + items);
        return items;
    }

    @Test
    public void eachTabOpensFromTheBarAndShowsTheServedPictures() throws Exception {
        PaintingTaskListActivity main = EventsTest.launch();
        assertTrue(openTab(main, "Daily", 3).containsAll(List.of("t_rose Rose", "t_cat Sleeping Cat", "t_house Little House")));
        List<String> discover = openTab(main, "Discover", 4);
        assertTrue(discover.size() >= 4 && discover.contains("t_cat Sleeping Cat"));
        assertTrue(openTab(main, "Explore", 2).containsAll(List.of("module New (3)", "module Animals (3)")));
        openTab(main, "My Works", 0);
        // With nothing in progress, the page shows its empty-state texts instead of pictures.
        List<String> empty = texts(main.findViewById(R.id.pager));
        System.out.println("My Works, in progress: " + empty);
        assertTrue(empty.containsAll(List.of("Nothing in progress", "Start now")));
        main.findViewById(R.id.tab_collection).performClick();
        // The collection page shows at least two recommended pictures.
        waitFor(() -> shown(main.findViewById(R.id.pager)).size() >= 2);
        List<String> collection = shown(main.findViewById(R.id.pager));
        System.out.println("My Works, collection: " + texts(main.findViewById(R.id.pager)) + " recommended " + collection);
        assertTrue(collection.size() >= 2);
        assertTrue(openTab(main, "Library", 2).contains("t_rose Rose"));
    }

    /** Types [word] into the search field and presses the keyboard's search key; returns what shows. */
    private static List<String> search(SearchActivity screen, String word) throws InterruptedException {
        Thread.sleep(1100); // the screen takes one search a second
        EditText input = screen.findViewById(R.id.et_search);
        input.setText(word);
        // onEditorAction with IME_ACTION_SEARCH takes the same path as pressing the keyboard's
        // search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = screen.findViewById(R.id.rv_search);
        // Results count only once the list is shown and the loading view is no longer visible.
        waitFor(() -> results.isShown() && screen.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        List<String> found = shown(results);
        System.out.println("search '" + word + "': " + texts(results) + " " + found);
        return found;
    }

    /** The texts shown under [root] (a pager's current page only). */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Texts are added before their children's texts, so the list follows the on-screen tree in
        // pre-order, and empty texts are skipped.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (current(root, ((ViewGroup) root).getChildAt(i))) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void searchFromTheLibraryFindsByKeywordAndShowsNothingForAnUnknownWord() throws Exception {
        PaintingTaskListActivity main = EventsTest.launch();
        waitFor(() -> main.findViewById(R.id.btn_search) != null && main.findViewById(R.id.btn_search).isShown());
        main.findViewById(R.id.btn_search).performClick();
        // getNextStartedActivity hands out each started intent once, so the same intent is not
        // seen again later.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume on the search screen built from the captured intent.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, next).setup();
        SearchActivity screen = controller.get();
        assertEquals(List.of("t_cat Sleeping Cat"), search(screen, "cat"));
        RecyclerView results = screen.findViewById(R.id.rv_search);
        // Only positions whose task is non-null are tapped.
        for (int p = 0; p < results.getAdapter().getItemCount(); p++) {
            if (((SearchResultAdapter) results.getAdapter()).getTaskAt(p) != null) results.findViewHolderForAdapterPosition(p).itemView.performClick();
        }
        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        System.out.println("tapped the result -> " + opened.getComponent().getShortClassName() + " " + opened.getStringExtra("extra_id"));
        assertEquals("com.norsalix.art.activity.PaintingTaskActivity", opened.getComponent().getClassName());
        // An unknown word must leave the results empty.
        assertTrue(search(screen, "zebra").isEmpty());

        // Leave and open search again: the recent searches show both words, the last first.
        controller.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_search).performClick();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> again.findViewById(R.id.rv_search).isShown());
        List<String> recent = texts(again.findViewById(R.id.rv_search));
        System.out.println("search reopened: " + recent);
        // If "cat" were missing, its indexOf would be -1 and the order check would fail, so both
        // words must appear, with "zebra" first.
        assertTrue(recent.indexOf("zebra") >= 0 && recent.indexOf("zebra") < recent.indexOf("cat"));
    }

    @Test
    public void aPictureTappedInTheListsHeadsForThePaintingScreen() throws Exception {
        PaintingTaskListActivity main = EventsTest.launch();
        waitFor(() -> !shown(main.findViewById(R.id.fl_tab_content)).isEmpty());
        RecyclerView grid = main.findViewById(R.id.rv_painting_task_list);
        // This waits until position 0 is bound, because the view holder is null until then.
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // The brief is read before the tap only so it can be printed.
        PaintingTaskBrief first = ((PaintingTaskListAdapter) grid.getAdapter()).getTask(0);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        System.out.println("tapped " + first.getId() + " " + first.getTitle() + " -> "
                + (next == null ? main.getSupportFragmentManager().getFragments() : next.getComponent().getShortClassName() + " " + next.getStringExtra("extra_id")));
        assertNotNull(next);
        assertEquals("com.norsalix.art.activity.PaintingTaskActivity", next.getComponent().getClassName());

        // A module's picture on the Explore tab opens the painting screen too.
        openTab(main, "Explore", 2);
        // The first module row's item view holds its picture list as its second child (index 1).
        RecyclerView row = (RecyclerView) ((ViewGroup) ((RecyclerView) main.findViewById(R.id.module_list))
                .findViewHolderForAdapterPosition(0).itemView).getChildAt(1);
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent fromModule = Shadows.shadowOf(main).getNextStartedActivity();
        System.out.println("tapped New's first picture -> " + fromModule.getComponent().getShortClassName() + " " + fromModule.getStringExtra("extra_id"));
        assertEquals("com.norsalix.art.activity.PaintingTaskActivity", fromModule.getComponent().getClassName());

        // A past day's daily picture is unlocked by a rewarded ad first: the watch-ad window opens
        // and, with no ad served here, closes saying so.
        openTab(main, "Daily", 3);
        RecyclerView daily = main.findViewById(R.id.task_list);
        PaintingListAdapter dailyAdapter = (PaintingListAdapter) daily.getAdapter();
        int house = 0;
        while (!"t_house".equals(dailyAdapter.getItemAt(house).getId())) house++;
        daily.findViewHolderForAdapterPosition(house).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("tapped the daily " + dailyAdapter.getItemAt(house).getTitle()
                + " -> toast: " + ShadowToast.getTextOfLatestToast());
        // The tap must end with this toast.
        assertEquals("Unlock failed, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLibraryLoadsASecondPageWhenScrolledToTheEnd() throws Exception {
        // These are the first and second page requests of the "garden" list, 20 pictures a page.
        String page1 = "/api/v1/tasks?key=garden&page=1&size=20", page2 = "/api/v1/tasks?key=garden&page=2&size=20";
        PaintingTaskListActivity main = EventsTest.launch();
        TabLayout categories = main.findViewById(R.id.tab);
        // This waits until the category tabs arrive, at least four of them.
        waitFor(() -> categories.getTabCount() >= 4);
        for (int i = 0; i < categories.getTabCount(); i++) {
            // contentEquals compares the tab's CharSequence text without converting it.
            if ("Garden".contentEquals(categories.getTabAt(i).getText())) categories.getTabAt(i).view.performClick();
        }
        View page = main.findViewById(R.id.fl_tab_content);
        waitFor(() -> shown(page).contains("t_fl01 Daisy"));
        // The first page shows whole; the paged list may already have fetched the next one behind it.
        List<String> firstPage = new ArrayList<>(shown(page).subList(0, 20));
        System.out.println("Garden, first page: " + firstPage.size() + " pictures, last " + firstPage.get(19));
        // Index 19 is the twentieth entry, the last one on page 1.
        assertEquals("t_fl19 Zinnia", firstPage.get(19));
        RecyclerView grid = gridOf(page);
        // Scrolling to the last adapter position is what makes the paged list ask for page 2.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitFor(() -> ContentServer.requests().contains(page2) && shown(page).contains("t_fl22 Freesia"));
        List<String> both = shown(page);
        System.out.println("Garden, after scrolling to the end: " + both.size() + " pictures, last " + both.get(both.size() - 1));
        assertTrue(ContentServer.requests().contains(page2));
        assertEquals(firstPage, both.subList(0, 20));
        // Page 2 adds exactly three pictures after the first 20, giving 23 in all.
        assertEquals(List.of("t_fl20 Bluebell", "t_fl21 Clover", "t_fl22 Freesia"), both.subList(20, both.size()));

        // A finger pulls the grid down: the server is asked for the first page again, the spinner closes, the grid shows it.
        int asked = ContentServer.requests().size();
        // The grid's direct parent must be the refresh layout, or this cast fails.
        SmartRefreshLayout layout = (SmartRefreshLayout) grid.getParent();
        pull(layout);
        // This waits until page 1 has been asked for again after the pull and the spinner has
        // closed.
        waitFor(() -> ContentServer.requests().subList(asked, ContentServer.requests().size()).contains(page1)
                && layout.getState() == RefreshState.None);
        List<String> again = ContentServer.requests().subList(asked, ContentServer.requests().size());
        System.out.println("Garden, pulled to refresh: the server was asked " + again + "; shows " + shown(page).size() + " pictures, refresh " + layout.getState());
        assertTrue(again.contains(page1));
        assertEquals(RefreshState.None, layout.getState());
        // After the refresh, the first 20 entries are the same as before.
        assertEquals(firstPage, shown(page).subList(0, 20));
    }

    /** A finger pulls [layout] down from its top and lets go (the list first scrolled back up). */
    static void pull(ViewGroup layout) throws InterruptedException {
        RecyclerView list = layout.findViewById(R.id.rv_painting_task_list);
        // The list is scrolled to the top first; otherwise the drag would scroll the list instead
        // of pulling the layout.
        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        long t = android.os.SystemClock.uptimeMillis();
        // The finger goes down at (100, 50) in the layout's coordinates.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 50, 0));
        // This makes 27 moves, y = 60, 90, …, 840, each 16 ms after the last.
        for (int y = 60; y <= 850; y += 30) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 16, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The finger lifts at y = 850, 800 px below where it went down.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16, android.view.MotionEvent.ACTION_UP, 100, 850, 0));
    }

    /** The category grid the user sees under [root]. */
    static RecyclerView gridOf(View root) {
        // The grid is recognised by its id, so root itself is returned when it is the grid.
        if (root.getId() == R.id.rv_painting_task_list) return (RecyclerView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            if (current(root, child)) {
                // The search is depth-first and covers only shown children of the pager's current
                // page, so the first visible grid wins.
                RecyclerView found = child.isShown() ? gridOf(child) : null;
                if (found != null) return found;
            }
        }
        // Null means no visible grid was found yet; callers poll until one appears.
        return null;
    }
}
