package com.ixvonix.lib;

/**
 * Returns (2, 1) for variant two, and (1, 1) otherwise.
 */
public final class AdLimitsC extends j02 implements vc1 {
    public static final AdLimitsC INSTANCE = new AdLimitsC();

    public AdLimitsC() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return DeviceFeatures.isAdVariantTwo() ? new o23<>(2, 1) : new o23<>(1, 1);
    }
}
