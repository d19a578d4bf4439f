package com.ixvonix.lib;

import android.os.Bundle;

/** Builds event parameter bundles from key/value pairs. */
public final class BundleFactory {
    private BundleFactory() {
    }

    /** keysAndValues: key1, value1, key2, value2, ... Values keep their type where Bundle has one. */
    public static Bundle bundleOf(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            String key = String.valueOf(keysAndValues[i]);
            Object value = keysAndValues[i + 1];
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else {
                bundle.putString(key, value == null ? null : value.toString());
            }
        }
        return bundle;
    }

    /** Position of the last ad placeholder of a paged list: after `pages` full pages past the offset. */
    public static int computeIndex(int pages, int pageSize, int pageOffset, int shift) {
        return pages * pageSize + pageOffset + shift;
    }
}
