/*
 * Turns touches on the painting view into group selection and section fills for the hosting
 * activity, and keeps all shared state on that activity. A tap only changes the activated colour
 * group. A drag or press runs fillSection: it finds the touched section, plays optional feedback
 * (a tinted touch sprite, an icon flying to the card-event counter, and a reveal bitmap of the
 * section), hands the section to the paint controller, and then updates guide flags, the hint
 * timer, analytics, the event item count and progress. Every path returns early while touch is
 * locked or while the controller or task is null.
 */
package com.norsalix.art.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.DataSyncManager
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.GatherIconAnimatorListener
import com.ixvonix.lib.ViewHelper
import com.ixvonix.lib.SetPrefsKt
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.PaintingTaskView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Holds no state of its own beyond the activity reference; every flag, view and timer it reads or
 * changes belongs to the activity.
 */
class PaintingTaskTouchListener(val activity: PaintingTaskActivity) : PaintingTaskView.OnTaskTouchListener {
    /**
     * Converts the view point to integer task coordinates and asks the task which group is there.
     * A null result, a tap on the group that is already active, or locked group selection leaves
     * everything unchanged, so redraw and the change notification happen only on a real switch.
     */
    override fun onTapGroup(point: PointF) {
        if (activity.isTouchLocked) {
            return
        }
        activity.paintController ?: return
        val task = activity.paintingTask ?: return
        task.sectionGroupSet
        val clickedGroupId = task.findGroupId(point.x.toInt(), point.y.toInt())
        var shouldInvalidate = false
        if (!activity.isGroupSelectionLocked()) {
            if (clickedGroupId != null && clickedGroupId != activity.paintingTask?.activatedGroup) {
                task.activatedGroup = clickedGroupId
                shouldInvalidate = true
            }
        }
        if (shouldInvalidate) {
            activity.taskView.invalidate()
            activity.onActivatedGroupChanged()
        }
    }

    /**
     * Drag and press share one fill path, so both obey the same lock, executed-section and
     * animation rules.
     */
    override fun onDragFill(point: PointF) = fillSection(point)

    override fun onPressFill(point: PointF) = fillSection(point)

