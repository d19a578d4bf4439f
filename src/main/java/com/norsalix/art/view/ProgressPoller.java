/*
 * Runnable that, while the hints view and its progress bar are both visible, tells the view's
 * listener and reposts itself one second later on the view's handler. Once either view is hidden
 * it stops reposting, so polling resumes only if it is posted again.
 */
package com.norsalix.art.view;

import android.view.View;

import com.ixvonix.lib.Intrinsics;

public final class ProgressPoller implements Runnable {
    public final LibraryDoubleHintsView hintsView;

    public ProgressPoller(LibraryDoubleHintsView libraryDoubleHintsView) {
        this.hintsView = libraryDoubleHintsView;
    }

    // Notifies the listener every second while the progress bar is shown.
    @Override
    public final void run() {
        boolean isProgressVisible;
        // 0 is View.VISIBLE; a hidden outer view stops polling without looking at the bar.
        if (this.hintsView.getVisibility() == 0) {
            View view = this.hintsView.progressBar;
            if (view != null) {
                if (view.getVisibility() == 0) {
                    isProgressVisible = true;
                } else {
                    isProgressVisible = false;
                }
            } else {
                // progressBar must be set before the first run while the view is visible;
                // otherwise this throws.
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
        } else {
            isProgressVisible = false;
        }
        if (isProgressVisible) {
            LibraryDoubleHintsView.Listener listener = this.hintsView.getListener();
            if (listener != null) {
                listener.onProgressTick();
            }
            // Rescheduling happens only in this branch, and that is what ends the loop once
            // progress is hidden.
            this.hintsView.pollHandler.postDelayed(this, 1000);
        }
    }
}
