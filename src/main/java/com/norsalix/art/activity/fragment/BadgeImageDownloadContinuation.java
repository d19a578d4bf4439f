/*
 * Holds the suspended state of the owner companion's downloadBadge call: the parent continuation,
 * the last result and a state word in labelState. When resumed, it stores the incoming result,
 * marks labelState and calls downloadBadge again with null arguments and itself as the
 * continuation.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.Continuation2;
import com.ixvonix.lib.ContinuationImpl;
import com.ixvonix.lib.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.BadgeQuestCollectedFragment$Companion", f = "BadgeQuestCollectedFragment.kt", l = 54, m = "downloadBadgeImage")
public final class BadgeImageDownloadContinuation extends ContinuationImpl {

    public Object continuation;

    public Object result;

    public int labelState;

    public final BadgeQuestCollectedFragment.Companion owner;

    public BadgeImageDownloadContinuation(BadgeQuestCollectedFragment.Companion ref, Continuation2<? super BadgeImageDownloadContinuation> completion) {
        super((Continuation2) completion);
        owner = ref;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        result = obj;
        // Sets only the sign bit and keeps the lower bits as they are; for example, a state of 1
        // becomes 0x80000001.
        labelState |= Integer.MIN_VALUE;
        return owner.downloadBadge(null, null, this);
    }

}
