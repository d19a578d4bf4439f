/*
 * Listener that can be asked whether it is ready and is told of state changes through a
 * StateEvent.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public interface StateListener {
    boolean isReady();
    void onStateChanged(@NotNull StateEvent event);
}
