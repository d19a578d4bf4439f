/*
 * A shared five-argument Compose function that takes a box scope, a visibility flag and a click
 * callback and works out change bits for them. It then either builds a crossfade driven by the
 * flag, with content from CrossfadeContent, or calls composer.i() instead.
 */
package com.ixvonix.lib;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class CrossfadeContentLambda extends Lambda implements Function5 {
    public static final CrossfadeContentLambda INSTANCE = new CrossfadeContentLambda();

    public CrossfadeContentLambda() {
        super(5);
    }

    @Override
    public final Object invoke(Object scopeArg, Object visibleArg,
            Object onClickArg, Object composerArg,
            Object changedArg) {
        BoxScope scope = (BoxScope) scopeArg;
        boolean booleanValue = (Boolean) visibleArg;
        Function0 onClick = (Function0) onClickArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$null");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Each argument owns a group of bits in the change word; when the caller left a group at
        // zero, its bits are filled from the composer, here 4 or 2 for the scope depending on
        // composer.l.
        int i = (intValue & 14) == 0 ? (composer.l(scope) ?
                4 : 2) | intValue : intValue;
        if ((intValue & 112) == 0) {
            i |= composer.n(booleanValue) ? 32 : 16;
        }
        if ((intValue & 896) == 0) {
            i |= composer.l(onClick) ? 256 : 128;
        }
        // The content is built unless the masked bits equal 1170 and composer.b() also returns
        // true.
        if ((i & 5851) != 1170 || !composer.b()) {
                ComposerOperation operation = ComposerKt.a;
                Modifier modifier = PaddingKt.e(scope.a(Modifier.Companion.b,
                        Alignment.Companion.h),
                        4);
                // The second-to-last argument moves the flag's group down into the lowest group:
                // with flag bits 32, (32 >> 3) & 14 is 4, and 4 | 3072 is 3076.
                CrossfadeKt.b(booleanValue, modifier, null,
                        ComposableLambdaKt.b(
                                composer, 170935244,
                                new CrossfadeContent(
                                        i, onClick)),
                        composer,
                        (i >> 3 & 14) | 3072, 4);
        } else {
            composer.i();
        }
        return AnalyticsUnit.UNIT;
    }
}
