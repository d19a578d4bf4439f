/*
 * Runs one of many unrelated actions on the object it holds, chosen by an integer opcode, which
 * makes it usable with any API that takes a Runnable. Each branch casts the target to the type it
 * expects, so a target and opcode that do not match throw a ClassCastException only when run()
 * executes. The inline branches do several jobs: paint vertical gradient shaders on title text,
 * fade out reward notices, set replay icon state, restore a selected tab, rotate a banner
 * container, schedule an off-thread render, and start queued downloads in priority order with
 * backoff. The remaining branches pass the target to a static member of its own type.
 */
package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.renlarix.sdk.RenlaRix
import com.renlarix.sdk.RenlaRixRewardedAd
import com.renlarix.sdk.SdkInitListener
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.ChristmasPromotionStoreActivity
import com.norsalix.art.activity.DiamondRewardFinishActivity
import com.norsalix.art.activity.HintsStoreActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.activity.fragment.JourneyTaskListFragment
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.activity.fragment.PaintingCardFragment
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.view.PaintingTaskView
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader
import com.tonyodev.fetch2.Download
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.presenter.MRAIDPresenter

import io.bidmachine.media3.exoplayer.dash.DashMediaSource
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd

import java.util.concurrent.TimeUnit

/**
 * Both fields are fixed at construction, so one instance always repeats the same action on the
 * same object each time it is run.
 */
