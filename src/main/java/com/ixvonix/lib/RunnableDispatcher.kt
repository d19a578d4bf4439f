/*
 * Runnable that casts its stored target according to an integer type code and runs one action on
 * it. Type 0 reloads a rewarded ad, type 1 hides a view holder's loading indicator, and type 8
 * invokes a function. The remaining codes call methods on ad SDK objects, and any code not listed
 * treats the target as a BridgeEventHandler. A type paired with a target of the wrong class throws
 * ClassCastException when run.
 */
package com.ixvonix.lib

import android.view.View
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.InitializationListener
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.presenter.MRAIDPresenter
import io.bidmachine.media3.ui.PlayerControlView
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import net.pubnative.lite.sdk.location.HyBidLocationManager
import net.pubnative.lite.sdk.mraid.MRAIDView
import net.pubnative.lite.sdk.views.PNAPIContentInfoView
import net.pubnative.lite.sdk.vpaid.BackButtonClickabilityListener
import net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler
import kotlin.random.Random

// Runs one of several deferred actions on the target, chosen by type
class RunnableDispatcher(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                try {
                    // After this cast, target is smart-cast to RewardedAdLoader, which lets loadAd
                    // below be called on it directly.
                    val rewardedAd: MaxRewardedAd = (target as RewardedAdLoader).rewardedAd
                    // Loading is skipped while the rewarded ad has no activity.
                    if (rewardedAd.activity != null) {
                        target.loadAd()
                    }
                } catch (e: IllegalArgumentException) {
                    // report only a sampled share of failures
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    val ratio = manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
                    // Zero or negative ratios become 100, so every failure is recorded. A ratio of
                    // 25 records about a quarter of failures, since nextInt yields 0..99.
                    if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            // The loading view is hidden first, and then its animator is cancelled.
            1 -> (target as ContentAdapter.ContentViewHolder).apply {
                loadingView.visibility = View.GONE
                loadingAnimator.cancel()
            }
            // Types 2, 4, 5, 7, 9–18 pass the target to static helpers of the named classes rather
            // than calling an instance method.
            2 -> LinkHandler.d(target as Runnable)
            3 -> (target as SmaatoSdkViewModel).onExecuteCtaLinkSuccess()
            4 -> OMWebViewViewabilityTracker.a(target as OMWebViewViewabilityTracker)
            5 -> InterstitialAdBaseDelegate.m(target as InterstitialAdBaseDelegate)
            6 -> (target as NativeAdViewModel).launchPrivacyUrl()
            7 -> VastVideoAdPlayerView.b(target as VastVideoAdPlayerView)
            // The function's return value is discarded.
            8 -> (target as Function0<*>)()
            9 -> CommonInitAwaitingGetHeaderBiddingToken.a(target as CommonInitAwaitingGetHeaderBiddingToken)
            10 -> `BaseFullscreenAd$play$2`.d(target as BaseFullscreenAd)
            11 -> VungleInitializer.a(target as InitializationListener)
            12 -> MRAIDPresenter.c(target as MRAIDPresenter)
            13 -> ScheduledCallback.fire(target as ScheduledCallback)
            14 -> PlayerControlView.c(target as PlayerControlView)
            15 -> io.bidmachine.media3.ui.b.i(target as io.bidmachine.media3.ui.b)
            16 -> FullScreenAd.h(target as FullScreenAd)
            17 -> io.bidmachine.rendering.internal.adform.video.a.n(target as io.bidmachine.rendering.internal.adform.video.a)
            18 -> HyBidLocationManager.c(target as HyBidLocationManager)
            19 -> (target as MRAIDView).fireStateChangeEvent()
            20 -> (target as PNAPIContentInfoView).closeLayout()
            21 -> (target as BackButtonClickabilityListener).onBackButtonClickable()
            else -> (target as BridgeEventHandler).onAdStopped()
        }
    }
}
