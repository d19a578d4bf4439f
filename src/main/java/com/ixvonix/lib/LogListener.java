/*
 * Callback with two string sinks, one for log messages and one for error messages.
 */
package com.ixvonix.lib;

public interface LogListener {
    void onLog(String message);
    void onError(String message);
}
