/*
 * When run, sets the activity's collectAnimation view to GONE so it no longer shows or takes
 * layout space; an activity whose collectAnimation is still null is left untouched.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ThemeDetailActivity;

/** Hides the theme screen's "collected" animation once it has played. */
public final class CollectViewRunnable implements Runnable {
    public final ThemeDetailActivity activity;
    public final int kind;

    public CollectViewRunnable(ThemeDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.collectAnimation != null) activity.collectAnimation.setVisibility(View.GONE);
    }
}
