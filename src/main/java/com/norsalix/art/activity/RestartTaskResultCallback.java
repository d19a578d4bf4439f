/*
 * Receives the result of the restart request made from the finished-task screen. On success for a
 * non-jigsaw task, it reads five theme and module extras from the screen's launching intent, using
 * an empty string for each one that is missing. It looks up the task's brief in the store, or
 * builds a placeholder brief from the task id when none is stored. It then opens
 * PaintingTaskActivity with source "my_works_restart" and closes the current screen. On failure it
 * shows a toast and reports an error event. Launches go through startActivitySafe, which passes
 * the intent to SafeDK's ad click detection first.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class RestartTaskResultCallback implements PaintingTaskStore.DeleteCallback {
    /**
     * Screen that receives the result: it supplies the launching intent's extras and is finished
     * after the new screen starts.
     */
    public final TaskFinishedWithRecommendListActivity activity;
    /**
     * Task whose id is used to look up the brief and to build the placeholder brief.
     */
    public final PaintingTask task;

    public RestartTaskResultCallback(TaskFinishedWithRecommendListActivity activity,
                              PaintingTask task, FragmentManager manager) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onResult(boolean success) {
        // The boolean comes from the store's delete callback, and only true leads to reopening the
        // painting.
        if (success) {
            if (task.isJigsaw()) {
                // Jigsaw tasks are never restarted from here
                PaintingTaskBrief brief = PaintingTaskStore
                        .findTaskBrief(task.getId());
                if (brief == null) {
                    throw new RuntimeException("Should not be here");
                }
                throw new RuntimeException("Should not be here");
            } else {
                // Each extra is read from a fresh getIntent() call. A null intent and an absent
                // extra both give "", so the painting screen never receives null for these five
                // values.
                Intent intent = activity.getIntent();
                String themeKey;
                if (intent == null || (themeKey = intent.getStringExtra("extra_theme_key")) == null) {
                    themeKey = "";
                }
                Intent intent1 = activity.getIntent();
                String themeName;
                if (intent1 == null || (themeName = intent1.getStringExtra("extra_theme_name")) == null) {
                    themeName = "";
                }
                Intent intent2 = activity.getIntent();
                String themeBrief;
                if (intent2 == null || (themeBrief = intent2.getStringExtra("extra_theme_brief")) == null) {
                    themeBrief = "";
                }
                Intent intent3 = activity.getIntent();
                String themePreview;
                if (intent3 == null || (themePreview = intent3.getStringExtra("extra_theme_preivew")) == null) {
                    themePreview = "";
                }
                Intent intent4 = activity.getIntent();
                String moduleKey;
                if (intent4 == null || (moduleKey = intent4.getStringExtra("extra_module_key")) == null) {
                    moduleKey = "";
                }
                // A null here means the store has no brief for this id, and the placeholder brief
                // is used instead.
                PaintingTaskBrief brief = PaintingTaskStore
                        .findTaskBrief(task.getId());
                if (DeviceFeatures.isTestMode()) {
                    throw new RuntimeException("Should not be here");
                }
                // The last two arguments of createIntent are passed as null.
                startActivitySafe(activity,
                        PaintingTaskActivity.createIntent(activity,
                                brief != null ? brief
                                        : com.ixvonix.lib.PlaceholderBriefs.of(task.getId(), null) /* other fields default: (task.getId(), null, null, null, null, null, null,
                                        null, null, null, 0,
                                        null, 0, 0, 0, 0, null, 0, null, null, 0, 0, null, null, null, null, null,
                                        null, 0, 0L, 0, null, 0,
                                        null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null,
                                        null, null, null, 0L, -2, 2097151, null) */,
                                "my_works_restart",
                                themeKey,
                                themeName,
                                themeBrief,
                                themePreview,
                                moduleKey, null, null)
                );
                // Finishing after the launch removes this screen from the back stack, so leaving
                // the painting screen does not return to it.
                activity.finish();
            }
        } else {
            // Failure path: the user sees a short toast and the error is reported under
            // "ErrorMessage_onCreate".
            ToastHelper.Companion.makeText(activity,
                    R.string.toast_message_restart_task_fail,
                    Toast.LENGTH_SHORT).show();
            Bundle bundle = BundleFactory.bundleOf("type", "Restart task failed");
            EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_onCreate");
        }
    }

    // Starts the activity through SafeDK's ad click detection; a null intent is ignored
    public static void startActivitySafe(Context context, Intent intent) {
        // The log line is written before the null check, so it also appears when the intent is
        // null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Ad click detection sees the intent before the platform starts the activity.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
