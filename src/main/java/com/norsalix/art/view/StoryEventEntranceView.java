/*
 * Declares a ConstraintLayout that is also a lifecycle observer but adds no behaviour of its own;
 * its only constructor is protected and passes a null context.
 */
package com.norsalix.art.view;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;

public final class StoryEventEntranceView extends ConstraintLayout implements LifecycleObserver {

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Constant condition: the zero-size branch is never taken
        if (1 != 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    protected StoryEventEntranceView() {
        super(null);
    }
}
