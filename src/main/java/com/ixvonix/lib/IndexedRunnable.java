/*
 * Runs one of two pieces of posted UI work chosen by kind, casting the generic target and first
 * argument to the types that branch needs; any other kind throws IllegalArgumentException. Kind 8
 * puts a temporary copy of an image over the whole window and animates it to a point, removing it
 * when the animation ends; kind 23 paints a text view with a top-to-bottom gradient sized to its
 * current height. Both read view sizes, which are zero until layout has run.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.AnimatorSet;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.fragment.DailyBadgeFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Posted work of several screens; the kind picks the branch and the captured objects it casts.
 * 8: a pumpkin flies from the daily badge counter to the unlocked picture (DailyBadgeFragment, Point).
 * 23: the Halloween promotion title gets its vertical gradient once laid out.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * For branches that need only a target: both arguments stay null, so kind 8, which reads
     * arg1's coordinates, cannot use it.
     */
    public IndexedRunnable(Object target, int kind) {
        this(kind, target, null, null);
    }

    public IndexedRunnable(int kind, Object target, Object arg1, Object arg2) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                flyPumpkin((DailyBadgeFragment) target, (Point) arg1);
                return;
            case 23: {
                HalloweenPromotionActivity activity = (HalloweenPromotionActivity) target;
                TextView title = activity.tvTopTitle;
                // An unset lateinit title throws UninitializedPropertyAccessException; the throw
                // null after it only satisfies Java's flow rules, since the call always throws.
                if (title == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                    throw null;
                }
                // Height is read now, so the gradient spans the title as laid out.
                Shader shader = new LinearGradient(0f, 0f, 0f, title.getHeight(),
                        new int[]{ContextCompat.getColor(activity, R.color.promotion_title_text_color_start),
                                ContextCompat.getColor(activity, R.color.promotion_title_text_color_end)},
                        null, Shader.TileMode.CLAMP);
                // Null colour positions spread start to end evenly from top to bottom, and CLAMP
                // keeps the edge colours beyond that height; setting a shader does not redraw by
                // itself, hence the invalidate.
                title.getPaint().setShader(shader);
                title.invalidate();
                return;
            }
            default:
                throw new IllegalArgumentException("IndexedRunnable kind " + kind);
        }
    }

    /** Copies the counter's pumpkin into the window and moves it to the tapped point, shrinking and fading. */
    private static void flyPumpkin(DailyBadgeFragment fragment, Point point) {
        // A detached fragment or one whose binding is gone gets no animation.
        if (fragment.getActivity() == null || fragment.binding == null) {
            return;
        }
        ImageView source = fragment.binding.pumpkinIv;
        ViewGroup decor = (ViewGroup) fragment.getActivity().getWindow().getDecorView();
        int[] from = new int[2];
        // Window coordinates are used because the copy is added to the decor view, whose origin is
        // the window's.
        source.getLocationInWindow(from);
        ImageView flying = new ImageView(source.getContext());
        flying.setImageDrawable(source.getDrawable());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(source.getWidth(), source.getHeight());
        decor.addView(flying, lp);
        flying.setX(from[0]);
        flying.setY(from[1]);
        // Half the source size is subtracted so the copy's centre ends at the point: a 100 by 80
        // image aimed at (500, 300) ends with its corner at (450, 260).
        float toX = point.x - source.getWidth() / 2f;
        float toY = point.y - source.getHeight() / 2f;
        // The set comes from the fragment; clearing its listeners first means only this flight's
        // end listener runs, even if the set carried listeners from earlier use.
        AnimatorSet set = fragment.getTertiaryAnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(flying, View.X, from[0], toX),
                ObjectAnimator.ofFloat(flying, View.Y, from[1], toY),
                ObjectAnimator.ofFloat(flying, View.SCALE_X, 1f, 0.5f),
                ObjectAnimator.ofFloat(flying, View.SCALE_Y, 1f, 0.5f),
                ObjectAnimator.ofFloat(flying, View.ALPHA, 1f, 0f));
        // All five animations share 600 ms, so the copy arrives, halves in size and fades out
        // together.
        set.setDuration(600L);
        set.removeAllListeners();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling a set also calls onAnimationEnd, so the copy leaves the window either
                // way.
                decor.removeView(flying);
            }
        });
        set.start();
    }
}
