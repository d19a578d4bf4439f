/*
 * Shows a painting task as a zoomable tiled image and draws the session's state over it: painted
 * sections, pulsing highlights of activated groups, group-number labels, animation masks, an
 * animation drawable and a mask over everything outside the image. Task coordinates are multiplied
 * by coordSize.x / task width to reach the image's source space, then by scale and shifted by
 * viewOffset to reach view pixels; the session sets viewOffset through hook. setDrawingFacility
 * wires the session, tile decoder and image, and then setupAnim and prepareAnimMasks load the
 * animation and build the masks that onDraw paints. Touches pass a tap-slop filter and a
 * GestureDetector, and are followed by a delayed redraw.
 */
package com.norsalix.art.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import com.airbnb.lottie.model.KeyPath
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AnimCompositionFactory
import com.ixvonix.lib.AnimDrawable
import com.ixvonix.lib.AnimProperty
import com.ixvonix.lib.AnimValueCallback
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.ImageAssetDelegate
import com.ixvonix.lib.PageRegionRenderer
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.PaintingSession
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.PathDataParser
import com.ixvonix.lib.SessionHook
import com.ixvonix.lib.isRealFile
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.Section
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.util.ConcurrentModificationException
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * Every draw pass is a no-op or uses 2048 defaults while facility is null, so a session must be
 * set before the view shows task content.
 */
class PaintingTaskView(context: Context, attrs: AttributeSet?) : TaskImageView(context, attrs) {

    /**
     * Session whose task, bitmaps and paints feed every draw pass; it is assigned only by
     * setDrawingFacility, which also hands the session this view's hook.
     */
    var facility: PaintingSession? = null

    /** Sharp render of the visible part of the session's PDF page (DispatchRunnable13 kind 14). */
    var renderer: PageRegionRenderer? = null

    /**
     * Held for gesture handling; nothing in this class invokes it.
     */
    var touchListener: OnTaskTouchListener? = null

    /**
     * Receives the scale and center changes that the listener registered in init forwards.
     */
    var stateListener: TaskViewStateListener? = null

    /**
     * View-pixel position of the task origin, written by the session through hook.setImageOffset
     * and added to every overlay drawn in onDraw and onPreDraw.
     */
    val viewOffset = PointF(0.0f, 0.0f)

    /**
     * Source-space size of the tiled image: width is maxTileSize * 8 and height keeps the task's
     * aspect ratio. With maxTileSize 1024 and a 2048 x 3072 task it is 8192 x 12288; with no task
     * it is 8192 x 8192.
     */
    val coordSize: Point
        get() {
            val aspectRatio = (facility?.task?.getHeight() ?: 2048).toFloat() / (facility?.task?.getWidth() ?: 2048).toFloat()
            val w = maxTileSize * 8.0f * 1f
            val h = aspectRatio * w
            return Point(w.toInt(), h.toInt())
        }

    /**
     * Builds a new Point from the last recorded touch on each read.
     */
    val touchPoint: Point
        get() = Point(touchX, touchY)

    /**
     * Position of the latest MotionEvent in whole view pixels, updated at the start of
     * onTouchEvent.
     */
    var touchX: Int = 0
    var touchY: Int = 0

    /**
     * Where the current touch went down; it is cleared once a move leaves the tap slop, so later
     * moves are no longer swallowed.
     */
    var downPoint: PointF? = null
    /**
     * Movement radius in pixels below which a move counts as jitter; at density 3 this is 45 px.
     */
    val tapSlop = DisplayUtils.dpToPx(15f)

    /**
     * Built at the end of init, after hook is set, and fed from onTouchEvent.
     */
    val gestureDetector: GestureDetector
    /**
     * Alpha multiplier for activated-section highlights, driven by the animator below and reset to
     * 1 by resetActivatedAnim.
     */
    var activatedAlpha = 1f

