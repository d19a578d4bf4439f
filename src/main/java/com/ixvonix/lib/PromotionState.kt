package com.ixvonix.lib

import java.util.Calendar

/** Which seasonal promotion is running now. */
object PromotionState {
    /**
     * The Christmas sale runs strictly between 1 Dec 2021 and 6 Jan 2022, the window the promotion
     * screens and the library's sale badge use.
     */
    @JvmStatic
    val isChristmasActive: Boolean
        get() {
            val start = Calendar.getInstance()
            start.set(2021, Calendar.DECEMBER, 1, 0, 0, 0)
            val end = Calendar.getInstance()
            end.set(2022, Calendar.JANUARY, 6, 0, 0, 0)
            val now = System.currentTimeMillis()
            return now > start.timeInMillis && now < end.timeInMillis
        }
}
