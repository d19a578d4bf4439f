/*
 * Animator listener that counts how often an animation has ended. When looping is requested and
 * the host's action view is enabled, it restarts the host's animator until the count passes five.
 * The other callbacks only check that their argument is not null.
 */
package com.norsalix.art.view;

import android.animation.Animator;

import com.ixvonix.lib.LoopCounter;
import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LoopAnimatorListener implements Animator.AnimatorListener {

    public final LoopCounter state;

    public final boolean loop;

    public final AnimatedListAdapter.AnimationHost holder;

    public LoopAnimatorListener(LoopCounter loopCounter, boolean shouldLoop, AnimatedListAdapter.AnimationHost animationHost) {
        this.state = loopCounter;
        this.loop = shouldLoop;
        this.holder = animationHost;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        LoopCounter loopCounter = this.state;
        // The count rises on every end, even when looping is off or the view is disabled. Android
        // also calls onAnimationEnd after a cancel, so a cancelled run counts too.
        loopCounter.value++;
        // Replays the animation at most five times while the view stays enabled.
        if (this.loop && this.holder.actionView.isEnabled()) {
            int count = loopCounter.value;
            // If the counter starts at 0, ends 1 to 5 restart the animator and the sixth end stops
            // it, which gives six plays in all.
            if (count <= 5) {
                this.holder.animator.start();
            }
        }
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
