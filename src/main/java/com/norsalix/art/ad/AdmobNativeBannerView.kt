/*
 * Shows one ad at a time in a placeholder frame, picking it from an ordered list of ad units
 * across several networks. The constructor calls initViews, which reads the XML attribute and
 * builds the refresh timer. It then calls loadAds, where an AdChainLoader asks the callback's
 * loadAd to request each entry. It also reports results to onAdLoaded, which builds or unwraps the
 * ad view and passes it to displayAd. displayAd destroys the previous ad and arranges the new one
 * for the current orientation. Lifecycle callbacks start and stop the refresh timer and release
 * everything on destroy. Load state is shared with other views through AdmobAdManager's maps and
 * lock and through SmaatoBannerHelper.bannerViews.
 */
package com.norsalix.art.ad

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inmobi.ads.InMobiBanner
import com.ixvonix.lib.AdChainLoader
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdDebugLogger
import com.ixvonix.lib.AdLoadListener
import com.ixvonix.lib.AdType
import com.ixvonix.lib.AdUnitIds
import com.ixvonix.lib.AdWrapper
import com.ixvonix.lib.AdmobAdManager
import com.ixvonix.lib.AdxBannerListener
import com.ixvonix.lib.BannerRefreshTask
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.MaxRevenueTracker
import com.ixvonix.lib.NativeBannerEffect
import com.ixvonix.lib.PubMaticAdSize
import com.ixvonix.lib.PubMaticBannerView
import com.ixvonix.lib.RefreshTimer
import com.ixvonix.lib.ScreenUtils
import com.ixvonix.lib.SmaatoBannerHelper
import com.ixvonix.lib.SmaatoBannerListener
import com.ixvonix.lib.ViewRunnable
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.R.styleable
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.internal.special.SpecialsBridge
import com.smaato.sdk.banner.widget.BannerView
import im.amomo.loading.LoadingIndicatorView
import java.util.Locale
import kotlin.random.Random
import org.json.JSONException
import org.json.JSONObject

/**
 * Observes a lifecycle so onAny and onDestroy can drive the refresh timer and cleanup, and only
 * offers the (Context, AttributeSet) constructor, which fits inflation from XML.
 */
class AdmobNativeBannerView : FrameLayout, LifecycleObserver {

    interface OnVisibilityChangeListener {
        fun onVisibilityChanged()
    }

