package com.ixvonix.lib;

import com.norsalix.art.view.LibraryDoubleHintsView;

/** Shows the library's double-hints offer (posted a few seconds after the screen starts). */
public final class DoubleHintsRunnable implements Runnable {
    public final LibraryDoubleHintsView view;
    public final int kind;

    public DoubleHintsRunnable(LibraryDoubleHintsView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view.isAttachedToWindow()) view.setShowing(true);
    }
}
