/*
 * Lifecycle observer that disposes a Compose view's composition when the observed lifecycle is
 * destroyed.
 */
package com.ixvonix.lib;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ViewDisposeObserver implements LifecycleEventObserver {
    public final AbstractComposeView view;

    public ViewDisposeObserver(AbstractComposeView abstractComposeView) {
        this.view = abstractComposeView;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        AbstractComposeView view = this.view;
        Intrinsics.checkNotNullParameter(view, "$view");
        // Every other event, including ON_STOP, is ignored, so the composition lives until
        // ON_DESTROY, and a null view throws at the check above before any event test.
        if (event == Lifecycle.Event.ON_DESTROY) {
            view.disposeComposition();
        }
    }
}
