/*
 * Listener for `PrincessEventFragment2` whose dismissal callback intentionally does nothing.
 */
package com.norsalix.art.activity.fragment;

public final class NoOpListener implements PrincessEventFragment2.Listener {
    public NoOpListener() {
    }

    @Override
    public final void onDismissed() {
    }
}
