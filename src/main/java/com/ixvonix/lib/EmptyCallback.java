/*
 * Singleton one-argument function that rejects a null argument, otherwise ignores it, and always
 * returns the shared unit value.
 */
package com.ixvonix.lib;

public final class EmptyCallback extends Lambda implements Function1 {

    public static final EmptyCallback EMPTY = new EmptyCallback();

    @Override
    public final Object invoke(Object obj) {
        Object receiver = obj;
        Intrinsics.checkNotNullParameter(receiver, "$this$null");
        return AnalyticsUnit.UNIT;
    }

    public EmptyCallback() {
        super(1);
    }
}
