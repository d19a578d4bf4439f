package com.ixvonix.lib

/** The banner repository the library shows; set by BannerListViewModel, refreshed by the library screen. */
object BannerRepositoryHolder {
    @JvmField
    var repository: BannerRepository? = null
}
