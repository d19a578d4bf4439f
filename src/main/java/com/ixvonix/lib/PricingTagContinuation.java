/*
 * Continuation state for the suspending parsePricingTag function, holding the resumed result, a
 * label and two OutputHolder slots.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
        c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastParserKt",
        f = "VastParser.kt",
        l = {941},
        m = "parsePricingTag"
)
public final class PricingTagContinuation extends ContinuationImpl {
    public PricingTagContinuation(Continuation2<? super PricingTagContinuation> completion) {
        super((Continuation2) completion);
    }

    public Object result;

    public int label;

    public OutputHolder source;

    public OutputHolder target;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters parsePricingTag with a null first argument and
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return VastParserKt.parsePricingTag(null, this);
    }
}
