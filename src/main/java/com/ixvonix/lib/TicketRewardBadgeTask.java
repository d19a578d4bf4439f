/*
 * Coroutine body that marks a badge quest reward as claimed in preferences and reports the claim.
 * create copies the task for a new continuation, and invoke runs invokeSuspend on that copy.
 * invokeSuspend does all the work in one step without suspending.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Coroutine run after a badge quest's ad tickets were credited: records the badge's reward as claimed
 * (the badge id in the claimed set, with reward type 1), so the quest does not pay twice.
 */
public final class TicketRewardBadgeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public static final String CLAIMED_KEY = "prefBadgeQuestClaimedRewardSet";
    public static final int REWARD_TYPE = 1;
    public final String badgeId;

    public TicketRewardBadgeTask(String badgeId, Continuation2<? super TicketRewardBadgeTask> continuation2) {
        super(2, (Continuation2) continuation2);
        this.badgeId = badgeId;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation2) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new TicketRewardBadgeTask(this.badgeId, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TicketRewardBadgeTask) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        java.util.HashSet<String> claimed = SetPrefsKt.getStringSet(CLAIMED_KEY);
        // The entry is the badge id and the reward type joined by a colon, e.g. "b7:1" for badge
        // b7. add returns false when the entry is already there, so the set is written only on the
        // first claim.
        if (claimed.add(badgeId + ":" + REWARD_TYPE)) {
            SetPrefsKt.putStringSet(AppContextHolder.getContext(), CLAIMED_KEY, claimed);
        }
        // The event is reported on every run, even when the reward was already recorded.
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("badgeId", badgeId), "BadgeQuest_Reward_claim");
        return AnalyticsUnit.UNIT;
    }
}
