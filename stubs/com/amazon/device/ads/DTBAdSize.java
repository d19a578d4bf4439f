// Stand-in for the Amazon APS ad SDK's DTBAdSize (not served): the slot a bid request asks for.
package com.amazon.device.ads;

public class DTBAdSize {
    public final String slotUuid;

    public DTBAdSize(String slotUuid) {
        this.slotUuid = slotUuid;
    }

    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(String slotUuid) {
            super(slotUuid);
        }
    }
}
