package com.ixvonix.lib;

/**
 * Layout and feature variants of the app's builds. This build is the standard one: the plain
 * settings layout, the widget entries, the full My Works header and all its tabs.
 */
public final class DeviceFeatures {
    private DeviceFeatures() {}

    /** Bold or medium face for the selected My Works tab. */
    public static final Lazy<Boolean> tabTypefaceEnabled = LazyKt.lazy(() -> Boolean.TRUE);
    /** Hides the My Works top view (the account panel row). */
    public static final Lazy<Boolean> hideTopViewEnabled = LazyKt.lazy(() -> Boolean.FALSE);
    /** Local (My Works) cells draw their card border. */
    public static final Lazy<Boolean> featureFlag = LazyKt.lazy(() -> Boolean.TRUE);
    /** Hides the arrow of the settings store row. */
    public static final Lazy<Boolean> hideRemoveAdsGo = LazyKt.lazy(() -> Boolean.FALSE);

    public static boolean isColorizeLayout() { return false; }
    public static boolean isGroupedLayout() { return false; }
    public static boolean isLiteVariant() { return false; }
    /** The store variant (which product list the store sells): this build is the standard one. */
    public static boolean isStandardVariant() { return true; }
    public static boolean isPremiumHintsVariant() { return false; }
    public static boolean isCheapHintsVariant() { return false; }
    public static boolean isNoTrialVariant() { return false; }
    public static boolean isCardEventsVariant() { return false; }
    public static boolean isLiteCardEventsVariant() { return false; }
    public static boolean isCardEventsPlusVariant() { return false; }
    public static boolean isEventUnlockAllVariant() { return false; }
    public static boolean isFullStoreVariant() { return false; }
    public static boolean isCoinsVariant() { return false; }
    public static boolean isFullYearPriceVariant() { return false; }
    public static boolean isHighHintPriceVariant() { return false; }
    public static boolean isXmasPromoVariant() { return false; }
    /** The ads-only variant sells only the remove-ads item. */
    public static boolean isAdsOnlyVariant() { return false; }
    /** Long-pressed UGC pictures show a preview first. */
    public static boolean isPreviewEnabled() { return false; }
    /** "Explore more" opens the category list instead of a category. */
    public static boolean isCategoryListEnabled() { return false; }
    public static boolean isLogOutDisabled() { return false; }
    public static boolean isWidgetEnabled() { return true; }
    public static boolean isWidgetEntryEnabled() { return true; }
    public static boolean hidesAchievementBadges() { return false; }
    public static boolean hidesCollectionAndUploadTabs() { return false; }
    public static boolean hidesSyncDetails() { return false; }
    public static boolean offsetScrollToTopByPager() { return false; }
    public static boolean removesTopView() { return false; }
    public static boolean usesMediumTabFont() { return false; }
    public static boolean usesMediumTabFontVariant() { return false; }
    /** Plan text font variants of the promotion screens; the standard build keeps the default font. */
    public static boolean usesExoPlanFont() { return false; }
    public static boolean usesOutfitPlanFont() { return false; }
    public static boolean usesArialRoundedPlanFont() { return false; }
    public static boolean keepsDefaultPlanFont() { return true; }
    /** Not the test build: test payloads and shortcuts are off. */
    public static boolean isTestMode() { return false; }
    /** The double-hints reward may be tripled (a build variant; the standard build: no). */
    public static boolean hasTripleHints() { return false; }
    // Store and promotion variants (the standard store: none of them).
    public static boolean isPriceSplitEnabled() { return false; }
    public static boolean isEventInterval() { return false; }
    public static boolean isLocalStore() { return false; }
    public static boolean isChristmasStore() { return false; }
    public static boolean isChristmasPromotionEnabled() { return false; }
    public static boolean isChristmasThemeEnabled() { return false; }
    public static boolean isHalloweenPriceEnabled() { return false; }
    public static boolean isHalloweenPriceForced() { return false; }
    public static boolean isRemoveAdsPromotionEnabled() { return false; }
    public static boolean isRemoveAdsDiscountEnabled() { return false; }
    public static boolean hasDailyPriceLayout() { return false; }
    public static boolean isLibraryObserverEnabled() { return false; }
    // Brand flavours (feedback address and reasons): the standard build is none of them.
    public static boolean isAmberFlavor() { return false; }
    public static boolean isBasicFlavor() { return false; }
    public static boolean isBeigeFlavor() { return false; }
    public static boolean isBlueFlavor() { return false; }
    public static boolean isBrownFlavor() { return false; }
    public static boolean isCoralFlavor() { return false; }
    public static boolean isCyanFlavor() { return false; }
    public static boolean isGoldFlavor() { return false; }
    public static boolean isGrayFlavor() { return false; }
    public static boolean isGreenFlavor() { return false; }
    public static boolean isIndigoFlavor() { return false; }
    public static boolean isIvoryFlavor() { return false; }
    public static boolean isJigsawFlavor() { return false; }
    public static boolean isKhakiFlavor() { return false; }
    public static boolean isLavenderFlavor() { return false; }
    public static boolean isLimeFlavor() { return false; }
    public static boolean isMaroonFlavor() { return false; }
    public static boolean isMintFlavor() { return false; }
    public static boolean isNavyFlavor() { return false; }
    public static boolean isNoSubscriptionFlavor() { return false; }
    public static boolean isOliveFlavor() { return false; }
    public static boolean isOrangeFlavor() { return false; }
    public static boolean isPeachFlavor() { return false; }
    public static boolean isPinkFlavor() { return false; }
    public static boolean isPlumFlavor() { return false; }
    public static boolean isPurpleFlavor() { return false; }
    public static boolean isRedFlavor() { return false; }
    public static boolean isSalmonFlavor() { return false; }
    public static boolean isSilverFlavor() { return false; }
    public static boolean isTealFlavor() { return false; }
    public static boolean isVioletFlavor() { return false; }
    public static boolean isYellowFlavor() { return false; }
    /** The dark page style of the theme screen (some brand flavours): the standard build is none of them. */
    public static boolean isDarkPageFlavor() { return false; }
    /** Locked pictures open an unlock dialog first (with direct unlock on): not this build. */
    public static boolean usesUnlockDialog() { return false; }
    // Task list variants (the standard list: hints on, the one painting page, no extra tips).
    public static boolean isHintDisabled() { return false; }
    /** Local lists show an empty row and recommendations. */
    public static boolean isFeatureEnabled() { return true; }
    public static boolean useAlternatePaintingPage() { return false; }
    public static boolean showNewCountTips() { return false; }
    public static boolean useCustomEmptyTextColor() { return false; }
    public static boolean showBottomBackground() { return false; }
    public static boolean useDefaultTaskFallback() { return false; }
    /** Task-type filters of lists (recommendations): the standard build shows every type. */
    public static boolean isTypeTwoHidden() { return false; }
    public static boolean isOnlyTypesZeroAndTwoShown() { return false; }
    public static boolean isTypesOneAndTwoHidden() { return false; }
    // Picture cell variants (the standard cell: none of them).
    public static boolean isCompactVariant() { return false; }
    public static boolean isFinishBriefVariant() { return false; }
    public static boolean isLargeScreen() { return false; }
    public static boolean isJigsawStyle() { return false; }
    public static boolean isRevertPreviewVariant() { return false; }
    public static boolean isInsetBadgeVariant() { return false; }
    public static boolean isPaddedBadgeVariant() { return false; }
    public static boolean isClassicVariant() { return false; }
    public static boolean isSimpleVariant() { return false; }
    public static boolean isNoExploreVariant() { return false; }
    public static boolean isMinimalVariant() { return false; }
    public static boolean isCleanVariant() { return false; }
    public static boolean isPureVariant() { return false; }
    public static boolean isBasicVariant() { return false; }
    public static boolean isLightVariant() { return false; }
    public static boolean isPlainVariant() { return false; }
    public static boolean tracksUpdateTime() { return false; }
    // Promotion-store, reward-dialog and ad variants (the standard build: none of them; ad tickets on).
    public static final Lazy<Boolean> dailyPriceEnabled = LazyKt.lazy(() -> Boolean.FALSE);
    public static final Lazy<Boolean> yearSubscribeTextEnabled = LazyKt.lazy(() -> Boolean.FALSE);
    public static final Lazy<Boolean> genericSubscribeTextEnabled = LazyKt.lazy(() -> Boolean.FALSE);
    public static final Lazy<Boolean> useGenericSubscribeText = genericSubscribeTextEnabled;
    public static final Lazy<Boolean> isHideCountdown = LazyKt.lazy(() -> Boolean.FALSE);
    public static final Lazy<Boolean> removeAdActionEnabled = LazyKt.lazy(() -> Boolean.FALSE);
    public static final Lazy<Boolean> valueBeforeTitle = LazyKt.lazy(() -> Boolean.FALSE);
    public static boolean hasTopTips() { return false; }
    public static boolean isAdIntervalOverridden() { return false; }
    /** Ad tickets can be spent in the unlock dialog. */
    public static boolean isAdTicketEnabled() { return true; }
    public static boolean isAdTicketMode() { return false; }
    public static boolean isAdVariantOne() { return false; }
    public static boolean isAdVariantTwo() { return false; }
    public static boolean isAdVariantThree() { return false; }
    public static boolean isChestStyle() { return false; }
    public static boolean isCompactStyle() { return false; }
    public static boolean isCustomThemeEnabled() { return false; }
    public static boolean isDailyQuestStyle() { return false; }
    public static boolean isDiscountStyle() { return false; }
    public static boolean isFullPriceShown() { return false; }
    public static boolean isLevelTenBonusMode() { return false; }
    public static boolean isPrizeWheelBoosted() { return false; }
    public static boolean isPrizeWheelWeighted() { return false; }
    public static boolean isProgressiveRewardMode() { return false; }
    public static boolean isQuarterlyPlan() { return false; }
    public static boolean isQuestRewardStyle() { return false; }
    public static boolean isRemoteConfigStyle() { return false; }
    public static boolean isRemoveAdEnabled() { return false; }
    public static boolean isRemoveAdPurchased() { return false; }
    public static boolean isSaleIconHidden() { return false; }
    public static boolean isSingleRewardMode() { return false; }
    public static boolean isSubscribeButtonAnimated() { return false; }
    public static boolean isWatchAdEnabled() { return false; }
    public static boolean isWeeklyPriceStyle() { return false; }
    public static boolean isWhiteRemoveAdTitle() { return false; }
    public static boolean showFullPeriodPrice() { return false; }
    public static boolean useCardPlanLayout() { return false; }
    public static boolean useItemPlanLayout() { return false; }
    public static boolean useMaxAds() { return false; }
    // Gallery themes of the store test layout.
    public static boolean isFirstTheme() { return false; }
    public static boolean isSecondTheme() { return false; }
    public static boolean isFifthTheme() { return false; }
    public static boolean isSixthTheme() { return false; }
    public static boolean isSeventhTheme() { return false; }
    public static boolean isTenthTheme() { return false; }
    public static boolean isEleventhTheme() { return false; }
    public static boolean isThirteenthTheme() { return false; }
    public static boolean isFourteenthTheme() { return false; }
    public static boolean isFifteenthTheme() { return false; }
    public static boolean isSixteenthTheme() { return false; }
    public static boolean isSeventeenthTheme() { return false; }
    // Explorer variants (the standard build: jigsaw promotion on, nothing blocked or restricted).
    public static boolean isPromotionEnabled() { return true; }
    public static boolean isPromotionBlocked() { return false; }
    public static boolean isRestrictedMode() { return false; }
    // Screen size class of the device (Configuration.SCREENLAYOUT_SIZE_*).
    public static boolean isSmallScreen() {
        int size = android.content.res.Resources.getSystem().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == android.content.res.Configuration.SCREENLAYOUT_SIZE_SMALL;
    }
    // Detail dialog extras of the standard build: the watermark shows on finished free pictures, premium tags show.
    public static boolean isWatermarkEnabled() { return true; }
    public static boolean isWatermarkDisabled() { return false; }
    public static boolean isPremiumFeatureEnabled() { return true; }
    public static boolean isTagVisible() { return true; }
    /** The daily page is the calendar (its guide points at the calendar). */
    public static boolean isDailyCalendar() { return true; }
    /** Pull-to-refresh of the daily grid empties it before reloading: not in the standard build. */
    public static boolean isDailyResetEnabled() { return false; }
    /** Guides play their animation (when online). */
    public static boolean isAnimationEnabled() { return true; }
    /** The daily page opens with a guide to its calendar, once. */
    public static boolean isCalendarGuideEnabled() { return true; }
    /** The daily page has a calendar entry (icon, banner or button, where its layout has one). */
    public static boolean isCalendarEntryEnabled() { return true; }
    /** The daily page's new UI (today's picture on top of the grid): not this build. */
    public static boolean isNewUiMode() { return false; }
    /** Variant: daily pictures open in the module screen: not this build. */
    public static boolean isModuleMode() { return false; }
    /** The calendar guide shows every time, not once. */
    public static boolean alwaysShowCalendarGuide() { return false; }
    /** The journey stages' alternative theme: not in the standard build. */
    public static final Lazy<Boolean> journeyTheme = LazyKt.lazy(() -> Boolean.FALSE);
    /** Card-event coupons (discounted unlock offers): not part of the standard store. */
    public static boolean isCouponsEnabled() { return false; }
    /** The debug build (event ids of the debug server). */
    public static boolean isDebugMode() {
        android.content.Context context = AppContextHolder.getContext();
        return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
    /** Variant: module pictures open a detail preview first (off in the standard build). */
    public static boolean isPreviewMode() { return false; }
    /** Variant: demo build that opens no painting screen (off in the standard build). */
    public static boolean isDemoMode() { return false; }
    /** The event page sells the unlock-all-events coupon (floating button). */
    public static boolean isCouponEnabled() { return true; }
    /** The event page shows its recommended events in a pager (else one recommended card). */
    public static final Lazy<Boolean> recommendPagerEnabled = LazyKt.lazy(() -> Boolean.TRUE);
    /** The "go" buttons of the event page pulse. */
    public static final Lazy<Boolean> goButtonAnimationEnabled = LazyKt.lazy(() -> Boolean.TRUE);

    /** Reminders are posted by the app itself (LocalPushNotifier), not by the idle-push SDK. */
    public static boolean useLocalPush() { return true; }
    /** The daily-picture build (daily list and My Works without collection): not this build. */
    public static boolean isDailyMode() { return false; }
    /** Picking a daily date opens its picture detail sheet: not this build. */
    public static boolean isTaskDetailDialogEnabled() { return false; }
    /** The detail sheet opens even without a picture: not this build. */
    public static boolean isTaskDetailDialogForced() { return false; }
    // Painting screen variants (the standard build: the idle hint guide on, no simplified UI, auto hint,
    // bucket mode or props restore; the tutorial runs).
    public static boolean isHintGuideEnabled() { return true; }
    public static boolean isSimplifiedUi() { return false; }
    public static boolean isAutoHintEnabled() { return false; }
    public static boolean isTutorialDisabled() { return false; }
    public static boolean isBucketMode() { return false; }
    public static boolean isRestorePropsEnabled() { return false; }
    // Cell progress styles (the standard cell: a light green fill growing from the right).
    public static boolean usesGreenLinearProgress() { return false; }
    public static boolean usesCyanProgress() { return false; }
    public static boolean usesCircularProgress() { return false; }
    public static boolean usesLinearProgress() { return false; }
}
