/*
 * Drives the home-screen widget end to end under Robolectric: a local content server supplies the
 * picture list, the widget provider fills the view and records the task it shows, and the tap is
 * followed screen by screen. Each hop is checked through the intent it starts, read from
 * Robolectric's shadows, and the next activity is then built by hand from that intent. The base
 * URL must point at the server before the widget is created, because creating it starts the
 * update.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.widget.PaintingWidgetProvider;
import com.norsalix.art.widget.WidgetDataInfo;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

import server.ContentServer;

/** The home-screen widget shows the first picture of its list (served by the stand-in) and stores it in prefWidgetTaskData;
 * a tap opens the splash with widget_id, which finds the picture in the widget's list and hands it to the main screen,
 * which opens it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Runs after the test even when an assertion fails, so the server started inside the test does
     * not outlive it.
     */
    @After
    public void stopServer() {
        ContentServer.stop();
    }

    @Test
    public void widgetShowsAServedPictureAndItsTapOpensThatPicture() throws Exception {
        // start(0) returns the port the server listens on, and that port becomes part of the base
        // URL RequestManager builds its requests on.
        RequestManager.setBaseUrl("http://127.0.0.1:" + ContentServer.start(0) + "/");
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ShadowAppWidgetManager widgets = Shadows.shadowOf(manager);
        // Adding the widget updates it.
        int id = widgets.createWidget(PaintingWidgetProvider.class, R.layout.widget_painting);
        String appName = context.getString(R.string.app_name);
        // The update runs asynchronously, so this polls until the title no longer reads the app
        // name, which marks the served data as arrived; reading the views earlier would race the
        // update.
        EventsTest.waitFor(() -> !appName.contentEquals(((TextView) widgets.getViewFor(id).findViewById(R.id.tv_widget_title)).getText()));
        View root = widgets.getViewFor(id);
        TextView title = root.findViewById(R.id.tv_widget_title);
        ImageView picture = root.findViewById(R.id.iv_widget_preview);
        // The cast needs the preview's drawable to be a BitmapDrawable; its width tells the
        // downloaded picture apart from the launcher icon.
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // The provider keeps its widget-to-task list as JSON in misc_prefs, and parsing it back
        // checks that the shown picture was recorded under this widget id.
        List<WidgetDataInfo> stored = LoganSquare.parseList(context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getString("prefWidgetTaskData", ""), WidgetDataInfo.class);
        System.out.println("widget " + id + " shows: " + title.getText() + ", picture " + shown.getWidth() + "x" + shown.getHeight()
                + ", stored: " + stored.get(0).widgetId + " " + stored.get(0).taskId);
        assertEquals("Rose", title.getText().toString());
        assertEquals("the served picture (256 px), not the launcher icon", 256, shown.getWidth());
        assertEquals(id, stored.get(0).widgetId);
        assertEquals("t_rose", stored.get(0).taskId);

        root.findViewById(R.id.widget_root).performClick();
        // The widget's click starts its activity from the application, so the started intent is
        // read from the application's shadow rather than from an activity.
        Intent tap = Shadows.shadowOf((android.app.Application) context).getNextStartedActivity();
        System.out.println("tap opens: " + tap.getComponent().getShortClassName() + " widget_id=" + tap.getIntExtra("widget_id", 0));
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(id, tap.getIntExtra("widget_id", 0));

        // The splash the tap opens looks the picture up in the widget's list and hands both on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        // A one-element array lets the polling lambda store the intent it finds, because captured
        // locals must be effectively final.
        Intent[] next = new Intent[1];
        EventsTest.waitFor(() -> (next[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null);
        System.out.println("splash opens: " + next[0].getComponent().getShortClassName() + " widget_id="
                + next[0].getIntExtra("widget_id", 0) + " task_id=" + next[0].getStringExtra("task_id"));
        assertEquals(id, next[0].getIntExtra("widget_id", 0));
        assertEquals("t_rose", next[0].getStringExtra("task_id"));
        PaintingTaskListActivity main = Robolectric.buildActivity(PaintingTaskListActivity.class, next[0]).setup().get();
        Intent paint = null;
        // Drains every activity the main screen started during setup and keeps the last one aimed
        // at PaintingTaskActivity. The rest are only printed, so other launches do not fail the
        // test.
        for (Intent started; (started = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && PaintingTaskActivity.class.getName().equals(started.getComponent().getClassName())) paint = started;
            else System.out.println("main screen also starts: " + started);
        }
        assertNotNull("the main screen opens the widget's picture", paint);
        System.out.println("main screen opens: " + paint.getComponent().getShortClassName() + " " + paint.getStringExtra(PaintingTaskActivity.EXTRA_ID));
        assertEquals(PaintingTaskActivity.class.getName(), paint.getComponent().getClassName());
        assertEquals("t_rose", paint.getStringExtra(PaintingTaskActivity.EXTRA_ID));
    }
}
