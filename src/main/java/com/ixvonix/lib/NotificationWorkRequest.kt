package com.ixvonix.lib

import java.util.concurrent.TimeUnit

/** A periodic local-push check counted from the last launch: the next check time still ahead (ms). */
open class NotificationWorkRequest(private val periodMillis: Long) {
    fun getNextTimeMillis(lastLaunch: Long): Long {
        val now = System.currentTimeMillis()
        if (lastLaunch <= 0L || lastLaunch > now) return now + periodMillis
        return lastLaunch + ((now - lastLaunch) / periodMillis + 1) * periodMillis
    }
}

object HourlyNotificationWorkRequest : NotificationWorkRequest(TimeUnit.HOURS.toMillis(1))
object DailyNotificationWorkRequest : NotificationWorkRequest(TimeUnit.DAYS.toMillis(1))
object WeeklyNotificationWorkRequest : NotificationWorkRequest(TimeUnit.DAYS.toMillis(7))
object MonthlyNotificationWorkRequest : NotificationWorkRequest(TimeUnit.DAYS.toMillis(30))
