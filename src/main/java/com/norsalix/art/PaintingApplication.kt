package com.norsalix.art

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.provider.Settings
import com.applovin.sdk.AppLovinSdk
import com.bumptech.glide.Glide
import com.google.firebase.FirebaseApp
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.IabRepository
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The application: at start it sets up what the rest of the code reads from here (the context,
 * the launch count, the user and device flags), the remote settings' defaults and the Firebase and
 * AppLovin stand-ins, and it counts the started activities.
 */
class PaintingApplication : Application() {

    /** Activities started and not yet stopped; the splash skips itself while one is running. */
    var startedActivityCount = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        AppContextHolder.setContext(this)
        registerActivityLifecycleCallbacks(StartedActivityCounter())
        FirebaseApp.initializeApp(this)
        // Installs the app's defaults into Remote Config before anything reads a value.
        FirebaseRemoteConfigManager.getInstance()
        readStartState()
        // The billing repository: purchases the billing client reports are granted there.
        IabRepository.factory.getInstance(this).startConnection()
        val sdk = AppLovinSdk.getInstance(this)
        sdk.setMediationProvider("max")
        sdk.initializeSdk { appLovinInitialized = true }
    }

    private fun readStartState() {
        val prefs = getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // Launches before this one; the first launch reads 0.
        launchCount = prefs.getInt(PREF_LAUNCH_COUNT, 0)
        prefs.edit().putInt(PREF_LAUNCH_COUNT, launchCount + 1).apply()
        val info = packageManager.getPackageInfo(packageName, 0)
        // A user who installed this version fresh (not an update) is new.
        isNewUser = info.firstInstallTime == info.lastUpdateTime
        isTestUser = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        isLowEndDevice = activityManager?.isLowRamDevice ?: false
        isPremiumUser = prefs.getBoolean(PREF_PREMIUM_USER, false)
    }

    private inner class StartedActivityCounter : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedActivityCount++
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedActivityCount > 0) startedActivityCount--
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) = com.ixvonix.lib.ActivityRefHolder.set(activity)
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** A task opened before its screen is ready: its id, its brief once known, and whether loading ended. */
    class PreloadItem {
        var id: String? = null
        var taskBrief: PaintingTaskBrief? = null
        var isDone = false
    }

    companion object {
        const val PREF_LAUNCH_COUNT = "prefAppLaunchCount"
        const val PREF_PREMIUM_USER = "prefPremiumUser"

        @JvmField
        var instance: PaintingApplication? = null

        @JvmField
        var appContext: Context? = null

        /** Set once the AppLovin SDK reports its initialization. */
        @JvmField
        var appLovinInitialized = false

        /** Low-RAM devices skip GIF previews, animation effects and recommendations. */
        @JvmField
        var isLowEndDevice = false

        @JvmField
        var isNewUser = false

        @JvmField
        var isPremiumUser = false

        /** Debuggable builds count as test users. */
        @JvmField
        var isTestUser = false

        @JvmField
        var isReplayDisabled = false

        @JvmField
        var skipHintGuide = false

        @JvmField
        var skipDefaultBannerClick = false

        @JvmField
        var billingEnabled = true

        @JvmField
        val preloadItem = PreloadItem()

        /** Launches before the current one. */
        @JvmStatic
        var launchCount = 0
            private set

        /** Recommendations need the heavier list pages, so low-end devices go without them. */
        @JvmStatic
        fun isRecommendSupported(): Boolean = !isLowEndDevice

        /** When the current version was installed or last updated (ms). */
        @JvmStatic
        fun getCurrentVersionInstallTime(): Long {
            val context = appContext ?: return System.currentTimeMillis()
            return context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
        }

        /** Whole hours since the app was first installed. */
        @JvmStatic
        fun getHoursSinceInstall(): Long {
            val context = appContext ?: return 0L
            val first = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            return (System.currentTimeMillis() - first) / 3_600_000L
        }

        /** The device's Android id, "" when unknown. */
        fun getDeviceVuid(): String {
            val context = appContext ?: return ""
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }

        /** Warms the image cache with a task's preview (and its GIF) before its screen opens. */
        @JvmStatic
        fun showTaskPreview(gifPreview: String, preview: String?, designerName: String, isWallpaper: Boolean) {
            val context = appContext ?: return
            if (!preview.isNullOrEmpty()) Glide.with(context).load(preview).preload()
            if (gifPreview.isNotEmpty() && !isLowEndDevice) Glide.with(context).load(gifPreview).preload()
        }
    }
}
