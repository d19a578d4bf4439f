/*
 * Lists the five display states an MRAID ad view can be in.
 */
package com.ixvonix.lib;

public enum MraidState {
    LOADING,
    DEFAULT,
    RESIZED,
    EXPANDED,
    HIDDEN
}
