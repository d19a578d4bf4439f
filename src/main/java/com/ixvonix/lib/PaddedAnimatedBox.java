/*
 * Renders content in a Compose box, aligned and padded, that animates in and out as a visibility
 * state appears or becomes null. invoke takes the box scope, the state, display and click
 * callbacks, the composer and change flags. It builds per-argument dirty bits so that
 * recomposition can be skipped when nothing changed. Otherwise it passes everything to an
 * AnimatedVisibility call whose content lambda captures the state, the callbacks and the dirty
 * bits.
 */
package com.ixvonix.lib;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class PaddedAnimatedBox extends Lambda implements ComposableFunction6 {

    /**
     * alignment positions the content inside the box, and paddingValue is applied after that
     * alignment.
     */
    public final Alignment alignment;
    public final PaddingValues paddingValue;

    public PaddedAnimatedBox(Alignment alignment, PaddingValues paddingValue) {
        super(6);
        this.alignment = alignment;
        this.paddingValue = paddingValue;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2, final Object obj3, final Object obj4, final Object obj5, final Object obj6) {
        BoxScope boxScope = (BoxScope) obj;
        VisibilityState state = (VisibilityState) obj2;
        final Function0 onDisplayed = (Function0) obj3;
        final Function0 onClick = (Function0) obj4;
        Composer composer = (Composer) obj5;
        // changed packs three bits per argument: mask 14 for the scope, 112 for the state, 896 for
        // onDisplayed and 7168 for onClick.
        int changed = ((Number) obj6).intValue();
        Intrinsics.checkNotNullParameter(boxScope, "$this$null");
        Intrinsics.checkNotNullParameter(onDisplayed, "onDisplayed");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        int withScope = changed;
        // A group that is still zero means the caller did not know whether the argument changed.
        // The composer then compares it and records changed (4, 32, 256, 2048) or unchanged (2,
        // 16, 128, 1024).
        if ((changed & 14) == 0) {
            withScope = (composer.l(boxScope) ? 4 : 2) | withScope;
        }
        int withState = withScope;
        if ((withScope & 112) == 0) {
            withState = (composer.l(state) ? 32 : 16) | withScope;
        }
        int withDisplayed = withState;
        if ((withState & 896) == 0) {
            withDisplayed = (composer.l(onDisplayed) ? 256 : 128) | withState;
        }
        int dirty = withDisplayed;
        if ((withDisplayed & 7168) == 0) {
            dirty = (composer.l(onClick) ? 2048 : 1024) | withDisplayed;
        }
        // Skip recomposition when no argument changed and the composer allows skipping
        if ((dirty & 46811) == 9362 && composer.b()) {
            composer.i();
        } else {
            final ComposableLambda traceMarker = ComposerKt.a;
            // The content is visible exactly while state is non-null. The modifier first aligns
            // within the box, then pads, and the content lambda receives dirty so that it can skip
            // as well.
            AnimatedVisibilityKt.d(state != null, PaddingKt.d(boxScope.a(Modifier.Companion.b, alignment), paddingValue), null, null, null,
                    (ComposableLambda) ComposableLambdaKt.b(composer, 366008667,
                    new AnimatedVisibilityContent(state, onDisplayed, onClick, dirty)), composer, 196608, 28);
        }
        // Returns the unit value, as the six-argument function contract requires.
        return AnalyticsUnit.UNIT;
    }
}
