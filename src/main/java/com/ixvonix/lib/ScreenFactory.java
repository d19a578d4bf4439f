/*
 * Single-method factory that turns a ScreenContext into a ScreenHandle.
 */
package com.ixvonix.lib;

public interface ScreenFactory {
    ScreenHandle create(ScreenContext context);
}
