package com.ixvonix.lib;

import com.norsalix.art.banner.BannerInfo;

/**
 * Matches the event banners (type 16), which BannerLoader drops while Remote Config has the
 * banner feature off.
 */
public final class RemoteConfigBannerFilter implements Function1<BannerInfo, Boolean> {
    public static final RemoteConfigBannerFilter INSTANCE = new RemoteConfigBannerFilter();

    private RemoteConfigBannerFilter() {
    }

    @Override
    public Boolean invoke(BannerInfo bannerInfo) {
        return bannerInfo.type == 16;
    }
}
