package com.ixvonix.lib;

/** A full-screen ad unit (interstitial or reward video). */
public abstract class FullscreenAdUnit extends BaseAdUnit {
    protected FullscreenAdUnit(String adId, boolean needSupportDynamicPrice) {
        super(adId, needSupportDynamicPrice);
    }
}
