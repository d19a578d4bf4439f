/*
 * A two-argument lambda that takes a Composer and an int, makes two calls on the composer and
 * returns null. It has no fields, so the single INSTANCE can serve every caller.
 */
package com.ixvonix.lib;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class EmptyComposableLambda extends Lambda implements Function2 {

    public static final EmptyComposableLambda INSTANCE = new EmptyComposableLambda();

    public EmptyComposableLambda() {
        super(2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        Composer composer = (Composer)o;
        ((Number) o2).intValue();
        composer.A(-1153008073);
        Function3 function = ComposerKt.a;
        composer.I();
        return null;
    }
}
