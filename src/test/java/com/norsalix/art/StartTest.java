/*
 * Launches the app under Robolectric the way a home-screen tap would, and checks what the library
 * shows against a local content server. launch() builds the splash from a launcher intent and
 * advances the main looper until its countdown starts the next screen. It then builds that screen
 * from the captured intent. libraryItems() polls the list's adapter until tasks appear or about
 * ten seconds pass. The test launches twice: once with RequestManager's base URL on a port where
 * nothing listens, then on a freshly started server, setting the URL before each launch.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.ixvonix.lib.PaintingTaskListAdapter;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ContentServer;

/**
 * The start, as the README's start command runs it: the launcher's splash counts down, opens the
 * main screen, and the library's first category shows the pictures the server's stand-in holds;
 * without the server the library stays empty. Prints what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void stopServer() {
        // @After runs even when a test fails, so a started server never carries over into the next
        // test.
        ContentServer.stop();
    }

    /** Launches the splash as a phone does and returns the main screen it opens. */
    static PaintingTaskListActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Seven seconds of simulated main-looper time; the splash must have started its next
        // screen within that span, or next is null and the assertion fails.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opens the main screen", next);
        assertEquals(PaintingTaskListActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the main screen is built here from that
        // same intent, extras included.
        PaintingTaskListActivity main = Robolectric.buildActivity(PaintingTaskListActivity.class, next).setup().get();
        System.out.println("screen: " + main.getClass().getSimpleName());
        LinearLayout bar = main.findViewById(R.id.ll_tab_bar);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Each tab-bar child is cast to TextView, so a child of any other view type would
            // throw here.
            tabs.append(i == 0 ? "" : " | ").append(((TextView) bar.getChildAt(i)).getText());
        }
        System.out.println("tabs: " + tabs);
        return main;
    }

    /** Lets the network threads answer and the main thread show it, for up to ten seconds. */
    static List<PaintingTaskBrief> libraryItems(PaintingTaskListActivity main) throws InterruptedException {
        List<PaintingTaskBrief> items = new ArrayList<>();
        // Each round sleeps 100 ms of real time, so network threads can answer, and idles 100 ms
        // of looper time, so their results reach the views. Polling ends at the first round that
        // collects any task, or after 100 rounds, which is about ten seconds; the offline launch
        // always waits out all 100 rounds.
        for (int i = 0; i < 100 && items.isEmpty(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView list = main.findViewById(R.id.rv_painting_task_list);
            // Early rounds can find no list yet, or a different adapter; those rounds collect
            // nothing.
            if (list != null && list.getAdapter() instanceof PaintingTaskListAdapter) {
                PaintingTaskListAdapter adapter = (PaintingTaskListAdapter) list.getAdapter();
                for (int p = 0; p < adapter.getItemCount(); p++) {
                    // Positions whose getTask is null are skipped, so only real tasks are counted.
                    if (adapter.getTask(p) != null) items.add(adapter.getTask(p));
                }
            }
        }
        return items;
    }

    @Test
    public void launcherLandsOnTheMainScreenWithTheServedLibrary() throws Exception {
        // Without the server the library has no categories to show: no tabs, no pictures.
        int port = ContentServer.start(0);
        ContentServer.stop();
        RequestManager.setBaseUrl("http://127.0.0.1:" + port + "/");
        PaintingTaskListActivity offline = launch();
        assertTrue(libraryItems(offline).isEmpty());
        assertEquals(0, ((TabLayout) offline.findViewById(R.id.tab)).getTabCount());
        System.out.println("without the server: no categories, no pictures");

        // A new server on a new port, with the base URL set before the second launch.
        RequestManager.setBaseUrl("http://127.0.0.1:" + ContentServer.start(0) + "/");
        PaintingTaskListActivity main = launch();
        // The bottom tab bar has six children with or without the server, unlike the category
        // TabLayout, which stays at 0 offline.
        assertEquals(6, ((LinearLayout) main.findViewById(R.id.ll_tab_bar)).getChildCount());
        List<PaintingTaskBrief> items = libraryItems(main);
        TabLayout categories = main.findViewById(R.id.tab);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < categories.getTabCount(); i++) {
            names.append(i == 0 ? "" : " | ").append(categories.getTabAt(i).getText());
        }
        System.out.println("library categories: " + names);
        for (PaintingTaskBrief brief : items) System.out.println("library item: " + brief.getId() + " " + brief.getTitle());
        assertTrue("the library shows its categories", categories.getTabCount() >= 2);
        assertTrue("the library shows the served pictures", items.size() >= 2);
    }
}
