/*
 * Supplies the cached adLimitsFourth pair: (0, 1) when isAdVariantThree() is true, otherwise (0,
 * 0).
 */
package com.ixvonix.lib;

public final class AdLimitsB extends Lambda implements Function0 {
    public static final AdLimitsB INSTANCE = new AdLimitsB();

    public AdLimitsB() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return DeviceFeatures.isAdVariantThree() ? new ValuePair<>(0, 1) : new ValuePair<>(0, 0);
    }
}
