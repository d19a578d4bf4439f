/*
 * Listens to the props icon's flight animation and, when it ends, detaches the icon from the
 * painting screen's content container.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norsalix.art.activity.PaintingTaskActivity;

/** Removes the flying props icon from the painting screen when its flight ends. */
public final class GatherIconAnimatorListener extends AnimatorListenerAdapter {
    private final PaintingTaskActivity activity;
    private final View icon;

    public GatherIconAnimatorListener(PaintingTaskActivity activity, View icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // clContent is read when the animation ends, not when the listener is built; if it is null
        // by then, the icon stays where it is.
        ViewGroup parent = activity.clContent;
        if (parent != null) parent.removeView(icon);
    }
}
