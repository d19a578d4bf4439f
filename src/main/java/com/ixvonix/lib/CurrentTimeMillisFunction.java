/*
 * Exposes System.currentTimeMillis as a zero-argument function object through one shared INSTANCE.
 */
package com.ixvonix.lib;

public final class CurrentTimeMillisFunction extends FunctionReferenceBase implements Function0 {
    public static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction();

    public CurrentTimeMillisFunction() {
        // Arity 0, owner System, and "()J" is the JVM descriptor of a no-argument method that
        // returns a long.
        super(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
    }

    @Override
    public final Object invoke() {
        // The long result is boxed to a Long because invoke returns Object.
        return System.currentTimeMillis();
    }
}
