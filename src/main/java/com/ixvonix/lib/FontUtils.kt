/*
 * Resolves a font name to a Typeface: three Roboto names map to the system sans-serif families,
 * and any other name loads from assets/fonts. A load failure is logged, sampled for Crashlytics by
 * a remote-config ratio, and replaced with Typeface.DEFAULT.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Typeface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.utils.FirebaseRemoteConfigManager

object FontUtils {
    fun getFont(context: Context, font: String): Typeface {
        var currentTypeface: Typeface? = null
        try {
            // Style 0 is Typeface.NORMAL.
            currentTypeface = when (font) {
                "Roboto-Black.ttf" -> Typeface.create("sans-serif-black", 0)
                "Roboto-Medium.ttf" -> Typeface.create("sans-serif-medium", 0)
                "Roboto-Regular.ttf" -> Typeface.create("sans-serif", 0)
                else -> Typeface.createFromAsset(context.assets, "fonts/$font")
            }
        } catch (e: Exception) {
            DebugLog.logWarningWithThrowable("sb1", "Exception happens in getFont", e)
            val manager = FirebaseRemoteConfigManager.getInstance()
            // The ratio is a percentage: with 30, an exception is reported only when the random
            // draw is below 30.
            val nonFatalReportRatio = manager.getLong(
                "non_fatal_report_ratio",
                manager.defaults["non_fatal_report_ratio"] as Long
            )
            // A non-positive ratio falls back to reporting every exception
            if ((if (nonFatalReportRatio <= 0L) 100L else nonFatalReportRatio).toInt() >
                RandomSource.Default.nextIntRange(
                    0,
                    100
                )
            ) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // A failed load leaves null, which turns into the default typeface, so callers never
        // receive null.
        return currentTypeface ?: Typeface.DEFAULT
    }
}
