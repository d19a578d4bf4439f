/*
 * Reacts to a Boolean signal by opening the preloaded painting task for PaintingTaskListActivity.
 * On true it shows a non-cancelable TaskDetailDialogFragment when PaintingApplication.preloadItem
 * reports done, and otherwise starts PaintingTaskActivity directly. False does nothing.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class TaskDetailLaunchFunction extends Lambda implements Function1 {
    public final PaintingTaskListActivity this$0;
    public final String taskId;

    public TaskDetailLaunchFunction(PaintingTaskListActivity activity, String taskId) {
        super(1);
        this.this$0 = activity;
        this.taskId = taskId;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean it = (Boolean) value;
        // A null value throws here instead of being treated as false.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it) {
            if (PaintingApplication.preloadItem.isDone()) {
                String tag = TaskDetailDialogFragment.TAG;
                // The dialog is built from the preload item's id, not from this.taskId.
                TaskDetailDialogFragment dialog = TaskDetailDialogFragment.TaskDetailFactory.newInstance(PaintingApplication.preloadItem.getId(), null, 6);
                // Not cancelable, so the back button and taps outside do not dismiss it.
                dialog.setCancelable(false);
                FragmentManager supportFragmentManager = this.this$0.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                dialog.show(supportFragmentManager, "task_detail_dialog");
            } else {
                int defaultTaskStage = PaintingTaskActivity.DEFAULT_TASK_STAGE;
                PaintingTaskListActivity activity = this.this$0;
                PaintingTaskBrief taskBrief = PaintingApplication.preloadItem.getTaskBrief();
                // Uses the preloaded brief when present, otherwise a placeholder brief built from
                // taskId, so the screen opens even without a loaded brief.
                Intent intent = PaintingTaskActivity.createIntent(activity, taskBrief == null ? com.ixvonix.lib.PlaceholderBriefs.of(taskId, null) : taskBrief, "", null, null, null, null, null, null, null);
                safedkStartActivity(this.this$0, intent);
            }
        }
        return AnalyticsUnit.UNIT;
    }

    /**
     * Logs the call, ignores a null intent, passes the intent to BrandSafetyUtils.detectAdClick,
     * then starts it.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
