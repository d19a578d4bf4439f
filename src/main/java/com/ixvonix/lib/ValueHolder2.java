/*
 * Holds one mutable int, public so callers read and write it directly.
 */
package com.ixvonix.lib;

public final class ValueHolder2 {
    public int value;
}