    /**
     * Created by setupAnim and drawn in onDraw; while it stays null, each onDraw calls setupAnim
     * again.
     */
    var animDrawable: AnimDrawable? = null
    /**
     * Built on first use, which can be onAttachedToWindow through resume(). It loops every 850 ms
     * through 0, 0, 0.4, 0.4, 0, so the highlight alpha in onPreDraw goes from 0 up to 102 of 255
     * and back, with an invalidate on each frame.
     */
    private val activatedSectionAnimator by lazy {
        ValueAnimator().apply {
            setFloatValues(0f, 0f, 0.4f, 0.4f, 0f)
            duration = 850
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                activatedAlpha = it.animatedValue as Float
                invalidate()
            }
        }
    }

    /**
     * Set by setDrawingFacility when the task's brief has an animation URL; setupAnim does nothing
     * while this is false.
     */
    var hasAnim: Boolean = false
    /**
     * Executed animation indexes that prepareAnimMasks has already handled, so each one is decoded
     * at most once until recycle clears the list.
     */
    var processedAnimIndexes = ArrayList<Int>()
    var animatedKeyPaths = ArrayList<KeyPath>()
    /**
     * Decoder over the finished-animation image; setupAnim opens it only when that file exists,
     * and both prepareAnimMasks and hook.subsampleRegion read from it.
     */
    var regionDecoder: BitmapRegionDecoder? = null
    /**
     * One mutable ARGB_8888 options object, shared by every region decode in prepareAnimMasks.
     */
    private val animBgDecodeOptions by lazy {
        BitmapFactory.Options().apply {
            inMutable = true
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
    }

    /**
     * Gives the session this view's geometry and coordinate conversions; setDrawingFacility passes
     * it to the session wrapped in a WeakReference.
     */
    val hook: SessionHook

    companion object {
        /**
         * Tile edge in pixels. Static and mutable: computeMaxTileSize rewrites it, and coordSize,
         * setDrawingFacility and the minimum-scale math read whatever value it holds at that
         * moment.
         */
        @JvmField
        var maxTileSize = 1024
        /**
         * Porter-Duff CLEAR zeroes every pixel it is applied to, so animation layers given this
         * filter disappear.
         */
        val clearColorFilter by lazy {
            PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
        /**
         * SRC_ATOP with a fully transparent source colour leaves the destination pixels unchanged,
         * so layers given this filter draw as authored.
         */
        val srcAtopColorFilter by lazy {
            PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP)
        }

        // Converts a point in task coordinates to view coordinates.
        @JvmStatic
        fun toViewCoord(view: PaintingTaskView, x: Float, y: Float): PointF? {
            // Only the width ratio is used for both axes, which fits because coordSize derives its
            // height from the task's aspect ratio. Example: task width 2048 and coordSize.x 8192
            // give a factor of 4, so task point (100, 50) becomes source point (400, 200) before
            // the view conversion.
            val coordWidth = view.coordSize.x.toFloat()
            val taskWidth = (view.facility?.task?.getWidth() ?: 2048).toFloat()
            return view.sourceToViewCoord(x * coordWidth / taskWidth, y * coordWidth / taskWidth, PointF())
        }

        // Converts a point in view coordinates to task coordinates.
        @JvmStatic
        fun toSourceCoord(view: PaintingTaskView, x: Float, y: Float): PointF? {
            val coordWidth = view.coordSize.x.toFloat()
            val taskWidth = (view.facility?.task?.getWidth() ?: 2048).toFloat()
            // The source-to-task division is applied in place to the returned point; a null result
            // from viewToSourceCoord passes through unchanged.
            val point = view.viewToSourceCoord(x, y, PointF())
            point?.set(point.x / coordWidth * taskWidth, point.y / coordWidth * taskWidth)
            return point
        }

        /**
         * Writes the shared maxTileSize as a side effect. The smaller screen side is scaled by
         * min(dpi, 320) / dpi and then by 8.55 / 8, and the result is capped at 1024. Example:
         * 1080 px at 440 dpi gives 1080 * 320 / 440 = 785.45, times 1.06875 is 839.45, so 839.
         */
        fun computeMaxTileSize(application: PaintingApplication): Int {
            val metrics = application.resources.displayMetrics
            val dpi = (metrics.xdpi + metrics.ydpi) / 2
            val targetDpi = min(dpi, 320f).toInt()
            // min(...) * targetDpi is integer arithmetic and only becomes Float when divided by
            // dpi, so the product must fit in an Int.
            maxTileSize = (min(metrics.widthPixels, metrics.heightPixels) * targetDpi / dpi * 8.55 / 8.0f).toInt()
            if (maxTileSize > 1024) {
                maxTileSize = 1024
            }
            return maxTileSize
        }

        /** Low-memory devices keep only the filled sections in a small ARGB_4444 bitmap. */
        @JvmStatic
        fun isLowMemoryMode(context: Context): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager
            // True when the platform flags the device as low-RAM, or when the heap limit is below
            // 128 MiB.
            return am?.isLowRamDevice == true || Runtime.getRuntime().maxMemory() < 128L * 1024 * 1024
        }

        /**
         * Returns the negation of the remote flag. The fallback is read from the defaults map and
         * cast to Boolean, so that map must hold a Boolean under this key. The context argument is
         * not read.
         */
        fun isDefaultLineColorDisabled(context: Context): Boolean {
            val manager = FirebaseRemoteConfigManager.getInstance()
            return !manager.getBoolean(
                "paintingtask_defaultlinecolor_enable",
                manager.defaults["paintingtask_defaultlinecolor_enable"] as Boolean
            )
        }
    }

    init {
        setQuickScaleEnabled(false)
        setMaxScale(1.0f)
        setPanLimit(3)
        setMinimumTileDpi(320)
        // Passes scale and center changes from the base view straight through to stateListener, if
        // one is set.
        setOnStateChangedListener(object : SubsamplingScaleImageView.OnStateChangedListener {
            override fun onScaleChanged(newScale: Float, origin: Int) {
                stateListener?.onScaleChanged(newScale, origin)
            }

            override fun onCenterChanged(newCenter: PointF?, origin: Int) {
                stateListener?.onCenterChanged(newCenter, origin)
            }
        })

        this@PaintingTaskView.setOnImageEventListener(object : SubsamplingScaleImageView.OnImageEventListener {
            override fun onImageLoaded() {
            }

            override fun onImageLoadError(e: Exception?) {
            }

            override fun onPreviewLoadError(e: Exception?) {
            }

            override fun onTileLoadError(e: Exception?) {
            }

            // Redraws once tiles are ready so the overlays are painted against the loaded image.
            override fun onReady() {
                invalidate()
            }

            override fun onPreviewReleased() {
            }
        })
        // All conversions here use the base view's source space (coordSize units), not task units;
        // canvasZero is the exception and returns the task coordinate of the view's top-left
        // corner.
        hook = object : SessionHook {
            override fun getSWidth() = this@PaintingTaskView.getSWidth()
            override fun d2s(x: Float, y: Float, pointF: PointF): PointF? {
                return this@PaintingTaskView.viewToSourceCoord(x, y, pointF)
            }

            override fun s2d(x: Float, y: Float, pointF: PointF): PointF? {
                return this@PaintingTaskView.sourceToViewCoord(x, y, pointF)
            }

            override fun setImageOffset(x: Float, y: Float) {
                viewOffset.set(x, y)
                invalidate()
            }

            override fun getWidth() = this@PaintingTaskView.width

            override fun getHeight() = this@PaintingTaskView.height

            override fun getScale() = this@PaintingTaskView.scale

            override fun getAlpha() = activatedAlpha

            override fun canvasZero() = toSourceCoord(this@PaintingTaskView, 0f, 0f)

            // Returns null when no finished-animation decoder has been opened.
            override fun subsampleRegion(rect: Rect) = this@PaintingTaskView.regionDecoder?.decodeRegion(rect, null)
        }
        gestureDetector = GestureDetector(context, TaskViewGestureListener(this))
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the view.
     */
    val redrawHandler = Handler()
    val redrawRunnable = Runnable { invalidate() }

    fun startActivatedAnim() {
        activatedSectionAnimator.start()
    }

    /**
     * Stops the pulse and sets alpha to 1, so activated sections then draw with the paint at 255.
     */
    fun resetActivatedAnim() {
        activatedSectionAnimator.cancel()
        activatedAlpha = 1.0f
        invalidate()
    }

    /**
     * False when no session is set.
     */
    override fun blind(): Boolean = facility?.blind == 1

    // Draws the group id of a single section onto a tile canvas whose origin is at rect.
    fun drawSectionLabel(canvas: Canvas, section: Section, rect: Rect) {
        if (scale > width.toFloat() / sWidth) {
            val contourWidth = (facility?.task?.getWidth() ?: 2048).toFloat()
            val targetMaxTileSize = coordSize.x.toFloat()
            // Zoom relative to fit-width; for example width 1080 and sWidth 8192 give a fit scale
            // of about 0.132, so scale 0.5 makes fontScale about 3.79. The session uses it to set
            // the minimum label radius.
            val fontScale = scale / (width.toFloat() / sWidth)
            facility?.let { session ->
                val offsetX = viewOffset.x
                val offsetY = viewOffset.y
                val scale = scale * targetMaxTileSize / contourWidth
                if (session.isSectionGroupIdDrawable()) {
                    val labelRadiusLimit = session.getLabelRadiusLimit(fontScale)
                    val labelPos = section.labelPos
                    val radius = max(labelPos.radius, 1) * scale
                    val x = labelPos.x * scale + offsetX
                    val y = labelPos.y * scale + offsetY
                    val baselineOffset = radius / 3
                    val baseline = y + baselineOffset
                    val drawX = labelPos.x * scale - rect.left
                    val drawY = labelPos.y * scale + baselineOffset - rect.top
                    if (radius > labelRadiusLimit && drawX < canvas.width) {
                        val bound = -radius * 1.5
                        if (x > bound && drawY < canvas.height && baseline > bound) {
                            session.labelPaint.textSize = radius
                            canvas.drawText(section.groupId, drawX, drawY, session.labelPaint)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs in a fixed order after the base tiles: painted sections (except for RGB_565 bitmaps,
     * which onPreDraw handles), the region renderer, labels for unexecuted sections, animation
     * masks, the animation drawable (or a retry of setupAnim), and finally the out-of-bounds mask.
     * Each later layer draws over the earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        val before = System.currentTimeMillis()
        super.onDraw(canvas)
        DebugLog.logDebug("PaintingTaskView", "super.onDraw(canvas) takes ${System.currentTimeMillis() - before} ms")
        val maxWidth = facility?.task?.getWidth() ?: 2048
        val contourWidth = maxWidth.toFloat()
        val targetMaxTileSize = coordSize.x.toFloat()
        if (facility?.executingBitmap?.config != Bitmap.Config.RGB_565) {
            val before2 = System.currentTimeMillis()
            facility?.let {
                // Maps task units to view pixels: zoom times source units per task unit.
                val scale = scale * targetMaxTileSize / contourWidth
                it.drawPaintedSection(canvas, viewOffset.x, viewOffset.y, scale)
            }
            DebugLog.logDebug("PaintingTaskView", "onPreDraw drawPaintedSection takes ${System.currentTimeMillis() - before2} ms")
        }
        // Receives the raw base-view scale, not the task-unit scale used by the other layers.
        renderer?.draw(canvas, viewOffset.x, viewOffset.y, scale)
        val before5 = System.currentTimeMillis()
        val fontScale = scale / (width.toFloat() / sWidth)
        facility?.let { session ->
            val offsetX = viewOffset.x
            val offsetY = viewOffset.y
            val scale = scale * targetMaxTileSize / contourWidth
            if (session.isSectionGroupIdDrawable()) {
                val labelRadiusLimit = session.getLabelRadiusLimit(fontScale)
                try {
                    // Labels appear only for sections not yet executed; each carries its group's
                    // id. Example: a label radius of 10 task units at scale 2 draws 20 px text
                    // with its baseline shifted down about 6.7 px, and it is skipped when 20 is
                    // not above the session's limit.
                    for (group in session.task.sectionGroupSet) {
                        try {
                            for (section in group.sectionList) {
                                if (section == null || session.task.isSectionExecuted(section)) continue
                                val labelPos = section.labelPos
                                val radius = max(labelPos.radius, 1) * scale
                                val x = labelPos.x * scale + offsetX
                                val y = radius / 3 + (labelPos.y * scale + offsetY)
                                if (radius > labelRadiusLimit && x < canvas.width) {
                                    val bound = -radius * 1.5
                                    if (x > bound && y < canvas.height && y > bound) {
                                        session.labelPaint.textSize = radius
                                        canvas.drawText(group.id.toString(), x, y, session.labelPaint)
                                    }
                                }
                            }
                        } catch (e: ConcurrentModificationException) {
                            // The section list changed while drawing; report and go on with the next group.
                            val manager = FirebaseRemoteConfigManager.getInstance()
                            var ratio = manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
                            if (ratio <= 0L) {
                                ratio = 100L
                            }
                            // Sampled reporting: a ratio of 0 or less becomes 100, and the
                            // exception is recorded when the ratio exceeds a random 0..99. So 100
                            // always reports and 25 reports about a quarter of the time.
                            if (ratio.toInt() > Random.nextInt(0, 100)) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                } catch (e: ConcurrentModificationException) {
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    val ratio = manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
                    if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
        DebugLog.logDebug("PaintingTaskView", "drawUnexecutedGroupId takes ${System.currentTimeMillis() - before5} ms")
        val before3 = System.currentTimeMillis()
        facility?.let { session ->
            val scale = scale * targetMaxTileSize / contourWidth
            // Each mask is drawn into its task-unit RectF under a canvas translated by viewOffset
            // and scaled to view pixels, so the masks follow pan and zoom.
            if (session.isSectionGroupIdDrawable() && session.animMasks.isNotEmpty()) {
                canvas.save()
                canvas.translate(viewOffset.x, viewOffset.y)
                canvas.scale(scale, scale)
                for (mask in session.animMasks) {
                    canvas.drawBitmap(mask.first, null, mask.second, session.maskPaint)
                }
                canvas.restore()
            }
        }
        DebugLog.logDebug("PaintingTaskView", "drawAnimMask takes ${System.currentTimeMillis() - before3} ms")
        if (animDrawable != null) {
            val before = System.currentTimeMillis()
            facility?.let { session ->
                val drawable = animDrawable
                val offsetX = viewOffset.x
                val offsetY = viewOffset.y
                val scale = scale * targetMaxTileSize / contourWidth
                if (drawable != null && session.isSectionGroupIdDrawable()) {
                    val bounds = drawable.bounds
                    // Stretches the composition's bounds to the task width before zooming.
                    // Example: a task 2048 wide and drawable bounds 1024 wide give animScale 2,
                    // multiplied by the task-to-view scale.
                    val animScale = session.task.getWidth().toFloat() / bounds.width()
                    canvas.save()
                    canvas.translate(offsetX, offsetY)
                    canvas.scale(animScale * scale, animScale * scale)
                    drawable.draw(canvas)
                    canvas.restore()
                }
            }
            DebugLog.logDebug("PaintingTaskView", "drawAnim takes ${System.currentTimeMillis() - before} ms")
        } else {
            // setupAnim returns early while the animation is absent or its file is missing, so the
            // attempt repeats on each frame until a drawable exists.
            setupAnim()
        }
        val before4 = System.currentTimeMillis()
        facility?.let { session ->
            val xL = viewOffset.x
            val yT = viewOffset.y
            val scale = scale * targetMaxTileSize / contourWidth
            val width = width
            val height = height
            if (width != 0 && height != 0) {
                try {
                    // Right and bottom image edges in view pixels, taken from the executing bitmap
                    // size or the task size. Strips of boundPaint cover everything left of xL,
                    // above yT, right of xR and below yB; for example xL = 40 paints a 40 px strip
                    // on the left.
                    val xR = (session.executingBitmap?.width ?: session.task.getWidth()) * scale + xL
                    val yB = (session.executingBitmap?.height ?: session.task.getHeight()) * scale + yT
                    if (xL > 0f) {
                        canvas.drawRect(0f, 0f, xL, height.toFloat(), session.boundPaint)
                    }
                    if (yT > 0f) {
                        canvas.drawRect(0f, 0f, width.toFloat(), yT, session.boundPaint)
                    }
                    if (xR < width) {
                        canvas.drawRect(xR, 0f, width.toFloat(), height.toFloat(), session.boundPaint)
                    }
                    if (yB < height) {
                        canvas.drawRect(0f, yB, width.toFloat(), height.toFloat(), session.boundPaint)
                    }
                } catch (e: Exception) {
                    val error = RuntimeException("drawBoundMask exception: ${e.message}")
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    val ratio = manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
                    if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(error)
                    }
                }
            }
        }
        DebugLog.logDebug("PaintingTaskView", "drawBoundMask takes ${System.currentTimeMillis() - before4} ms")
    }

    /**
     * Draws beneath the layers of onDraw: painted sections when the executing bitmap is RGB_565,
     * then the pulsing fill of activated groups.
     */
    override fun onPreDraw(canvas: Canvas) {
        super.onPreDraw(canvas)
        val contourWidth = (facility?.task?.getWidth() ?: 2048).toFloat()
        val targetMaxTileSize = coordSize.x.toFloat()
        var before5 = System.currentTimeMillis()
        if (facility?.executingBitmap?.config == Bitmap.Config.RGB_565) {
            facility?.let {
                val scale = scale * targetMaxTileSize / contourWidth
                it.drawPaintedSection(canvas, viewOffset.x, viewOffset.y, scale)
            }
            DebugLog.logDebug("PaintingTaskView", "onPreDraw drawPaintedSection takes ${System.currentTimeMillis() - before5} ms")
            before5 = System.currentTimeMillis()
        }
        facility?.let { session ->
            val scale = scale * targetMaxTileSize / contourWidth
            val alpha = activatedAlpha
            if (session.isSectionGroupIdDrawable()) {
                canvas.save()
                canvas.translate(viewOffset.x, viewOffset.y)
                canvas.scale(scale, scale)
                session.task.sectionGroupSet.forEach { group ->
                    if (!group.activated) return@forEach
                    // Iterates a snapshot copy of the section list and skips null and executed
                    // sections. Every remaining path is filled with the activated paint at alpha
                    // round(255 * activatedAlpha); for example 0.4 gives 102.
                    group.sectionList.toList().forEach { section ->
                        if (section == null) return@forEach
                        if (session.task.isSectionExecuted(section)) return@forEach
                        val path = section.path
                        session.activatedPaint.alpha = (255 * alpha).roundToInt()
                        canvas.drawPath(path, session.activatedPaint)
                    }
                }
                canvas.restore()
            }
        }
        DebugLog.logDebug("PaintingTaskView", "onPreDraw drawActivatedSectionGroup takes ${System.currentTimeMillis() - before5} ms")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchX = event.x.toInt()
        touchY = event.y.toInt()

        // Down events record the start point, moves inside the slop are consumed here, and release
        // or cancel events schedule a delayed redraw. Events not consumed go to the gesture
        // detector first and then to the base view.
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                downPoint = PointF(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                downPoint?.let {
                    // Swallow moves that stay within the tap slop of the down point.
                    val distance = sqrt((it.y - event.y).toDouble().pow(2.0) + (it.x - event.x).toDouble().pow(2.0))
                    if (distance < tapSlop) {
                        return true
                    } else {
                        downPoint = null
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                postRedraw()
            }
            MotionEvent.ACTION_CANCEL -> {
                postRedraw()
            }
            MotionEvent.ACTION_POINTER_UP, 262 -> {
                postRedraw()
            }
            else -> {}
        }

        if (gestureDetector.onTouchEvent(event)) {
            return true
        }

        return super.onTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        activatedSectionAnimator.resume()
    }

    /**
     * Removes any pending redraw and pauses the pulse; onAttachedToWindow resumes it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        redrawHandler.removeCallbacks(redrawRunnable)
        activatedSectionAnimator.pause()
    }

    /**
     * Debounces: each call cancels the pending redraw and schedules another 100 ms later, so a
     * burst of calls yields one invalidate 100 ms after the last call.
     */
    fun postRedraw() {
        redrawHandler.removeCallbacks(redrawRunnable)
        redrawHandler.postDelayed(redrawRunnable, TimeUnit.MILLISECONDS.toMillis(100L))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Frees the animation drawable's composition and pending work, the finished-image decoder and
     * the renderer, and empties the processed index list so masks are rebuilt on the next
     * prepareAnimMasks.
     */
    override fun recycle() {
        super.recycle()
        animDrawable?.clearComposition()
        animDrawable?.let {
            it.pendingTasks.clear()
            it.animator.cancel()
        }
        regionDecoder?.recycle()
        renderer?.release()
        processedAnimIndexes.clear()
        animatedKeyPaths.clear()
    }

    /**
     * Order matters here. The hook is handed to the session before the renderer is built. The old
     * renderer is released before a new one is built with coordSize.x and redrawRunnable as its
     * redraw callback. Tile size, decoder factory and image come next. The view's context must be
     * an Activity, because the cast throws otherwise.
     */
    fun setDrawingFacility(facility: PaintingSession) {
        this.facility = facility
        facility.hookRef = WeakReference(hook)
        renderer?.release()
        renderer = PageRegionRenderer(facility, coordSize.x, redrawRunnable)
        setDebug(false)
        setMaxTileSize(maxTileSize, maxTileSize)
        setRegionDecoderFactory(TaskRegionDecoderFactory(context, facility))
        setImage(ImageSource.uri(facility.task.getContourSvgBitmapPath(context)))
        hasAnim = PaintingTaskStore.findTaskBrief(facility.task.id)?.animUrl != null
        val taskType = PaintingTaskStore.findTaskBrief(facility.task.id)?.taskType ?: 0
        val context = context
        val activity = context as Activity
        val dm = DisplayMetrics()
        activity.windowManager?.defaultDisplay?.getMetrics(dm)
        val w = dm.widthPixels.toFloat()
        val h = dm.heightPixels.toFloat()
        val aspectRatio = h / w
        // A screen counts as narrow when its height / width lies between 1.0 and 1.3; such screens
        // get a 70 dp bottom margin.
        val narrowScreen = aspectRatio in 1.0f..1.3f
        if (narrowScreen) {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = DisplayUtils.dpToPx(70f).roundToInt()
        }
        val widthRatio = if (taskType == 1 && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) 0.78f else 1f
        val heightRatio = if (narrowScreen) {
            if (taskType == 1) {
                0.35f
            } else {
                0.6f
            }
        } else {
            if (taskType == 1 && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                0.5f
            } else {
                1f
            }
        }
        // When either ratio is below 1, the minimum scale is set so the image can shrink to the
        // smaller target. Example: a 1600 x 1920 narrow screen with task type 0 gives heightRatio
        // 0.6, so the target is 1920 * 0.6 = 1152, and with maxTileSize 1024 the minimum scale is
        // 1152 / 8192, about 0.141.
        if (widthRatio < 1f || heightRatio < 1f) {
            setMinimumScaleType(3)
            val targetWidth = if (widthRatio < heightRatio) w * widthRatio else h * heightRatio
            setMinScale(targetWidth / (maxTileSize * 8.0f * 1f))
        }
        postRedraw()
        setupAnim()
    }

    /**
     * Runs at most once per view while it succeeds, since animDrawable is assigned before the
     * composition arrives. A missing animation file returns without a drawable, so onDraw retries.
     */
    fun setupAnim() {
        if (hasAnim && animDrawable == null) {
            val session = facility ?: return
            val taskId = session.task.id
            val stream = try {
                FileInputStream(File(PaintingTask.getAnimData(context, taskId)))
            } catch (e: FileNotFoundException) {
                return
            }
            val drawable = AnimDrawable()
            if (!drawable.mergePathsEnabled) {
                drawable.mergePathsEnabled = true
                if (drawable.composition != null) {
                    drawable.rebuildLayers()
                }
            }
            // With the view as callback, the drawable's invalidation requests reach this view; the
            // update listener repaints on every frame of the endlessly repeating animation.
            drawable.callback = this
            drawable.animator.repeatCount = -1
            drawable.animator.addUpdateListener { invalidate() }
            // Image assets are decoded from files next to the animation JSON, using each asset's
            // file name.
            val assetDelegate = ImageAssetDelegate { asset ->
                val animDir = File(PaintingTask.getAnimData(context, taskId)).parentFile
                BitmapFactory.decodeFile(File(animDir, asset.fileName).path)
            }
            drawable.imageAssetDelegate = assetDelegate
            drawable.imageAssetManager?.delegate = assetDelegate
            // The composition is cached per task id; once it loads, the drawable receives it, the
            // masks are built and the view redraws. Failures are only logged.
            AnimCompositionFactory.cache(taskId) { AnimCompositionFactory.fromJsonInputStreamSync(stream, taskId) }.apply {
                addListener { composition ->
                    drawable.setComposition(composition)
                    prepareAnimMasks()
                    invalidate()
                }
                addFailureListener { e ->
                    DebugLog.logError("PaintingTaskView", "Lottie drawable failed: ${e.message}")
                }
            }
            animDrawable = drawable
            val finishedBitmapPath = PaintingTask.getAnimFinished(context, taskId)
            if (finishedBitmapPath.isRealFile()) {
                regionDecoder = BitmapRegionDecoder.newInstance(finishedBitmapPath, false)
            }
        }
    }

    /**
     * Two steps: color filters decide which animation layers stay visible, and then each newly
     * executed index gets a mask bitmap cut from the finished image into session.animMasks.
     */
    fun prepareAnimMasks() {
        val session = facility ?: return
        val executedIndexes = session.task.getExecutedAnimIndexList()
        animatedKeyPaths.clear()
        animDrawable?.also { drawable ->
            val list = session.task.getAnimConfigList()
            if (list == null) {
                // Without a config list, every layer gets the transparent SRC_ATOP filter and so
                // keeps its own appearance.
                drawable.resolveKeyPath(KeyPath("**")).forEach {
                    drawable.addValueCallback(it, AnimProperty.COLOR_FILTER, AnimValueCallback { srcAtopColorFilter })
                }
            } else {
                list.configs.forEach { config ->
                    config ?: return@forEach
                    drawable.resolveKeyPath(KeyPath(config.name, "**")).forEach {
                        // Executed layers are shown, the others are cleared.
                        val cf = if (executedIndexes.contains(config.index)) {
                            srcAtopColorFilter
                        } else {
                            clearColorFilter
                        }
                        drawable.addValueCallback(it, AnimProperty.COLOR_FILTER, AnimValueCallback { cf })
                    }
                }
            }
        }
        session.task.getAnimConfigList()?.configs?.let { configs ->
            val regionDecoder = this@PaintingTaskView.regionDecoder ?: return
            if (regionDecoder.isRecycled) return
            // Finished-image pixels per task unit. Example: a 1024 px decoder over a 2048 task
            // gives 0.5, so path bounds (100, 200)-(300, 400) decode rect (50, 100)-(150, 200).
            // That 100 x 100 region is scaled back by 1 / 0.5 to 200 x 200 to match the task-unit
            // bitmap.
            val ratio = regionDecoder.width.toFloat() / session.task.getWidth()
            executedIndexes.forEach animConfig@{ idx ->
                if (processedAnimIndexes.contains(idx)) return@animConfig
                // The index is marked processed before the config lookup and the decode, so a
                // missing config or a failed decode is not retried.
                processedAnimIndexes.add(idx)
                val config = configs.find { it != null && it.index == idx } ?: return@animConfig
                val path = config.pathData?.let { Path(PathDataParser.createPath(it)) }
                if (path != null) {
                    val bounds = RectF()
                    path.computeBounds(bounds, true)
                    val rect = Rect(
                        (bounds.left * ratio).roundToInt(),
                        (bounds.top * ratio).roundToInt(),
                        (bounds.right * ratio).roundToInt(),
                        (bounds.bottom * ratio).roundToInt()
                    )
                    val src = regionDecoder.decodeRegion(rect, animBgDecodeOptions) ?: return@animConfig
                    val dest = Bitmap.createBitmap(bounds.width().roundToInt(), bounds.height().roundToInt(), Bitmap.Config.ARGB_8888)
                    val smCanvas = Canvas(dest)
                    smCanvas.save()
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    Bitmap.createScaledBitmap(src, (src.width / ratio).roundToInt(), (src.height / ratio).roundToInt(), true).also {
                        // The repeating shader's origin is the bitmap's top-left, which matches
                        // the path once it is shifted to the bounds origin; filling the path then
                        // copies only that shape of the finished image.
                        paint.shader = BitmapShader(it, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    }
                    path.offset(-bounds.left, -bounds.top)
                    smCanvas.drawPath(path, paint)
                    smCanvas.restore()
                    session.animMasks.add(Pair(dest, bounds))
                }
            }
        }
    }

    /** View position of task point (x, y). */
    fun coordPos(x: Float, y: Float): PointF? = toViewCoord(this, x, y)

    /** Draws the outline of [section] onto a reveal bitmap whose origin is [rect] (view pixels from the task origin). */
    fun drawGridGuide(canvas: Canvas, section: Section, rect: Rect) {
        // s converts task units to view pixels; the path is scaled by s, moved so that rect's
        // corner becomes the canvas origin, and stroked in light grey.
        val session = facility ?: return
        val s = scale * coordSize.x / session.task.getWidth()
        val path = section.path
        path.transform(android.graphics.Matrix().apply { setScale(s, s) })
        path.offset(-rect.left.toFloat(), -rect.top.toFloat())
        canvas.drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.LTGRAY })
    }

    /** A section was just painted: redraw now and once more after the gesture settles. */
    fun onSectionPainted() {
        invalidate()
        postRedraw()
    }

    /** Redraws the canvas from the session's current bitmap. */
    fun refresh() {
        invalidate()
    }

    fun setTaskViewStateChangedListener(listener: TaskViewStateListener) {
        this.stateListener = listener
    }

    fun setTaskViewTouchListener(listener: OnTaskTouchListener) {
        this.touchListener = listener
    }

    /**
     * Forwards each event to the analytics touch utility, then dispatches it as usual.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this@PaintingTaskView, me)
        return super.dispatchTouchEvent(me)
    }

    /**
     * Extends the library's state listener, so implementers receive the scale and center callbacks
     * forwarded in init.
     */
    interface TaskViewStateListener : SubsamplingScaleImageView.OnStateChangedListener

    interface OnTaskTouchListener {

        fun onTapGroup(point: PointF)

        fun onDragFill(point: PointF)

        fun onPressFill(point: PointF)
    }
}
