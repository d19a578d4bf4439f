// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.video.fi;

public final class CheckedFunctionUtils {
    private CheckedFunctionUtils() {
    }

    /** second applied to what first gives for value. */
    @SuppressWarnings("unchecked")
    public static Object b(CheckedFunction first, CheckedFunction second, Object value) {
        return second.apply(first.apply(value));
    }
}
