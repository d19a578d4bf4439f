package com.ixvonix.lib;

import com.norsalix.art.banner.BannerInfo;

/**
 * Matches the built-in default banners (type -1) in a loaded list: BannerLoader drops them first
 * and prepends its own defaults when they are wanted.
 */
public final class InitialBannerFilter implements Function1<BannerInfo, Boolean> {
    public static final InitialBannerFilter INSTANCE = new InitialBannerFilter();

    private InitialBannerFilter() {
    }

    @Override
    public Boolean invoke(BannerInfo bannerInfo) {
        return bannerInfo.type == -1;
    }
}
