/*
 * Applies the effect of purchased store products and chooses which product and subscription SKU
 * names the current build offers. acknowledgePurchase looks up a SKU's merchandise and acts on its
 * product kind: it either passes a count to PurchaseHandler.updateHints or unlocks content through
 * a Context that it resolves. Unknown SKUs are only logged. The nested Skus helpers pick lists and
 * single SKUs from DeviceFeatures flags, and Halloween and Christmas windows take precedence in
 * some of those choices. The is*Sku predicates classify a name by exact match against fixed sets,
 * and getInstance lazily creates the one shared instance held in the static field.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.model.HalloweenActivityInterval;

import java.lang.ref.Reference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AchievementFilter {
    /**
     * Null until Skus.getInstance first runs; after that it holds the object that every later
     * getInstance call returns.
     */
    @Nullable
    public static AchievementFilter instance;

    /**
     * Product kind 1 forwards the merchandise count to updateHints with true. Kind 2 calls
     * setUnlocked and then updateHints(0, false). Any other kind returns with no effect and no
     * log.
     */
    public static void acknowledgePurchase(@NotNull String sku) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        // A SKU that is missing from MerchandiseRegistry skips every branch and reaches the error
        // log at the end.
        Merchandise merchandise = MerchandiseRegistry.find(sku);
        if (merchandise != null) {
            // Example: a merchandise of kind 1 with count 50 skips the kind-2 block and reaches
            // updateHints(50, true).
            int kind = ProductTypes.ordinal(merchandise.type);
            if (kind != 1) {
                if (kind == 2) {
                    PurchaseHandler purchaseHandler = PurchaseHandler.instance;
                    Reference reference = ActivityRefHolder.activityRef;
                    Context context;
                    // The Context is chosen in this order: the activity held by ActivityRefHolder,
                    // if the reference exists and has not been cleared; then AppContextHolder;
                    // then the application instance.
                    if (reference == null || (context = (Context) reference.get()) == null) {
                        context = AppContextHolder.getContext();
                    }
                    if (context == null) {
                        context = PaintingApplication.instance;
                        // If all three sources are null, this throws before setUnlocked can
                        // receive a null context.
                        Intrinsics.checkNotNull(context);
                    }
                    // Dereferences the shared handler, so a null PurchaseHandler.instance fails
                    // here with a NullPointerException; the calls below it are static.
                    purchaseHandler.getClass();
                    PurchaseHandler.setUnlocked(context, true);
                    PurchaseHandler.updateHints(0, false);
                    return;
                }
                return;
            }
            PurchaseHandler purchaseHandler2 = PurchaseHandler.instance;
            int count = merchandise.count;
            purchaseHandler2.getClass();
            PurchaseHandler.updateHints(count, true);
            return;
        }
        DebugLog.logError("xo1", "acknowledgeNonConsumablePurchases sku not found: " + sku);
    }

    /** A consumable purchase was granted (IabRepository.consumePurchases): logged. */
    public static void onPurchaseConsumed() {
        DebugLog.logDebug("xo1", "consumable purchase granted");
    }

    /**
     * Static helpers that choose SKU names from DeviceFeatures flags, the Halloween interval and
     * the clock, and that classify SKU strings.
     */
    public static final class Skus {
        @NotNull
        public static List getSkus() {
            // The flags are tested in this fixed order, and the first true one decides the whole
            // list, so a build that reports two variants gets the earlier list. For example, if
            // cheap-hints and coins are both true, the cheap-hints list is returned. When no
            // variant matches, ads-only builds get just the remove-ads SKU and all other builds
            // get an empty list.
            if (DeviceFeatures.isPremiumHintsVariant()) {
                return CollectionsKt.listOf(new String[]{"0.99_12hints", "5.99usd_50hints", "29.99usd_unlimitedhints", "4.99usd_unlimitedhints", "6.99_remove_ads", "1.99_unlock_event_pics", "1.99_unlock_card_event_pics", "2.99_3cardevents", "5.99_10cardevents", "9.99_50cardevents"});
            } else if (DeviceFeatures.isCheapHintsVariant()) {
                return CollectionsKt.listOf(new String[]{"0.99_12hints", "4.99usd_unlimitedhint", "6.99_remove_ads", "4.99usd_unlimitedhints", "1.99_unlock_event_pics", "1.99_unlock_card_event_pics", "2.99_3cardevents", "5.99_10cardevents", "9.99_50cardevents"});
            } else if (DeviceFeatures.isStandardVariant()) {
                return CollectionsKt.listOf(new String[]{"0.99_12hints", "5.99usd_50hints", "9.99usd_unlimitedhints", "6.99_remove_ads", "4.99usd_unlimitedhints", "1.99_unlock_event_pics", "1.99_unlock_card_event_pics", "2.99_3cardevents", "5.99_10cardevents", "9.99_50cardevents"});
            } else if (DeviceFeatures.isNoTrialVariant()) {
                return CollectionsKt.listOf(new String[]{"0.99_12hints", "5.99_100hints", "5.99usd_50hints", "9.99usd_unlimitedhints", "4.99usd_unlimitedhints", "6.99_remove_ads", "", "", "", "1.99_unlock_event_pics", "1.99_unlock_card_event_pics", "2.99_3cardevents", "5.99_10cardevents", "9.99_50cardevents", "19.99_unlock_all_event_pics"});
            } else if (DeviceFeatures.isCardEventsVariant()) {
                return CollectionsKt.listOf(new String[]{"0.99_12hints", "5.99_100hints", "5.99usd_50hints", "9.99usd_unlimitedhints", "4.99usd_unlimitedhints", "6.99_remove_ads", "1.99_unlock_event_pics", "1.99_unlock_card_event_pics", "2.99_3cardevents", "5.99_10cardevents", "9.99_50cardevents", "19.99_unlock_all_event_pics", "0.19_unlock_card_event_pics"});
            } else if (DeviceFeatures.isFullStoreVariant()) {
                return CollectionsKt.listOf(new String[]{"0.99_12hints", "5.99_100hints", "5.99usd_50hints", "29.99usd_unlimitedhints", "9.99usd_unlimitedhints", "6.99usd_unlimitedhints_xmas", "4.99usd_unlimitedhints", "0.99usd_100diamonds", "1.99usd_300diamonds", "3.99usd_800diamonds", "2.99usd_600diamonds_20hints", "6.99_remove_ads", "5.99usd_removeads", "3.99usd_unlockhalloweenpics", "1.99_unlock_event_pics", "1.99_unlock_card_event_pics", "0.19_unlock_card_event_pics", "2.99_3cardevents", "5.99_10cardevents", "9.99_50cardevents", "0.99_2000cardprops", "1.99_5000cardprops", "6.99_50000cardprops", "9.99_unlimitedcardprops", "3.99_50hints", "19.99_unlock_all_event_pics"});
            } else if (DeviceFeatures.isCoinsVariant()) {
                return CollectionsKt.listOf(new String[]{"0.99_12hints", "5.99usd_50hints", "9.99usd_unlimitedhints", "3.99usd_unlimitedhints", "1.99usd_400coins", "3.99usd_1000coins", "5.99usd_2000coins", "6.99_remove_ads"});
            } else {
                return DeviceFeatures.isAdsOnlyVariant() ? java.util.Collections.singletonList("6.99_remove_ads") : EmptyList.INSTANCE;
            }
        }

        @NotNull
        public static String getRemoveAdsSku() {
            // Inside the Halloween purchase interval, the discounted remove-ads SKU replaces the
            // regular one; isRemoveAdsSku accepts both.
            return HalloweenActivityInterval.Companion.isInHalloweenIAPInterval() ? "5.99usd_removeads" : "6.99_remove_ads";
        }

        @NotNull
        public static List getSubscriptionSkus() {
            // Only the full-store branch builds an ArrayList, because it may append entries. Treat
            // the coins list and the empty list as read-only.
            List list;
            if (DeviceFeatures.isFullStoreVariant()) {
                list = CollectionsKt.arrayListOf(new String[]{"4.99usd_week", "12.99usd_month", "89.99usd_year", "4.99usd_week_discount", "29.99usd_year_discount", "9.99usd_month", "4.99usd_month_discount", "59.99usd_year_discount", "19.99usd_quarter_subscription", "5.99usd_month_discount", "9.99usd_year_discount", "39.99usd_year_xmas", "39.99usd_year", "8.99usd_year_discount", "3.99usd_month_discount", "1.99usd_week_discount", "2023_blackfriday_discount", "6.99_weekly_subscribe"});
                // These entries are appended only when the full-store flag is also set; a no-trial
                // build without that flag gets none of them.
                if (DeviceFeatures.isNoTrialVariant()) {
                    list.add("yearly_subcribe_notrial");
                    list.add("");
                    list.add("");
                }
            } else if (DeviceFeatures.isCoinsVariant()) {
                list = CollectionsKt.listOf(new String[]{"4.99usd_week", "9.99usd_month", "59.99usd_year_discount"});
            } else {
                list = EmptyList.INSTANCE;
            }
            return list;
        }

        @NotNull
        public static String getUnlimitedHintsSku() {
            String str;
            if (DeviceFeatures.isCheapHintsVariant()) {
                str = "4.99usd_unlimitedhint";
            } else {
                if (!DeviceFeatures.isStandardVariant()) {
                    if (DeviceFeatures.isCoinsVariant()) {
                        return "3.99usd_unlimitedhints";
                    }
                    if (DeviceFeatures.isXmasPromoVariant()) {
                        // Christmas promotion runs from 2021-12-01 until 2022-01-06.
                        Calendar start = Calendar.getInstance();
                        // Calendar.set leaves the millisecond field at the current time's value,
                        // so each window edge can shift by under one second.
                        start.set(2021, 11, 1, 0, 0, 0);
                        Calendar end = Calendar.getInstance();
                        end.set(2022, 0, 6, 0, 0, 0);
                        Date now = new Date();
                        Date endTime = end.getTime();
                        Date startTime = start.getTime();
                        // This reads as not (now at or after end, or start at or after now), which
                        // is true only when start < now < end. At exactly the start or end
                        // instant, the regular price applies.
                        if (!((endTime != null && !now.before(endTime)) || (startTime != null && !startTime.before(now)))) {
                            return "6.99usd_unlimitedhints_xmas";
                        }
                    }
                    if (DeviceFeatures.isHighHintPriceVariant()) {
                        return "29.99usd_unlimitedhints";
                    }
                }
                str = "9.99usd_unlimitedhints";
            }
            return str;
        }

        @NotNull
        public static String getYearlySubscriptionSku() {
            // The Halloween interval is checked first, so during it even coins builds get the
            // 39.99 yearly SKU. Outside it, coins builds always get the 9.99 discount. Other
            // builds get the Christmas SKU inside its window, then 39.99 if they are
            // full-year-price builds, and otherwise the 9.99 discount.
            if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
                return "39.99usd_year";
            }
            if (!DeviceFeatures.isCoinsVariant()) {
                if (DeviceFeatures.isXmasPromoVariant()) {
                    // Christmas promotion runs from 2021-12-01 until 2022-01-06.
                    Calendar start = Calendar.getInstance();
                    start.set(2021, 11, 1, 0, 0, 0);
                    Calendar end = Calendar.getInstance();
                    end.set(2022, 0, 6, 0, 0, 0);
                    Date now = new Date();
                    Date endTime = end.getTime();
                    Date startTime = start.getTime();
                    if (!((endTime != null && !now.before(endTime)) || (startTime != null && !startTime.before(now)))) {
                        return "39.99usd_year_xmas";
                    }
                }
                if (DeviceFeatures.isFullYearPriceVariant()) {
                    return "39.99usd_year";
                }
            }
            return "9.99usd_year_discount";
        }

        @NotNull
        public static AchievementFilter getInstance() {
            // Creates the instance on the first call only; later calls return the same stored
            // object.
            if (AchievementFilter.instance == null) {
                AchievementFilter.instance = new AchievementFilter();
            }
            AchievementFilter current = AchievementFilter.instance;
            Intrinsics.checkNotNull(current);
            return current;
        }

        public static boolean isSubscriptionSku(@NotNull String str) {
            if (str.length() == 0) {
                return false;
            }
            // Switches on hashCode first and then confirms with equals, because distinct strings
            // can share a hash. Exactly five monthly names return true. Weekly, quarterly and
            // yearly names from getSubscriptionSkus all return false.
            int hashCode = str.hashCode();
            if (hashCode != -1506588172) {
                if (hashCode != -1287733454) {
                    if (hashCode != -938756814) {
                        if (hashCode == 0) {
                            return str.equals("");
                        }
                        if (hashCode != 750322835) {
                            return hashCode == 2112495386 && str.equals("12.99usd_month");
                        }
                        return str.equals("4.99usd_month_discount");
                    } else if (str.equals("9.99usd_month")) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (str.equals("5.99usd_month_discount")) {
                    return true;
                } else {
                    return false;
                }
            } else if (str.equals("3.99usd_month_discount")) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * True for both names that getRemoveAdsSku can return, matched by hash and then by equals;
         * empty and other strings give false.
         */
        public static boolean isRemoveAdsSku(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "sku");
            if (str.length() == 0) {
                return false;
            }
            int hashCode = str.hashCode();
            if (hashCode != -566559428) {
                if (hashCode != 0) {
                    return hashCode == 458421082 && str.equals("5.99usd_removeads");
                }
                return str.equals("");
            } else if (str.equals("6.99_remove_ads")) {
                return true;
            } else {
                return false;
            }
        }

        public static boolean isUnlimitedHintsSku(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "sku");
            if (str.length() == 0) {
                return false;
            }
            // Covers every name that getUnlimitedHintsSku can return, plus the plural
            // 4.99usd_unlimitedhints product, which is distinct from the singular
            // 4.99usd_unlimitedhint.
            switch (str) {
                case "":
                case "29.99usd_unlimitedhints":
                case "4.99usd_unlimitedhint":
                case "4.99usd_unlimitedhints":
                case "3.99usd_unlimitedhints":
                case "9.99usd_unlimitedhints":
                case "6.99usd_unlimitedhints_xmas":
                    return true;
                default:
                    return false;
            }
        }

        public static boolean isYearlySku(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "sku");
            if (str.length() == 0) {
                return false;
            }
            // Covers each name that getYearlySubscriptionSku returns and every other yearly name
            // in getSubscriptionSkus; the quarterly, weekly and monthly names give false.
            switch (str) {
                case "":
                case "29.99usd_year_discount":
                case "9.99usd_year_discount":
                case "39.99usd_year_xmas":
                case "59.99usd_year_discount":
                case "8.99usd_year_discount":
                case "39.99usd_year":
                case "yearly_subcribe_notrial":
                case "89.99usd_year":
                    return true;
                default:
                    return false;
            }
        }
    }
}
