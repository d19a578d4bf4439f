/*
 * Marker interface over BaseCallback, with a nested Listener that extends it too.
 */
package com.ixvonix.lib;

public interface Callback2 extends BaseCallback {

    interface Listener extends BaseCallback {
    }
}
