/*
 * A three-argument composable content lambda. Given the visibility scope and the composer, it
 * renders DialogContent from the held state and the two callbacks, and renders nothing while the
 * state is null.
 */
package com.ixvonix.lib;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;

public final class AnimatedVisibilityContent extends Lambda implements TriFunction {

    public final DialogContentState state;

    public final Action<AnalyticsUnit> onConfirm;

    public final Action<AnalyticsUnit> onDismiss;

    public final int changedFlags;

    public AnimatedVisibilityContent(DialogContentState state, Action<AnalyticsUnit> onConfirm, Action<AnalyticsUnit> onDismiss, int i) {
        super(3);
        this.state = state;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) o;
        Composer composer = (Composer) o1;
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        DialogContentState state = this.state;
        // A null state leaves the animated area empty, but the unit value is still returned as the
        // lambda's result.
        if (state != null) {
            // Shifting by 3 and masking with 0x70 | 0x380 keeps bits 4 to 9. For example,
            // changedFlags 0x1F8F becomes 0x3F1 after the shift and 0x3F0 after the mask.
            int flags = this.changedFlags >> 3;
            DialogContentKt.DialogContent(state, this.onConfirm, this.onDismiss, null, composer, flags & 0x70 | flags & 0x380, 8);
        }
        return AnalyticsUnit.UNIT;
    }
}
