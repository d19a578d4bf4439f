package com.ixvonix.lib;

/** The common root of the callback marker interfaces (Callback2 and its Listener). */
public interface BaseCallback {
}
