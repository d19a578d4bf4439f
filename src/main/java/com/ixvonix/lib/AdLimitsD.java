/*
 * Supplies the cached adLimitsThird pair: (0, 2) when isAdVariantTwo() is true, otherwise (2, 1).
 */
package com.ixvonix.lib;

public final class AdLimitsD extends Lambda implements Function0 {
    public static final AdLimitsD INSTANCE = new AdLimitsD();

    public AdLimitsD() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return DeviceFeatures.isAdVariantTwo() ? new ValuePair<>(0, 2) : new ValuePair<>(2, 1);
    }
}
