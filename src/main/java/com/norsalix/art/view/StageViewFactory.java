/*
 * Zero-argument function that, on each invoke, builds a new ClickHandler2 from the stage view and
 * context it was created with.
 */
package com.norsalix.art.view;

import android.content.Context;

import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.Function0;

public final class StageViewFactory extends Lambda implements Function0 {
    public final JourneyStageView view;
    public final Context context;

    public StageViewFactory(JourneyStageView journeyStageView, Context context) {
        // 0 is the arity given to Lambda, which matches Function0.
        super(0);
        this.view = journeyStageView;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        JourneyStageView journeyStageView = this.view;
        Context context = this.context;
        // A new object is created on every call; nothing is cached.
        return new ClickHandler2(18, journeyStageView, context);
    }
}
