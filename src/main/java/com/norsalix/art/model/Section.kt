package com.norsalix.art.model

import android.graphics.Path
import android.graphics.RectF
import com.ixvonix.lib.PathDataParser

/**
 * One fillable region of a painting: its id, the number (group) it belongs to, its outline in task
 * coordinates (SVG path data) and where its number label goes.
 */
class Section(
    @JvmField val id: Int,
    @JvmField val groupId: String,
    @JvmField val pathData: String,
    labelPos: LabelPos?
) {
    /** Label centre and radius in task pixels. */
    class LabelPos(@JvmField val x: Int, @JvmField val y: Int, @JvmField val radius: Int)

    // Flattened outline, used for hit-testing and bounds without rasterising.
    private val polygons: List<FloatArray> = PathDataParser.toPolygons(pathData)

    /** Bounds of the outline in task coordinates. */
    val regionRect: RectF = RectF().also { r ->
        var first = true
        for (poly in polygons) {
            var i = 0
            while (i < poly.size) {
                val x = poly[i]
                val y = poly[i + 1]
                if (first) {
                    r.set(x, y, x, y)
                    first = false
                } else {
                    r.union(x, y)
                }
                i += 2
            }
        }
    }

    /** Defaults to the centre of the bounds when the content gives no label. */
    val labelPos: LabelPos = labelPos ?: LabelPos(
        regionRect.centerX().toInt(),
        regionRect.centerY().toInt(),
        (minOf(regionRect.width(), regionRect.height()) / 4).toInt()
    )

    /** A fresh copy each time: callers offset and transform it. */
    val path: Path
        get() = PathDataParser.createPath(pathData)

    /** True when task point (x, y) lies inside the outline (even-odd rule, holes excluded). */
    fun contains(x: Float, y: Float): Boolean {
        if (x < regionRect.left || x > regionRect.right || y < regionRect.top || y > regionRect.bottom) return false
        var inside = false
        for (poly in polygons) {
            val n = poly.size / 2
            var j = n - 1
            for (i in 0 until n) {
                val xi = poly[2 * i]
                val yi = poly[2 * i + 1]
                val xj = poly[2 * j]
                val yj = poly[2 * j + 1]
                if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                    inside = !inside
                }
                j = i
            }
        }
        return inside
    }

    override fun toString() = "Section(id=$id, group=$groupId)"
}
