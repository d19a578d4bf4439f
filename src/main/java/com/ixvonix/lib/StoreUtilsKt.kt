/*
 * Context helpers for device type, version code and store links, plus query parsing with sampled
 * crash reporting.
 */
@file:JvmName("StoreUtilsKt")

package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import java.net.URLDecoder
import kotlin.random.Random

/**
 * A null context counts as not a tablet; otherwise the flag comes from the isTablet boolean
 * resource.
 */
fun Context?.isTablet() = if (this != null) resources.getBoolean(R.bool.isTablet) else false

fun Context.getVersionCode(): Long {
    return try {
        // longVersionCode exists from API 28; older versions widen the int versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(packageName, 0).longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
        }
    } catch (e: Exception) {
        0L
    }
}

fun Context?.openStore(packageName: String, referrerSource: String?) {
    if (this == null) return
    // A null source adds no referrer; "x" gives "&referrer=utm_source%3Dx", with the equals sign
    // percent-encoded.
    val referrer = referrerSource?.let {
        "&referrer=utm_source%3D$it"
    } ?: ""
    val googlePlay = "market://details?id=$packageName$referrer"
    val googleWeb = "http://play.google.com/store/apps/details?id=$packageName$referrer"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(googlePlay)).apply {
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
    }

    try {
        // If no app handles the market URI, the exception falls back to the web URL, then to a
        // toast.
        safedkStartActivity(this, intent)
    } catch (exception: Exception) {
        try {
            val intentWeb = Intent(Intent.ACTION_VIEW, Uri.parse(googleWeb))
            safedkStartActivity(this, intentWeb)
        } catch (exception: Exception) {
            Toast.makeText(this, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Splits on '&', cuts each pair at its first '=' and URL-decodes both parts; a repeated name keeps
 * its last value, so "a=1&a=2" gives {a=2}.
 */
fun String.parseQuery(): Map<String, String>? {
    val queryMap = mutableMapOf<String, String>()

    try {
        for (nameAndValue in split("&")) {
            // A pair without '=' ends the whole parse with null.
            nameAndValue.indexOf('=').let { separator ->
                if (separator > 0 || separator < nameAndValue.length - 1) {
                    val name = nameAndValue.substring(0, separator).safeDecode()
                    val value = nameAndValue.substring(separator + 1).safeDecode()
                    queryMap[name] = value
                } else {
                    return null
                }
            }
        }
    } catch (e: Exception) {
        // Only a remotely configured percentage of non-fatal errors is reported.
        val remoteConfig = FirebaseRemoteConfigManager.getInstance()
        val defaultRatio = remoteConfig.defaults["non_fatal_report_ratio"] as Long
        val reportRatio = remoteConfig.getLong("non_fatal_report_ratio", defaultRatio)
        // A ratio of zero or below means every error is reported; with 25, nextInt yields 0..99
        // and 25 of those 100 values report.
        val ratioOfReporting = (if (reportRatio <= 0L) 100L else reportRatio).toInt()
        if (ratioOfReporting > Random.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        e.printStackTrace()
        // Any parse or decode failure returns null instead of a partial map.
        return null
    }

    return queryMap
}

/**
 * Decodes percent escapes as UTF-8 and turns '+' into a space.
 */
private fun String.safeDecode() = URLDecoder.decode(this, "UTF-8")

fun safedkStartActivity(context: Context, intent: Intent?) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
    // A null intent returns silently; otherwise startActivity exceptions reach the caller, which
    // openStore relies on for its fallback.
    if (intent == null) {
        return
    }
    BrandSafetyUtils.detectAdClick(intent, "bolts")
    context.startActivity(intent)
}
