package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import server.ContentServer;

/**
 * The main screen's go-to-theme request from the launcher: a theme of a module opens the module's
 * detail screen on that theme, once the library knows the explorer's modules (or has loaded the
 * module the theme is in). Prints what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerTest {
    @After
    public void stopServer() {
        ContentServer.stop();
    }

    /** From the start, hands the main screen a request for theme [theme] of module [moduleKey]; the screen it opens. */
    private static Intent goToTheme(String theme, String moduleKey) throws Exception {
        ContentServer.start(0);
        PaintingTaskListActivity main = EventsTest.launch();
        EventsTest.waitFor(() -> main.currentPage instanceof PaintingTaskListContainerFragment && main.currentPage.isAdded());
        // Screens the start opened by itself are not the request's.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) { }
        Intent request = PaintingTaskListActivity.themeIntent(main, "theme", theme, true)
                .putExtra(PaintingTaskListActivity.EXTRA_MODULE_KEY, moduleKey);
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ClassParameter.from(Intent.class, request));
        Intent[] opened = new Intent[1];
        EventsTest.waitFor(() -> (opened[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        assertNotNull("the theme opens", opened[0]);
        System.out.println("go to theme " + theme + " of " + moduleKey + " -> " + opened[0].getComponent().getShortClassName()
                + " module " + opened[0].getStringExtra("extra_module_id")
                + ", theme " + opened[0].getStringExtra("extra_module_theme_id")
                + " \"" + opened[0].getStringExtra("extra_module_title") + "\"");
        assertEquals(ModuleDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        return opened[0];
    }

    @Test
    public void themeOfAnExplorerModuleOpensTheModuleDetailOnTheTheme() throws Exception {
        Intent open = goToTheme("th_nature", "m_themes");
        assertEquals("m_themes", open.getStringExtra("extra_module_id"));
        assertEquals("th_nature", open.getStringExtra("extra_module_theme_id"));
        assertEquals("Nature", open.getStringExtra("extra_module_title"));
        ModuleDetailActivity detail = Robolectric.buildActivity(ModuleDetailActivity.class, open).setup().get();
        EventsTest.waitFor(() -> detail.paintingTaskAdapter.getItemCount() > 0);
        System.out.println("theme screen: " + ((TextView) detail.findViewById(R.id.tv_title)).getText()
                + ", pictures: " + detail.paintingTaskAdapter.getItemCount());
        assertTrue("the theme's pictures are listed", detail.paintingTaskAdapter.getItemCount() > 0);
    }

    @Test
    public void themeOfAModuleNotInTheExplorerIsFoundInTheLoadedModule() throws Exception {
        // th_pets is no module of the explorer: it is loaded first (TaskBriefIntentFunction) and
        // the entry found in it opens.
        Intent open = goToTheme("t_fish", "th_pets");
        assertEquals("th_pets", open.getStringExtra("extra_module_id"));
        assertEquals("t_fish", open.getStringExtra("extra_module_theme_id"));
    }
}
