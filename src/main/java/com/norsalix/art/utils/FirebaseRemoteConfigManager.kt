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
        "mediation_banner_order_and_type" to defaultMediationBannerOrder,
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
        "show_unlockimage_dialog" to "off",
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

    /**
     * The hints granted for adding the home-screen widget: (required widgets, days, hints), from
     * "widget_hint_reward" as "1,1,3"; the app's default is (1, 1, 3).
     */
    fun getWidgetHintReward(): Triple<Int, Int, Int> {
        val parts = getString("widget_hint_reward", "1,1,3").split(",").mapNotNull { it.trim().toIntOrNull() }
        return if (parts.size == 3) Triple(parts[0], parts[1], parts[2]) else Triple(1, 1, 3)
    }

    /** The key of the event list running now ("" when no event runs). */
    fun getCurrentEventKey(): String = getString("current_event_key", "")

    fun getSplashAdType(): String = getString("splash_ad_type", defaults["splash_ad_type"] as String)

    /** The event tab shows the Halloween event (the new event UI). */
    fun isHalloweenEventTabEnabled(): Boolean =
        getBoolean("new_event_ui_enable", defaults["new_event_ui_enable"] as Boolean)

    /** The Halloween promotion is offered while its sale runs. */
    fun isHalloweenPromotionEnabled(): Boolean =
        com.norsalix.art.model.HalloweenActivityInterval.isInHalloweenIAPInterval()

    /** Task lists offer to continue the last picture on start ("show_continue_prompt", off by default). */
    fun shouldShowContinue(): Boolean = getBoolean("show_continue_prompt", false)

    /** Picture cells show how many props a picture needs ("show_props_count", off by default). */
    fun showPropsCount(): Boolean = getBoolean("show_props_count", false)

    /** Opening a new picture may first show an ad ("enter_ad_enable", off by default). */
    fun isEnterAdEnabled(): Boolean = getBoolean("enter_ad_enable", false)

    /** The GIF task lists (banner and bottom-left player entries) are on. */
    fun isGifListEnabled(): Boolean = getBoolean("gif_list_enable", false)

    /** The Halloween shop opens the props store instead of the promotion. */
    fun isPropsStoreEnabled(): Boolean = getBoolean("props_store_enable", false)

    /** The library's shop button is shown. */
    fun isShopEnabled(): Boolean = getBoolean("shop_enable", true)

    /** The library tab to open first after the first launch ("" for none). */
    fun getDefaultTaskListKey(): String = getString("default_task_list_key", "")

    /** Library list keys in order of preference for the first tab (comma separated in the config). */
    fun getTaskListKeys(): List<String> =
        getString("task_list_keys", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** The library list "start now" in an empty "my works" page opens ("" for the default one). */
    fun getStartNowCategory(): String = getString("start_now_category", "")

    /** Settings offers the remove-ads purchase ("remove_ads_enable", on by default). */
    fun isRemoveAdsEnabled(): Boolean = getBoolean("remove_ads_enable", true)

    /** The event tab is open ("event_enable", on by default). */
    fun isEventEnabled(): Boolean = getBoolean("event_enable", true)

    /** The daily tasks of the task list dialog (Remote Config "task_list_config", JSON); null when unreadable. */
    fun getTaskListConfig(): com.norsalix.art.model.TaskListConfig? = try {
        com.google.gson.Gson().fromJson(getString("task_list_config", "{}"), com.norsalix.art.model.TaskListConfig::class.java)
    } catch (e: Exception) {
        null
    }

    /** Event banners (type 16) show in the library's pager. */
    fun isBannerFeatureEnabled(): Boolean = getBoolean("banner_feature_enable", true)

    /** The event store is open to everyone ("event_store_enable", off by default). */
    fun isEventStoreEnabled(): Boolean = getBoolean("event_store_enable", false)

    /** Reward dialogs of unlock tasks wait longer for the ad ("reward_long_countdown_enable", off by default). */
    val isLongCountdownEnabled: Boolean
        get() = getBoolean("reward_long_countdown_enable", false)

    /** Users of the new remove-ads offer see no diamond unlock ("new_remove_ad_user", off by default). */
    val isNewRemoveAdUser: Boolean
        get() = getBoolean("new_remove_ad_user", false)

    /** The Christmas store shows monthly plans with weekly prices ("monthly_weekly_price_enable", off by default). */
    fun isMonthlyWeeklyPriceEnabled(): Boolean = getBoolean("monthly_weekly_price_enable", false)

    /** The unlock ad waits behind a countdown ("unlock_ad_timer_enable", off by default). */
    fun isUnlockAdTimerEnabled(): Boolean = getBoolean("unlock_ad_timer_enable", false)

    /** Unlocks show an interstitial instead of a reward video ("unlock_interstitial_enable", off by default). */
    fun isUnlockInterstitial(): Boolean = getBoolean("unlock_interstitial_enable", false)

    /** An unlock shows the already loaded reward video at once instead of loading first ("unlock_reward_instant_enable", off by default). */
    fun isUnlockRewardInstant(): Boolean = getBoolean("unlock_reward_instant_enable", false)

    /** The detail unlock tries three ad units ("enter_detail_multi_ad_enable", off by default). */
    fun isEnterDetailMultiAd(): Boolean = getBoolean("enter_detail_multi_ad_enable", false)

    /** A picture unlocked once shows the "continue" ad when opened again ("continue_ad_enable", off by default). */
    fun isContinueAdEnabled(): Boolean = getBoolean("continue_ad_enable", false)

    /** The event keys the event page recommends, in order ("recommend_event_keys", comma-separated; none by default). */
    fun getRecommendEventKeys(): List<String> =
        getString("recommend_event_keys", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /** Lock-colour ads: whether on, and every how many times ("lock_color_ad_enable", "show_ad_every_n_times_lock_color_inter"). */
    fun getLockColorConfig(): com.ixvonix.lib.ValuePair<Boolean, Long> =
        com.ixvonix.lib.ValuePair(getBoolean("lock_color_ad_enable", false), getLong("show_ad_every_n_times_lock_color_inter", 1L))

    /** The widget screen's ad reward: whether on, and how many hints ("widget_ad_reward_enable", "widget_ad_reward_count"). */
    fun getWidgetAdReward(): com.ixvonix.lib.ValuePair<Boolean, Long> =
        com.ixvonix.lib.ValuePair(getBoolean("widget_ad_reward_enable", true), getLong("widget_ad_reward_count", 2L))

    class ConfigValue(@JvmField val value: Long)

    /** What a local push opens. */
    class PushConfig(private val targetValue: String) {
        fun getTargetValue(): String = targetValue
    }

    companion object {
        /**
         * The painting screen banner's default mediation order: admob native, banner, then two more
         * native units, with the native units' look ("effect").
         */
        const val defaultMediationBannerOrder = "{\"ads\":[" +
            "{\"type\":\"admob_native_ad\",\"id\":\"admob_native_ad_detail_banner_1\"}," +
            "{\"type\":\"admob_banner_ad\",\"id\":\"admob_banner_ad_detail_banner_1\"}," +
            "{\"type\":\"admob_native_ad\",\"id\":\"admob_native_ad_detail_banner_2\"}," +
            "{\"type\":\"admob_native_ad\",\"id\":\"admob_native_ad_detail_banner_3\"}]," +
            "\"effect\":{\"heartbeat\":0,\"flash\":false,\"btn_shape\":\"rect\",\"btn_color\":\"#15E1F7\"," +
            "\"btn_radius\":3,\"bg_color\":\"#FFFFFFFF\",\"title_color\":\"#FF3DA8FF\",\"desc_color\":\"#FF3DA8FF\"," +
            "\"border_color\":\"#FFFFFFFF\",\"version\":4}}"

        @Volatile
        private var instance: FirebaseRemoteConfigManager? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfigManager =
            instance ?: synchronized(this) {
                instance ?: FirebaseRemoteConfigManager().also { instance = it }
            }
        /** Reports a non-fatal exception to Crashlytics for the sampled share ("non_fatal_report_ratio" percent; <= 0: all). */ @JvmStatic fun reportExceptionToFirebase(e: Throwable) { val m = getInstance(); val ratio = m.getLong("non_fatal_report_ratio", m.defaults["non_fatal_report_ratio"] as Long); if ((if (ratio <= 0L) 100L else ratio).toInt() > kotlin.random.Random.nextInt(0, 100)) com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e) }

        @JvmStatic
        fun getPushConfig(context: Context): PushConfig {
            val manager = getInstance()
            return PushConfig(
                manager.getString("local_push_target_value", manager.defaults["local_push_target_value"] as String)
            )
        }
    }
}
