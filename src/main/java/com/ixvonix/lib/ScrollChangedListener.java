/*
 * Forwards each view-tree scroll change to the view this listener was built with. Kind 0 calls
 * ScrollTrackingLayout's handler, and any other kind calls MraidAdRendererContainer.b. The view
 * must match the type its kind casts to.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.renlarix.sdk.mraid.MraidAdRendererContainer;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int kind;
    public final ViewGroup view;

    public ScrollChangedListener(ViewGroup viewGroup, int i) {
        this.kind = i;
        this.view = viewGroup;
    }

    @Override
    public final void onScrollChanged() {
        switch (this.kind) {
            case 0:
                ScrollTrackingLayout.handleScrollChanged((ScrollTrackingLayout) this.view);
                return;
            default:
                MraidAdRendererContainer.b((MraidAdRendererContainer) this.view);
                return;
        }
    }
}
