/*
 * One shared instance, UNIT, whose toString always returns the text kotlin.Unit.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsUnit {
    @NotNull
    public static final AnalyticsUnit UNIT = new AnalyticsUnit();

    @Override
    @NotNull
    public final String toString() {
        return "kotlin.Unit";
    }
}
