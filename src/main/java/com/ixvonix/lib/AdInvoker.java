/*
 * Holds an ad object and a type code, and on invoke passes the ad to its class's static d method:
 * type 0 means banner, any other type rewarded.
 */
package com.ixvonix.lib;

import com.renlarix.sdk.RenlaRixBannerAd;
import com.renlarix.sdk.RenlaRixRewardedAd;

public final class AdInvoker implements Function0 {
    public final Object target;
    public final int type;

    public AdInvoker(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return RenlaRixBannerAd.d((RenlaRixBannerAd) target);
            default:
                return RenlaRixRewardedAd.d((RenlaRixRewardedAd) target);
        }
    }
}
