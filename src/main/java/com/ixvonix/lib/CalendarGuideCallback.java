/*
 * Handles the three outcomes of the calendar guide dialog shown over the painting task list
 * activity. Confirm and cancel do the same three steps in order: they record the
 * "prefAlreadyShowCalendarGuideDialog" flag, switch the activity to the daily tab, and advance the
 * shared GuideRegistry queue. Dismiss only advances the queue.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.norsalix.art.activity.PaintingTaskListActivity;

public final class CalendarGuideCallback implements CalendarGuideListener {
    /**
     * Used as the Context for the preference write and as the target of the tab switch.
     */
    public final PaintingTaskListActivity activity;

    public CalendarGuideCallback(PaintingTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        final Context context = activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // Below API 26 the flag is written through SetPrefsKt. Otherwise it goes straight into the
        // private "misc_prefs" file, which is the file CalendarGuideHelper.shouldShow reads.
        if (Build.VERSION.SDK_INT < 26) {
            SetPrefsKt.putBoolean("prefAlreadyShowCalendarGuideDialog", true);
        } else {
            SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("prefAlreadyShowCalendarGuideDialog", true);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the click path does not wait on storage.
            editor.apply();
        }
        activity.switchTab(TabInfo.TAB_INFO_DAILY);
        // The queue is advanced only after the tab switch, so the next queued guide starts with
        // the daily tab already showing.
        GuideRegistry.queue.next();
    }

    @Override
    public final void onCancel() {
        final Context context = activity;
        Intrinsics.checkNotNullParameter(context, "context");
        if (Build.VERSION.SDK_INT < 26) {
            SetPrefsKt.putBoolean("prefAlreadyShowCalendarGuideDialog", true);
        } else {
            SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("prefAlreadyShowCalendarGuideDialog", true);
            editor.apply();
        }
        activity.switchTab(TabInfo.TAB_INFO_DAILY);
        GuideRegistry.queue.next();
    }

    @Override
    public final void onDismiss() {
        GuideQueue callback = GuideRegistry.queue;
        // Dismissal leaves the shown flag unset, so a later shouldShow check can still offer this
        // guide.
        GuideRegistry.queue.next();
    }
}
