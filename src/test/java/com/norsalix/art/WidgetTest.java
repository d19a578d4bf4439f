package com.norsalix.art;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.widget.PaintingWidgetProvider;
import com.norsalix.art.widget.WidgetDataInfo;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.Collections;

import server.ContentServer;

/** The home-screen widget shows the picture stored for it in prefWidgetTaskData; a tap opens the splash with widget_id,
 * which finds the picture in the widget's list (served by the stand-in) and hands both to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    @Test
    public void widgetShowsItsPictureAndTapOpensTheSplashWithItsId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ShadowAppWidgetManager widgets = Shadows.shadowOf(manager);
        int id = widgets.createWidget(PaintingWidgetProvider.class, R.layout.widget_painting);
        TextView title = widgets.getViewFor(id).findViewById(R.id.tv_widget_title);
        System.out.println("widget " + id + " before data: " + title.getText());
        assertEquals(context.getString(R.string.app_name), title.getText().toString());

        WidgetDataInfo info = new WidgetDataInfo();
        info.widgetId = id;
        info.taskId = "t_rose";
        context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putString("prefWidgetTaskData", LoganSquare.serialize(Collections.singletonList(info), WidgetDataInfo.class)).commit();
        widgets.getAppWidgetProviderFor(id).onUpdate(context, manager, new int[] {id});
        View root = widgets.getViewFor(id);
        title = root.findViewById(R.id.tv_widget_title);
        System.out.println("widget " + id + " shows: " + title.getText());
        assertEquals("t_rose", title.getText().toString());

        root.findViewById(R.id.widget_root).performClick();
        Intent tap = Shadows.shadowOf((android.app.Application) context).getNextStartedActivity();
        System.out.println("tap opens: " + tap.getComponent().getShortClassName() + " widget_id=" + tap.getIntExtra("widget_id", 0));
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(id, tap.getIntExtra("widget_id", 0));

        // The splash the tap opens looks the picture up in the widget's list and hands both on.
        RequestManager.setBaseUrl("http://127.0.0.1:" + ContentServer.start(0) + "/");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
            Intent next = null;
            for (int i = 0; i < 150 && next == null; i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = Shadows.shadowOf(splash).getNextStartedActivity();
            }
            System.out.println("splash opens: " + next.getComponent().getShortClassName() + " widget_id="
                    + next.getIntExtra("widget_id", 0) + " task_id=" + next.getStringExtra("task_id"));
            assertEquals(id, next.getIntExtra("widget_id", 0));
            assertEquals("t_rose", next.getStringExtra("task_id"));
        } finally {
            ContentServer.stop();
        }
    }
}
