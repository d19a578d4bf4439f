package com.ixvonix.lib;

/** A mutable boolean shared between a method and the callbacks it creates. */
public final class BooleanHolder {
    public boolean value;
}
