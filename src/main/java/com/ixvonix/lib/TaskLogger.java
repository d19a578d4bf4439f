/*
 * Static helpers for small repeated jobs: building Bundles, strings and one-entry maps, logging,
 * handling Compose groups, and mapping fixed int or name codes to values. The two Compose helpers
 * form a pair: applyComposerState opens a replaceable group and rememberColorState closes one, so
 * callers must keep the starts and ends balanced.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import android.util.Log;

import java.util.HashMap;
import java.util.List;

public final class TaskLogger {
    public static Bundle createBundle(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        // Later keys win: if key1 equals key2, only value2 remains.
        bundle.putString(key2, value2);
        return bundle;
    }

    public static MutableState rememberColorState(long color, Composer composer) {
        MutableState state = (MutableState) SnapshotStateKt.rememberUpdatedState(new Color(color), composer, 0);
        // Ends the replaceable group that the caller opened before this call; calling it without a
        // matching start unbalances the composer.
        composer.endReplaceableGroup();
        return state;
    }

    public static String joinWithIndex(String prefix, String suffix, int index) {
        // Plain concatenation, e.g. ("row", "_", 3) gives "row_3".
        return prefix + suffix + index;
    }

    public static String appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        // The returned string includes whatever the builder already held, and the builder keeps
        // the appended text.
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static String appendList(StringBuilder builder, List list, char separator) {
        // Appends the list's toString form, e.g. an ArrayList of a and b with ',' gives "[a, b],".
        builder.append(list);
        builder.append(separator);
        return builder.toString();
    }

    public static StringBuilder buildStringBuilder(String prefix, long value, String suffix) {
        // ("took ", 25, "ms") gives a builder holding "took 25ms", ready for further appends.
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static HashMap singletonMap(String key, String value) {
        // A mutable HashMap, so callers may add more entries after the first.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static void applyComposerState(Number number, Modifier modifier, String label, Composer composer, int flags) {
        number.intValue();
        // Only modifier is null-checked, with label as the reported name; flags becomes the group
        // key.
        Intrinsics.checkNotNull(modifier, label);
        composer.startReplaceableGroup(flags);
    }

    public static void logWarning(String prefix, int index, String tag) {
        Log.w(tag, prefix + index);
    }

    public static void logMessage(String first, String second, String third, String tag) {
        DebugLog.logDebug(tag, first + second + third);
    }

    // Only 1..4 are valid; anything else throws.
    public static int normalizeIndex(int index) {
        if (index == 1) {
            return 1;
        }
        if (index == 2) {
            return 2;
        }
        if (index == 3) {
            return 3;
        }
        if (index != 4) {
            // throw null raises a NullPointerException.
            throw null;
        }
        return 4;
    }

    // Only 1..3 are valid; anything else throws.
    public static String showReasonKey(int reason) {
        if (reason == 1) {
            return "extra_show_reason_open_app_second_time";
        }
        if (reason == 2) {
            return "extra_show_reason_finish_painting_and_continue";
        }
        if (reason != 3) {
            throw null;
        }
        return "extra_show_reason_click_settings";
    }

    /**
     * MANUAL maps to 1 and INFERENCE to 2. A null name throws NullPointerException, and any other
     * name throws IllegalArgumentException naming the missing constant.
     */
    public static int parseMappingMethod(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("MANUAL")) {
            return 1;
        }
        if (!name.equals("INFERENCE")) {
            throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod.".concat(name));
        }
        return 2;
    }
}
