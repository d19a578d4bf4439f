package com.norsalix.art.utils

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote settings: Firebase Remote Config over the app's own defaults. Each getter
 * answers the remote value when Remote Config holds one for the key, else the caller's default.
 */
class FirebaseRemoteConfigManager private constructor() {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /** The app's own value of every remote setting. */
    @JvmField
    val defaults: HashMap<String, Any> = hashMapOf(
        "splash_show_time" to 4L,
        "splash_end_time" to 6L,
        "splash_ad_type" to "max_ins_ad",
        "non_fatal_report_ratio" to 10L,
        "admin_version_code" to 0L,
        "banner_ad_refresh_interval_sec" to 30L,
        "mediation_banner_order_and_type" to "",
        "checkin_reward" to "{}",
        "vote_activity_duration" to "{}",
        "halloween_activity_end_time" to "2024-11-02",
        "enable_rate_us_dialog" to true,
        "rate_us_finish_count" to 3L,
        "local_push_all_user" to "on",
        "local_push_inactive_3_days" to "on",
        "local_push_target_value" to "",
        "new_event_ui_enable" to true,
        "paintingtask_defaultlinecolor_enable" to false,
        "show_category_double_hints_reward" to false,
        "show_install_jigsaw_dialog" to "off",
        "yearly_subscription_freetrial_enable" to true,
        "show_ad_every_n_times_continue_inter" to 1L,
        "show_ad_every_n_times_discover_unlock_reward" to 1L,
        "show_ad_every_n_times_download_inter" to 1L,
        "show_ad_every_n_times_event_inter" to 1L,
        "show_ad_every_n_times_exit_inter" to 1L,
        "show_ad_every_n_times_finish_inter" to 1L,
        "show_ad_every_n_times_finishpart_inter" to 1L,
        "show_ad_every_n_times_gamepreview_inter" to 1L,
        "show_ad_every_n_times_halfprogress_exit_inter" to 1L,
        "show_ad_every_n_times_mywork_continue_inter" to 1L,
        "show_ad_every_n_times_splash_inter" to 1L,
        "show_ad_every_n_times_theme_inter" to 1L,
        "show_ad_every_n_times_ugc_reward" to 1L,
        "show_ad_every_n_times_unlock_reward" to 1L,
    )

    /** Every setting's current value as text. */
    @JvmField
    val configMap: HashMap<String, String> = HashMap()

    /** When the current values were received (ms). */
    @JvmField
    var receivedTime: Long = 0L

    init {
        remoteConfig.setDefaultsAsync(defaults)
        configMap.putAll(remoteConfig.all)
        receivedTime = System.currentTimeMillis()
    }

    fun getLong(key: String, default: Long): Long {
        val value = remoteConfig.getValue(key)
        if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return default
        return try {
            value.asLong()
        } catch (e: IllegalArgumentException) {
            default
        }
    }

    fun getString(key: String, default: String): String {
        val value = remoteConfig.getValue(key)
        return if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) default else value.asString()
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        val value = remoteConfig.getValue(key)
        if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return default
        return try {
            value.asBoolean()
        } catch (e: IllegalArgumentException) {
            default
        }
    }

    /** A numeric setting (such as an ad frequency) with the app's default. */
    fun getConfig(key: String): ConfigValue = ConfigValue(getLong(key, defaults[key] as? Long ?: 0L))

    /** Which ad the splash shows: "max_ins_ad" for an interstitial, else the splash ad. */
    /** Ad placeholder layout of paged lists; none is configured, so lists carry no placeholders. */
    var pages: com.ixvonix.lib.PageConfig? = null

    fun getSplashAdType(): String = getString("splash_ad_type", defaults["splash_ad_type"] as String)

    /** The event tab shows the Halloween event (the new event UI). */
    fun isHalloweenEventTabEnabled(): Boolean =
        getBoolean("new_event_ui_enable", defaults["new_event_ui_enable"] as Boolean)

    /** The Halloween promotion is offered while its sale runs. */
    fun isHalloweenPromotionEnabled(): Boolean =
        com.norsalix.art.model.HalloweenActivityInterval.isInHalloweenIAPInterval()

    class ConfigValue(@JvmField val value: Long)

    /** What a local push opens. */
    class PushConfig(private val targetValue: String) {
        fun getTargetValue(): String = targetValue
    }

    companion object {
        @Volatile
        private var instance: FirebaseRemoteConfigManager? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfigManager =
            instance ?: synchronized(this) {
                instance ?: FirebaseRemoteConfigManager().also { instance = it }
            }

        @JvmStatic
        fun getPushConfig(context: Context): PushConfig {
            val manager = getInstance()
            return PushConfig(
                manager.getString("local_push_target_value", manager.defaults["local_push_target_value"] as String)
            )
        }
    }
}
