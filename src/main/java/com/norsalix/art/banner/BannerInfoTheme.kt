package com.norsalix.art.banner

/** The theme a theme banner opens: its key and the module it belongs to. */
data class BannerInfoTheme(
    @JvmField val key: String = "",
    @JvmField val moduleKey: String? = null
)
