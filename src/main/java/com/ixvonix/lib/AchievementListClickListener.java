/*
 * Opens the achievement screen from a click on "my works" and logs the click. The intent uses the
 * activity as its context but is started through the fragment. The event is reported after the
 * start call.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;

/** The achievement badge row of "my works": opens the achievement screen. */
public final class AchievementListClickListener implements View.OnClickListener {
    public final int kind;
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public AchievementListClickListener(int kind, MyWorksFragment fragment, FragmentActivity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(activity, AchievementActivity.class));
        EventTrackerHolder.Reporter.reportSimpleEvent("MyWorks_Honor_onClick");
    }
}
