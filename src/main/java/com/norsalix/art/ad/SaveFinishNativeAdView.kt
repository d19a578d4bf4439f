/*
 * Supplies the ad list for the native ad slot on the save-finish screen. Outside test mode
 * getAdList returns one fixed ModuleItem. In test mode it takes the first configured entry for
 * "ad_location_save_finish" from AdLocations and gives it a native style built from an inline JSON
 * "effect" block. Between those two paths sits a config parser in the same format as the banner's
 * "ads" and "concurrent" arrays: when its config string is non-empty, it returns the parsed list
 * or falls back to BannerAdView's list, and it samples errors into Crashlytics. Each touch is
 * passed to DetectTouchUtils before dispatch.
 */
package com.norsalix.art.ad

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AdLocations
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.ModuleItem
import com.ixvonix.lib.NativeAdStyle
import com.ixvonix.lib.RandomSource
import com.ixvonix.lib.adListOf
import com.ixvonix.lib.firstElement
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import org.json.JSONException
import org.json.JSONObject

/** The native ad slot of the finish screen ("ad_location_save_finish"). */
open class SaveFinishNativeAdView(context: Context, attrs: AttributeSet? = null) : BannerAdView(context, attrs) {

    /**
     * There are three outcomes: one fixed item outside test mode; the parsed list or super's list
     * when the config string is non-empty; and otherwise the styled location item.
     */
    override fun getAdList(): List<com.ixvonix.lib.ModuleItem> {
        // Outside test mode no config or location is read, and the item's id and type code are
        // passed as they stand.
        if (!DeviceFeatures.isTestMode()) {
            return adListOf(ModuleItem("", 3))
        }
        FirebaseRemoteConfigManager.getInstance()
        val config = ""
        // From here through the catch blocks, the code expects an object with optional "ads" and
        // "concurrent" arrays of {type, id} objects.
        if (!TextUtils.isEmpty(config)) {
            try {
                // If the config doesn't parse as a style, the built-in defaultMediationBannerOrder
                // is parsed instead. If that also fails, the generic catch below handles it.
                val adResolver: NativeAdStyle = try {
                    BannerAdView.parseNativeAdStyle(config)
                } catch (e: Exception) {
                    BannerAdView.parseNativeAdStyle(FirebaseRemoteConfigManager.defaultMediationBannerOrder)
                }
                // A string that isn't a JSON object throws JSONException here and skips both
                // arrays.
                val jsonObject = JSONObject(config)
                if (jsonObject.has("ads")) {
                    val adArray = jsonObject.getJSONArray("ads")
                    // An empty "ads" array is treated like a missing one, so control moves on to
                    // "concurrent".
                    if (adArray.length() > 0) {
                        val result = ArrayList<com.ixvonix.lib.ModuleItem>()
                        for (i in 0 until adArray.length()) {
                            val adObject = adArray.getJSONObject(i)
                            val str = adObject.getString("type")
                            val id = adObject.getString("id")
                            // One unknown type in "ads" aborts the whole list. The exception
                            // reaches the generic catch and super.getAdList() is returned.
                            if (!DebugLog.isKnownAdType(str)) {
                                throw IllegalArgumentException("Wrong adType $str")
                            }
                            val adType = DebugLog.parseAdType(str)
                            val moduleItem = com.ixvonix.lib.ModuleItem(id, adType)
                            // The style is attached only to AdMob native entries, and all of them
                            // share one adResolver instance.
                            if (str == "admob_native_ad") {
                                moduleItem.style = adResolver
                            }
                            result.add(moduleItem)
                        }
                        if (result.size > 0) {
                            return result
                        }
                    }
                }
                // "concurrent" is read only when the key is present.
                if (!jsonObject.has("concurrent")) {
                } else {
                    val concurrentsJson = jsonObject.getJSONArray("concurrent")
                    if (concurrentsJson.length() > 0) {
                        val result = ArrayList<com.ixvonix.lib.ModuleItem>()
                        for (i in 0 until concurrentsJson.length()) {
                            val adObject = concurrentsJson.getJSONObject(i)
                            val str = adObject.getString("type")
                            val id = adObject.getString("id")
                            // Here an unknown type drops only its own entry and may send a report.
                            // For example, [known, unknown] yields one item.
                            if (DebugLog.isKnownAdType(str)) {
                                val adType = DebugLog.parseAdType(str)
                                val moduleItem = com.ixvonix.lib.ModuleItem(id, adType)
                                if (str == "admob_native_ad") {
                                    moduleItem.style = adResolver
                                }
                                result.add(moduleItem)
                            } else {
                                val e = Exception("Wrong adType $str")
                                val reportManager = FirebaseRemoteConfigManager.getInstance()
                                var nonFatalRatio = reportManager.getLong(
                                    "non_fatal_report_ratio",
                                    reportManager.defaults["non_fatal_report_ratio"] as Long
                                )
                                // A non-positive ratio means every non-fatal error is reported
                                if (nonFatalRatio <= 0L) {
                                    nonFatalRatio = 100L
                                }
                                // A report is sent when the ratio exceeds the draw. With a ratio
                                // of 30, a draw of 12 reports and a draw of 45 doesn't. A
                                // non-positive ratio is raised to 100.
                                if (nonFatalRatio.toInt() > RandomSource.Default.nextIntRange(0, 100)) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                        }
                        // If every concurrent entry was unknown, the empty list isn't returned and
                        // control falls to super.getAdList().
                        if (result.size > 0) {
                            return result
                        }
                    }
                }
            } catch (e: JSONException) {
                // Missing keys, non-object entries and malformed JSON all end here and are sampled
                // with the same ratio rule.
                e.printStackTrace()
                val reportManager = FirebaseRemoteConfigManager.getInstance()
                var nonFatalRatio = reportManager.getLong(
                    "non_fatal_report_ratio",
                    reportManager.defaults["non_fatal_report_ratio"] as Long
                )
                if (nonFatalRatio <= 0L) {
                    nonFatalRatio = 100L
                }
                if (nonFatalRatio.toInt() > RandomSource.Default.nextIntRange(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } catch (e: Exception) {
                // This catches the unknown "ads" type and any style parse that fails even from the
                // default.
                val reportManager = FirebaseRemoteConfigManager.getInstance()
                var nonFatalRatio = reportManager.getLong(
                    "non_fatal_report_ratio",
                    reportManager.defaults["non_fatal_report_ratio"] as Long
                )
                if (nonFatalRatio <= 0L) {
                    nonFatalRatio = 100L
                }
                if (nonFatalRatio.toInt() > RandomSource.Default.nextIntRange(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // Whenever the config branch runs without returning a list, BannerAdView's list is
            // used, not the location item below.
            return super.getAdList()
        }
        // An inline native-ad style: an "effect" object with animation flags, button shape and
        // radius, colours and a version field, passed to the same parser the remote config uses.
        val effetVar = "{\n" +
                "  \"effect\": {\n" +
                "    \"heartbeat\": 0,\n" +
                "    \"flash\": false,\n" +
                "    \"btn_shape\": \"rect\",\n" +
                "    \"btn_color\": \"#15E1F7\",\n" +
                "    \"btn_radius\": 3,\n" +
                "    \"bg_color\": \"#FFFFFFFF\",\n" +
                "    \"title_color\": \"#FF3DA8FF\",\n" +
                "    \"desc_color\": \"#FF3DA8FF\",\n" +
                "    \"border_color\": \"#FFFFFFFF\",\n" +
                "    \"version\": 4\n" +
                "  }\n" +
                "}"
        val adResolver = BannerAdView.parseNativeAdStyle(effetVar)
        // The cast throws ClassCastException if the first entry for this location isn't a
        // ModuleItem.
        val moduleItem = firstElement(AdLocations.forLocation("ad_location_save_finish")) as ModuleItem
        // The style is set on the entry taken from AdLocations, and the same object is returned in
        // the list.
        moduleItem.style = adResolver
        return adListOf(moduleItem)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch event is handed to DetectTouchUtils along with this view before normal
        // dispatch, and the result still comes from super.
        DetectTouchUtils.viewOnTouch("bolts", this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
