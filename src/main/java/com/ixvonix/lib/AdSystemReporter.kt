/*
 * Implements AdSystemCallback: ad and ad-space state changes are logged through LogUtils under the
 * PaintingApp tag, int settings are stored and read by key, and IllegalArgumentExceptions go to
 * Crashlytics for only a remote-configured share of calls. Writes go through SetPrefsKt below API
 * 26 and straight into the misc_prefs file from API 26 on, while reads always go through
 * SetPrefsKt.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.utils.FirebaseRemoteConfigManager

import kotlin.random.Random

class AdSystemReporter(@JvmField val application: PaintingApplication) : AdSystemCallback {

    override fun logAdState(adId: String, state: AdState, message: String?) {
        LogUtils.appendAndLog(
            StringBuilder().append("AdSystem adId=").append(adId).append(" state=").append(state).append(" message="),
            message,
            "PaintingApp"
        )
    }

    override fun saveIntPreference(value: Int, key: String) {
        val context: Context = application
        if (Build.VERSION.SDK_INT < 26) {
            SetPrefsKt.putInt(value, key)
        } else {
            val sharedPreferences: SharedPreferences =
                context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            sharedPreferences.edit().putInt(key, value).apply()
        }
    }

    override fun logAdSpaceState(space: String, state: AdState, message: String?) {
        LogUtils.appendAndLog(
            StringBuilder().append("AdSystem space=").append(space).append(" state=").append(state).append(" message="),
            message,
            "PaintingApp"
        )
    }

    override fun getIntPreference(key: String): Int {
        return SetPrefsKt.getInt(application, key)
    }

    override fun reportNonFatal(e: IllegalArgumentException) {
        val manager = FirebaseRemoteConfigManager.getInstance()
        // The cast throws unless the remote-config defaults map holds a Long under this key.
        val defaultRatio = manager.defaults["non_fatal_report_ratio"] as Long
        val ratio = manager.getLong("non_fatal_report_ratio", defaultRatio)
        // a ratio of zero or below means "report everything"
        if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
            // With ratio 30, the test 30 > n holds for n in 0..29, so about 30 of every 100 calls
            // are recorded; a ratio of 100 or more records every call.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
