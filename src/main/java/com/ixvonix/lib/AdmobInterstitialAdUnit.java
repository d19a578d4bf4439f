package com.ixvonix.lib;

/** A AdMob interstitial unit; its SDK is not served here, so it never loads. */
public final class AdmobInterstitialAdUnit extends UnservedAdUnit {
    public AdmobInterstitialAdUnit(String adId, boolean needSupportDynamicPrice) {
        super(adId, needSupportDynamicPrice);
    }
}
