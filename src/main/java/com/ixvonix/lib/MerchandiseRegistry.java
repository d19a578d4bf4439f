package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.norsalix.art.activity.Merchandise;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The products the stores sell, by SKU: what a purchase of each SKU grants (a count of hints or
 * coins, a subscription, or an unlock). Types are int-coded enum values (code = ordinal + 1, see
 * ProductTypes): AchievementFilter.acknowledgePurchase reads ordinal 1 as hints and 2 as unlock.
 */
public final class MerchandiseRegistry {
    public static final int TYPE_COINS = 1;
    public static final int TYPE_HINTS = 2;
    public static final int TYPE_UNLOCK = 3;
    public static final int TYPE_SUBSCRIPTION = 4;

    private static final Pattern COUNT = Pattern.compile("_(\\d+)(hints|coins|diamonds)");

    private MerchandiseRegistry() {
    }

    /** The merchandise a SKU grants, or null for an empty or unknown SKU. */
    @Nullable
    public static Merchandise find(@Nullable String sku) {
        if (sku == null || sku.isEmpty()) {
            return null;
        }
        Matcher m = COUNT.matcher(sku);
        if (m.find()) {
            int type = "hints".equals(m.group(2)) ? TYPE_HINTS : TYPE_COINS;
            return new Merchandise(Integer.parseInt(m.group(1)), type, true);
        }
        if (sku.contains("unlimitedhint")) {
            return new Merchandise(-1, TYPE_HINTS, true);
        }
        if (sku.contains("_week") || sku.contains("_month") || sku.contains("_year")) {
            return new Merchandise(1, TYPE_SUBSCRIPTION, true);
        }
        if (sku.contains("unlock") || sku.contains("remove_ads") || sku.contains("removeads")) {
            return new Merchandise(1, TYPE_UNLOCK, true);
        }
        return null;
    }

    private static final String[] TYPE_NAMES = {"COINS", "HINTS", "UNLOCK", "SUBSCRIPTION"};

    /** The name of a merchandise type (as parcels carry it), e.g. TYPE_COINS -> "COINS". */
    public static String typeName(int type) {
        return type >= 1 && type <= TYPE_NAMES.length ? TYPE_NAMES[type - 1] : String.valueOf(type);
    }

    /** The merchandise type named name (see typeName); an unknown name is an error. */
    public static int typeOf(String name) {
        for (int i = 0; i < TYPE_NAMES.length; i++) {
            if (TYPE_NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No merchandise type " + name);
    }
}
