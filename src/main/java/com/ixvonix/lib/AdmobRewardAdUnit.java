package com.ixvonix.lib;

/** A AdMob reward video unit; its SDK is not served here, so it never loads. */
public final class AdmobRewardAdUnit extends UnservedAdUnit {
    public AdmobRewardAdUnit(String adId, boolean needSupportDynamicPrice) {
        super(adId, needSupportDynamicPrice);
    }
}
