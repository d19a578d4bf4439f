package com.norsalix.art.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.ixvonix.lib.HintManager
import com.ixvonix.lib.HintRewards
import com.ixvonix.lib.OnClickDispatcher
import com.ixvonix.lib.RewardedAdFactory
import com.ixvonix.lib.RewardedAdLoader
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.christmas.R

/**
 * The library's "double hints" offer bar (remote setting show_category_double_hints_reward); shown
 * a while after the screen opens, hidden on interaction. A tap plays the reward video for twice
 * the hint reward; while the video loads, the progress bar shows and [ProgressPoller] tells the
 * [listener] once a second: the bar's own wait by default, one step a second for [WAIT_SECONDS].
 */
class LibraryDoubleHintsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Hears each second of the video's loading. */
    fun interface Listener {
        fun onProgressTick()
    }

    var isShowing = false
        private set

    /** The video's loading, one step a second; shown while the video loads. */
    @JvmField
    var progressBar: ProgressBar? = null

    @JvmField
    val pollHandler = Handler(Looper.getMainLooper())
    private val poller = ProgressPoller(this)
    val rewardedAd: RewardedAdLoader = RewardedAdFactory.create()

    /** By default: the video is shown once ready; after [WAIT_SECONDS] without it the offer closes. */
    var listener: Listener? = Listener { onLoadTick() }

    init {
        val label = TextView(context)
        label.setText(R.string.library_double_hints_offer)
        label.gravity = Gravity.CENTER
        val pad = (12 * resources.displayMetrics.density).toInt()
        label.setPadding(pad, pad, pad, pad)
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        bar.max = WAIT_SECONDS
        bar.visibility = View.GONE
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        progressBar = bar
        visibility = View.GONE
        setOnClickListener(OnClickDispatcher(this, 14))
    }

    fun setShowing(showing: Boolean) {
        isShowing = showing
        visibility = if (showing) View.VISIBLE else View.GONE
        if (!showing) stopLoading()
    }

    /** The bar was tapped (OnClickDispatcher kind 14): the video, or its loading while it is not ready. */
    fun handleClick() {
        val activity = activity() ?: return
        if (progressBar?.visibility == View.VISIBLE) return
        if (rewardedAd.isLoaded) {
            showVideo(activity)
            return
        }
        rewardedAd.load(activity, null)
        progressBar?.progress = 0
        progressBar?.visibility = View.VISIBLE
        pollHandler.removeCallbacks(poller)
        pollHandler.postDelayed(poller, 1000)
    }

    private fun onLoadTick() {
        val bar = progressBar ?: return
        val activity = activity()
        if (activity != null && rewardedAd.isLoaded) {
            showVideo(activity)
            return
        }
        bar.incrementProgressBy(1)
        if (bar.progress >= bar.max) {
            ToastHelper.makeText(context, R.string.toast_message_double_hints_not_ready, Toast.LENGTH_SHORT).show()
            setShowing(false)
        }
    }

    private fun showVideo(activity: Activity) {
        setShowing(false)
        rewardedAd.show(activity, object : RewardedAdLoader.Callback() {
            override fun onRewarded(amount: Int, type: String?) {
                HintManager.addHints(HintRewards.REWARD_COUNT * 2)
            }
        })
    }

    private fun stopLoading() {
        pollHandler.removeCallbacks(poller)
        progressBar?.visibility = View.GONE
    }

    private fun activity(): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLoading()
    }

    companion object {
        /** Seconds the bar waits for the video, as the painting screen's double hints (PaintingTaskTimer). */
        const val WAIT_SECONDS = 8
    }
}
