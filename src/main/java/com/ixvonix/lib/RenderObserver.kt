package com.ixvonix.lib

import android.graphics.Bitmap
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Receives a frame of [renderer] on the main thread and hands it over with the view state it was
 * rendered for. Until then the subscription is the renderer's pending one; a failed render is
 * logged and leaves the earlier frame in place.
 */
class RenderObserver(
    private val renderer: PageRegionRenderer,
    private val x: Float,
    private val y: Float,
    private val scale: Float
) : SingleObserver<Bitmap> {
    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
        renderer.pendingDisposable = d
    }

    override fun onSuccess(t: Bitmap) {
        clearPending()
        renderer.onFrame(t, x, y, scale)
    }

    override fun onError(e: Throwable) {
        clearPending()
        DebugLog.logError("PageRegionRenderer", "render failed: ${e.message}")
    }

    private fun clearPending() {
        if (renderer.pendingDisposable === disposable) {
            renderer.pendingDisposable = null
        }
    }
}
