package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The "continue" prompt of a task list: a picture the user started and has not finished is
 * offered again (a toast naming it). Shown once per process.
 */
public final class ContinuePromptHelper {
    private static boolean shown;

    private ContinuePromptHelper() {}

    public static void show(Activity activity, String source) {
        if (shown || !ActivityUtils.isAlive(activity)) return;
        for (PaintingTaskBrief brief : PaintingTaskStore.getTaskBriefs()) {
            if (brief.getExecuteStatus() == ExecuteStatus.Processing) {
                shown = true;
                String name = brief.getTitle() != null ? brief.getTitle() : brief.getId();
                ToastHelper.makeText(activity, "Continue: " + name, 0).show();
                DebugLog.logDebug("ContinuePromptHelper", source + ": offered " + brief.getId());
                return;
            }
        }
    }
}
