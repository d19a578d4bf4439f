package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The pop view has slid away (PopViewClickListener): it is hidden and put back at its place, so
 * the next time it shows it appears where it was laid out.
 */
public final class PopViewAnimatorListener extends AnimatorListenerAdapter {
    public final View popView;

    public PopViewAnimatorListener(View popView) {
        this.popView = popView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        popView.setVisibility(View.GONE);
        popView.setTranslationY(0f);
    }
}
