/*
 * Stateless class with a single shared INSTANCE created when the class loads.
 */
package com.ixvonix.lib;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    public InstanceHolder() {
    }
}
