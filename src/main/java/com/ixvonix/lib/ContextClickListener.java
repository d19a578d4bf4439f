/*
 * A click opens CheckInActivity from the clicked view's context when that is an Activity, and
 * otherwise from the stored context. The tap is reported before the activity starts.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.CheckInActivity;

/** The gift row of a list opens the daily check-in (its gifts). */
public final class ContextClickListener implements View.OnClickListener {
    private final Context context;
    public final int kind;

    public ContextClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context from = view.getContext() instanceof Activity ? view.getContext() : context;
        Intent intent = new Intent(from, CheckInActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, and
        // startActivity throws without it.
        if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EventTrackerHolder.Reporter.reportSimpleEvent("List_Gift_onClick");
        from.startActivity(intent);
    }
}
