package com.ixvonix.lib

import android.graphics.Bitmap
import java.util.concurrent.Callable

/**
 * Renders one frame of [renderer] on a background thread for a copied view state: view scale,
 * task origin (x, y) and view size. The renderer counts as busy while it runs.
 */
class RenderCallable(
    private val renderer: PageRegionRenderer,
    private val scale: Float,
    private val x: Float,
    private val width: Int,
    private val y: Float,
    private val height: Int
) : Callable<Bitmap> {
    override fun call(): Bitmap {
        renderer.isBusy = true
        try {
            return renderer.render(scale, x, width, y, height)
        } finally {
            renderer.isBusy = false
        }
    }
}
