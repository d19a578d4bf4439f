package com.ixvonix.lib;

import kotlin.reflect.KClass;

/**
 * Kotlin class objects for Java classes, from kotlin.jvm.internal.Reflection.
 */
public final class Reflection {
    private Reflection() {
    }

    public static KClass kotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
