package com.norsalix.art.banner

/** The banners of the library's top pager, in the order they show. */
data class BannerInfoList(
    @JvmField val banners: List<BannerInfo> = emptyList()
)
