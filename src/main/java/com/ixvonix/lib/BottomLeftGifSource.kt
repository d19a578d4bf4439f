package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.GifInfo
import com.norsalix.art.request.RequestManager
import java.util.concurrent.Executors

/**
 * The GIFs of the library's bottom-left player (api/v1/gifs), loaded in the background and kept
 * in memory; refresh(false) loads only when nothing is loaded yet, refresh(true) always.
 */
class BottomLeftGifSource {
    private val io = Executors.newSingleThreadExecutor()
    private val gifs = MutableLiveData<List<GifInfo>>()
    @Volatile
    private var loading = false

    fun gifs(): LiveData<List<GifInfo>> = gifs

    fun refresh(force: Boolean) {
        if (loading || (!force && gifs.value != null)) return
        loading = true
        io.execute {
            try {
                val list = RequestManager.getApi().getGifs().execute().body()?.data
                if (list != null) gifs.postValue(list)
            } catch (e: Exception) {
                DebugLog.logDebug("BottomLeftGifSource", "loading the GIFs failed: $e")
            } finally {
                loading = false
            }
        }
    }
}
