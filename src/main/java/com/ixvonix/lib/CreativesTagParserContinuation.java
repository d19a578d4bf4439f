/*
 * Holds the suspended state of VastParser.parseCreativesTag: the creatives gathered so far, the
 * value it resumes with, and a state label. When resumed, it stores that value and calls the
 * parser again, passing itself.
 */
package com.ixvonix.lib;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastParserKt", f = "VastParser.kt", l = 941, m = "parseCreativesTag")
public final class CreativesTagParserContinuation extends ContinuationImpl {
    public ArrayList creatives;
    public Object result;
    public int label;

    public CreativesTagParserContinuation(Continuation2<? super CreativesTagParserContinuation> continuation) {
        super(continuation);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering the parser, so the parser can tell this
        // call is a resumption and not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return VastParser.parseCreativesTag(null, false, this);
    }
}
