package com.ixvonix.lib;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * allowedCountries holds only US. enabled is a mutable global that starts true.
 */
public final class AppConfig {

    @NotNull
    public static final AppConfig INSTANCE = new AppConfig();

    public static final String TAG = AppConfig.class.getSimpleName();

    @NotNull
    public static final List<String> allowedCountries = CollectionsKt.listOf("US");

    public static boolean enabled = true;

    // Build flags of this app (one flavour): which features and settings rows it offers.
    public static Boolean enableCollect = Boolean.TRUE;
    public static boolean enableAchievement = false;
    public static boolean enableNewEventTab = false;
    public static boolean enableSkin = true;
    public static boolean switchAutoChangeColor = true;
    public static boolean doubleHints = true;
    public static boolean enableTreasureChest = true;
    public static boolean paintAnimEffect = true;
    public static boolean disableIAB = false;
    public static boolean enterAdTestMode = false;
    /** Set by billing when a subscription is active; the billing stand-in never sets it. */
    public static boolean isVip = false;
    // Start (splash): the Christmas store on the splash, event preload, daily tips, attribution.
    public static boolean showSplashStore = true;
    public static boolean enableEvent = true;
    public static boolean enableEaster = false;
    public static boolean enableDaily = true;
    public static boolean enableSingular = true;
    /** Card events come from the server's event list (EventRepository), with their props counted per event. */
    public static boolean useLocalCardEvent = false;
    /** Picture content is downloaded in plain form, not as encrypted packs. */
    public static boolean encryptedPack = false;
    // Switches read by the task screens (one flavour).
    /** Tasks that showed an enter ad are remembered, so the ad is not offered again. */
    public static boolean enterAdEnabled = true;
    public static Boolean enableModule = Boolean.TRUE;
    /** Ad tickets can unlock a task instead of a video. */
    public static boolean enableAdTicket = true;
    /** The watermark on finished pictures can be removed by watching an ad. */
    public static boolean enableWaterMarkAD = false;
    /** The task detail dialog fills the screen. */
    public static boolean fullscreenDetailDialog = false;
    public static boolean enableBadgeQuest = false;
    /** The voting event is offered (read by VotingFragment). */
    public static boolean enableVoting = true;
    /** The settings above are compiled in, so they are ready from the start. */
    public static boolean isInitialized = true;
    /** Locked picture cells show the "watch a video" label. */
    public static boolean showVideoAdLabel = true;
    /** A collect list scrolls to the task a deep link names. */
    public static boolean enableDeepLink = true;
    /** The settings row for orientation rotation. */
    public static boolean orientationRotation = false;
    /** Rewards are diamonds (else hints). */
    public static Boolean iabDiamond = Boolean.TRUE;

    /** States come from the local store; the remote sync path is not used. */
    public static boolean isStateSyncDisabled() {
        return false;
    }
}
