/*
 * Declares three constants, SYNCHRONIZED, PUBLICATION and NONE, with no behavior of their own.
 */
package com.ixvonix.lib;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
