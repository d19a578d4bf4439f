package com.norsalix.art.activity

import android.content.Context
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.AdManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** When the splash may show its ad, and which units it loads. */
object SplashAdHelper {
    /** True while the splash is the screen the user sees; cleared when it opens the main screen. */
    @JvmField
    var isSplashShowing = true

    /**
     * No ad for premium users, with ads off, on a user's first launch, or on launches skipped by
     * "show_ad_every_n_times_splash_inter" (1 = every launch). [warmStart] is a return from the
     * background, which counts like a launch.
     */
    @JvmStatic
    fun canShowAd(context: Context, warmStart: Boolean): Boolean {
        if (PaintingApplication.isPremiumUser || !AdManager.isAdEnabled) return false
        val launches = PaintingApplication.launchCount
        if (launches == 0 && !warmStart) return false
        val every = FirebaseRemoteConfigManager.getInstance().getConfig("show_ad_every_n_times_splash_inter").value
        return every <= 1L || launches % every == 0L
    }

    /** The splash's ad units. */
    @JvmStatic
    fun getAdIds(): List<String> = listOf(AdManager.getAdId("splash"))
}
