package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.model.GifInfo

/** The GIFs of the library's bottom-left player, from the shared BottomLeftGifSource (loaded on creation). */
class BottomLeftGifViewModel(application: Application) : AndroidViewModel(application) {
    private val source: BottomLeftGifSource =
        BottomLeftGifSourceHolder.source ?: BottomLeftGifSource().also { BottomLeftGifSourceHolder.source = it }

    val gifList: LiveData<List<GifInfo>> = source.gifs()

    init {
        source.refresh(false)
    }
}
