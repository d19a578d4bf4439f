/*
 * Holds one lazy holder per ad space, each wrapping that space's shared factory INSTANCE, and
 * exposes typed getters for four of them. The getters cast getValue() to AdSpaceConfig. newLoader
 * instead invokes the UnlockRewardAdSpace factory directly, so each call builds a fresh
 * AdSpaceConfig rather than returning the one held by unlockRewardSpaceLazy.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

// Lazily built ad space configurations.
public final class AdSpaceRegistry {
    /**
     * Each field is public, so a space without a getter here is reached by calling getValue() on
     * its field and casting the result to AdSpaceConfig, as the getters do.
     */
    @NotNull
    public static final Lazy unlockEnterDetailSpaceLazy = LazyKt.lazy(UnlockEnterDetailAdSpace.INSTANCE);
    @NotNull
    public static final Lazy unlockSpaceLazy = LazyKt.lazy(UnlockAdSpace.INSTANCE);
    @NotNull
    public static final Lazy continueSimpleSpaceLazy = LazyKt.lazy(ContinueSimpleAdSpace.INSTANCE);
    @NotNull
    public static final Lazy unlockRewardSpaceLazy = LazyKt.lazy(UnlockRewardAdSpace.INSTANCE);
    @NotNull
    public static final Lazy unlockDetailSpaceLazy = LazyKt.lazy(UnlockDetailAdSpace.INSTANCE);
    @NotNull
    public static final Lazy hintSpaceLazy = LazyKt.lazy(HintAdSpace.INSTANCE);
    @NotNull
    public static final Lazy continueSpaceLazy = LazyKt.lazy(ContinueAdSpace.INSTANCE);
    @NotNull
    public static final Lazy themeSpaceLazy = LazyKt.lazy(ThemeAdSpace.INSTANCE);
    @NotNull
    public static final Lazy downloadSpaceLazy = LazyKt.lazy(DownloadAdSpace.INSTANCE);
    @NotNull
    public static final Lazy eventSpaceLazy = LazyKt.lazy(EventAdSpace.INSTANCE);
    @NotNull
    public static final Lazy myWorkContinueSpaceLazy = LazyKt.lazy(MyWorkContinueAdSpace.INSTANCE);
    @NotNull
    public static final Lazy halfProgressSpaceLazy = LazyKt.lazy(HalfProgressAdSpace.INSTANCE);
    @NotNull
    public static final Lazy exitDetailSpaceLazy = LazyKt.lazy(ExitDetailAdSpace.INSTANCE);
    @NotNull
    public static final Lazy finishDetailSpaceLazy = LazyKt.lazy(FinishDetailAdSpace.INSTANCE);
    @NotNull
    public static final Lazy discoverSpaceLazy = LazyKt.lazy(DiscoverAdSpace.INSTANCE);
    @NotNull
    public static final Lazy discoverSimpleSpaceLazy = LazyKt.lazy(DiscoverSimpleAdSpace.INSTANCE);
    @NotNull
    public static final Lazy achievementSpaceLazy = LazyKt.lazy(AchievementAdSpace.INSTANCE);
    @NotNull
    public static final Lazy removeWatermarkSpaceLazy = LazyKt.lazy(RemoveWatermarkAdSpace.INSTANCE);
    @NotNull
    public static final Lazy dailyQuestSpaceLazy = LazyKt.lazy(DailyQuestAdSpace.INSTANCE);

    /**
     * The cast is unchecked at compile time; it holds because each factory's invoke returns an
     * AdSpaceConfig.
     */
    @NotNull
    public static AdSpaceConfig getUnlockSpace() {
        return (AdSpaceConfig)unlockSpaceLazy.getValue();
    }

    @NotNull
    public static AdSpaceConfig getHintSpace() {
        return (AdSpaceConfig)hintSpaceLazy.getValue();
    }

    @NotNull
    public static AdSpaceConfig getUnlockEnterDetailSpace() {
        return (AdSpaceConfig)unlockEnterDetailSpaceLazy.getValue();
    }

    @NotNull
    public static AdSpaceConfig getUnlockRewardSpace() {
        return (AdSpaceConfig)unlockRewardSpaceLazy.getValue();
    }

    /** A reward-video ad space of its own (the caller destroys it when done). */
    @NotNull
    public static AdSpaceConfig newLoader() {
        // Bypasses the lazy field, so the switches and remote-config values that invoke reads are
        // read again at this call.
        return (AdSpaceConfig) UnlockRewardAdSpace.INSTANCE.invoke();
    }
}
