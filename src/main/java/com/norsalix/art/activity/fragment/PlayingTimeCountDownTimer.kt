package com.norsalix.art.activity.fragment

import android.os.CountDownTimer
import android.view.View
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.SetPrefsKt

/**
 * Counts today's time on the library (misc_prefs "prefPlayingTimeSeconds", reset each day) while it
 * is resumed, and shows it against the daily goal of 10 minutes in the playing-time progress.
 */
class PlayingTimeCountDownTimer(private val fragment: PaintingTaskListContainerFragment) :
    CountDownTimer(GOAL_SECONDS * 1000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val today = DebugLog.getToday()
        var seconds = if (SetPrefsKt.getString("prefPlayingTimeDate") == today) SetPrefsKt.getLong("prefPlayingTimeSeconds") else 0L
        seconds++
        SetPrefsKt.putString("prefPlayingTimeDate", today)
        SetPrefsKt.putLong("prefPlayingTimeSeconds", seconds)
        show(seconds)
    }

    override fun onFinish() {
        val seconds = SetPrefsKt.getLong("prefPlayingTimeSeconds")
        show(seconds)
    }

    private fun show(seconds: Long) {
        val progress = fragment.progressPlayingTime ?: return
        progress.max = GOAL_SECONDS
        progress.progress = seconds.coerceAtMost(GOAL_SECONDS.toLong()).toInt()
        fragment.tvPlayingTimeProgressDescription?.text = "${seconds / 60} / ${GOAL_SECONDS / 60} min"
        if (seconds >= GOAL_SECONDS) fragment.ivClock?.visibility = View.GONE
    }

    companion object {
        const val GOAL_SECONDS = 600
    }
}