    /**
     * Stays null when ads are disabled or getRefreshEnable returns false, so every timer call
     * below is guarded by a null check.
     */
    private var refreshTimer: RefreshTimer? = null
    /**
     * Wrapper of the ad most recently reported to onAdLoaded with a non-empty id; loadAd compares
     * its list position with each new request's position to skip entries ranked below it.
     */
    private var currentAdWrapper: AdWrapper? = null
    /**
     * Keeps a reference to the last native ad taken out of the manager's map in onAdLoaded.
     */
    private var loadedNativeAd: Any? = null
    /**
     * Built once by the first loadAds call and reused by later calls until onDestroy sets it back
     * to null.
     */
    private var adLoader: AdChainLoader? = null
    /**
     * Default order used when the remote config gives no usable list; an entry's position is its
     * priority, with index 0 ranking highest.
     */
    private val primaryAds = listOf(AdWrapper(AdUnitIds.getId("admob_native_ad_detail_banner_1"), AdType.AD_TYPE_ADMOB_NATIVE_AD), AdWrapper(AdUnitIds.getId("admob_banner_ad_detail_banner_1"), AdType.AD_TYPE_ADMOB_BANNER_AD), AdWrapper(AdUnitIds.getId("admob_native_ad_detail_banner_2"), AdType.AD_TYPE_ADMOB_NATIVE_AD), AdWrapper(AdUnitIds.getId("admob_native_ad_detail_banner_3"), AdType.AD_TYPE_ADMOB_NATIVE_AD))
    /**
     * Order used instead of any remote config whenever unlockDialog is true.
     */
    private val unlockDialogAds = listOf(AdWrapper(AdUnitIds.getId("admob_native_ad_id_unlock_dialog_1"), AdType.AD_TYPE_ADMOB_NATIVE_AD), AdWrapper(AdUnitIds.getId("admob_ad_id_unlock_dialog_1"), AdType.AD_TYPE_ADMOB_BANNER_AD), AdWrapper(AdUnitIds.getId("admob_native_ad_id_unlock_dialog_2"), AdType.AD_TYPE_ADMOB_NATIVE_AD), AdWrapper(AdUnitIds.getId("admob_native_ad_id_unlock_dialog_3"), AdType.AD_TYPE_ADMOB_NATIVE_AD))
    private val detailBannerNativeAds = listOf(AdWrapper(AdUnitIds.getId("admob_native_ad_detail_banner_1"), AdType.AD_TYPE_ADMOB_NATIVE_AD), AdWrapper(AdUnitIds.getId("admob_native_ad_detail_banner_2"), AdType.AD_TYPE_ADMOB_NATIVE_AD), AdWrapper(AdUnitIds.getId("admob_native_ad_detail_banner_3"), AdType.AD_TYPE_ADMOB_NATIVE_AD))
    private val detailBannerBannerAds = listOf(AdWrapper(AdUnitIds.getId("admob_banner_ad_detail_banner_1"), AdType.AD_TYPE_ADMOB_BANNER_AD), AdWrapper(AdUnitIds.getId("admob_banner_ad_detail_banner_2"), AdType.AD_TYPE_ADMOB_BANNER_AD), AdWrapper(AdUnitIds.getId("admob_banner_ad_detail_banner_3"), AdType.AD_TYPE_ADMOB_BANNER_AD))
    private var adPlaceholder: FrameLayout? = null
    private var loadingView: LoadingIndicatorView? = null
    /**
     * Read by adList and by onAdLoaded to choose layouts; changing it after the first loadAds does
     * not change the ad order, because the loader keeps the list it was built with.
     */
    var unlockDialog = false
    /**
     * Builds a new list on every read. The unlock-dialog list wins first; next come the remote
     * "ads" array and then the "concurrent" array; primaryAds is the fallback when neither yields
     * an entry or parsing fails.
     */
    private val adList: List<AdWrapper>
        get() {
            val configManager = FirebaseRemoteConfigManager.getInstance()
            val s = configManager.getString(
                "mediation_banner_order_and_type",
                configManager.defaults["mediation_banner_order_and_type"] as String
            )

            // The remote string is read before this check but is ignored in unlock-dialog mode.
            if (unlockDialog) return unlockDialogAds


            if (!TextUtils.isEmpty(s)) {
                try {
                    // The effect is parsed from the same remote JSON; if that throws, the built-in
                    // default config supplies it, so native entries always get some effect object.
                    val enhancedLight = try {
                        parseEffect(s)
                    } catch (ignored: Exception) {
                        parseEffect(FirebaseRemoteConfigManager.DEFAULT_BANNER_CONFIG)
                    }
                    // If s is not valid JSON this throws JSONException, and the getter falls
                    // through to primaryAds; in that case the effect fallback above has no use.
                    val root = JSONObject(s)
                    if (root.has("ads")) {
                        val adsArray = root.getJSONArray("ads")
                        if (adsArray.length() > 0) {
                            val ads = ArrayList<AdWrapper>()
                            for (i in 0 until adsArray.length()) {
                                val item = adsArray.getJSONObject(i)
                                val adType = item.getString("type")
                                val adId = item.getString("id")
                                // In the "ads" array a single unknown type throws, which skips the
                                // "concurrent" array as well and ends in the generic catch, so the
                                // whole remote list is dropped for primaryAds.
                                if (AdType.isValid(adType)) {
                                    val wrapper = AdWrapper(adId, AdType.fromName(adType))
                                    // Only native entries carry the effect, because onAdLoaded
                                    // reads wrapper.effect only for native ads and loadAd uses it
                                    // to pick load options.
                                    if ("admob_native_ad" == adType) {
                                        wrapper.effect = enhancedLight
                                    }
                                    ads.add(wrapper)
                                } else {
                                    throw IllegalArgumentException("Wrong adType $adType")
                                }
                            }
                            // An "ads" array whose entries all fail would throw before reaching
                            // here, so this only returns when at least one entry was built.
                            if (ads.size > 0) {
                                return ads
                            }
                        }
                    }
                    // Reached only when "ads" is missing or empty; here unknown types are skipped
                    // one by one instead of failing the whole list.
                    if (root.has("concurrent")) {
                        val concurrentArray = root.getJSONArray("concurrent")
                        if (concurrentArray.length() > 0) {
                            val ads = ArrayList<AdWrapper>()
                            for (j in 0 until concurrentArray.length()) {
                                val item = concurrentArray.getJSONObject(j)
                                val adType = item.getString("type")
                                val adId = item.getString("id")
                                if (AdType.isValid(adType)) {
                                    val wrapper = AdWrapper(adId, AdType.fromName(adType))
                                    if ("admob_native_ad" == adType) {
                                        wrapper.effect = enhancedLight
                                    }
                                    ads.add(wrapper)
                                } else {
                                    val exception = Exception("Wrong adType $adType")
                                    val ratioManager = FirebaseRemoteConfigManager.getInstance()
                                    // Reports at a sampled rate: a value of 0 or less becomes 100,
                                    // and the report is sent when the value exceeds a random
                                    // number from 0 to 99. For example, 30 sends about 30% of the
                                    // time, and 100 or more sends every time.
                                    if (ratioManager.getLong(
                                            ratioManager.defaults["non_fatal_report_ratio"] as Long,
                                            "non_fatal_report_ratio"
                                        ).let { if (it <= 0L) 100L else it }.toInt()
                                        > Random.nextInt(0, 100)
                                    ) {
                                        FirebaseCrashlytics.getInstance().recordException(exception)
                                    }
                                }
                            }
                            if (ads.size > 0) {
                                return ads
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // Malformed JSON or a missing "type" or "id" key lands here; after the sampled
                    // report the getter returns primaryAds.
                    e.printStackTrace()
                    val exception: Exception = e
                    val ratioManager = FirebaseRemoteConfigManager.getInstance()
                    if (ratioManager.getLong(
                            ratioManager.defaults["non_fatal_report_ratio"] as Long,
                            "non_fatal_report_ratio"
                        ).let { if (it <= 0L) 100L else it }.toInt()
                        > Random.nextInt(
                            0,
                            100
                        )
                    ) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                } catch (e: Exception) {
                    // Catches the IllegalArgumentException thrown for an unknown type in "ads",
                    // plus any other failure, with the same sampled reporting before falling back
                    // to primaryAds.
                    val exception = e
                    val ratioManager = FirebaseRemoteConfigManager.getInstance()
                    if (ratioManager.getLong(
                            ratioManager.defaults["non_fatal_report_ratio"] as Long,
                            "non_fatal_report_ratio"
                        ).let { if (it <= 0L) 100L else it }.toInt()
                        > Random.nextInt(
                            0,
                            100
                        )
                    ) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
            }
            return primaryAds
        }

    /**
     * Returns true as soon as one entry is not a MAX banner, so refresh is turned off only when
     * every entry is a MAX banner.
     */
    private fun getRefreshEnable(): Boolean {
        for (wrapper in adList) {
            if (wrapper.adType != AdType.AD_TYPE_MAX_BANNER_AD) {
                return true
            }
        }
        return false
    }

    /**
     * The value stored under the seconds key goes unchanged to RefreshTimer, which is the only
     * place that gives it units.
     */
    private fun getRefreshInterval(): Long {
        val configManager = FirebaseRemoteConfigManager.getInstance()
        return configManager.getLong(
            configManager.defaults["banner_ad_refresh_interval_sec"] as Long,
            "banner_ad_refresh_interval_sec"
        )
    }

    /**
     * Order matters here: unlockDialog must be set before getRefreshEnable and loadAds, because
     * both read adList, which depends on that flag.
     */
    private fun initViews(context: Context, attrs: AttributeSet?) {
        // The id is looked up here but not used by this view.
        AdUnitIds.getId("max_banner_ad_detail_banner")
        // The layout must provide ad_placeholder and ad_loading; displayAd depends on the
        // placeholder being found.
        inflate(context, R.layout.detail_banner_ad, this)
        adPlaceholder = findViewById(R.id.ad_placeholder)
        loadingView = findViewById(R.id.ad_loading)
        // With ads disabled the view hides itself and never builds a timer or a loader, so later
        // lifecycle events do nothing.
        if (!AdConfig.isAdEnabled) {
            visibility = View.GONE
        } else {
            var dialog = false
            if (attrs != null) {
                context.obtainStyledAttributes(attrs, styleable.AdmobNativeBannerView).also { array ->
                    val unlock = array.getBoolean(0, false)
                    array.recycle()
                    if (unlock) {
                        dialog = true
                    }
                }
            }
            unlockDialog = dialog
            val refreshEnable = getRefreshEnable()
            // The timer is only created and given its refresh task here; onAny starts it on
            // ON_START.
            if (refreshEnable) {
                refreshTimer = RefreshTimer(getRefreshInterval())
                refreshTimer!!.callback = BannerRefreshTask(this, context)
            }
            // The first load starts while the view is still being constructed, before it is
            // attached to a window.
            loadAds(context)
        }
    }

    /**
     * Also called again by outside code, which this view passes as BannerRefreshTask's target;
     * every call runs load() on the existing loader, and only the first call after construction or
     * onDestroy builds a new one.
     */
    fun loadAds(context: Context) {
        if (adLoader == null) {
            // The list is captured once so loadAd compares indexOf positions in the same list the
            // loader walks; a fresh adList read would return a new list.
            val list = adList
            adLoader = AdChainLoader(list)
            adLoader!!.callback = object : AdChainLoader.Callback {
                // Hides the spinner only if no ad was ever reported; once an ad is shown,
                // displayAd has already hidden it.
                override fun onFinished() {
                    if (currentAdWrapper == null) {
                        if (loadingView != null) {
                            loadingView!!.visibility = View.GONE
                        }
                    }
                }

                // Starts one network request for a wrapper and reports through listener. Each ad
                // type has its own branch, and a type not matched by any branch makes no call on
                // the listener.
                override fun loadAd(wrapper: AdWrapper?, listener: AdLoadListener) {
                    if (wrapper == null) {
                        listener.onFailed("No ad wrapper")
                        return
                    }
                    // Skips entries ranked below the ad already loaded. For example, with the
                    // current ad at index 1, a wrapper at index 3 fails at once, while a wrapper
                    // at index 0 still loads.
                    if (currentAdWrapper != null
                        && list.indexOf(wrapper) > list.indexOf(currentAdWrapper!!)
                    ) {
                        listener.onFailed("Skip load ad due to higher price ad had been loaded.")
                        return
                    }
                    val adId = wrapper.adId
                    val adType = wrapper.adType
                    if (adType == AdType.AD_TYPE_ADMOB_NATIVE_AD) {
                        val enhancedLight = wrapper.effect
                        // Options stay 0 unless the effect's version is 2 or more, in which case 3
                        // is passed to loadNativeAd.
                        var options = 0
                        if (enhancedLight != null) {
                            if (enhancedLight.version >= 2) {
                                options = 3
                            }
                        }
                        AdmobAdManager.Holder.instance.loadNativeAd(context, adId, listener, false, options, true, true)
                    } else if (adType == AdType.AD_TYPE_ADX) {
                        val manager = AdmobAdManager.Holder.instance
                        val sizes = arrayOf(AdSize.SMART_BANNER)
                        // Clears the shared manager before failing when ads have been switched off
                        // since the view was built.
                        if (!AdConfig.isAdEnabled) {
                            manager.clear()
                            listener.onFailed("Ad Not Enabled")
                        } else if (TextUtils.isEmpty(adId)) {
                            listener.onFailed("AdUnitId is null, adUnitId: $adId")
                        } else {
                            // Marks the id as loading unless a state is already recorded.
                            val state = synchronized(AdmobAdManager.lock) {
                                val current = manager.loadStates[adId]
                                if (current == null) {
                                    manager.loadStates[adId] = AdmobAdManager.LoadState.LOADING
                                }
                                current
                            }
                            // If another request already recorded a state for this id, no new view
                            // is created. Only the state at ordinal 1 hands over the stored view
                            // right away; any other state returns without calling the listener
                            // here.
                            if (state != null) {
                                if (state.ordinal == 1) {
                                    listener.onLoaded(manager.loadedAdxViews[adId])
                                }
                            } else {
                                // Built on the application context and kept in loadingAdxViews
                                // until AdxBannerListener reports back; onAdLoaded later takes the
                                // finished view from loadedAdxViews.
                                val adxView = AdManagerAdView(context.applicationContext)
                                manager.loadingAdxViews[adId] = adxView
                                adxView.setAdSizes(*sizes)
                                adxView.setAdUnitId(adId)
                                adxView.setAdListener(AdxBannerListener(manager, listener, adId, adxView))
                                adxView.loadAd(AdManagerAdRequest.Builder().build())
                                adxView.setOnPaidEventListener(AdConfig.paidEventListener)
                            }
                        }
                    } else if (adType == AdType.AD_TYPE_ADMOB_BANNER_AD) {
                        Bundle()
                        val request = AdRequest.Builder().build()
                        // The size comes from getBannerAdSize, an anchored adaptive size about
                        // 320dp wide for the current orientation.
                        AdmobAdManager.Holder.instance.loadBannerAd(context, adId, listener, AdmobNativeBannerView.getBannerSizeOf(this@AdmobNativeBannerView), request)
                        if (DebugLog.isDebug()) {
                            AdDebugLogger.logLoad("ba $adId")
                        }
                    } else if (adType == AdType.AD_TYPE_INMOBI_BANNER_AD) {
                        // InMobi banners are only requested with an Activity context; otherwise
                        // this branch makes no request and never calls the listener.
                        if (context is Activity) {
                            // The ad id must be a decimal number, because it is parsed as the
                            // InMobi placement id; a non-numeric id throws NumberFormatException.
                            val banner = InMobiBanner(context, java.lang.Long.parseLong(adId))
                            banner.setListener(InMobiBannerListener(listener))
                            banner.layoutParams = RelativeLayout.LayoutParams(
                                DisplayUtils.dpToPx(
                                    this@AdmobNativeBannerView.context,
                                    320
                                ), DisplayUtils.dpToPx(this@AdmobNativeBannerView.context, 50)
                            )
                            banner.load(context)
                        }
                    } else if (adType == AdType.AD_TYPE_SMAATO_BANNER_AD) {
                        val size = SmaatoBannerHelper.BannerSize.XX_LARGE_320x50
                        val bannerView = BannerView(context)
                        bannerView.setEventListener(SmaatoBannerListener(listener, adId))
                        val bannerViews = SmaatoBannerHelper.bannerViews
                        // Any banner left in the shared map under the same id is destroyed before
                        // the new one replaces it, so only one Smaato banner per id stays alive.
                        bannerViews[adId]?.destroy()
                        bannerViews[adId] = bannerView
                        bannerView.loadAd(adId, size.adSize)
                        if (DebugLog.isDebug()) {
                            AdDebugLogger.logLoad("sm ba $adId")
                        }
                    } else if (adType == AdType.AD_TYPE_MAX_BANNER_AD) {
                        // The context is cast to Activity without a check, so a non-Activity
                        // context throws ClassCastException here.
                        val maxAdView = MaxAdView(adId, context as Activity)
                        maxAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        val key = "YOUR_APS_SLOT_UUID"
                        val kkkk = "YOUR_APS_SLOT_UUID"
                        // Width matches the parent, and height comes from the banner_height
                        // dimension converted to whole pixels.
                        val heightPx = resources.getDimension(R.dimen.banner_height).toInt()
                        maxAdView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
                        maxAdView.setBackgroundColor(Color.TRANSPARENT)
                        maxAdView.startAutoRefresh()
                        maxAdView.setListener(MaxBannerListener(context, listener, maxAdView))
                        maxAdView.setRevenueListener(MaxRevenueTracker.getListener())
                        // kkkk is never empty here, so the else branch runs: the APS request is
                        // sized from the MAX format and handed to ApsBannerCallback with the ad
                        // view.
                        if (kkkk.length == 0) {
                            maxAdView.loadAd()
                        } else {
                            // Tablets use the LEADER format size and phones use BANNER, and that
                            // width and height are passed into the APS slot size.
                            val applovinAdFormat: MaxAdFormat =
                                if (AppLovinSdkUtils.isTablet(context)) MaxAdFormat.LEADER else MaxAdFormat.BANNER
                            val maxAdFormatSize = applovinAdFormat.size
                            val slotAdSize = DTBAdSize(maxAdFormatSize.width, maxAdFormatSize.height, key)
                            val dtbAdRequest = DTBAdRequest()
                            dtbAdRequest.setSizes(slotAdSize)
                            dtbAdRequest.loadAd(ApsBannerCallback(maxAdView))
                        }
                        if (DebugLog.isDebug()) {
                            AdDebugLogger.logLoad("max ba $adId")
                        }
                    } else if (adType == AdType.AD_TYPE_PUBMATIC_BANNER_AD) {
                        val pubId = "YOUR_PUBMATIC_PUB_ID"
                        val profId = -1
                        val adSizes = arrayOf(PubMaticAdSize.BANNER)
                        val pubBanner = PubMaticBannerView(context, pubId, profId, adId, adSizes)
                        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, centered within
                        // the frame.
                        val params = FrameLayout.LayoutParams(-1, -2)
                        params.gravity = Gravity.CENTER
                        pubBanner.setLayoutParams(params)
                        pubBanner.setBackgroundColor(Color.TRANSPARENT)
                        pubBanner.setListener(PubMaticBannerListener(listener, adId))
                        pubBanner.loadAd()
                        if (DebugLog.isDebug()) {
                            AdDebugLogger.logLoad("pub ba $adId")
                        }
                    }
                }

                // Turns a loaded result into a view and shows it. Native and ADX ads are taken
                // from the manager's maps by id rather than from adObj, while every other type
                // uses adObj when it is a View.
                override fun onAdLoaded(adObj: Any?, wrapper: AdWrapper?) {
                    if (wrapper == null) {
                        return
                    }
                    val adId = wrapper.adId
                    val adType = wrapper.adType
                    // An empty id exits without touching currentAdWrapper, so lower-ranked entries
                    // are not skipped on its account.
                    if (!TextUtils.isEmpty(adId)) {
                        var ad: Any? = null
                        if (adType == AdType.AD_TYPE_ADMOB_NATIVE_AD) {
                            val manager = AdmobAdManager.Holder.instance
                            // Removing the ad from the shared map under the lock, together with
                            // its load state, hands it to this view alone and lets a later request
                            // for the same id start fresh.
                            if (AdConfig.isAdEnabled && !TextUtils.isEmpty(adId)) {
                                val nativeAds = manager.loadedNativeAds
                                if (nativeAds != null && nativeAds.containsKey(adId) && manager.loadedNativeAds[adId] != null) {
                                    synchronized(AdmobAdManager.lock) {
                                        manager.loadStates.remove(adId)
                                    }
                                    ad = manager.loadedNativeAds.remove(adId)
                                }
                            }
                            if (ad is NativeAd) {
                                val nativeAd = ad
                                // A native ad without a headline only hides the spinner and is not
                                // shown, although loadedNativeAd and currentAdWrapper are still
                                // set below.
                                if (TextUtils.isEmpty(nativeAd.getHeadline())) {
                                    if (loadingView != null) {
                                        loadingView!!.visibility = View.GONE
                                    }
                                } else {
                                    val adEffect: NativeBannerEffect? = wrapper.effect
                                    // Inflated without attaching, so displayAd can place it into
                                    // the placeholder itself.
                                    val nativeAdView: NativeAdView = LayoutInflater.from(this@AdmobNativeBannerView.context.applicationContext)
                                        .inflate(
                                            R.layout.detail_ad_admob_unified_native_ad_view,
                                            this@AdmobNativeBannerView, false
                                        ) as NativeAdView
                                    val effectView: NativeBannerAdEffectView? = nativeAdView.findViewById(
                                        R.id.native_banner_ad_effect
                                    )
                                    // Unlock-dialog mode always uses its own fixed layout inside
                                    // the effect container and ignores the remote effect.
                                    if (unlockDialog) {
                                        if (effectView != null) {
                                            View.inflate(
                                                effectView.context,
                                                R.layout.detail_ad_view_ad_admob_unlock_dialog,
                                                effectView
                                            )
                                        }
                                    } else {
                                        if (adEffect != null) {
                                            // From version 3 in portrait, the ad is padded so a
                                            // 320dp band sits centered. If the screen is 1080px
                                            // wide and dpToPx(320f) gives 960, each side gets
                                            // (1080 - 960) / 2 = 60px.
                                            if (adEffect.version >= 3) {
                                                if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                                    val metrics = resources.displayMetrics
                                                    val w = ((metrics.widthPixels - DisplayUtils.dpToPx(320.0f)) / 2).toInt()
                                                    nativeAdView.setPaddingRelative(
                                                        w, 0,
                                                        w, DisplayUtils.dpToPx(5.0f).toInt()
                                                    )
                                                    // This lookup searches this banner view, not the
                                                    // native ad view, and applies the effect's border
                                                    // color to the shared divider.
                                                    val divider = findViewById<View>(R.id.ad_divider)
                                                    divider?.setBackgroundColor(Color.parseColor(adEffect.borderColor))
                                                }
                                            }
                                            if (effectView != null) {
                                                // The effect chooses its own layout, which is
                                                // inflated into the container before setEffect is
                                                // applied to it.
                                                val viewLayout = adEffect.getLayoutId()
                                                View.inflate(effectView.context, viewLayout, effectView)
                                            }
                                            if (effectView != null) {
                                                effectView.setEffect(adEffect)
                                            }
                                        } else if (effectView != null) {
                                            View.inflate(
                                                effectView.context,
                                                R.layout.detail_ad_view_ad_admob_v1,
                                                effectView
                                            )
                                        }
                                    }
                                    val headlineView = nativeAdView.findViewById<AppCompatTextView>(R.id.ad_title)
                                    val bodyView = nativeAdView.findViewById<AppCompatTextView>(R.id.ad_desc)
                                    val callToActionView = nativeAdView.findViewById<AppCompatButton>(R.id.ad_button)
                                    val iconView = nativeAdView.findViewById<AppCompatImageView>(R.id.ad_icon)
                                    // Each asset view is registered with the NativeAdView before
                                    // setNativeAd, so the SDK can track clicks and impressions on
                                    // those views.
                                    nativeAdView.setCallToActionView(callToActionView)
                                    nativeAdView.setHeadlineView(headlineView)
                                    nativeAdView.setBodyView(bodyView)
                                    nativeAdView.setIconView(iconView)
                                    val iconViewIcon = nativeAdView.findViewById<AppCompatImageView>(
                                        R.id.ad_button_icon
                                    )
                                    // A "circle" button shape, together with an ad_button_icon in
                                    // the layout, moves the click target from the text button to
                                    // that icon view.
                                    if (adEffect != null) {
                                        val iconViewMask: String? = adEffect.btnShape
                                        if (iconViewIcon != null && "circle" == iconViewMask) {
                                            nativeAdView.setCallToActionView(iconViewIcon)
                                        }
                                    }
                                    if (nativeAd.getIcon() != null && iconView != null) {
                                        Glide.with(this@AdmobNativeBannerView.context).load(nativeAd.getIcon()!!.getUri())
                                            .into(iconView)
                                    }
                                    headlineView?.text = nativeAd.getHeadline()
                                    callToActionView?.text = nativeAd.getCallToAction()
                                    bodyView?.text = nativeAd.getBody()
                                    nativeAdView.setNativeAd(nativeAd)
                                    // Version 2 or higher effects force a 60dp height in portrait;
                                    // older or missing effects keep the layout's own height.
                                    if (adEffect != null && adEffect.version >= 2) {
                                        displayAd(nativeAdView, adId, adType, 60)
                                    } else {
                                        displayAdOrHide(nativeAdView, adId, adType)
                                    }
                                }
                                loadedNativeAd = ad
                            }
                        } else if (adType == AdType.AD_TYPE_ADX) {
                            // Falls through to displayAdOrHide with null when the map holds no
                            // view for the id, which shows nothing.
                            val manager = AdmobAdManager.Holder.instance
                            var adxView: AdManagerAdView? = null
                            if (AdConfig.isAdEnabled && !TextUtils.isEmpty(adId)) {
                                val adxViews = manager.loadedAdxViews
                                if (adxViews != null && adxViews.containsKey(adId) && manager.loadedAdxViews[adId] != null) {
                                    synchronized(AdmobAdManager.lock) {
                                        manager.loadStates.remove(adId)
                                    }
                                    adxView = manager.loadedAdxViews.remove(adId) as AdManagerAdView?
                                }
                            }
                            displayAdOrHide(adxView, adId, adType)
                        } else if (adType == AdType.AD_TYPE_ADMOB_BANNER_AD) {
                            if (adObj is View) {
                                displayAdOrHide(adObj, adId, adType)
                            }
                        } else if (adType == AdType.AD_TYPE_SMAATO_BANNER_AD) {
                            if (adObj is View) {
                                displayAdOrHide(adObj, adId, adType)
                            }
                        } else if (adType == AdType.AD_TYPE_MAX_BANNER_AD) {
                            val adView = adObj
                            if (adView is View) {
                                displayAdOrHide(adView, adId, adType)
                            }
                        } else if (adType == AdType.AD_TYPE_INMOBI_BANNER_AD) {
                            if (adObj is View) {
                                displayAdOrHide(adObj, adId, adType)
                            }
                        } else if (adType == AdType.AD_TYPE_PUBMATIC_BANNER_AD) {
                            val adView = adObj
                            if (adView is View) {
                                displayAdOrHide(adView, adId, adType)
                            }
                        }
                        // Set for any non-empty id, whether or not a view was displayed, so it
                        // fixes the priority cutoff for later loadAd calls.
                        currentAdWrapper = wrapper
                    }
                }
            }
        }
        // Runs on every call, which is how later loadAds calls load again with the existing
        // loader.
        adLoader?.load()
    }

    /**
     * A null view leaves the current content and the spinner as they are.
     */
    private fun displayAdOrHide(adView: View?, adId: String, adType: AdType) {
        if (adView != null) {
            displayAd(adView, adId, adType, 0)
        }
    }

    /**
     * Replaces the placeholder's content with adView and fits it to the orientation. adHeightDp
     * only applies to native ads in portrait, and 0 leaves their height unchanged.
     */
    fun displayAd(adView: View, adId: String, adType: AdType, adHeightDp: Int) {
        if (loadingView != null) {
            loadingView!!.visibility = View.GONE
        }
        val layout = adPlaceholder?.layoutParams as ViewGroup.LayoutParams
        if (adPlaceholder == null) {
            return
        }
        // The old ad at index 0 is destroyed before the views are removed, since destroyAd only
        // looks at the placeholder's first child.
        destroyAd()
        adPlaceholder!!.removeAllViews()
        // InMobi banners are not added directly; in portrait they are wrapped in a white 50dp
        // container further down.
        if (adType != AdType.AD_TYPE_INMOBI_BANNER_AD) {
            adPlaceholder!!.addView(adView, 0)
        }
        val divider = findViewById<View> (R.id.ad_divider)
        // The divider is shown only for native ads.
        divider?.visibility = if (adType == AdType.AD_TYPE_ADMOB_NATIVE_AD) View.VISIBLE else View.GONE
        val orientation = context.resources.configuration.orientation
        // In landscape the slot becomes a vertical strip 50dp wide at the side of the screen.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val lp = adView.layoutParams as ViewGroup.LayoutParams
            if (AdType.AD_TYPE_ADMOB_NATIVE_AD != adType) {
                layout.width = DisplayUtils.dpToPx(getContext(), 50)
                if (adPlaceholder != null) {
                    adPlaceholder!!.setLayoutParams(layout)
                }
                lp.height = DisplayUtils.dpToPx(getContext(), 50)
                // The ad's width takes the placeholder's current height in pixels, which is its
                // length once turned on its side; before the first layout this is 0.
                lp.width = adPlaceholder!!.height
                adView.layoutParams = lp
                // A 270 degree turn around the view's center reads bottom to top.
                adView.rotation = 90 + 180f
                // Shifts the turned view back into the strip. With width 960px and height 150px,
                // margin is (960 - 150) / 2 = 405, and moving 405px left and 405px down lines the
                // rotated view up with x 0..150 and y 0..960.
                val margin = ((lp.width - lp.height) / 2).toFloat()
                adView.translationX = -margin
                adView.translationY = margin
            } else {
                // Landscape native ads keep their layout unturned and are narrowed to 50dp; the
                // text block is then adjusted by a ViewRunnable posted after layout.
                lp.width = DisplayUtils.dpToPx(getContext(), 50)
                adView.layoutParams = lp
                adView.requestLayout()
                val nbAdText = adView.findViewById<LinearLayout>(R.id.nb_ad_text)
                nbAdText.post(ViewRunnable(nbAdText, 9))
            }
        } else {
            // The InMobi banner is centered in a full-width white container 50dp tall, which is
            // added at index 0 in place of the view itself.
            if (adType == AdType.AD_TYPE_INMOBI_BANNER_AD) {
                val container = LinearLayout(getContext())
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), 50))
                container.setLayoutParams(params)
                container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
                container.setOrientation(LinearLayout.VERTICAL)
                container.setGravity(Gravity.CENTER)
                container.addView(adView)
                if (adPlaceholder != null) {
                    adPlaceholder!!.addView(container, 0)
                }
            } else if (AdType.AD_TYPE_ADMOB_NATIVE_AD == adType) {
                // For example, a value of 60 sets the native view's height to 60dp, which is 180px
                // at a density of 3.
                if (adHeightDp > 0) {
                    val lp = adView.layoutParams as ViewGroup.LayoutParams
                    lp.height = DisplayUtils.dpToPx(getContext(), adHeightDp)
                    adView.setLayoutParams(lp)
                }
            }
        }
        if (DebugLog.isDebug()) {
            AdDebugLogger.logShow(adType.typeName + " " + adId)
        }
        val unlockAdListAnalysis = ""
        if (unlockAdListAnalysis.length != 0) {
            DebugLog.logDebug("")
        }
        val cloneAd = "".isEmpty()
        if (!cloneAd) {
            DebugLog.logDebug("")
        }
    }

    var onVisibilityChangeListener: OnVisibilityChangeListener?
        get() = null
        set(listener) {
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    /**
     * Stops pending refreshes and tears down the loader, every Smaato banner and the ad on screen;
     * clearing adLoader and currentAdWrapper lets a later loadAds start over with no priority
     * cutoff.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Only pending callbacks are removed here; the timer itself is simply dropped.
        if (null != refreshTimer) {
            refreshTimer!!.handler.removeCallbacks(refreshTimer!!.runnable)
        }
        refreshTimer = null
        currentAdWrapper = null
        if (null != adLoader) {
            adLoader!!.destroy()
        }
        // The map is reached through SmaatoBannerHelper rather than this instance, so banners
        // loaded by other views are destroyed and cleared as well.
        if (SmaatoBannerHelper.bannerViews.isNotEmpty()) {
            val values = SmaatoBannerHelper.bannerViews.values
            val iterator = values.iterator()
            while (iterator.hasNext()) {
                val bannerView = iterator.next()
                bannerView?.destroy()
            }
            SmaatoBannerHelper.bannerViews.clear()
        }
        adLoader = null
        destroyAd()
    }

    /**
     * Releases the ad at index 0 of the placeholder through the destroy call for its network type,
     * without removing it from the layout; any other child type is left as it is.
     */
    fun destroyAd() {
        if (adPlaceholder != null) {
            // AdManagerAdView and AdView are checked separately because neither type extends the
            // other.
            val childView = adPlaceholder!!.getChildAt(0)
            if (childView is NativeAdView) {
                childView.destroy()
            } else if (childView is MaxAdView) {
                SpecialsBridge.maxAdViewDestroy(childView)
            } else if (childView is AdView) {
                childView.destroy()
            } else if (childView is InMobiBanner) {
                childView.destroy()
            } else if (childView is PubMaticBannerView) {
                childView.destroy()
            } else if (childView is BannerView) {
                childView.destroy()
            }else if (childView is AdManagerAdView) {
                childView.destroy()
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    companion object {
        const val DEFAULT_STATE = 0

        private fun getBannerSizeOf(nativeBannerLayout: AdmobNativeBannerView): AdSize {
            return nativeBannerLayout.getBannerAdSize()
        }

        /**
         * Returns true when Color.parseColor accepts the string, such as "#FF0000" or "red";
         * something like "#12" throws, and that is reported as false.
         */
        fun isValidColor(color: String): Boolean {
            return try {
                Color.parseColor(color)
                true
            } catch (exception: Exception) {
                exception.printStackTrace()
                false
            }
        }

        /**
         * Reads the optional "effect" object from a config string into a NativeBannerEffect,
         * leaving a field at its default value when its key is missing. It throws JSONException
         * when the string is not JSON or a value has the wrong type; adList catches that and falls
         * back to the default config.
         */
        fun parseEffect(newRemoteConfigV2: String): NativeBannerEffect {
            val root = JSONObject(newRemoteConfigV2)
            val effect = NativeBannerEffect()
            // Without an "effect" node, the result is a default effect rather than null.
            if (!root.has("effect")) {
                return effect
            }
            val effectNode = root.getJSONObject("effect")
            if (effectNode.has("version")) {
                effect.version = effectNode.getInt("version")
            }
            if (effectNode.has("smallSize")) {
                effect.smallSize = effectNode.getBoolean("smallSize")
            }
            if (effectNode.has("heartbeat")) {
                effect.heartbeat = effectNode.getInt("heartbeat")
            }
            if (effectNode.has("flash")) {
                effect.flash = effectNode.getBoolean("flash")
            }
            if (effectNode.has("btn_color")) {
                val color = effectNode.getString("btn_color")
                if (isValidColor(color)) {
                    effect.btnColor = color
                }
            }
            // The shape is lowercased before the check, so "Circle" is accepted, while any value
            // other than rect or circle is dropped.
            if (effectNode.has("btn_shape")) {
                val shape = effectNode.getString("btn_shape").lowercase(Locale.getDefault())
                if ("rect" == shape || "circle" == shape) {
                    effect.btnShape = shape
                }
            }
            if (effectNode.has("btn_radius")) {
                effect.btnRadius = effectNode.getInt("btn_radius")
            }
            if (effectNode.has("bg_color")) {
                val color = effectNode.getString("bg_color")
                if (isValidColor(color)) {
                    effect.bgColor = color
                }
            }
            if (effectNode.has("title_color")) {
                val color = effectNode.getString("title_color")
                if (isValidColor(color)) {
                    effect.titleColor = color
                }
            }
            if (effectNode.has("desc_color")) {
                val color = effectNode.getString("desc_color")
                if (isValidColor(color)) {
                    effect.descColor = color
                }
            }
            if (effectNode.has("border_color")) {
                val color = effectNode.getString("border_color")
                if (isValidColor(color)) {
                    effect.borderColor = color
                }
            }
            return effect
        }
    }

    /**
     * ON_START starts the timer and ON_STOP removes pending callbacks but keeps the timer, so the
     * next start resumes refreshing; ON_DESTROY is handled by onDestroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (null != refreshTimer) {
                    refreshTimer!!.start()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                if (null != refreshTimer) {
                    refreshTimer!!.handler.removeCallbacks(refreshTimer!!.runnable)
                }
            }
            else -> {
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val enable = true
        if (!enable) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * In either orientation the width is 320dp, converted to pixels and back. At a density of 3
     * this gives 960px and then 960 / 3 = 320dp, which is passed to the anchored adaptive size.
     */
    private fun getBannerAdSize(): AdSize {
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration

        val maxWidthDp = DisplayUtils.dpToPx(320.0f)
        val maxWidthPx = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val dp = DisplayUtils.dpToPx(320.0f)
            dp.toFloat()
        } else {
            maxWidthDp.toFloat()
        }

        val maxWidthInDp = (maxWidthPx / displayMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, maxWidthInDp)
    }

    /**
     * All setup, including the first ad request, runs here; the software layer is set only after
     * initViews returns.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initViews(context, attrs)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
}
