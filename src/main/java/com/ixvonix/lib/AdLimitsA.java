package com.ixvonix.lib;

/**
 * Each invoke returns a new pair, (0, 0) or (0, 2), chosen by the device variant flags.
 */
public final class AdLimitsA extends Lambda implements Function0 {
    public static final AdLimitsA INSTANCE = new AdLimitsA();

    public AdLimitsA() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Variant one is tested before variant two; both yield (0, 0).
        if (DeviceFeatures.isAdVariantOne()) {
            return new ValuePair<>(0, 0);
        }
        return DeviceFeatures.isAdVariantTwo() ? new ValuePair<>(0, 0) : new ValuePair<>(0, 2);
    }
}
