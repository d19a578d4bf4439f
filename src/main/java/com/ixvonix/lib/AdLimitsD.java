package com.ixvonix.lib;

/**
 * Returns (0, 2) for variant two, and (2, 1) otherwise.
 */
public final class AdLimitsD extends j02 implements vc1 {
    public static final AdLimitsD INSTANCE = new AdLimitsD();

    public AdLimitsD() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return DeviceFeatures.isAdVariantTwo() ? new o23<>(0, 2) : new o23<>(2, 1);
    }
}