class DispatchRunnable13(@JvmField val target: Any, @JvmField val opcode: Int) : Runnable {
    override fun run() {
        // Any opcode not listed, including negative or out-of-range values, falls through to the
        // final else branch.
        when (opcode) {
            // Opcodes 0 and 1 add no logic of their own and only pass the target to a static
            // member.
            0 -> RenlaRix.a(target as SdkInitListener)
            1 -> RenlaRixRewardedAd.a(target as RenlaRixRewardedAd)
            2 -> {
                val activity = target as ChristmasPromotionStoreActivity
                // The height is read when this runs, so it uses the laid-out size only if posted
                // after layout. The shader then blends the start color at y=0 into the end color
                // at y=height, and CLAMP keeps the end colors beyond that range.
                val height = activity.tvTopTitle.height.toFloat()
                val colors = intArrayOf(
                    ContextCompat.getColor(activity, R.color.promotion_title_text_color_start),
                    ContextCompat.getColor(activity, R.color.promotion_title_text_color_end)
                )
                val gradient = LinearGradient(0.0f, 0.0f, 0.0f, height, colors, null, Shader.TileMode.CLAMP)
                activity.tvTopTitle.paint.shader = gradient
                activity.tvTopTitle.invalidate()
            }
            3 -> {
                val activity = target as DiamondRewardFinishActivity
                // A null tvTitle gives height 0, and every later call on it is null-safe, so the
                // branch then does nothing visible.
                val height = activity.tvTitle?.height?.toFloat() ?: 0.0f
                val colors = intArrayOf(
                    ContextCompat.getColor(activity, R.color.module_event_finish_title_start_color),
                    ContextCompat.getColor(activity, R.color.module_event_finish_title_end_color)
                )
                val gradient = LinearGradient(0.0f, 0.0f, 0.0f, height, colors, null, Shader.TileMode.CLAMP)
                activity.tvTitle?.paint?.shader = gradient
                activity.tvTitle?.invalidate()
            }
            4 -> {
                val activity = target as HintsStoreActivity
                // A zero width hides the view at once. Otherwise its alpha is animated from the
                // current value to 0 over 500 ms. No listener is attached, so the view keeps its
                // visibility and is only transparent afterwards.
                if (activity.rewardNotifyView.width == 0) {
                    activity.rewardNotifyView.visibility = View.GONE
                } else {
                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        activity.rewardNotifyView,
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f)
                    )
                    animator.repeatCount = 0
                    animator.duration = 500L
                    animator.interpolator = LinearInterpolator()
                    animator.start()
                }
            }
            5 -> (target as PaintingTaskListActivity).updateRealNewCardVisibility(false)
            6 -> {
                val activity = target as TaskFinishedWithRecommendListActivity
                // The global flag removes the icon entirely. Otherwise INVISIBLE still reserves
                // its space, and the image follows isPlaying: the suspend icon while playing, the
                // replay icon otherwise.
                if (PaintingApplication.isReplayDisabled) {
                    activity.ivReplay?.visibility = View.GONE
                } else {
                    if (AppSettings.isReplayHidden()) {
                        activity.ivReplay?.visibility = View.INVISIBLE
                    } else {
                        activity.ivReplay?.visibility = View.VISIBLE
                    }
                    if (activity.isPlaying) {
                        activity.ivReplay?.setImageResource(R.drawable.ic_suspend)
                    } else {
                        activity.ivReplay?.setImageResource(R.drawable.ic_replay)
                    }
                }
            }
            7 -> {
                val activity = target as ThemeDetailActivity
                // The view is hidden first, then its animation is stopped.
                activity.collectAnimation.visibility = View.GONE
                activity.collectAnimation.cancelAnimation()
            }
            8 -> {
                val fragment = target as JourneyTaskListFragment
                // Same fade as opcode 4, except that a listener is attached so the fragment is
                // notified when the fade finishes.
                if (fragment.rewardNotifyView.width == 0) {
                    fragment.rewardNotifyView.visibility = View.GONE
                } else {
                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        fragment.rewardNotifyView,
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f)
                    )
                    animator.repeatCount = 0
                    animator.duration = 500L
                    animator.interpolator = LinearInterpolator()
                    animator.addListener(JourneyTaskListFragment.RewardNotifyFadeOutListener(fragment))
                    animator.start()
                }
            }
            9 -> {
                val textView = target as AppCompatTextView
                val height = textView.height.toFloat()
                // The gradient runs from the first color at the top to the second at the bottom of
                // the text view's current height.
                val colors = intArrayOf(Color.parseColor("#FFEAEA"), Color.parseColor("#FF6D5D"))
                val gradient = LinearGradient(0.0f, 0.0f, 0.0f, height, colors, null, Shader.TileMode.CLAMP)
                textView.paint.shader = gradient
                textView.invalidate()
            }
            10 -> {
                val fragment = target as PaintingTaskListContainerFragment
                if (AppSettings.isWidgetSupported()) {
                    val arguments = fragment.arguments
                    // Missing arguments count as 0. A nonzero widget_id overwrites the shared
                    // static selectedTabPosition with 1, and that value persists for later runs.
                    if ((arguments?.getInt("widget_id", 0) ?: 0) != 0) {
                        PaintingTaskListContainerFragment.selectedTabPosition = 1
                    }
                }
                // The tab is selected before isTaskListReady is set and the collect hint is
                // checked, so the hint logic sees the final tab.
                fragment.setCurrentTab(PaintingTaskListContainerFragment.selectedTabPosition, false)
                fragment.isTaskListReady = true
                fragment.showCollectHintIfNeeded()
            }
            11 -> (target as PaintingTaskListFragment).model.refresh()
            12 -> {
                val fragment = target as PaintingCardFragment
                // The icon shows only when replay is globally enabled and the task is Done. A null
                // task fails the status check and falls through to GONE.
                if (!PaintingApplication.isReplayDisabled &&
                    fragment.task?.executeStatus == ExecuteStatus.Done
                ) {
                    if (AppSettings.isReplayHidden()) {
                        fragment.ivReplay?.visibility = View.GONE
                    } else {
                        fragment.ivReplay?.visibility = View.VISIBLE
                    }
                    if (fragment.isPlaying) {
                        fragment.ivReplay?.setImageResource(R.drawable.ic_suspend)
                        // These returns skip the GONE assignment at the end of the branch.
                        return
                    }
                    fragment.ivReplay?.setImageResource(R.drawable.ic_replay)
                    return
                }
                fragment.ivReplay?.visibility = View.GONE
            }
            13 -> {
                // Rotate the banner container by 90 degrees, swapping its size to the parent's
                val layout = target as LinearLayout
                val layoutParams = layout.layoutParams
                // The width and height are swapped because the view is turned a quarter turn. For
                // a 1080x400 parent, the params become 400 wide and 1080 tall, and after rotation
                // they cover 1080x400.
                layoutParams.height = (layout.parent as ViewGroup).width
                layoutParams.width = (layout.parent as ViewGroup).height
                layout.layoutParams = layoutParams
                layout.pivotX = 0.0f
                layout.pivotY = 0.0f
                // A +90° rotation about the top-left corner maps (x, y) to (-y, x), which moves
                // the view to the left of its origin. Translating by the new height, 1080 in the
                // example above, shifts it back into the parent.
                layout.rotation = 90.0f
                layout.translationX = layoutParams.height.toFloat()
            }
            14 -> {
                val view = target as PaintingTaskView
                // Size, offset and scale are captured here on the calling thread, so the render
                // works from one consistent snapshot.
                val renderer = view.renderer
                if (renderer != null) {
                    val width = view.width
                    val height = view.height
                    val focusPoint = view.viewOffset
                    val x = focusPoint.x
                    val y = focusPoint.y
                    val scale = view.scale
                    // Work is queued only when the renderer is idle and ready. Any earlier pending
                    // disposable is disposed first, the callable is subscribed on the io
                    // scheduler, and the result goes to RenderObserver on the main thread.
                    if (!renderer.isBusy && renderer.isReady()) {
                        renderer.pendingDisposable?.dispose()
                        val callable = RenderCallable(renderer, scale, x, width, y, height)
                        val source = ObservableCallable(callable)
                        val scheduler = SchedulerProvider.io
                            ?: throw NullPointerException("scheduler is null")
                        val subscribed = source.subscribeOn(scheduler)
                        val mainScheduler = AndroidSchedulers.mainThread()
                        ObserveOnSingle(subscribed, mainScheduler).subscribe(RenderObserver(renderer, x, y, scale))
                    }
                }
                // The view is invalidated even when no render was queued.
                view.invalidate()
            }
            15 -> ExpirationBasedDnsResourceCache.b(target as ExpirationBasedDnsResourceCache)
            16 -> SmaatoSdkRepository.n(target as Consumer<*>)
            17 -> (target as InterstitialCsmAdLoader).loadAd()
            18 -> {
                val iterator = target as PriorityIterator
                // canProcess() is checked again before each step because it can change while this
                // runs.
                if (iterator.canProcess()) {
                    if (iterator.downloadManager.hasCapacity() && iterator.canProcess()) {
                        // The database read runs under the iterator's lock. A failure is logged
                        // and treated as an empty list, which leads to a backoff.
                        val downloads = synchronized(iterator.lock) {
                            try {
                                iterator.downloadProvider.database.getPendingDownloadsSorted(iterator.prioritySort)
                            } catch (e: Exception) {
                                iterator.logger.error(e)
                                emptyList()
                            }
                        }
                        // backOff stays true unless at least one download has a server URL or an
                        // allowed network type.
                        var backOff = true
                        if (downloads.isNotEmpty() && iterator.networkInfoProvider.isNetworkAvailable()) {
                            for (index in 0..downloads.lastIndex) {
                                // Capacity is rechecked on every pass, so the loop stops as soon
                                // as the manager is full.
                                if (!(iterator.downloadManager.hasCapacity() && iterator.canProcess())) {
                                    break
                                }
                                val download: Download = downloads[index]
                                val isServerUrl = UrlUtils.isServerUrl(download.url)
                                // A non-server URL with no network ends the whole loop rather than
                                // skipping that download.
                                if (!isServerUrl && !iterator.networkInfoProvider.isNetworkAvailable() ||
                                    !iterator.canProcess()
                                ) {
                                    break
                                }
                                // Any global type other than 1 overrides the per-download value.
                                // With a global type of 1, the download's X0() is used and a 1
                                // there becomes 2. For example, global 3 gives 3; global 1 with
                                // X0()==1 gives 2; global 1 with X0()==4 gives 4.
                                val networkType = if (iterator.globalNetworkType != 1) {
                                    iterator.globalNetworkType
                                } else if (download.X0() == 1) {
                                    2
                                } else {
                                    download.X0()
                                }
                                val context = iterator.networkInfoProvider.context
                                // 3 needs a connected Wi-Fi network, 4 an unmetered one, 2 any available network
                                val allowed = when {
                                    networkType == 3 && run {
                                        val connectivityManager =
                                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                                        activeNetworkInfo != null && activeNetworkInfo.isConnected &&
                                            activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
                                    } -> true
                                    networkType == 4 && run {
                                        val connectivityManager =
                                            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                                        !connectivityManager.isActiveNetworkMetered
                                    } -> true
                                    else -> networkType == 2 && NetworkUtils.hasActiveNetwork(context)
                                }
                                // Every disallowed download triggers onWaitingNetwork, including
                                // server-URL ones, which are still started below.
                                if (!allowed) {
                                    iterator.listenerCoordinator.mainListener.onWaitingNetwork(download)
                                }
                                if (isServerUrl || allowed) {
                                    // A download the manager already holds is not started twice.
                                    // It still clears backOff, because backOff is set false on the
                                    // following line either way.
                                    if (!iterator.downloadManager.contains(download.id) && iterator.canProcess()) {
                                        iterator.downloadManager.start(download)
                                    }
                                    backOff = false
                                }
                            }
                        }
                        if (backOff) {
                            // The first increase jumps from 500 ms to 60000 ms, and each later one
                            // doubles: 60000 to 120000 to 240000, logged as 1, 2 and 4 minutes.
                            // Nothing in this branch resets the value.
                            iterator.backOffTime =
                                if (iterator.backOffTime == 500L) 60000L else iterator.backOffTime * 2L
                            val minutes = TimeUnit.MILLISECONDS.toMinutes(iterator.backOffTime)
                            iterator.logger.debug("PriorityIterator backoffTime increased to $minutes minute(s)")
                        }
                    }
                    // The next pass is scheduled whether or not a backoff happened, but only while
                    // processing is still allowed.
                    if (iterator.canProcess()) {
                        iterator.scheduleNext()
                    }
                }
            }
            // Opcodes 15 and 19 to 28, and the else branch, pass the target to a static member of
            // its type. Opcode 17 calls loadAd() on it directly.
            19 -> LoadOperationState.a(target as LoadOperationState)
            20 -> `BaseFullscreenAd$play$2`.a(target as BaseFullscreenAd)
            21 -> `NativeAd$adPlayCallback$1`.e(target as NativeAd)
            22 -> `BannerAdImpl$adPlayCallback$1`.c(target as BannerAdImpl)
            23 -> MRAIDPresenter.f(target as MRAIDPresenter)
            24 -> io.bidmachine.a.a(target as io.bidmachine.a)
            25 -> DashMediaSource.b(target as DashMediaSource)
            26 -> HlsSampleStreamWrapper.b(target as HlsSampleStreamWrapper)
            27 -> io.bidmachine.media3.exoplayer.source.b.b(target as io.bidmachine.media3.exoplayer.source.b)
            28 -> SphericalGLSurfaceView.a(target as SphericalGLSurfaceView)
            else -> FullScreenAd.l(target as FullScreenAd)
        }
    }
}
