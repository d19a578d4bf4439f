package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.paint.by.numbers.coloring.pages.christmas.R
import kotlinx.coroutines.delay

/**
 * The scratch-card reward popup (cl_reward): the reward image pops in, stays a moment and the
 * popup closes. Runs on the main thread; leaves early when the popup was hidden meanwhile.
 */
suspend fun Activity.revealRewardSequence() {
    val container = findViewById<View>(R.id.cl_reward) ?: return
    if (container.visibility != View.VISIBLE) return
    val image = findViewById<View>(R.id.iv_reward)
    image?.apply {
        scaleX = 0.3f
        scaleY = 0.3f
        alpha = 0f
        animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(350L).start()
    }
    delay(1800L)
    if (isFinishing || container.visibility != View.VISIBLE) return
    container.animate().alpha(0f).setDuration(250L).withEndAction {
        container.visibility = View.GONE
        container.alpha = 1f
    }.start()
}