    /**
     * The order matters: the feedback animations and the reveal bitmap are prepared while the
     * section still counts as unexecuted, and only then is it passed to the controller's execute.
     */
    fun fillSection(point: PointF) {
        if (activity.isTouchLocked) {
            return
        }
        val adapter = activity.paintController ?: return
        val task = activity.paintingTask ?: return
        val section = task.handleTouch(point.x.toInt(), point.y.toInt())
        // A miss (null) or an already filled section returns before any animation, so a repeated
        // drag over painted areas does nothing.
        if (section == null || task.isSectionExecuted(section)) {
            return
        }

        if (activity.enableFillAnimation) {
            activity.paintController?.let { ac ->
                activity.paintingTask?.let {
                    val pointF = activity.taskView.coordPos(point.x, point.y)
                    if (pointF != null && ac.isReady()) {
                        // The sprite tint comes from the active group's delegate colour, or 0 when
                        // no group matches; 0 gives red, green and blue of 0, so the +64 branch
                        // tints it rgb(64, 64, 64).
                        val sectionGroup = it.getSectionGroupById(it.activatedGroup)
                        var delegateColor = 0
                        if (sectionGroup != null) {
                            delegateColor = sectionGroup.delegateColor
                        }
                        val delegateColor1 = delegateColor

                        activity.let page@{ pa ->
                            if (!it.isSectionExecuted(section)) {
                                // The sprite grows with zoom: at view scale 8 the factor is 1 +
                                // 8/16 = 1.5, so the sprite is 72 by 42 dp.
                                val imageScale = 1f + pa.taskView.scale / 16f
                                val imageWidth = (DisplayUtils.dpToPx(48f) * imageScale).toInt()
                                val imageHeight = (DisplayUtils.dpToPx(28f) * imageScale).toInt()

                                if (pa.enableFillAnimation) {
                                    pa.ivTouchAnimation.let {
                                        val delegateDrawable =
                                            it.drawable as AnimationDrawable

                                        // Stop the animation before restarting it
                                        delegateDrawable.stop()

                                        // Each channel is shifted by 64 and clamped to 0..255. For
                                        // example, (200, 180, 175) has every channel above 170, so
                                        // it darkens to (136, 116, 111), while (200, 100, 50)
                                        // lightens to (255, 164, 114).
                                        val red = Color.red(delegateColor1)
                                        val green = Color.green(delegateColor1)
                                        val blue = Color.blue(delegateColor1)
                                        // darken light colors, lighten the others
                                        val differValue =
                                            if (red > 170 && green > 170 && blue > 170) -64 else 64
                                        delegateDrawable.setTint(
                                            Color.rgb(
                                                max(min(red + differValue, 255), 0),
                                                max(min(green + differValue, 255), 0),
                                                max(min(blue + differValue, 255), 0)
                                            )
                                        )

                                        pa.ivTouchAnimation.visibility = View.VISIBLE
                                        pa.ivTouchAnimation.layoutParams =
                                            ConstraintLayout.LayoutParams(imageWidth, imageHeight)
                                        // Centres the sprite on the touch point in view
                                        // coordinates, the same space that coordPos returns.
                                        pa.ivTouchAnimation.x = pointF.x - imageWidth / 2
                                        pa.ivTouchAnimation.y = pointF.y - imageHeight / 2

                                        delegateDrawable.start()
                                    }
                                }

                                // props icon flying to the item counter
                                if (pa.isCardEventActive) {
                                    // The flying icon starts half the sprite height above and to
                                    // the left of the touch point, and both offsets use
                                    // imageHeight.
                                    val srcAnimX = pointF.x - (imageHeight / 2)
                                    val srcAnimY = pointF.y - (imageHeight / 2)
                                    // The target is a quarter of the way into the counter text
                                    // view, offset by its container so the position is in the
                                    // parent's coordinates.
                                    val dstAnimX =
                                        pa.clCardEventItemCountContainer.x + pa.tvCardEventItemCount.x + pa.tvCardEventItemCount.width / 4
                                    val dstAnimY =
                                        pa.clCardEventItemCountContainer.y + pa.tvCardEventItemCount.y + pa.tvCardEventItemCount.height / 4
                                    // The icon is only launched when its start point is strictly
                                    // positive on both axes; touches near the top or left edge
                                    // skip it.
                                    if (pa.isCardEventActive && srcAnimX > 0 && srcAnimY > 0) {
                                        val gatherImage = AppCompatImageView(pa)
                                        // With a remote event the icon comes from the event's top
                                        // gather icon, and stays empty if that icon or the event
                                        // is null; the local mode uses the bundled drawable.
                                        if (!AppConfig.useLocalCardEvent) {
                                            CardEventInfo.activateEvent?.topGatherPropsIcon?.let {
                                                ViewHelper.setCardResourceToPics(
                                                    gatherImage,
                                                    it,
                                                    null
                                                )
                                            }
                                        } else {
                                            gatherImage.setImageResource(R.drawable.top_gather_props_icon)
                                        }

                                        val imageSize = DisplayUtils.dpToPx(20f).roundToInt()
                                        gatherImage.layoutParams =
                                            ConstraintLayout.LayoutParams(imageSize, imageSize)
                                        gatherImage.x = srcAnimX
                                        gatherImage.y = srcAnimY
                                        // The icon is a new view added to clContent on every
                                        // qualifying fill; the view and the activity are handed to
                                        // GatherIconAnimatorListener.
                                        pa.clContent.addView(gatherImage)

                                        val animX = ObjectAnimator.ofFloat(
                                            gatherImage,
                                            "x",
                                            srcAnimX,
                                            dstAnimX
                                        )
                                        val animY = ObjectAnimator.ofFloat(
                                            gatherImage,
                                            "y",
                                            srcAnimY,
                                            dstAnimY
                                        )
                                        // The x and y animators run together over 500 ms, so the
                                        // icon moves in a straight line to the counter.
                                        AnimatorSet().run {
                                            duration = 500
                                            addListener(
                                                GatherIconAnimatorListener(
                                                    pa,
                                                    gatherImage
                                                )
                                            )
                                            play(animX).with(animY)
                                            start()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        activity.let {
            if (it.enableFillAnimation) {
                val currentTask = it.paintingTask
                if (currentTask != null && !currentTask.isSectionExecuted(section)) {
                    val rect = section.regionRect
                    // Converts task pixels to view pixels: for example, view scale 2, coordinate
                    // width 1080 and task width 540 give 2 × 1080 / 540 = 4.
                    val scale =
                        it.taskView.scale * it.taskView.coordSize.x / currentTask.getWidth()
                    // The view position of the section's top-left corner; when it is null the
                    // whole reveal step is skipped.
                    val startPos =
                        it.taskView.coordPos(rect.left, rect.top)

                    // draw task region into bitmap
                    startPos?.let reveal@{ spos ->
                        var touchOffset: PointF? = null
                        var bitmap: Bitmap? = null
                        var offsetX = 0f
                        var offsetY = 0f

                        try {
                            // Leaving through return@reveal also skips the prepare call at the end
                            // of this block.
                            val ac = it.paintController ?: return@reveal
                            // leftPos and topPos are the view position of the task's origin (0, 0)
                            // at the current scale.
                            val leftPos: Float = spos.x - rect.left * scale
                            val topPos: Float = spos.y - rect.top * scale
                            val gridWidth = ac.gridSize
                            // Clamps the visible start to 0 and snaps it down to a grid cell
                            // boundary in view pixels. With scale 4, grid 10, rect.left 70 and
                            // spos.x -20, leftPos is -300, (0 + 300) / 4 / 10 = 7.5 truncates to
                            // 7, and 7 × 10 × 4 = 280, so the reveal left edge is 280 - 300 = -20.
                            val relativeStartLeft =
                                ((max(
                                    0f,
                                    spos.x
                                ) - leftPos) / scale / gridWidth).toInt() * gridWidth * scale
                            val gridHeight = ac.gridSize
                            val relativeStartTop =
                                ((max(
                                    0f,
                                    spos.y
                                ) - topPos) / scale / gridHeight).toInt() * gridHeight * scale

                            // reveal area snapped to the grid
                            val revealImageLeft = relativeStartLeft + leftPos
                            val revealImageTop = relativeStartTop + topPos
                            // The right and bottom edges are capped at the view size and then
                            // widened by one pixel so the last partial pixel is covered.
                            var revealImageRight =
                                min(
                                    (it.taskView.width).toFloat(),
                                    spos.x + (rect.width() * scale)
                                ) + 1
                            var revealImageBottom =
                                min(
                                    it.taskView.height.toFloat(),
                                    spos.y + (rect.height() * scale)
                                ) + 1

                            // The touch position is re-expressed relative to the reveal area's
                            // top-left corner, which is what prepare receives.
                            touchOffset = it.taskView.coordPos(point.x, point.y)?.apply {
                                x -= revealImageLeft
                                y -= revealImageTop
                            }

                            // Needs a resolvable touch point and a non-empty area; otherwise no
                            // bitmap is made, but the offset may still reach prepare below.
                            if (touchOffset != null && revealImageRight > revealImageLeft && revealImageBottom > revealImageTop) {
                                val viewParams = it.ivSectionReveal.layoutParams
                                val width = (revealImageRight - revealImageLeft)
                                // An area wider than the view is cut to the view width and placed
                                // at the larger of spos.x and the view's x; offsetX then records
                                // how far the bitmap origin lies from the reveal view. In the
                                // other case the view sits exactly on the area and the offset is
                                // zero.
                                if (width > it.taskView.width) {
                                    viewParams.width = it.taskView.width
                                    it.ivSectionReveal.x = max(spos.x, it.taskView.x)
                                    revealImageRight = min(
                                        it.taskView.width.toFloat(),
                                        revealImageRight
                                    )
                                    offsetX = revealImageLeft - it.ivSectionReveal.x
                                } else {
                                    it.ivSectionReveal.x = revealImageLeft
                                    viewParams.width = width.toInt()
                                    offsetX = 0f
                                }
                                val height = (revealImageBottom - revealImageTop)
                                // Same clamping as the horizontal case, applied to height, y and
                                // offsetY.
                                if (height > it.taskView.height) {
                                    viewParams.height = it.taskView.height
                                    it.ivSectionReveal.y = max(spos.y, it.taskView.y)
                                    revealImageBottom =
                                        min(
                                            it.taskView.height.toFloat(),
                                            revealImageBottom
                                        )
                                    offsetY = revealImageTop - it.ivSectionReveal.y
                                } else {
                                    it.ivSectionReveal.y = revealImageTop
                                    viewParams.height = height.toInt()
                                    offsetY = 0f
                                }
                                it.ivSectionReveal.layoutParams = viewParams

                                val imageWidth = (revealImageRight - revealImageLeft).toInt()
                                val imageHeight = (revealImageBottom - revealImageTop).toInt()
                                // An area under one pixel exits the block, so neither a bitmap nor
                                // prepare is produced for this fill.
                                if (imageWidth < 1 || imageHeight < 1) {
                                    return@reveal
                                }
                                // ARGB_4444 uses two bytes per pixel, half the memory of
                                // ARGB_8888, which matters because the bitmap can be as large as
                                // the view.
                                bitmap =
                                    Bitmap.createBitmap(
                                        imageWidth,
                                        imageHeight,
                                        Bitmap.Config.ARGB_4444
                                    )
                                bitmap?.apply {
                                    // The section path is scaled into view pixels and then shifted
                                    // by leftPos minus the reveal origin, so (0, 0) in the bitmap
                                    // is the reveal area's top-left corner.
                                    val drawPath = section.path

                                    // transformPath
                                    drawPath.transform(
                                        Matrix().apply {
                                            setScale(scale, scale, 0f, 0f)
                                        }
                                    )
                                    drawPath.offset(
                                        -rect.left * scale + spos.x - revealImageLeft,
                                        -rect.top * scale + spos.y - revealImageTop
                                    )

                                    val canvas = Canvas(this)
                                    canvas.apply {
                                        save()
                                        // The clip limits drawing to the section's outline, and
                                        // the translate makes the task view paint its own region
                                        // at the bitmap origin. restore then removes both before
                                        // the grid guide is drawn.
                                        clipPath(drawPath)
                                        translate(-revealImageLeft, -revealImageTop)
                                        // paintingTaskView region canvas
                                        it.taskView.draw(canvas)
                                        restore()
                                        // This rect is in scaled task space measured from the task
                                        // origin, padded by one pixel on the right and bottom, and
                                        // it tells drawGridGuide which part to cover.
                                        val clippedRect =
                                            Rect(
                                                (revealImageLeft - leftPos).toInt(),
                                                (revealImageTop - topPos).toInt(),
                                                (revealImageRight - leftPos).toInt() + 1,
                                                (revealImageBottom - topPos).toInt() + 1
                                            )
                                        // fill gridGuide
                                        it.taskView.drawGridGuide(this, section, clippedRect)
                                    }
                                }
                            }
                        } catch (e: OutOfMemoryError) {
                            // Running out of memory here is only reported, never rethrown. The
                            // report chance is ratio percent, and a ratio of 0 or less counts as
                            // 100, so it is always reported; bitmap may stay null.
                            FirebaseRemoteConfigManager.getInstance().let { config ->
                                val reportRatio = config.getLong(
                                    "non_fatal_report_ratio",
                                    config.defaults["non_fatal_report_ratio"] as Long
                                )
                                if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                        }

                        // prepare runs whenever a touch offset was found, including after an
                        // out-of-memory error, when bitmap is null.
                        touchOffset?.let { offset ->
                            it.ivSectionReveal.prepare(offset, bitmap, offsetX, offsetY)
                        }
                    }
                }
            }
        }

        // Executes the fill through the controller with the activity's callback; everything above
        // only prepares visuals.
        adapter.execute(section, activity.sectionFillCallback, false)
        activity.let {

            // A fill made while the colour guide is showing is counted as a guide click, and the
            // guide is hidden a few lines below.
            activity.colorGuideView?.let {
                if (it.visibility == View.VISIBLE) {
                    EventTrackerHolder.Reporter.reportSimpleEvent("PaintingTaskActivity_ColorGuide_onClick")
                }
            }

            // The paint-guide flag is set on the first fill only, and a preference sync is
            // requested just then.
            if (!SetPrefsKt.getBoolean(activity, "prefPaintGuideShown", false)) {
                SetPrefsKt.putBoolean(activity, "prefPaintGuideShown", true)
                DataSyncManager.requestSync(activity, "type_shared_preference")
            }
        }

        activity.taskView.onSectionPainted()

        activity.colorGuideView?.visibility = View.GONE
        // Every fill cancels the pending hint timer. It is posted again for 5 s only when every
        // feature flag allows it and the hint guide is recorded as not shown. A missing preference
        // reads as true, meaning shown, so no hint is scheduled.
        activity.handler.removeCallbacks(activity.hintGuideRunnable)
        val showHintGuide = DeviceFeatures.isHintGuideEnabled() &&
                !DeviceFeatures.isSimplifiedUi() &&
                !DeviceFeatures.isAutoHintEnabled() &&
                !DeviceFeatures.isTutorialDisabled() &&
                !DeviceFeatures.isBucketMode() &&
                !DeviceFeatures.isRestorePropsEnabled() &&
                !PaintingApplication.skipHintGuide &&
                !activity.applicationContext.getSharedPreferences(
                    "misc_prefs",
                    Context.MODE_PRIVATE
                )
                    .getBoolean("prefHintGuideShown", true)

        if (showHintGuide) activity.handler.postDelayed(activity.hintGuideRunnable, 5000)
        activity.let {
            // hasStartedColoring makes the StartColor event fire once per activity instance, on
            // its first fill.
            if (!it.hasStartedColoring) {
                it.hasStartedColoring = true
                EventTrackerHolder.Reporter.reportEvent(
                    Bundle().apply { putString("cardName", task.id) },
                    "PaintingTaskActivity_StartColor_onCreate"
                )
            }
        }

        activity.apply {
            // During an active card event each fill adds one item. The shown count is read from
            // the remote save info (0 if absent) or from a local preference, depending on
            // AppConfig.useLocalCardEvent.
            if (isCardEventActive) {
                CardEventInfo.activateEvent?.let {
                    it.addItem()
                    val propsCount = if (!AppConfig.useLocalCardEvent) {
                        CardEventInfo.activateEvent?.cardEventSaveInfo?.let {
                            it.itemCount
                        } ?: 0
                    } else {
                        SetPrefsKt.getInt(0, "prefEventsPropsCount")
                    }
                    activity.tvCardEventItemCount.text =
                        getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, propsCount)
                }
            }

            if (DeviceFeatures.isRestorePropsEnabled()) {
                // Restore props are only checked when no restore is already pending.
                if (pendingRestoreId.isEmpty()) {
                    dailyBadgeViewModel.checkRestoreProps(this, 1L)
                }
            }
        }

        // Progress is refreshed last, after execute has been called for the section.
        activity.updateProgress()
    }
}
