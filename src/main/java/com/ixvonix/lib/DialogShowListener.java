/*
 * Marks the rate-us dialog as shown, both on the dialog object and in preferences, then starts an
 * endless sideways sweep of the hint hand if its view is still reachable. The new animator set is
 * stored weakly in animatorSetRef only after the dialog's cancelAnimation has run.
 */
package com.ixvonix.lib;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.norsalix.art.activity.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Once the rate-us dialog shows, it counts as shown for good (prefRateUsDialogShowed), and the hint
 * hand starts sweeping towards the stars until a star is touched.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final RateUsDialog rateUsDialog;
    public final BaseActivity activity;

    public DialogShowListener(RateUsDialog rateUsDialog, BaseActivity activity) {
        this.rateUsDialog = rateUsDialog;
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        rateUsDialog.shown = true;
        // The preference is written before the hand check, so the dialog counts as shown even when
        // the hand view is gone.
        SetPrefsKt.putBoolean(activity, "prefRateUsDialogShowed", true);
        ImageView hand = rateUsDialog.handImageRef != null ? rateUsDialog.handImageRef.get() : null;
        if (hand == null) {
            return;
        }
        hand.setVisibility(View.VISIBLE);
        // 120 dp converted to pixels with the screen density; e.g. density 2.0 gives a 240 px
        // sweep.
        float distance = hand.getResources().getDisplayMetrics().density * 120f;
        ObjectAnimator sweep = ObjectAnimator.ofFloat(hand, View.TRANSLATION_X, 0f, distance);
        sweep.setDuration(1200L);
        // With INFINITE and RESTART the hand jumps back to 0 and sweeps again every 1200 ms until
        // the set is cancelled.
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.setRepeatMode(ValueAnimator.RESTART);
        AnimatorSet set = new AnimatorSet();
        set.play(sweep);
        rateUsDialog.cancelAnimation();
        rateUsDialog.animatorSetRef = new WeakReference<>(set);
        set.start();
    }
}
