package com.norsalix.art.banner

/**
 * One banner of the library's top pager as the server lists it. type -1 is the built-in
 * default (remove-ads) banner; higher priority shows first.
 */
data class BannerInfo(
    @JvmField val id: String? = null,
    @JvmField val key: String? = null,
    @JvmField val type: Int = 0,
    @JvmField val imageUrl: String? = null,
    @JvmField val target: String? = null,
    @JvmField val gifUrl: String? = null,
    @JvmField val priority: Int = 0,
    @JvmField val extraJson: String? = null
)
