/*
 * Builds the settings screen. onCreate picks one of three layouts, binds its views, and calls init
 * methods that read stored values, mostly from the "misc_prefs" SharedPreferences, to set each
 * switch or thumbnail. Switches get their checked state before their change listener is attached,
 * so loading the screen does not fire them. AppConfig, DeviceFeatures and remote config flags
 * decide which rows are shown, and several blocks write the same remove-ads views in turn, so the
 * last one that applies wins. A preference listener lives from onCreate to onDestroy, and
 * clearCache deletes task files and the cache directory on an IO coroutine, then reports the freed
 * kilobytes in a toast.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AppConfig as AppConfig
import com.ixvonix.lib.BackRateClickListener
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.ClickDispatcher5
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.DoubleHintsCheckedListener
import com.ixvonix.lib.EffectPolicyWidgetClickListener
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.ExecuteStateRepository
import com.ixvonix.lib.HighlightContactLogOutClickListener
import com.ixvonix.lib.MusicCheckedListener
import com.ixvonix.lib.NavigationTermsClickListener
import com.ixvonix.lib.PreferenceChangeListener
import com.ixvonix.lib.PreferenceLogger
import com.ixvonix.lib.RemoveAdsVersionClickListener
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.SettingsViewModel
import com.ixvonix.lib.ShowCompleteCheckedListener
import com.ixvonix.lib.SkinCouponsClickListener
import com.ixvonix.lib.StarsCheckedListener
import com.ixvonix.lib.TaskStorage
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.SettingsCheckedListener
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.ResultFragment
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.VipCouponList
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SettingsActivity : BaseActivity() {
    /**
     * Set on the first initAnimEffect call, so SettingsPaintAnimEffect_onCreate is reported at
     * most once per activity instance even if the method runs again.
     */
    var effectInitialized = false
    var clickCount = 0

    /**
     * These views are nullable and reached only through safe calls, so a layout without one of
     * them skips that setup instead of failing.
     */
    var ivBack: AppCompatImageView? = null
    var toolbar: Toolbar? = null
    var tvSkin: AppCompatTextView? = null
    var ivSkinThumb: AppCompatImageView? = null
    var tvHighlightAreas: AppCompatTextView? = null
    var ivHighlightAreasThumb: AppCompatImageView? = null
    var vibrationSwitch: SwitchCompat? = null
    var tvAutoChangeColor: AppCompatTextView? = null
    var autoChangeColorSwitch: SwitchCompat? = null
    var tvDoubleHints: AppCompatTextView? = null
    var switchDoubleHints: SwitchCompat? = null
    var tvStars: AppCompatTextView? = null
    var switchStars: SwitchCompat? = null
    var tvOrientation: AppCompatTextView? = null
    var tvWidget: AppCompatTextView? = null
    var widgetTips: View? = null
    var switchOrientation: SwitchCompat? = null
    var switchShowComplete: SwitchCompat? = null
    var tvEffect: AppCompatTextView? = null
    var tvEffectThumb: LottieAnimationView? = null
    var tvRemoveAds: AppCompatTextView? = null
    var ivVipThumb: AppCompatImageView? = null
    var ivRemoveAdsGo: AppCompatImageView? = null
    var tvRemainCoupons: AppCompatTextView? = null
    var ivRemainCouponsGo: AppCompatImageView? = null
    var sectionDivider: View? = null
    var musicSwitch: SwitchCompat? = null
    /**
     * Stored as non-null, so every layout chosen in onCreate has to provide these views. They are
     * assigned in onCreate before any other method reads them.
     */
    lateinit var tvClearCache: AppCompatTextView
    lateinit var tvRateUs: AppCompatTextView
    lateinit var tvContactUs: AppCompatTextView
    lateinit var tvPrivatePolicy: AppCompatTextView
    lateinit var tvTermsOfService: AppCompatTextView
    lateinit var tvLogOut: AppCompatTextView
    lateinit var tvVersion: AppCompatTextView
    lateinit var billingViewModel: BillingUtils
    /**
     * The viewModels delegate creates the model on first access, here the widget-tips check, and
     * keeps it across configuration changes.
     */
    val viewModel: SettingsViewModel by viewModels()

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly. The same
     * instance must be passed to both register in onCreate and unregister in onDestroy.
     */
    val prefChangeListener = PreferenceChangeListener(this, 1)

    /**
     * Records the "type_settings" entry only when the result is true. A false result does nothing.
     */
    val resultListener = object : ResultFragment.OnResultListener {
        override fun onResult(result: Boolean) {
            if (result) {
                PreferenceLogger.record(this@SettingsActivity, "type_settings")
            }
        }
    }

    /**
     * Values 1, 3 and 4 each pick a thumbnail. Any other value, for example 2, leads to a putInt
     * call with 3 for the same key and leaves the current image in place.
     */
    fun initHighlightArea() {
        tvHighlightAreas?.setOnClickListener(HighlightContactLogOutClickListener(this, 2))
        val context: Context = applicationContext
        when (SetPrefsKt.getInt(context, 3, "prefHighlightAreaPattern")) {
            1 -> ivHighlightAreasThumb?.setImageResource(R.drawable.icon_settings_highlight_area_gray)
            3 -> ivHighlightAreasThumb?.setImageResource(
                R.drawable.icon_settings_highlight_area_grid_blue
            )

            4 -> ivHighlightAreasThumb?.setImageResource(
                R.drawable.icon_settings_highlight_area_grid_pink
            )

            else -> SetPrefsKt.putInt(context, 3, "prefHighlightAreaPattern")
        }
    }

    /**
     * A missing key reads as false, so vibration starts off.
     */
    fun initVibration() {
        val isVibration = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getBoolean("prefFinishedVibration", false)
        vibrationSwitch?.isChecked = isVibration
        vibrationSwitch?.setOnCheckedChangeListener(SettingsCheckedListener(this, 0))
    }

    /**
     * When the config flag is off, the label and switch are both hidden and no listener is
     * attached. When it is on, a missing key reads as true.
     */
    fun initAutoChangeColor() {
        if (AppConfig.switchAutoChangeColor) {
            tvAutoChangeColor?.visibility = View.VISIBLE
            autoChangeColorSwitch?.visibility = View.VISIBLE
            autoChangeColorSwitch?.isChecked = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getBoolean("prefAutoChangeColor", true)
            autoChangeColorSwitch?.setOnCheckedChangeListener(SettingsCheckedListener(this, 1))
        } else {
            tvAutoChangeColor?.visibility = View.GONE
            autoChangeColorSwitch?.visibility = View.GONE
        }
    }

    /**
     * Same pattern as auto change color: hidden without a listener when the flag is off, and
     * checked by default when the key is missing.
     */
    fun initDoubleHints() {
        if (AppConfig.doubleHints) {
            switchDoubleHints?.visibility = View.VISIBLE
            tvDoubleHints?.visibility = View.VISIBLE
            val isDoubleHints = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getBoolean("prefShowDoubleHints", true)
            switchDoubleHints?.isChecked = isDoubleHints
            switchDoubleHints?.setOnCheckedChangeListener(DoubleHintsCheckedListener(this))
        } else {
            switchDoubleHints?.visibility = View.GONE
            tvDoubleHints?.visibility = View.GONE
        }
    }

    /**
     * Controlled by enableTreasureChest. A missing prefShowStarsAnimation key shows the switch as
     * checked.
     */
    fun initStars() {
        if (AppConfig.enableTreasureChest) {
            switchStars?.visibility = View.VISIBLE
            tvStars?.visibility = View.VISIBLE
            val isStarsShop = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getBoolean("prefShowStarsAnimation", true)
            switchStars?.isChecked = isStarsShop
            switchStars?.setOnCheckedChangeListener(StarsCheckedListener(this))
        } else {
            switchStars?.visibility = View.GONE
            tvStars?.visibility = View.GONE
        }
    }

    /**
     * A missing key reads as false, so completed items start hidden in the library.
     */
    fun initShowComplete() {
        switchShowComplete?.isChecked = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getBoolean("prefShowCompleteInLibrary", false)
        switchShowComplete?.setOnCheckedChangeListener(ShowCompleteCheckedListener(this, 2))
    }

    /**
     * Loads one of two Lottie files, named in string resources, depending on the stored flag. The
     * flag's default comes from AppConfig.paintAnimEffect. Images are read from the asset folder
     * set here, and each call reloads and replays the animation.
     */
    fun initAnimEffect() {
        tvEffect?.setOnClickListener(EffectPolicyWidgetClickListener(this, 2))
        val assetFolderName = resources.getString(R.string.settings_asset_folder_name)
        val isEffectThumbnail = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getBoolean("prefAnimEffectThumbnail", AppConfig.paintAnimEffect)
        val jsonFileName =
            if (!isEffectThumbnail) resources.getString(R.string.settings_effect_off_file) else resources.getString(
                R.string.settings_effect_on_file
            )
        tvEffectThumb?.also {
            it.setAnimation(jsonFileName)
            it.imageAssetsFolder = assetFolderName
            it.playAnimation()
        }
        if (!effectInitialized) {
            effectInitialized = true
            EventTrackerHolder.Reporter.reportSimpleEvent("SettingsPaintAnimEffect_onCreate")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The billing model must exist before the subscription check further down, which reads it.
        billingViewModel = ViewModelProvider(this)[BillingUtils::class.java]
        // The colorize layout takes precedence over the grouped layout, and the plain layout is
        // the fallback.
        val contentId =
            if (DeviceFeatures.isColorizeLayout()) R.layout.activity_settings_colorize
            else if (DeviceFeatures.isGroupedLayout()) R.layout.activity_settings_grouped else R.layout.activity_settings
        setContentView(contentId)
        ivBack = findViewById(R.id.iv_back)
        toolbar = findViewById(R.id.toolbar)
        tvSkin = findViewById(R.id.tv_skin)
        ivSkinThumb = findViewById(R.id.iv_skin_thumb)
        tvHighlightAreas = findViewById(R.id.tv_highlight_areas)
        ivHighlightAreasThumb = findViewById(R.id.iv_highlight_areas_thumb)
        findViewById<AppCompatTextView>(R.id.tv_vibration)
        vibrationSwitch = findViewById(R.id.vibration_switch)
        tvAutoChangeColor = findViewById(R.id.tv_auto_change_color)
        autoChangeColorSwitch = findViewById(R.id.auto_change_color_switch)
        tvDoubleHints = findViewById(R.id.tv_double_hints)
        switchDoubleHints = findViewById(R.id.switch_double_hints)
        tvStars = findViewById(R.id.tv_stars)
        switchStars = findViewById(R.id.switch_stars)
        tvOrientation = findViewById(R.id.tv_orientation)
        tvWidget = findViewById(R.id.tv_widget)
        widgetTips = findViewById(R.id.widget_tips)
        switchOrientation = findViewById(R.id.switch_orientation)
        findViewById<AppCompatTextView>(R.id.tv_show_complete)
        switchShowComplete = findViewById(R.id.switch_show_complete)
        tvEffect = findViewById(R.id.tv_effect)
        tvEffectThumb = findViewById(R.id.tv_effect_thumb)
        tvRemoveAds = findViewById(R.id.tv_remove_ads)
        ivVipThumb = findViewById(R.id.iv_vip_thumb)
        ivRemoveAdsGo = findViewById(R.id.iv_remove_ads_go)
        tvRemainCoupons = findViewById(R.id.tv_remain_coupons)
        ivRemainCouponsGo = findViewById(R.id.iv_remain_coupons_go)
        sectionDivider = findViewById(R.id.section_divider)
        findViewById<AppCompatTextView>(R.id.tv_music)
        musicSwitch = findViewById(R.id.music_switch)
        tvClearCache = findViewById(R.id.tv_clear_cache)
        tvRateUs = findViewById(R.id.tv_rate_us)
        tvContactUs = findViewById(R.id.tv_contact_us)
        tvPrivatePolicy = findViewById(R.id.tv_private_policy)
        tvTermsOfService = findViewById(R.id.tv_terms_of_service)
        tvLogOut = findViewById(R.id.tv_log_out)
        tvVersion = findViewById(R.id.tv_version)
        // The same listener classes are reused across rows with different integer arguments, here
        // and in the click bindings below.
        ivBack?.setOnClickListener(BackRateClickListener(this, 0))
        toolbar?.also {
            setSupportActionBar(it)
            it.setNavigationOnClickListener(NavigationTermsClickListener(this, 0))
        }
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
            it.setHomeButtonEnabled(true)
            // In the grouped and colorize layouts the action bar is configured but then hidden.
            if (DeviceFeatures.isGroupedLayout() || DeviceFeatures.isColorizeLayout()) {
                it.hide()
            }
        }
        // Skin values 0 and 1 pick a thumbnail. Any other value leads to a putInt call with 0 for
        // prefSkin and leaves the image as it is. When the feature is off, the skin views keep
        // their layout visibility and get no listener.
        if (AppConfig.enableSkin) {
            tvSkin?.visibility = View.VISIBLE
            tvSkin?.setOnClickListener(SkinCouponsClickListener(this, 1))
            ivSkinThumb?.visibility = View.VISIBLE
            val context: Context = applicationContext
            when (SetPrefsKt.getInt(context, 0, "prefSkin")) {
                0 -> {
                    ivSkinThumb?.setImageResource(R.drawable.img_settings_skin_default)
                }

                1 -> {
                    ivSkinThumb?.setImageResource(R.drawable.img_settings_skin_halloween)
                }

                else -> {
                    SetPrefsKt.putInt(context, 0, "prefSkin")
                }
            }
        }
        initHighlightArea()
        initVibration()
        initAutoChangeColor()
        initDoubleHints()
        initStars()
        // The orientation row is always hidden, whatever the layout contains.
        switchOrientation?.visibility = View.GONE
        tvOrientation?.visibility = View.GONE
        initShowComplete()
        musicSwitch?.isChecked = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getBoolean("prefPlayMusic", false)
        musicSwitch?.setOnCheckedChangeListener(MusicCheckedListener(this, 1))

        // Low-end devices never load the Lottie effect, so initAnimEffect and its onCreate event
        // are skipped there.
        if (!PaintingApplication.isLowEndDevice) {
            initAnimEffect()
        } else {
            tvEffect?.visibility = View.GONE
            tvEffectThumb?.visibility = View.GONE
        }
        // Only unsubscribed users get a click action on the row. Subscribers see the VIP badge
        // instead of the arrow.
        if (!billingViewModel.isSubscribed()) {
            tvRemoveAds?.setOnClickListener(RemoveAdsVersionClickListener(this, 0))
            ivVipThumb?.visibility = View.GONE
            ivRemoveAdsGo?.visibility = View.VISIBLE
        } else {
            ivVipThumb?.visibility = View.VISIBLE
            ivRemoveAdsGo?.visibility = View.GONE
        }
        // The hiding blocks below override the subscription state above. Any one of them hides all
        // three remove-ads views.
        if (AppConfig.disableIAB) {
            tvRemoveAds?.visibility = View.GONE
            ivVipThumb?.visibility = View.GONE
            ivRemoveAdsGo?.visibility = View.GONE
        }
        if (PaintingApplication.isTestUser || !FirebaseRemoteConfigManager.getInstance().isRemoveAdsEnabled()) {
            tvRemoveAds?.visibility = View.GONE
            ivVipThumb?.visibility = View.GONE
            ivRemoveAdsGo?.visibility = View.GONE
        }
        // The coupon label and its arrow follow the same condition, so they are always shown or
        // hidden together.
        tvRemainCoupons?.visibility =
            if (VipCouponList.getVipCouponList().couponList.isNotEmpty()) View.VISIBLE else View.GONE
        ivRemainCouponsGo?.visibility =
            if (VipCouponList.getVipCouponList().couponList.isNotEmpty()) View.VISIBLE else View.GONE
        tvRemainCoupons?.setOnClickListener(SkinCouponsClickListener(this, 0))
        tvClearCache.setOnClickListener(ClickDispatcher5(this, 16))
        tvRateUs.setOnClickListener(BackRateClickListener(this, 1))
        tvContactUs.setOnClickListener(HighlightContactLogOutClickListener(this, 1))
        tvPrivatePolicy.setOnClickListener(EffectPolicyWidgetClickListener(this, 1))
        tvTermsOfService.setOnClickListener(NavigationTermsClickListener(this, 1))
        tvVersion.setOnClickListener(RemoveAdsVersionClickListener(this, 1))
        tvLogOut.setOnClickListener(HighlightContactLogOutClickListener(this, 0))

        // Any failure while reading the package version, such as a missing package entry, hides
        // the version row instead of showing a partial string.
        try {
            tvVersion.text =
                getString(
                    R.string.version_n, packageManager.getPackageInfo(
                        packageName, 0
                    ).versionName
                )
        } catch (e: Exception) {
            tvVersion.visibility = View.GONE
        }
        // The banner is optional per layout. When present, it is tied to this activity's lifecycle
        // as an observer.
        val bannerAdView: BannerAdView? = findViewById(R.id.ad_view)
        bannerAdView?.let { lifecycle.addObserver(it) }
        tvWidget?.visibility = if (DeviceFeatures.isWidgetEnabled()) View.VISIBLE else View.GONE
        widgetTips?.visibility = if (viewModel.shouldShowWidgetTips(this)) View.VISIBLE else View.GONE
        tvWidget?.setOnClickListener(EffectPolicyWidgetClickListener(this, 0))
        // This block can show tvRemoveAds and its arrow again after the earlier blocks hid them.
        // For example, a subscriber with the event and event store enabled ends up with the label,
        // the arrow and the VIP badge all visible.
        if (AppConfig.enableNewEventTab) {
            val isEventOpen = FirebaseRemoteConfigManager.getInstance().isEventEnabled()
                    && (PaintingApplication.isTestUser || FirebaseRemoteConfigManager.getInstance().isEventStoreEnabled())
            tvRemoveAds?.visibility = if (isEventOpen) View.VISIBLE else View.GONE
            ivRemoveAdsGo?.visibility = if (isEventOpen) View.VISIBLE else View.GONE
        }

        // Checked after every visibility decision above, so the store event matches what is
        // actually on screen. hideRemoveAdsGo below changes only the arrow.
        if (tvRemoveAds?.visibility == View.VISIBLE) {
            EventTrackerHolder.Reporter.reportSimpleEvent("setting_store_onCreate")
        }
        if (DeviceFeatures.hideRemoveAdsGo.value) {
            ivRemoveAdsGo?.visibility = View.GONE
        }
        // Registered last, after every switch has its initial state.
        applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(prefChangeListener)
        EventTrackerHolder.Reporter.reportSimpleEvent("Settings_onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must pair with the registration in onCreate, because the listener references this
        // activity.
        applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(prefChangeListener)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1001 with its first result granted starts cache clearing. An empty
        // grantResults array, as after an interrupted request, does nothing.
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                clearCache()
            }
        }
    }

    /**
     * Runs on its own scope, not one tied to the activity. Only an IOException is caught, and in
     * that case no toast is shown.
     */
    fun clearCache() {
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            try {
                var clearSize = 0
                val filesDir = File(TaskStorage.getTaskDir(this@SettingsActivity))
                // Names of paintings whose rendered previews may be removed
                val finishedIds: List<String> = if (DeviceFeatures.isGroupedLayout()) {
                    // In the grouped layout this is the taskId of every Done record. Both other
                    // branches produce an empty list, so no previews are removed there.
                    ExecuteStateRepository.getByStatus(ExecuteStatus.Done).map { it.taskId }
                } else if (DeviceFeatures.isLiteVariant()) {
                    emptyList<ExecuteState>().filter { it.status == "Done" }.map { it.taskId }
                } else {
                    emptyList()
                }
                val filesToDelete = ArrayList<File>()
                // Each subdirectory of the task dir is checked. For a task "a" listed in
                // finishedIds that holds preview, executed, content.zip and data, the first three
                // are queued and data stays. For an unfinished task, only content.zip is queued.
                filesDir.listFiles()?.forEach { dir ->
                    if (dir.isDirectory) {
                        val isFinished = finishedIds.contains(dir.name)
                        dir.listFiles()?.forEach { child ->
                            if (isFinished && (child.name == "preview"
                                        || child.name == "previewWithThumbnail"
                                        || child.name == "previewTmp" || child.name == "executed"
                                        || child.name == "executed565" || child.name == "executedTmp")
                            ) {
                                filesToDelete.add(child)
                            }
                            if (child.name == "content.zip") {
                                filesToDelete.add(child)
                            }
                        }
                    }
                }
                // The whole cacheDir is queued as one entry, so its contents are measured and
                // summed through the recursive helper.
                filesToDelete.add(cacheDir)
                for (file in filesToDelete) {
                    if (file.exists()) {
                        // Each entry is converted to kilobytes separately and truncated. A
                        // 3000-byte content.zip adds 2 and a 900-byte one adds 0, so the toast can
                        // show less than the real total.
                        clearSize += (deleteFileAndMeasure(file) / 1024L).toInt()
                    }
                }
                // The toast needs the main thread, so the result is handed back through a second
                // scope on Dispatchers.Main.
                CoroutineScope(SupervisorJob()).launch(Dispatchers.Main) {
                    val message = resources.getString(R.string.settings_clear_cache_message, clearSize)
                    ToastHelper.makeText(this@SettingsActivity, message, 0).show()
                }
            } catch (e: IOException) {
                // Only a configured share of non-fatal errors is reported
                val remoteConfigManager = FirebaseRemoteConfigManager.getInstance()
                // The ratio is a percentage, with the remote config default used when no value is
                // fetched.
                var ratio = remoteConfigManager.getLong(
                    "non_fatal_report_ratio",
                    remoteConfigManager.defaults["non_fatal_report_ratio"] as Long
                )
                // A zero or negative ratio is treated as 100, so every IOException is reported.
                if (ratio <= 0) {
                    ratio = 100L
                }
                val random = Random
                // nextInt(0, 100) yields 0..99. A ratio of 30 reports on draws 0..29, about 30
                // percent of failures, and any ratio of 100 or more always reports.
                if (ratio.toInt() > random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on each resume so the tips reflect changes made on other screens while this
        // one was paused.
        widgetTips?.visibility = if (viewModel.shouldShowWidgetTips(this)) View.VISIBLE else View.GONE
        // Log out is shown only when it is not disabled for the device, the logger is enabled, and
        // the user is signed in. Checking on every resume picks up a sign-in or sign-out made
        // elsewhere.
        tvLogOut.visibility = if (!DeviceFeatures.isLogOutDisabled()) {
            if (PreferenceLogger.isEnabled()) {
                if (PreferenceLogger.isSignedIn(this)) View.VISIBLE else View.GONE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
    }

    /**
     * Every exit through finish, including the back and toolbar paths, returns RESULT_OK to the
     * caller.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    /**
     * Each touch event is passed to the touch-tracking hook first. The result returned is still
     * that of normal dispatch.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }

    /**
     * For a file, the size is taken from available() on a fresh stream before the file is deleted.
     * For a directory, it recurses into each child and sums their sizes. A null listing, such as
     * an unreadable directory, counts as 0.
     */
    fun deleteFileAndMeasure(file: File): Long {
        return if (file.isFile) {
            var filesize: Long = 0
            DebugLog.logDebug("SettingsActivity", "deleteFile " + file.name)
            FileInputStream(file).use { fis ->
                filesize += fis.available().toLong()
            }
            file.delete()
            filesize
        } else {
            file.listFiles()?.fold(0L) { acc, file ->
                acc + (deleteFileAndMeasure(file))
            } ?: 0L

        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
