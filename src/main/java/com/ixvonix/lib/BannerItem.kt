package com.ixvonix.lib

import com.norsalix.art.banner.BannerInfo

/** One page of the banner pager, wrapping the banner it shows. */
open class BannerItem(@JvmField val bannerInfo: BannerInfo)
