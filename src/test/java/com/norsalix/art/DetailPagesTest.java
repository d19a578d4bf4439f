/*
 * Opens three detail screens (a daily card's page, an Explore module's page and a theme's page)
 * against a local content server, checks which pictures their grids list, and records where a tap
 * on the first picture leads. The daily page is built from a hand-made intent, while the module
 * and theme pages are built from intents captured after "See more" taps. openAndTap does the
 * shared work: it builds the activity, waits for the grid, taps the first non-null item, and
 * appends the tap's outcome to the list it returns. The server starts before each test and stops
 * after it.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.PaintingListAdapter;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import server.ContentServer;

/**
 * The detail pages: a daily card's page, an Explore module's page and a theme's page each show the
 * served pictures, and a picture tapped there heads for the painting screen (or its unlock). Prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {
    /** With ads on, a picture not yet unlocked opens through a rewarded ad; none is served here. */
    private static final String UNLOCK_FAILED = "toast: Unlock failed, please try again";

    @Before
    public void startServer() throws Exception {
        // The port returned by start is put into the base URL, so the screens' requests go to this
        // server.
        RequestManager.setBaseUrl("http://127.0.0.1:" + ContentServer.start(0) + "/");
    }

    @After
    public void stopServer() {
        ContentServer.stop();
    }

    /**
     * Alternates 100 ms of real sleep, which lets network threads answer, with 100 ms of looper
     * time. It returns as soon as done holds, or after 100 rounds (about 10 s) without failing, so
     * callers' assertions report a timeout.
     */
    private static void waitFor(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.get(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The pictures (id and title) the page's grid shows. */
    private static List<String> pictures(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        // The loop ends at once while the grid is hidden or has no adapter, so early polls return
        // an empty list instead of throwing.
        for (int p = 0; grid.isShown() && grid.getAdapter() != null && p < grid.getAdapter().getItemCount(); p++) {
            PaintingTaskBrief b = ((PaintingListAdapter) grid.getAdapter()).getItemAt(p);
            // Null or untitled items are skipped, so the list counts only real pictures;
            // openAndTap also skips nulls when it picks what to tap.
            if (b != null && b.getTitle() != null) out.add(b.getId() + " " + b.getTitle());
        }
        return out;
    }

    /** Opens [next] (an intent the app started), waits for its grid's pictures, taps the first one and prints where it heads. */
    private static <A extends Activity> List<String> openAndTap(Class<A> page, Intent next, String headerId) throws InterruptedException {
        // Checks that the captured intent targets the expected screen before it is built.
        assertEquals(page.getName(), next.getComponent().getClassName());
        A screen = Robolectric.buildActivity(page, next).setup().get();
        RecyclerView grid = screen.findViewById(R.id.task_list);
        // Two is the smallest picture count any caller here checks.
        waitFor(() -> pictures(grid).size() >= 2);
        List<String> shown = pictures(grid);
        // The title view is looked up by name at run time because the pages name it differently
        // (tv_daily_title or tv_title).
        TextView title = screen.findViewById(screen.getResources().getIdentifier(headerId, "id", screen.getPackageName()));
        System.out.println(page.getSimpleName() + " '" + title.getText() + "': " + shown);
        int first = 0;
        while (((PaintingListAdapter) grid.getAdapter()).getItemAt(first) == null) first++;
        // Clears the intents the page started while opening, so the intent read after the tap
        // belongs to the tap.
        while (Shadows.shadowOf(screen).getNextStartedActivity() != null) { } // the page's own permission request
        grid.findViewHolderForAdapterPosition(first).itemView.performClick();
        // Runs the work the click posted before checking what it started.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        // A started activity is reported as its short class name plus extra_id; if none started,
        // the latest toast is reported, which is the form UNLOCK_FAILED matches.
        String where = opened != null ? opened.getComponent().getShortClassName() + " " + opened.getStringExtra("extra_id") : "toast: " + ShadowToast.getTextOfLatestToast();
        System.out.println("  tapped " + shown.get(0) + " -> " + where);
        // The outcome goes after the pictures, so callers read it as the last element, and the
        // list size counts it.
        shown.add(where);
        return shown;
    }

    /** Taps the Explore tab and returns the module list once [count] modules arrived. */
    private static RecyclerView explore(PaintingTaskListActivity main, int count) throws InterruptedException {
        LinearLayout bar = main.findViewById(R.id.ll_tab_bar);
        // Clicks each tab whose label reads Explore; each child of the tab bar is cast to
        // TextView.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals("Explore")) bar.getChildAt(i).performClick();
        }
        // findViewById returns null until the Explore page is attached, so that is checked before
        // the adapter is read.
        waitFor(() -> main.findViewById(R.id.module_list) != null
                && ((RecyclerView) main.findViewById(R.id.module_list)).getAdapter().getItemCount() >= count);
        return main.findViewById(R.id.module_list);
    }

    /** The "See more" of the module row titled [title]. */
    private static void seeMore(RecyclerView modules, String title) {
        for (int p = 0; p < modules.getAdapter().getItemCount(); p++) {
            // Each row is scrolled into view and laid out before its holder is read, since rows
            // outside the layout have no holder.
            modules.scrollToPosition(p);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The row's first child is its header, whose first child is the title text and whose
            // second is the "See more" view.
            ViewGroup header = (ViewGroup) ((ViewGroup) modules.findViewHolderForAdapterPosition(p).itemView).getChildAt(0);
            if (((TextView) header.getChildAt(0)).getText().toString().equals(title)) header.getChildAt(1).performClick();
        }
    }

    @Test
    public void aDailyCardsPageShowsItsPictures() throws Exception {
        PaintingTaskListActivity main = EventsTest.launch();
        // No screen of the app starts this page; it is opened with the extras it reads.
        Intent next = new Intent(main, DailyDetailActivity.class).putExtra("extra_daily_key", "daily")
                .putExtra("extra_daily_tag", 2).putExtra("extra_daily_title", "New today")
                .putExtra("extra_daily_description", "Fresh pictures");
        List<String> shown = openAndTap(DailyDetailActivity.class, next, "tv_daily_title");
        assertTrue(shown.containsAll(List.of("t_rose Rose", "t_cat Sleeping Cat")));
        // The last element is the tap's outcome: the unlock-failure toast, because no rewarded ad
        // is served.
        assertEquals(UNLOCK_FAILED, shown.get(shown.size() - 1));
    }

    @Test
    public void anExploreModulesSeeMoreOpensItsPage() throws Exception {
        PaintingTaskListActivity main = EventsTest.launch();
        // Waits for two modules before searching for the Animals row; the search clicks "See more"
        // on each row whose title matches.
        seeMore(explore(main, 2), "Animals");
        List<String> shown = openAndTap(com.norsalix.art.activity.ModuleDetailActivity.class, Shadows.shadowOf(main).getNextStartedActivity(), "tv_title");
        // A size of 4 means exactly the three pictures plus the tap's outcome.
        assertTrue(shown.containsAll(List.of("t_cat Sleeping Cat", "t_fish Goldfish", "t_bird Blue Bird")) && shown.size() == 4);
        assertEquals(UNLOCK_FAILED, shown.get(shown.size() - 1));
    }

    @Test
    public void aThemeFromTheThemesModuleOpensItsPage() throws Exception {
        PaintingTaskListActivity main = EventsTest.launch();
        // Waits for four modules, so the Themes row is loaded before its "See more" is tapped.
        seeMore(explore(main, 4), "Themes");
        Intent themes = Shadows.shadowOf(main).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(com.norsalix.art.activity.ModuleThemeActivity.class, themes).setup().get();
        // The themes screen's grid is taken as the content view's first child rather than found by
        // id.
        RecyclerView grid = (RecyclerView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The first theme's tap starts the theme page, so that intent is read from the themes
        // activity, not the main one.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        List<String> shown = openAndTap(com.norsalix.art.activity.ThemeDetailActivity.class, Shadows.shadowOf(list).getNextStartedActivity(), "tv_title");
        assertTrue(shown.containsAll(List.of("t_house Little House", "t_tree Autumn Tree", "t_moon Moon Night")) && shown.size() == 4);
        assertEquals(UNLOCK_FAILED, shown.get(shown.size() - 1));
    }
}
