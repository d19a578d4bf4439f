/*
 * Collects unrelated helpers: a Lottie JSON reader that turns a percentage pair into a ScaleXY,
 * precondition checks that throw standard exceptions, Android trace and MediaFormat wrappers,
 * float min and max folds, a null-first comparator and JsonObjectBuilder overloads that store
 * nulls as JsonNull. The class also implements several callback interfaces with fixed, logging or
 * empty bodies, and the companion holds one shared INSTANCE of it. The helpers share no state with
 * each other. beginTraceSection and endTraceSection are the only pair that must be called in
 * order.
 */
package com.ixvonix.lib

import android.media.MediaFormat
import android.os.Bundle
import android.os.Trace
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import com.google.android.gms.ads.rewarded.RewardItem
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.json.JsonNull
import java.io.IOException
import java.nio.ByteBuffer
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass

/**
 * Plays several roles at once: RewardItem with a fixed amount, CompletableObserver that only logs
 * failures, Gson ObjectConstructor for sets, and d7.
 */
class AppUtils : RewardItem, CompletableObserver, d7, com.google.gson.internal.ObjectConstructor<Any> {

    // Reads two percentage values, optionally wrapped in an array, and scales them.
    @Throws(IOException::class)
    fun c(reader: com.airbnb.lottie.parser.moshi.JsonReader, scale: Float): Any {
        // Peeking before consuming anything lets both a bare pair and a bracketed [x, y] be read
        // by the same code.
        val isArray = reader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.BEGIN_ARRAY
        if (isArray) {
            reader.beginArray()
        }
        val x = reader.nextDouble().toFloat()
        val y = reader.nextDouble().toFloat()
        // Any third or later element, such as the z in [50, 200, 100], is discarded so that
        // endArray meets the closing bracket.
        while (reader.hasNext()) {
            reader.skipValue()
        }
        if (isArray) {
            reader.endArray()
        }
        // Percentages become fractions before scaling, e.g. [50, 200] with scale 2 gives 50 / 100
        // * 2 = 1.0 and 200 / 100 * 2 = 4.0.
        return com.airbnb.lottie.value.ScaleXY(x / 100.0f * scale, y / 100.0f * scale)
    }

    /**
     * Each call returns a new empty LinkedHashSet, so Gson fills a set that keeps insertion order
     * and drops duplicate elements.
     */
    override fun construct(): Any {
        return LinkedHashSet<Any?>()
    }

