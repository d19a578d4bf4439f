/*
 * Joins the reset, lifecycle and event callback interfaces into one type.
 */
package com.ixvonix.lib;

public interface CombinedCallbacks extends Resettable, LifecycleCallbacks, EventCallbacks {
}
