/*
 * A zero-argument function bound to one painting task activity. When invoked, it hides the loading
 * view and the loading item and returns the UNIT singleton. If loadingView has not been set yet,
 * it throws instead.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class HideLoadingViewAction extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        View view = activity.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
            activity.loadingItem.hide();
            return AnalyticsUnit.UNIT;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
        throw null;
    }

    public HideLoadingViewAction(PaintingTaskActivity activity0){
        super(0);
        activity = activity0;
    }

    public final PaintingTaskActivity activity;
}
