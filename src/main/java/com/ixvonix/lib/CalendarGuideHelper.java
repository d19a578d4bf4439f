/*
 * Guide task that decides whether the calendar guide should appear and, when asked, shows it on
 * the daily tab. shouldShow returns true only if the feature is enabled, the user is not new, the
 * current version was installed within the last 24 hours, and the "misc_prefs" flag is still
 * unset. In every other enabled case it sets that flag and returns false, so the guide is skipped
 * from then on. show looks up the daily tab's view and posts a DispatchRunnable8 to it.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskListActivity;

public final class CalendarGuideHelper implements GuideTask {
    public final PaintingTaskListActivity activity;

    public CalendarGuideHelper(PaintingTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void show() {
        PaintingTaskListActivity paintingTaskListActivity = activity;
        TabInfo tabType = TabInfo.TAB_INFO_DAILY;
        int i = PaintingTaskListActivity.placeholderCode;
        View descView = paintingTaskListActivity.findTabView(tabType);
        // When the daily tab view is not found, nothing is posted and no guide appears.
        if (descView != null) {
            descView.post(new DispatchRunnable8(20, descView, activity));
        }
    }

    @Override
    public final boolean shouldShow(boolean isServiceScheduled) {
        if (!DeviceFeatures.isCalendarGuideEnabled()) {
            return false;
        }
        PaintingApplication.Companion utils = PaintingApplication.Companion;
        // 86400000 ms is 24 hours. For example, an install 10 hours ago passes this test, while
        // one 30 hours ago falls through and sets the flag.
        if (!PaintingApplication.isNewUser && System.currentTimeMillis() - PaintingApplication.Companion.getCurrentVersionInstallTime() <= 86400000L) {
            SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            return !preferences.getBoolean("prefAlreadyShowCalendarGuideDialog", false);
        }
        // Reached by new users and by installs older than a day. Both get the flag set, so later
        // calls return false on the check above.
        final Context context = (Context) activity;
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
        return false;
    }

    @Override
    public final int getPriority() {
        // Fixed priority that this task reports to the guide queue.
        return 1;
    }
}
