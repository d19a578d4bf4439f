package com.ixvonix.lib;

/** One step of a data-class hashCode: adds the int field's hash to the running result, then multiplies. */
public final class HashMixer {
    private HashMixer() {
    }

    public static int mix(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }
}
