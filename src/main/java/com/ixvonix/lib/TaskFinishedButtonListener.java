/*
 * Click handler for the finished-task screen, where kind picks the action. Kind 0 opens the
 * discover tab of the task list and reports a daily-popup click event. Any other kind logs a
 * recommendation tap, and activity starts go through a wrapper that logs the call and runs an
 * ad-click check on the intent first.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class TaskFinishedButtonListener implements View.OnClickListener {
    public final int kind;
    public final TaskFinishedWithRecommendListActivity activity;

    public TaskFinishedButtonListener(TaskFinishedWithRecommendListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Any kind other than 0 reports the tap with the list the finished picture came from,
            // on the "finishedpage" page.
            default: {
                TaskFinishedWithRecommendListActivity activity = this.activity;
                RecommendLogger.log(activity, activity.recommendInfo, "finishedpage");
                return;
            }
            // Case 0 has no body and leaves the switch, reaching the navigation code below.
            case 0:
        }
        // opens the discover tab of the task list
        TaskFinishedWithRecommendListActivity activity = this.activity;
        Intent intent = new Intent(activity, PaintingTaskListActivity.class)
                .putExtra("key_move_to_page", TabInfo.TAB_INFO_DISCOVER.ordinal()).addFlags(335544320);
        safedk_Context_startActivity(activity, intent);
        EventTrackerHolder.Reporter.reportSimpleEvent("TaskFinish_DailyPopup_onClick");
    }

    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns with neither the ad-click check nor a start; onClick in this class
        // always passes a non-null intent.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
