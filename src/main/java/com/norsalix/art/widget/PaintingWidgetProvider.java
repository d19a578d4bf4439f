/*
 * Fills the home-screen widgets on each update off the main thread. A single-thread executor loads
 * the widget list and downloads the preview of its first entry. It merges each updated widget id
 * into the WidgetDataInfo list kept as JSON in misc_prefs, then posts one RemoteViews build per
 * widget to the main handler, followed by the broadcast's finish. When no list entry is available,
 * stored task ids are looked up through PaintingTaskStore for their titles only, and no picture is
 * set.
 */
package com.norsalix.art.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.TestModeKt;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The home-screen widget. On update it picks its picture from the widget's list (the list the
 * splash looks the picture up in on a widget launch), stores it as the widget's WidgetDataInfo in
 * "prefWidgetTaskData" (misc_prefs) and shows it; a tap opens the splash with "widget_id", which
 * the splash resolves to that picture. Without the list (offline) it shows the stored picture's
 * title, or the app's name.
 */
public class PaintingWidgetProvider extends AppWidgetProvider {
    private static final String TAG = "PaintingWidgetProvider";
    /**
     * There is one worker thread, so overlapping updates run their read, merge and write of
     * prefWidgetTaskData one after another rather than interleaving.
     */
    private static final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * RemoteViews are applied and the broadcast is finished on the main thread through this
     * handler.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());

    /** The key of the widget's list, as SplashActivity loads it on a widget launch. */
    public static String widgetListKey() {
        return TestModeKt.isPrimaryWidgetFlavor() ? "2AaH_4GwWl" : TestModeKt.isSecondaryWidgetFlavor() ? "zg22DhZgr0" : "default";
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        Context app = context.getApplicationContext();
        // goAsync keeps the broadcast alive after onUpdate returns so the background work can
        // complete. The null check at the end skips finish when no pending result was handed out.
        PendingResult pending = goAsync();
        io.execute(() -> {
            List<PaintingTaskBrief> list = null;
            try {
                list = PaintingTaskStore.loadTaskList(widgetListKey());
            } catch (Exception e) {
                Log.w(TAG, "loading the widget's list failed", e);
            }
            // Only the first entry of the list is used. A failed load (null) and an empty list
            // both leave picked null, which also skips the download.
            PaintingTaskBrief picked = list == null || list.isEmpty() ? null : list.get(0);
            Bitmap picture = picked == null ? null : download(picked.getPreview(false, false));
            // The list is read fresh on each run, so entries for widgets outside appWidgetIds
            // survive when the list is written back.
            List<WidgetDataInfo> stored = readStored(app);
            // Nothing is written without a picked entry, so an offline update keeps each widget's
            // earlier taskId.
            if (picked != null) {
                for (int widgetId : appWidgetIds) {
                    WidgetDataInfo info = find(stored, widgetId);
                    // A widget seen for the first time gets a new entry, and an existing one has
                    // its taskId overwritten. After this loop, every updated widget points at the
                    // same picture.
                    if (info == null) {
                        info = new WidgetDataInfo();
                        info.widgetId = widgetId;
                        stored.add(info);
                    }
                    info.taskId = picked.getId();
                }
                try {
                    app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                            .putString("prefWidgetTaskData", LoganSquare.serialize(stored, WidgetDataInfo.class)).apply();
                } catch (Exception e) {
                    Log.w(TAG, "storing the widget's picture failed", e);
                }
            }
            for (int widgetId : appWidgetIds) {
                WidgetDataInfo info = find(stored, widgetId);
                // Offline, the widget's stored taskId is resolved to a brief. A widget with no
                // stored entry gets a null brief, and its title falls back to the app name.
                PaintingTaskBrief brief = picked != null ? picked : info == null ? null : PaintingTaskStore.findTaskBrief(info.taskId);
                String title = brief != null && brief.getTitle() != null ? brief.getTitle() : app.getString(R.string.app_name);
                // Only a widget showing the picked brief gets the downloaded bitmap. When picked
                // is null, brief == picked holds only for a null brief, and picture is null then
                // anyway.
                main.post(() -> show(app, manager, widgetId, title, brief == picked ? picture : null));
            }
            // This is posted after every show, so on the FIFO main handler the broadcast finishes
            // only once all widgets are updated.
            if (pending != null) main.post(pending::finish);
        });
    }

    private static void show(Context context, AppWidgetManager manager, int widgetId, String title, Bitmap picture) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_painting);
        views.setTextViewText(R.id.tv_widget_title, title);
        if (picture != null) views.setImageViewBitmap(R.id.iv_widget_preview, picture);
        Intent intent = new Intent(context, SplashActivity.class).putExtra("widget_id", widgetId);
        // The widget id is the request code so each widget keeps its own PendingIntent. Extras
        // don't distinguish PendingIntents, so a shared code under FLAG_UPDATE_CURRENT would leave
        // every widget carrying the last widget_id.
        views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, widgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.updateAppWidget(widgetId, views);
    }

    private static WidgetDataInfo find(List<WidgetDataInfo> stored, int widgetId) {
        for (WidgetDataInfo info : stored) if (info.widgetId == widgetId) return info;
        return null;
    }

    private static List<WidgetDataInfo> readStored(Context context) {
        // An absent key reads as empty and yields a new empty list, as does JSON that fails to
        // parse. Copying into an ArrayList gives onUpdate a list it can add to.
        String json = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getString("prefWidgetTaskData", "");
        try {
            if (json != null && !json.isEmpty()) return new ArrayList<>(LoganSquare.parseList(json, WidgetDataInfo.class));
        } catch (Exception e) {
            Log.w(TAG, "reading prefWidgetTaskData failed", e);
        }
        return new ArrayList<>();
    }

    /** The picture at url, or null when it cannot be had. Blocking. */
    private static Bitmap download(String url) {
        // A null or empty URL, a network error, or data BitmapFactory cannot decode all end in a
        // null bitmap, which show treats as no picture.
        if (url == null || url.isEmpty()) return null;
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.w(TAG, "loading the widget's picture failed", e);
            return null;
        }
    }
}
