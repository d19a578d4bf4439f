package com.norsalix.art.model

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The voting event's times, from the remote setting "vote_activity_duration" (JSON): the whole
 * event, the voting window and the time the event's pictures open. A missing part is null.
 */
class VotingActivityDuration {
    var activityTime: TimeSpan? = null
    var voteTime: TimeSpan? = null
    var themeTime: TimeSpan? = null

    /** From startTime to endTime ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd", device time). */
    class TimeSpan {
        var startTime: String? = null
        var endTime: String? = null

        /** Whether now lies between the start and the end; a missing or unreadable end is open. */
        fun isInDuration(): Boolean {
            val now = System.currentTimeMillis()
            val start = parse(startTime) ?: return false
            val end = parse(endTime)
            return now >= start && (end == null || now < end)
        }

        /** The span as shown beside the voting title: "start - end". */
        fun getTimeString(context: Context): String =
            listOfNotNull(startTime, endTime).joinToString(" - ")

        private fun parse(text: String?): Long? {
            if (text.isNullOrBlank()) return null
            for (pattern in arrayOf("yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
                try {
                    return SimpleDateFormat(pattern, Locale.US).parse(text.trim())?.time
                } catch (e: ParseException) {
                }
            }
            return null
        }
    }
}
