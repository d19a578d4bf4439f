/*
 * Exposes the shared banner repository's LiveData and asks it for a load on creation.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.banner.BannerInfo

/** The library's top banners, from the shared BannerRepository (loaded on creation). */
class BannerListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The first instance creates and stores the repository; later instances reuse it, keeping
     * loaded banners.
     */
    private val repository: BannerRepository =
        BannerRepositoryHolder.repository ?: BannerRepository().also { BannerRepositoryHolder.repository = it }

    val bannerList: LiveData<Resource<List<BannerInfo>>> = repository.banners()

    init {
        repository.refresh(false)
    }
}
