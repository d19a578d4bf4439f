package com.ixvonix.lib;

/** A MAX reward video unit; its SDK is not served here, so it never loads. */
public final class AdRewardVideoUnit extends UnservedAdUnit {
    public AdRewardVideoUnit(String adId, boolean needSupportDynamicPrice) {
        super(adId, needSupportDynamicPrice);
    }
}
