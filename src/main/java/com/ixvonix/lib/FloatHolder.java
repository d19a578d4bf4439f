package com.ixvonix.lib;

/** A mutable float shared between a method and the callbacks it creates. */
public final class FloatHolder {
    public float value;
}
