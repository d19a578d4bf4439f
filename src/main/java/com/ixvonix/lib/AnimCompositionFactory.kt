package com.ixvonix.lib

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.LottieTask
import java.io.InputStream

/** Lottie's LottieCompositionFactory under the names the painting canvas calls. */
object AnimCompositionFactory {
    /** Runs [load] on Lottie's executor and delivers its composition to the task's listeners. */
    fun cache(key: String?, load: () -> LottieResult<LottieComposition>): LottieTask<LottieComposition> =
        LottieTask { load() }

    fun fromJsonInputStreamSync(stream: InputStream, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)
}
