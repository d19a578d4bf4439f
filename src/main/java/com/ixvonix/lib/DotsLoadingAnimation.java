/*
 * Creates two pairs of endless, 2-second linear animators, one pair per dot index. Each pair
 * drives a dot's x and y through listeners that receive the index. The keyframes step a dot
 * through the four corners of an inset rectangle, with dot 1 starting at the corner opposite dot
 * 0.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class DotsLoadingAnimation extends IndicatorAnimation
{
    @Override
    public final ArrayList createAnimators() {
        final ArrayList list = new ArrayList();
        // Integer division happens before the cast. Example: width 60 gives an inset of 10, so x
        // runs between 10 and 50. n2 also comes from the width, so the vertical inset equals the
        // horizontal one.
        final float n = (float)(this.getWidth() / 6);
        final float n2 = (float)(this.getWidth() / 6);
        for (int i = 0; i < 2; ++i) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[] { n, this.getWidth() - n, n, this.getWidth() - n, n });
            if (i == 1) {
                valueAnimator = ValueAnimator.ofFloat(new float[] { this.getWidth() - n, n, this.getWidth() - n, n, this.getWidth() - n });
            }
            ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(new float[] { n2, n2, this.getHeight() - n2, this.getHeight() - n2, n2 });
            if (i == 1) {
                valueAnimator2 = ValueAnimator.ofFloat(new float[] { this.getHeight() - n2, this.getHeight() - n2, n2, n2, this.getHeight() - n2 });
            }
            valueAnimator.setDuration(2000L);
            valueAnimator.setInterpolator(new LinearInterpolator());
            // -1 is ValueAnimator.INFINITE. The animators are started here and then returned, so
            // the caller receives them already running.
            valueAnimator.setRepeatCount(-1);
            valueAnimator.addUpdateListener(new HorizontalUpdateListener(this, i));
            valueAnimator.start();
            valueAnimator2.setDuration(2000L);
            valueAnimator2.setInterpolator(new LinearInterpolator());
            valueAnimator2.setRepeatCount(-1);
            valueAnimator2.addUpdateListener(new VerticalUpdateListener(this, i));
            valueAnimator2.start();
            list.add(valueAnimator);
            list.add(valueAnimator2);
        }
        return list;
    }
}
