package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.banner.BannerInfo
import com.norsalix.art.request.RequestManager
import java.util.concurrent.Executors

/**
 * The library's top banners (api/v1/banners), highest priority first, loaded in the background
 * and kept in memory; refresh(false) loads only when nothing is loaded yet, refresh(true) always.
 */
class BannerRepository {
    private val io = Executors.newSingleThreadExecutor()
    private val banners = MutableLiveData<Resource<List<BannerInfo>>>()
    @Volatile
    private var loading = false

    /** The banners BannerLoader last settled on (defaults added), or null before it ran. */
    @Volatile
    @JvmField
    var bannerList: com.norsalix.art.banner.BannerInfoList? = null

    fun banners(): LiveData<Resource<List<BannerInfo>>> = banners

    fun refresh(force: Boolean) {
        if (loading || (!force && banners.value?.isSuccess == true)) return
        loading = true
        io.execute {
            try {
                val list = RequestManager.getApi().getBanners().execute().body()?.data
                    ?: throw java.io.IOException("no banners")
                banners.postValue(Resource(ResourceStatus2.SUCCESS, list.sortedByDescending { it.priority }, null))
            } catch (e: Exception) {
                DebugLog.logDebug("BannerRepository", "loading the banners failed: $e")
                banners.postValue(Resource(ResourceStatus2.ERROR, banners.value?.data, e.message))
            } finally {
                loading = false
            }
        }
    }
}
