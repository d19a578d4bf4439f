package com.ixvonix.lib;

/** One step of a data-class hashCode: adds the float field's hash to the running result, then multiplies. */
public final class FloatHashMixer {
    private FloatHashMixer() {
    }

    public static int mix(float value, int result, int multiplier) {
        return (result + Float.hashCode(value)) * multiplier;
    }
}
