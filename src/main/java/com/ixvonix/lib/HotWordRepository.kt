package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.HotWord
import com.norsalix.art.request.RequestManager
import java.util.concurrent.Executors

/**
 * The search's hot words (api/v1/hotwords): refresh() loads them in the background; until they
 * arrive (or when loading fails) the default words stand in.
 */
object HotWordRepository {
    @JvmField
    val hotWords = MutableLiveData<List<HotWord>>()

    /** Shown before the server's words are known. */
    @JvmField
    val defaultHotWords: List<HotWord> = listOf(
        HotWord("Flowers", "flower"), HotWord("Animals", "animal"), HotWord("Christmas", "christmas"),
        HotWord("Mandala", "mandala"), HotWord("Landscape", "landscape")
    )

    private val io = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun refresh() {
        io.execute {
            try {
                val words = RequestManager.getApi().getHotWords().execute().body()?.data?.hotTags
                if (!words.isNullOrEmpty()) hotWords.postValue(words)
            } catch (e: Exception) {
                DebugLog.logDebug("HotWordRepository", "loading hot words failed: $e")
            }
        }
    }

    /** The search queries of the words known now (the server's, else the defaults). */
    @JvmStatic
    fun queries(): List<String> =
        (hotWords.value ?: defaultHotWords).mapNotNull { it.query ?: it.name }
}
