package com.ixvonix.lib;

import java.util.Map;

/**
 * Checked casts of compiled Kotlin code (kotlin.jvm.internal.TypeIntrinsics).
 */
public final class TypeCasts {
    private TypeCasts() {
    }

    /** The object as a mutable Map; throws ClassCastException for read-only Kotlin maps. */
    public static Map asMutableMap(Object value) {
        return kotlin.jvm.internal.TypeIntrinsics.asMutableMap(value);
    }
}
