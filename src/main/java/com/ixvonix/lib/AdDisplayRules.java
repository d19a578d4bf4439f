/*
 * Decides for each ad placement whether an ad should be shown now, by combining an interval read
 * from remote config with a skip counter kept in preferences. shouldShowAd turns the placement
 * into an interval, gets the counter's preference key from prefKeyFor, and then either reports a
 * show or advances the counter. recordAdShown sets the counter back to 0. Callers must call
 * recordAdShown after an ad is shown, since shouldShowAd never resets the counter on a true
 * result. The four Lazy fields separately cache pairs chosen by device variant flags.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import org.jetbrains.annotations.NotNull;

public final class AdDisplayRules {

    /**
     * Log tag for the debug messages written by shouldShowAd and recordAdShown.
     */
    public static final String TAG = AdDisplayRules.class.getSimpleName();
    /**
     * Created eagerly; the constructor is private and every member is static, so this instance
     * carries no state of its own.
     */
    @NotNull
    public static final AdDisplayRules INSTANCE = new AdDisplayRules();

    /**
     * Placement names passed to shouldShowAd and recordAdShown; prefKeyFor and the interval switch
     * compare against these exact string values.
     */
    @NotNull
    public static final String AD_SPLASH = "ad_splash";
    @NotNull
    public static final String AD_THEME = "ad_theme";
    @NotNull
    public static final String AD_NEW_CARD = "ad_new_card";
    @NotNull
    public static final String AD_SPECIAL_CARD = "ad_special_card";
    @NotNull
    public static final String AD_DAILY_CARD = "ad_daily_card";
    @NotNull
    public static final String AD_FINISH_DETAIL = "ad_finish_detail";
    @NotNull
    public static final String AD_EXIT_DETAIL = "ad_exit_detail";
    @NotNull
    public static final String AD_CONTINUE = "ad_continue";
    @NotNull
    public static final String AD_MY_WORK_CONTINUE = "ad_my_work_continue";
    @NotNull
    public static final String AD_DOWNLOAD_INTER = "ad_download_inter";
    @NotNull
    public static final String AD_PREVIEW = "ad_preview";
    @NotNull
    public static final String AD_HINT = "ad_hint";
    @NotNull
    public static final String AD_COIN_BONUS = "ad_coin_bonus";
    @NotNull
    public static final String AD_HALF_PROGRESS = "ad_half_progress";
    @NotNull
    public static final String AD_FINISH_SECTION = "ad_finish_section";

    @NotNull
    public static final String AD_UNLOCK_UGC = "ad_unlock_ugc";
    @NotNull
    public static final String AD_UNLOCK_ANIM = "ad_unlock_anim";
    @NotNull
    public static final String AD_UNLOCK_INTER = "ad_unlock_inter";

    /**
     * The field name differs from its value; every lookup uses the value "ad_lock_color".
     */
    @NotNull
    public static final String AD_LOCK_COLOR2 = "ad_lock_color";
    @NotNull
    public static final String AD_DISCOVER_TAB = "ad_discover_tab";

    /**
     * Names of the preference entries that hold each placement's skip counter; prefKeyFor returns
     * one of these, and shouldShowAd reads and writes the int stored under it.
     */
    @NotNull
    public static final String prefAdSkipTimesSplash = "prefAdSkipTimesSplash";
    @NotNull
    public static final String prefAdSkipTimesTheme = "prefAdSkipTimesTheme";
    @NotNull
    public static final String prefAdSkipTimesNewCard = "prefAdSkipTimesNewCard";
    @NotNull
    public static final String prefAdSkipTimesSpecialCard = "prefAdSkipTimesSpecialCard";
    @NotNull
    public static final String prefAdSkipTimesDailyCard = "prefAdSkipTimesDailyCard";
    @NotNull
    public static final String prefAdSkipTimesFinishDetail = "prefAdSkipTimesFinishDetail";
    @NotNull
    public static final String prefAdSkipTimesExitDetail = "prefAdSkipTimesExitDetail";
    @NotNull
    public static final String prefAdSkipTimesContinue = "prefAdSkipTimesContinue";
    @NotNull
    public static final String prefAdSkipTimesMyWorkContinue = "prefAdSkipTimesMyWorkContinue";
    @NotNull
    public static final String prefAdSkipTimesDownloadInter = "prefAdSkipTimesDownloadInter";
    @NotNull
    public static final String prefAdSkipTimesPreview = "prefAdSkipTimesPreview";
    @NotNull
    public static final String prefAdSkipTimesHint = "prefAdSkipTimesHint";
    @NotNull
    public static final String prefAdSkipTimesCoinBonus = "prefAdSkipTimesCoinBonus";
    @NotNull
    public static final String prefAdSkipTimesHalfProgress = "prefAdSkipTimesHalfProgress";
    @NotNull
    public static final String prefAdSkipTimesFinishSection = "prefAdSkipTimesFinishSection";
    @NotNull
    public static final String prefAdSkipTimesUnlockUgc = "prefAdSkipTimesUnlockUgc";
    @NotNull
    public static final String prefAdSkipTimesUnlockAnim = "prefAdSkipTimesUnlockAnim";
    @NotNull
    public static final String prefAdSkipTimesUnlockInter = "prefAdSkipTimesUnlockInter";
    @NotNull
    public static final String prefAdSkipTimesLockColor = "prefAdSkipTimesLockColor";
    @NotNull
    public static final String prefAdSkipTimesDiscoverTab = "prefAdSkipTimesDiscoverTab";

    /**
     * Each Lazy runs its supplier once on first access and then returns the cached pair, so a
     * later change in the device variant flags is not seen. Suppliers are not in field order:
     * Second uses AdLimitsC, Third uses AdLimitsD and Fourth uses AdLimitsB.
     */
    @NotNull
    public static final Lazy adLimitsFirst = LazyKt.lazy(AdLimitsA.INSTANCE);
    @NotNull
    public static final Lazy adLimitsSecond = LazyKt.lazy(AdLimitsC.INSTANCE);
    @NotNull
    public static final Lazy adLimitsThird = LazyKt.lazy(AdLimitsD.INSTANCE);
    @NotNull
    public static final Lazy adLimitsFourth = LazyKt.lazy(AdLimitsB.INSTANCE);

    /**
     * Lists all twenty placement constants, each of which has a case in prefKeyFor; the unlock
     * entries are ordered UGC, INTER, ANIM, unlike the declarations.
     */
    @NotNull
    public static final String[] AD_PLACEMENTS = {
            AD_SPLASH,
            AD_THEME,
            AD_NEW_CARD,
            AD_SPECIAL_CARD,
            AD_DAILY_CARD,
            AD_FINISH_DETAIL,
            AD_EXIT_DETAIL,
            AD_CONTINUE,
            AD_MY_WORK_CONTINUE,
            AD_DOWNLOAD_INTER,
            AD_PREVIEW,
            AD_HINT,
            AD_COIN_BONUS,
            AD_HALF_PROGRESS,
            AD_FINISH_SECTION,
            AD_UNLOCK_UGC,
            AD_UNLOCK_INTER,
            AD_UNLOCK_ANIM,
            AD_LOCK_COLOR2,
            AD_DISCOVER_TAB
    };

    /**
     * Private, so INSTANCE is the only instance.
     */
    private AdDisplayRules() {
    }

    // Preference key holding the skipped-ad counter of a placement, or null for an unknown placement.
    public static final String prefKeyFor(String str) {
        // Matches the hash first and then confirms with equals, because unrelated strings can
        // share a hash; a hash match whose equals fails returns null, the same as an unknown name.
        // A null str throws NullPointerException here.
        switch (str.hashCode()) {
            case -1863740739:
                if (str.equals(AD_UNLOCK_INTER)) {
                    return prefAdSkipTimesUnlockInter;
                }
                return null;
            case -1359937875:
                if (str.equals(AD_THEME)) {
                    return prefAdSkipTimesTheme;
                }
                return null;
            case -1158788797:
                if (str.equals(AD_CONTINUE)) {
                    return prefAdSkipTimesContinue;
                }
                return null;
            case -1152603869:
                if (str.equals(AD_HINT)) {
                    return prefAdSkipTimesHint;
                }
                return null;
            case -540003743:
                if (str.equals(AD_FINISH_DETAIL)) {
                    return prefAdSkipTimesFinishDetail;
                }
                return null;
            case -358420245:
                if (str.equals(AD_LOCK_COLOR2)) {
                    return prefAdSkipTimesLockColor;
                }
                return null;
            case -198720596:
                if (str.equals(AD_PREVIEW)) {
                    return prefAdSkipTimesPreview;
                }
                return null;
            case -51993838:
                if (str.equals(AD_DAILY_CARD)) {
                    return prefAdSkipTimesDailyCard;
                }
                return null;
            case 261798107:
                if (str.equals(AD_DISCOVER_TAB)) {
                    return prefAdSkipTimesDiscoverTab;
                }
                return null;
            case 264227958:
                if (str.equals(AD_EXIT_DETAIL)) {
                    return prefAdSkipTimesExitDetail;
                }
                return null;
            case 575349149:
                if (str.equals(AD_HALF_PROGRESS)) {
                    return prefAdSkipTimesHalfProgress;
                }
                return null;
            case 770555395:
                if (str.equals(AD_SPLASH)) {
                    return prefAdSkipTimesSplash;
                }
                return null;
            case 785230571:
                if (str.equals(AD_NEW_CARD)) {
                    return prefAdSkipTimesNewCard;
                }
                return null;
            case 852272853:
                if (str.equals(AD_FINISH_SECTION)) {
                    return prefAdSkipTimesFinishSection;
                }
                return null;
            case 1074807297:
                if (str.equals(AD_DOWNLOAD_INTER)) {
                    return prefAdSkipTimesDownloadInter;
                }
                return null;
            case 1643751053:
                if (str.equals(AD_COIN_BONUS)) {
                    return prefAdSkipTimesCoinBonus;
                }
                return null;
            case 1740755984:
                if (str.equals(AD_UNLOCK_ANIM)) {
                    return prefAdSkipTimesUnlockAnim;
                }
                return null;
            case 1857287730:
                if (str.equals(AD_UNLOCK_UGC)) {
                    return prefAdSkipTimesUnlockUgc;
                }
                return null;
            case 2076327262:
                if (str.equals(AD_MY_WORK_CONTINUE)) {
                    return prefAdSkipTimesMyWorkContinue;
                }
                return null;
            case 2113793394:
                if (str.equals(AD_SPECIAL_CARD)) {
                    return prefAdSkipTimesSpecialCard;
                }
                return null;
            // Covers every name whose hash matches no placement constant.
            default:
                return null;
        }
    }

    // An interval of 0 never shows the ad; otherwise it is shown once the skip counter reaches the interval.
    public static final boolean shouldShowAd(@NotNull Context context, @NotNull String str, boolean updateCount) {
        long configValue;
        boolean show;
        // Only context is checked; a null str throws NullPointerException at the hashCode call
        // below.
        Intrinsics.checkNotNullParameter(context, "context");
        // A fallback of 1 means show on every call; each case assigns interval anyway, and unknown
        // placements keep 1.
        int interval = 1;
        // Same hash-then-equals pattern as prefKeyFor, but a hash collision that fails equals
        // yields interval 1 instead of null.
        switch (str.hashCode()) {
            case -1863740739:
                if (str.equals(AD_UNLOCK_INTER)) {
                    // AD_UNLOCK_INTER ignores the override flag and shares this config key with
                    // AD_SPECIAL_CARD, though each keeps its own counter. The long value is
                    // narrowed to int, which drops its high bits.
                    configValue = FirebaseRemoteConfigManager.Companion.getInstance().getConfig("show_ad_every_n_times_unlock_reward").value;
                    interval = (int) configValue;
                    break;
                }
                interval = 1;
                break;
            case -1359937875:
                if (str.equals(AD_THEME)) {
                    FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
                    if (!DeviceFeatures.isAdIntervalOverridden()) {
                        // A config value of 0 disables the placement in the same way the override
                        // does.
                        configValue = manager.getConfig("show_ad_every_n_times_theme_inter").value;
                        interval = (int) configValue;
                        break;
                    }
                    // When DeviceFeatures.isAdIntervalOverridden() is true this placement is
                    // disabled with 0; theme, finish detail, discover tab, exit detail, half
                    // progress, splash and download inter all behave this way.
                    interval = 0;
                    break;
                }
                interval = 1;
                break;
            case -1158788797:
                if (str.equals(AD_CONTINUE)) {
                    FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
                    if (!DeviceFeatures.isAdIntervalOverridden()) {
                        configValue = manager.getConfig("show_ad_every_n_times_continue_inter").value;
                        interval = (int) configValue;
                        break;
                    }
                    // Unlike theme, the override sets continue to 1, so its ad shows on every
                    // call; preview, finish section and my work continue do the same.
                    interval = 1;
                    break;
                }
                interval = 1;
                break;
            case -1152603869:
                if (str.equals(AD_HINT)) {
                    FirebaseRemoteConfigManager.Companion.getInstance();
                    // Hint has a fixed interval of 1, regardless of config or the override.
                    interval = 1;
                    break;
                }
                interval = 1;
                break;
            case -540003743:
                if (str.equals(AD_FINISH_DETAIL)) {
                    FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
                    if (!DeviceFeatures.isAdIntervalOverridden()) {
                        configValue = manager.getConfig("show_ad_every_n_times_finish_inter").value;
                        interval = (int) configValue;
                        break;
                    }
                    interval = 0;
                    break;
                }
                interval = 1;
                break;
            case -358420245:
                if (str.equals(AD_LOCK_COLOR2)) {
                    // The interval is the second element of the pair from getLockColorConfig, read
                    // through Number.intValue; the override flag is not consulted.
                    configValue = ((long) ((Number) FirebaseRemoteConfigManager.Companion.getInstance().getLockColorConfig().second).intValue());
                    interval = (int) configValue;
                    break;
                }
                interval = 1;
                break;
            case -198720596:
                if (str.equals(AD_PREVIEW)) {
                    FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
                    if (!DeviceFeatures.isAdIntervalOverridden()) {
                        configValue = manager.getConfig("show_ad_every_n_times_gamepreview_inter").value;
                        interval = (int) configValue;
                        break;
                    }
                    interval = 1;
                    break;
                }
                interval = 1;
                break;
            case -51993838:
                if (str.equals(AD_DAILY_CARD)) {
                    FirebaseRemoteConfigManager.Companion.getInstance();
                    // Daily card is fixed at 0, so shouldShowAd always returns false for it.
                    interval = 0;
                    break;
                }
                interval = 1;
                break;
            case 261798107:
                if (str.equals(AD_DISCOVER_TAB)) {
                    FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
                    if (!DeviceFeatures.isAdIntervalOverridden()) {
                        configValue = manager.getConfig("show_ad_every_n_times_discover_unlock_reward").value;
                        interval = (int) configValue;
                        break;
                    }
                    interval = 0;
                    break;
                }
                interval = 1;
                break;
            case 264227958:
                if (str.equals(AD_EXIT_DETAIL)) {
                    FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
                    if (!DeviceFeatures.isAdIntervalOverridden()) {
                        configValue = manager.getConfig("show_ad_every_n_times_exit_inter").value;
                        interval = (int) configValue;
                        break;
                    }
                    interval = 0;
                    break;
                }
                interval = 1;
                break;
            case 575349149:
                if (str.equals(AD_HALF_PROGRESS)) {
                    FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
                    if (!DeviceFeatures.isAdIntervalOverridden()) {
                        configValue = manager.getConfig("show_ad_every_n_times_halfprogress_exit_inter").value;
                        interval = (int) configValue;
                        break;
                    }
                    interval = 0;
                    break;
                }
                interval = 1;
                break;
            case 770555395:
                if (str.equals(AD_SPLASH)) {
                    FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
                    if (!DeviceFeatures.isAdIntervalOverridden()) {
                        configValue = manager.getConfig("show_ad_every_n_times_splash_inter").value;
                        interval = (int) configValue;
                        break;
                    }
                    interval = 0;
                    break;
                }
                interval = 1;
                break;
            case 785230571:
                if (str.equals(AD_NEW_CARD)) {
                    FirebaseRemoteConfigManager.Companion.getInstance();
                    // New card is also fixed at 0 and is never shown.
                    interval = 0;
                    break;
                }
                interval = 1;
                break;
            case 852272853:
                if (str.equals(AD_FINISH_SECTION)) {
                    FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
                    if (!DeviceFeatures.isAdIntervalOverridden()) {
                        configValue = manager.getConfig("show_ad_every_n_times_finishpart_inter").value;
                        interval = (int) configValue;
                        break;
                    }
                    interval = 1;
                    break;
                }
                interval = 1;
                break;
            case 1074807297:
                if (str.equals(AD_DOWNLOAD_INTER)) {
                    FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
                    if (!DeviceFeatures.isAdIntervalOverridden()) {
                        configValue = manager.getConfig("show_ad_every_n_times_download_inter").value;
                        interval = (int) configValue;
                        break;
                    }
                    interval = 0;
                    break;
                }
                interval = 1;
                break;
            case 1643751053:
                if (str.equals(AD_COIN_BONUS)) {
                    FirebaseRemoteConfigManager.Companion.getInstance();
                    // Coin bonus is fixed at 1.
                    interval = 1;
                    break;
                }
                interval = 1;
                break;
            case 1740755984:
                str.equals(AD_UNLOCK_ANIM);
                // Any string with this hash, AD_UNLOCK_ANIM or not, gets interval 1.
                interval = 1;
                break;
            case 1857287730:
                if (str.equals(AD_UNLOCK_UGC)) {
                    // UGC unlock reads its own key and, like AD_UNLOCK_INTER, ignores the override
                    // flag.
                    configValue = FirebaseRemoteConfigManager.Companion.getInstance().getConfig("show_ad_every_n_times_ugc_reward").value;
                    interval = (int) configValue;
                    break;
                }
                interval = 1;
                break;
            case 2076327262:
                if (str.equals(AD_MY_WORK_CONTINUE)) {
                    FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
                    if (!DeviceFeatures.isAdIntervalOverridden()) {
                        configValue = manager.getConfig("show_ad_every_n_times_mywork_continue_inter").value;
                        interval = (int) configValue;
                        break;
                    }
                    interval = 1;
                    break;
                }
                interval = 1;
                break;
            case 2113793394:
                if (str.equals(AD_SPECIAL_CARD)) {
                    configValue = FirebaseRemoteConfigManager.Companion.getInstance().getConfig("show_ad_every_n_times_unlock_reward").value;
                    interval = (int) configValue;
                    break;
                }
                interval = 1;
                break;
            default:
                // Unrecognized placements get 1; with no preference key they are shown on every
                // call.
                interval = 1;
                break;
        }
        // Zero returns before the counter is looked up, so a disabled placement never changes its
        // stored count.
        if (interval == 0) {
            DebugLog.logDebug(TAG, "needToShowAd " + str + " false");
            return false;
        }
        // Null only for names outside the placement list; those are shown without any counting.
        String prefKeyFor = prefKeyFor(str);
        if (prefKeyFor != null) {
            // An absent entry means no show has been recorded, so the first request shows. In this
            // class the entry is created only by recordAdShown writing 0; the write below runs
            // only once the entry exists.
            if (SetPrefsKt.contains(context, prefKeyFor)) {
                // With interval 3 after a reset to 0, the calls compute count 1 and then 2, store
                // them and return false; the next call computes 3, reaches the interval and
                // returns true. Any nonzero interval of 1 or less, negatives included, always
                // shows, since a stored count of 0 or more makes count at least 1.
                int count = SetPrefsKt.getInt(context, 0, prefKeyFor) + 1;
                if (count >= interval) {
                    // The counter is not written on a true result and keeps its stored value, so
                    // later calls return true again until recordAdShown resets it.
                    show = true;
                } else {
                    // With updateCount false the call only peeks: the skip is not counted, so
                    // repeated checks do not bring the ad any closer.
                    if (updateCount) {
                        SetPrefsKt.putInt(context, count, prefKeyFor);
                    }
                    show = false;
                }
            } else {
                show = true;
            }
        } else {
            show = true;
        }
        DebugLog.logDebug(TAG, "needToShowAd " + str + " " + show);
        return show;
    }

    // Resets the skip counter of the placement after its ad was shown.
    public static final void recordAdShown(@NotNull String placement) {
        DebugLog.logDebug(TAG, "recordAdShown " + placement);
        // Unknown placements have no key, so nothing is reset for them.
        String prefKeyFor = prefKeyFor(placement);
        if (prefKeyFor != null) {
            // Writing 0 also creates the entry, which switches shouldShowAd from always showing to
            // counting for this placement; the next check computes count 1.
            SetPrefsKt.putInt(0, prefKeyFor);
        }
    }
}