    /**
     * The bundle is ignored; the only effect is a debug log line, and only when the
     * FirebaseCrashlytics tag is loggable at DEBUG.
     */
    override fun d(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    /**
     * A Throwable with no message is logged as "Get task list failed: null", since string
     * concatenation turns null into that text.
     */
    override fun onError(e: Throwable) {
        LogUtils.log("TaskListResource", "Get task list failed: " + e.message)
    }

    override fun getAmount(): Int {
        return 1
    }

    override fun getType(): String {
        return ""
    }

    /**
     * Completion needs no action; only failures are reported, through onError.
     */
    override fun onComplete() {}

    /**
     * The disposable is not stored, so this observer cannot cancel the subscription later.
     */
    override fun onSubscribe(disposable: Disposable) {}

    companion object {
        @JvmField
        var cached: BannerLoader? = null

        @JvmField
        val EMPTY_CONTINUATIONS: Array<kotlin.coroutines.Continuation<*>> = emptyArray()

        @JvmField
        val nullHolder = b00(null)

        @JvmField
        val INSTANCE = AppUtils()

        @JvmStatic
        fun cancellationException(message: String?, cause: Throwable?): CancellationException {
            val exception = CancellationException(message)
            exception.initCause(cause)
            return exception
        }

        @JvmStatic
        fun newJob(): kotlinx.coroutines.CompletableJob {
            // A null parent makes a root job, so cancelling or failing it does not touch any other
            // job.
            return kotlinx.coroutines.Job(null)
        }

        @JvmStatic
        fun Modifier.applyClickable(onClick: (() -> Unit)?): Modifier {
            // With a null handler the modifier is returned unchanged, so no click handling or
            // ripple is added.
            return if (onClick != null) this.clickable(onClick = onClick) else this
        }

        @JvmStatic
        fun beginTraceSection(sectionName: String) {
            // Trace needs API 18; below that both trace helpers do nothing, and on newer devices
            // each begin must be matched by an end on the same thread.
            if (android.os.Build.VERSION.SDK_INT >= 18) {
                Trace.beginSection(sectionName)
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                // A null errorMessage still throws, with the message text "null".
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, limit: Int) {
            // Valid indexes run from 0 to limit - 1, e.g. limit 3 accepts 0, 1 and 2 but rejects 3
            // and -1.
            if (index < 0 || index >= limit) {
                throw IndexOutOfBoundsException()
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkStateNotNull(reference: Any?) {
            if (reference == null) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkStateNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw IllegalStateException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int {
            // The identity check comes first, so two nulls compare equal; otherwise null sorts
            // before any value, e.g. (null, 5) gives -1 and (5, null) gives 1.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            @Suppress("UNCHECKED_CAST")
            return (first as Comparable<Any>).compareTo(second)
        }

        @JvmStatic
        fun endTraceSection() {
            if (android.os.Build.VERSION.SDK_INT >= 18) {
                Trace.endSection()
            }
        }

        @JvmStatic
        fun SerialDescriptor.capturedKClass(): KClass<*>? {
            // Nullable wrappers are unwrapped until the contextual descriptor holding the class is
            // reached; any other kind yields null (the library's capturedKClass).
            return this.capturedKClass
        }

        @JvmStatic
        fun configure(builder: im1, block: (Any?) -> Any?) {
            // The block receives builder.c, not the builder, and its return value is dropped.
            block.invoke(builder.c)
        }

        @JvmStatic
        suspend fun invokeAll(list: ArrayList<hv1>) {
            // Items run one after another in list order; an exception from one stops the rest.
            for (item in list) {
                item.x()
            }
        }

        @JvmStatic
        fun maxValue(values: FloatArray, initial: Float): Float {
            // The initial value acts as a floor and is returned for an empty array, e.g. [1, 5, 3]
            // with initial 0 gives 5, with initial 10 gives 10; a NaN anywhere makes the result
            // NaN.
            var result = initial
            for (value in values) {
                result = Math.max(result, value)
            }
            return result
        }

        @JvmStatic
        fun maybeSetInteger(format: MediaFormat, key: String, value: Int) {
            // A value of -1 is skipped, leaving whatever the format already holds for that key.
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        @JvmStatic
        fun minValue(values: FloatArray, initial: Float): Float {
            // Mirror of maxValue: initial is a ceiling, e.g. [4, 2, 7] with initial 3 gives 2, and
            // an empty array returns initial.
            var result = initial
            for (value in values) {
                result = Math.min(result, value)
            }
            return result
        }

        @JvmStatic
        fun kotlinx.serialization.json.JsonObjectBuilder.put(key: String, value: Boolean?) {
            // A null Boolean is written as an explicit JsonNull entry rather than leaving the key
            // out.
            put(key, if (value == null) JsonNull else kotlinx.serialization.json.JsonPrimitive(value))
        }

        @JvmStatic
        fun kotlinx.serialization.json.JsonObjectBuilder.put(key: String, value: String?) {
            // JsonPrimitive given a null String returns JsonNull, so this overload also keeps null
            // keys present.
            put(key, kotlinx.serialization.json.JsonPrimitive(value))
        }

        @JvmStatic
        fun setCsdBuffers(format: MediaFormat, csdBuffers: List<ByteArray>) {
            // Keys follow list order as csd-0, csd-1 and so on; ByteBuffer.wrap does not copy, so
            // later changes to the byte arrays show through in the format.
            for (i in csdBuffers.indices) {
                format.setByteBuffer("csd-$i", ByteBuffer.wrap(csdBuffers[i]))
            }
        }

        @JvmStatic
        fun setUrl(builder: im1, urlString: String) {
            hn4.b(builder.a, urlString)
        }
    }
}
