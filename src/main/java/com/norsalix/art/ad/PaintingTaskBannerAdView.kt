/*
 * Builds the ordered list of ad entries that a painting-task banner slot tries, read as JSON from
 * the remote-config key "mediation_banner_order_and_type". getAdList reads the "ads" array first
 * and then the "concurrent" array, turning each {type, id} object into a ModuleItem and giving
 * "admob_native_ad" entries one shared NativeAdStyle. When neither array yields an entry, or
 * parsing fails, it falls back to BannerAdView's own list. Failures are reported to Crashlytics
 * for a sample of cases set by the "non_fatal_report_ratio" remote value, and each touch is passed
 * to DetectTouchUtils before normal dispatch.
 */
package com.norsalix.art.ad

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.ModuleItem
import com.ixvonix.lib.NativeAdStyle
import com.ixvonix.lib.RandomSource
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import org.json.JSONException
import org.json.JSONObject

open class PaintingTaskBannerAdView constructor(
    context: Context, attrs: AttributeSet? = null
) : BannerAdView(context, attrs, 0) {


    /**
     * Returns the first non-empty list in this order: "ads", then "concurrent", then
     * super.getAdList(). An exception anywhere drops the list built so far, so a partly parsed
     * list is never returned.
     */
    override fun getAdList(): List<ModuleItem> {
        val manager = FirebaseRemoteConfigManager.getInstance()
        // The value in the manager's defaults map is used when the key has no remote value, and
        // the cast requires that default to be a String.
        val config = manager.getString(
            "mediation_banner_order_and_type",
            manager.defaults["mediation_banner_order_and_type"] as String
        )
        if (!TextUtils.isEmpty(config)) {
            try {
                // The style is parsed from the same config string. If that throws, the built-in
                // defaultMediationBannerOrder is parsed instead, and only if that also throws does
                // the outer catch handle it.
                val adResolver: NativeAdStyle = try {
                    BannerAdView.parseNativeAdStyle(config)
                } catch (e: Exception) {
                    BannerAdView.parseNativeAdStyle(FirebaseRemoteConfigManager.defaultMediationBannerOrder)
                }
                // A config that isn't a JSON object throws JSONException here, which the first
                // catch below handles.
                val jsonObject = JSONObject(config)
                if (jsonObject.has("ads")) {
                    val adArray = jsonObject.getJSONArray("ads")
                    // An empty "ads" array is treated like a missing one, so control moves on to
                    // "concurrent".
                    if (adArray.length() > 0) {
                        val result = ArrayList<ModuleItem>()
                        for (i in 0 until adArray.length()) {
                            val adObject = adArray.getJSONObject(i)
                            val str = adObject.getString("type")
                            val id = adObject.getString("id")
                            // In "ads", one unknown type fails the whole list: require throws
                            // IllegalArgumentException, the generic catch handles it, and
                            // super.getAdList() is used.
                            require(DebugLog.isKnownAdType(str)) { "Wrong adType $str" }
                            val adType = DebugLog.parseAdType(str)
                            val moduleItem = ModuleItem(id, adType)
                            // Only AdMob native entries carry the style, and all of them share the
                            // single adResolver instance.
                            if (str == "admob_native_ad") {
                                moduleItem.style = adResolver
                            }
                            result.add(moduleItem)
                        }
                        if (result.size > 0) return result
                    }
                }
                // The "concurrent" array is read only when the key is present; otherwise control
                // goes straight to super.getAdList().
                if (!jsonObject.has("concurrent")) {
                } else {
                    val adArray = jsonObject.getJSONArray("concurrent")
                    if (adArray.length() > 0) {
                        val result = ArrayList<ModuleItem>()
                        for (i in 0 until adArray.length()) {
                            val adObject = adArray.getJSONObject(i)
                            val str = adObject.getString("type")
                            val id = adObject.getString("id")
                            // Unlike in "ads", an unknown type here drops only that entry and may
                            // send a report, so the rest still loads. For example, entries [known,
                            // unknown, known] give two items.
                            if (DebugLog.isKnownAdType(str)) {
                                val adType = DebugLog.parseAdType(str)
                                val moduleItem = ModuleItem(id, adType)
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
                                // A report is sent when the ratio is greater than the random draw.
                                // With a ratio of 30, a draw of 12 reports and a draw of 45
                                // doesn't. A non-positive ratio is raised to 100, so every draw
                                // below 100 reports.
                                if (nonFatalRatio.toInt() > RandomSource.Default.nextIntRange(0, 100)) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                        }
                        // If every concurrent entry was unknown, the list stays empty and
                        // super.getAdList() is used.
                        if (result.size > 0) return result
                    }
                }
            } catch (e: JSONException) {
                // Malformed JSON, a missing "type" or "id" key, or an array entry that isn't an
                // object ends up here, and the same sampled report applies.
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
                // Other failures, such as an unknown type in "ads" or a style that can't be parsed
                // even from the default, are sampled the same way.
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
        }
        return super.getAdList()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch event is handed to DetectTouchUtils along with this view before normal
        // dispatch, and the return value still comes from super.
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
