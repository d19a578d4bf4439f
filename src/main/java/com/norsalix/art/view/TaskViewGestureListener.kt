package com.norsalix.art.view

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Turns the canvas's gestures into task-coordinate touches: a tap fills ([onPressFill]), a long
 * press picks the number under the finger ([onTapGroup]).
 */
class TaskViewGestureListener(private val view: PaintingTaskView) : GestureDetector.SimpleOnGestureListener() {

    private fun point(e: MotionEvent) =
        if (view.isReady) PaintingTaskView.toSourceCoord(view, e.x, e.y) else null

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val listener = view.touchListener ?: return false
        val p = point(e) ?: return false
        listener.onPressFill(p)
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        val listener = view.touchListener ?: return
        val p = point(e) ?: return
        listener.onTapGroup(p)
    }
}
