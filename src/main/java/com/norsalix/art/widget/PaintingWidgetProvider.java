package com.norsalix.art.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.activity.SplashActivity;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.Collections;
import java.util.List;

/**
 * The home-screen widget: shows the picture its entry in "prefWidgetTaskData" (misc_prefs) names,
 * and a tap opens the splash with "widget_id", which the splash resolves to that picture.
 */
public class PaintingWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        List<WidgetDataInfo> stored = Collections.emptyList();
        String json = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getString("prefWidgetTaskData", "");
        try {
            if (json != null && !json.isEmpty()) stored = LoganSquare.parseList(json, WidgetDataInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int widgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_painting);
            String title = context.getString(R.string.app_name);
            for (WidgetDataInfo info : stored) {
                if (info.widgetId == widgetId && info.taskId != null) title = info.taskId;
            }
            views.setTextViewText(R.id.tv_widget_title, title);
            Intent intent = new Intent(context, SplashActivity.class).putExtra("widget_id", widgetId);
            views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, widgetId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            manager.updateAppWidget(widgetId, views);
        }
    }
}
