package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.ixvonix.lib.DebugLog

/**
 * The "days in a row" achievement bar of the library: how many days running the user came back;
 * a tap goes to the listener. Shown until dismissed for the day (misc_prefs "prefAchieveIgnoreDate").
 */
class AchievementReturnDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface Listener {
        fun onReturnDayClick(days: Int)
    }

    private var listener: Listener? = null
    var days = 0
        private set

    init {
        gravity = Gravity.CENTER
        setOnClickListener { listener?.onReturnDayClick(days) }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setDays(days: Int) {
        this.days = days
        text = "$days"
    }

    companion object {
        /** Not dismissed today. */
        @JvmStatic
        fun shouldShow(context: Context): Boolean =
            context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getString("prefAchieveIgnoreDate", "") != DebugLog.getToday()
    }
}
