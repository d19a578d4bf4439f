package com.ixvonix.lib

/**
 * A kind of local push (the policies name it LocalPushPolicy and PushType): its request code, its
 * key (the type the splash routes a tap on), its order, and whether it is due for a user who last
 * opened the app at correctTime (ms).
 */
abstract class LocalPushType {
    abstract val requestCode: Int
    abstract fun getKey(): String
    open val priority: Int
        get() = 1

    abstract fun isEligible(correctTime: Long): Boolean

    open fun getDelayDays(): Int = 0
}

/** Reminds of a picture left unfinished, one idle day on. */
object InProgressPush : LocalPushType() {
    override val requestCode = 23
    override fun getKey(): String = "PushTypeInProgress"

    override fun isEligible(correctTime: Long): Boolean =
        System.currentTimeMillis() - correctTime >= java.util.concurrent.TimeUnit.DAYS.toMillis(1) &&
            ExecuteStateRepository.getExecuteStates().isNotEmpty()

    override fun getDelayDays(): Int = 1
}

/** What a push shows beyond its texts: an optional banner picture. */
class LocalPushContent(@JvmField val imageUrl: String? = null)

/** A value a push job fills in on one thread and reads on another. */
class oi3<T> {
    @JvmField
    var b: T? = null
}
