package com.norsalix.art.model

import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The Halloween sale: it ends at the remote-config day "halloween_activity_end_time"
 * (yyyy-MM-dd, end of that day) and runs the SALE_DAYS days before it.
 */
class HalloweenActivityInterval {
    companion object {
        private const val SALE_DAYS = 18

        private fun endOfSale(): Calendar? {
            val config = FirebaseRemoteConfigManager.getInstance()
            val key = "halloween_activity_end_time"
            val value = config.getString(key, config.defaults[key] as String)
            val date = try {
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value)
            } catch (e: Exception) {
                null
            } ?: return null
            return Calendar.getInstance().apply {
                time = date
                add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        private fun startOfSale(end: Calendar): Calendar =
            (end.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -SALE_DAYS - 1) }

        /** Whether now is within the sale. */
        fun isInHalloweenIAPInterval(): Boolean {
            val end = endOfSale() ?: return false
            val now = System.currentTimeMillis()
            return now >= startOfSale(end).timeInMillis && now < end.timeInMillis
        }

        /** The sale's days as shown on the screens, e.g. "10/15 - 11/02". */
        fun getIapDateInterval(): String {
            val end = endOfSale() ?: return ""
            val format = SimpleDateFormat("MM/dd", Locale.US)
            val last = (end.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
            val first = startOfSale(end).apply { add(Calendar.DAY_OF_MONTH, 1) }
            return format.format(first.time) + " - " + format.format(last.time)
        }
    }
}
