/*
 * Supplies the cached adLimitsSecond pair: (2, 1) when isAdVariantTwo() is true, otherwise (1, 1).
 */
package com.ixvonix.lib;

public final class AdLimitsC extends Lambda implements Function0 {
    public static final AdLimitsC INSTANCE = new AdLimitsC();

    public AdLimitsC() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return DeviceFeatures.isAdVariantTwo() ? new ValuePair<>(2, 1) : new ValuePair<>(1, 1);
    }
}
