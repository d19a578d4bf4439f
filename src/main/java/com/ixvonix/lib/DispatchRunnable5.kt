/*
 * Runs one deferred UI or SDK action against a single target object, choosing the action by the
 * integer code. Each branch casts target to the type that code expects, so pairing a code with a
 * target of another type throws ClassCastException. Codes outside 0..28, including negative ones,
 * fall into the final FullScreenAd branch. Most branches are one or two calls, but code 9 rebuilds
 * the task detail dialog: it picks a preview source from the task's execute status, loads it or
 * launches a background flow, sets button, watermark and margin visibility, and reports a show
 * event.
 */
package com.ixvonix.lib

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.DailyDetailActivity
import com.norsalix.art.activity.ModuleEventFinishActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.activity.fragment.ScrollDialogFragment
import com.norsalix.art.activity.fragment.SimpleDialogFragment
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.view.GalleryRecyclerView
import com.norsalix.art.view.tip.TipController
import com.smaato.sdk.core.locationaware.LocationAwareLgpdImpl
import com.smaato.sdk.core.openmeasurement.OMImageViewabilityTracker
import com.smaato.sdk.rewarded.view.RewardedAdDelegate
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.BaseAd
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.presenter.MRAIDPresenter
import com.vungle.ads.internal.session.UnclosedAdDetector
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd

class DispatchRunnable5(@JvmField val target: Any, @JvmField val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val dailyDetailActivity = target as DailyDetailActivity
                // 8 is View.GONE, so the animation view stops taking layout space before its
                // animation is cancelled.
                dailyDetailActivity.collectAnimation.setVisibility(8)
                dailyDetailActivity.collectAnimation.cancelAnimation()
            }
            1 -> (target as GalleryRecyclerView).setDefaultPosition(2)
            2 -> {
                val moduleEventFinishActivity = target as ModuleEventFinishActivity
                // The gradient runs vertically from y=0 to the title's current height, and CLAMP
                // repeats the edge colours beyond it. For example, a 48px title goes from the
                // start colour at the top to the end colour at 48px. If this runs before layout,
                // the height is 0 and the gradient has no extent.
                val height = moduleEventFinishActivity.tvTitle.height.toFloat()
                val colors = intArrayOf(ContextCompat.getColor(moduleEventFinishActivity, R.color.module_event_finish_title_start_color), ContextCompat.getColor(moduleEventFinishActivity, R.color.module_event_finish_title_end_color))
                val tileMode = Shader.TileMode.CLAMP
                moduleEventFinishActivity.tvTitle.paint.shader = LinearGradient(0.0f, 0.0f, 0.0f, height, colors, null, tileMode)
                // Replacing the paint's shader does not redraw the text by itself, so invalidate
                // forces the new gradient onto the screen.
                moduleEventFinishActivity.tvTitle.invalidate()
            }
            3 -> (target as TaskFinishedWithRecommendListActivity).loadRecommendList()
            4 -> (target as SimpleDialogFragment).dismissAllowingStateLoss()
            5 -> {
                val paintingTaskListContainerFragment = target as PaintingTaskListContainerFragment
                // requireView throws if the fragment has no view when this runs. The follow-up
                // DelayedRunnable step is posted on that view 1000 ms later.
                paintingTaskListContainerFragment.requireView().postDelayed(DelayedRunnable(paintingTaskListContainerFragment, 2), 1000L)
            }
            6 -> {
                val paintingTaskListFragment = target as PaintingTaskListFragment
                paintingTaskListFragment.mPaintingTaskAdapter.notifyDataSetChanged()
                // The adapter is refreshed first so that updateEmptyView sees the updated data.
                paintingTaskListFragment.updateEmptyView()
            }
            7 -> {
                val rewardLoadingDialog = target as RewardLoadingDialog
                // The button shrinks by 10dp, rounded to whole pixels. At density 2, a 96px height
                // becomes 76px. Each run subtracts again, so posting this twice shrinks the button
                // twice.
                val layoutParams = rewardLoadingDialog.watchAdButton?.layoutParams
                if (layoutParams != null) {
                    val height = layoutParams.height
                    val params = rewardLoadingDialog.watchAdButton?.layoutParams
                    if (params != null) {
                        params.height = height - MathUtils.roundToInt(DisplayUtils.dpToPx(10.0f))
                    }
                    // requestLayout is needed because changing layoutParams in place does not
                    // trigger a new measure pass.
                    rewardLoadingDialog.watchAdButton?.requestLayout()
                }
            }
            8 -> {
                val scrollDialogFragment = target as ScrollDialogFragment
                // 130 is View.FOCUS_DOWN, so the scroll view jumps to its bottom.
                scrollDialogFragment.scrollView.fullScroll(130)
            }
            9 -> {
                val taskDetailDialogFragment = target as TaskDetailDialogFragment
                // If the fragment is detached or has no task, the branch returns and leaves every
                // view unchanged.
                val activity = taskDetailDialogFragment.activity ?: return
                val paintingTask = taskDetailDialogFragment.paintingTask ?: return
                val isDone = paintingTask.executeStatus == ExecuteStatus.Done
                // None uses the contour image. Processing uses the saved preview if the file
                // exists, otherwise the contour. Done and any other status give null, so the image
                // is not loaded from a file here.
                val imagePath: String? = when (paintingTask.executeStatus) {
                    ExecuteStatus.None -> PaintingTask.getContourImagePath(activity, paintingTask.id)
                    ExecuteStatus.Processing -> {
                        val previewPath = PaintingTask.getPreviewPath(activity, paintingTask.id)
                        if (!TextUtils.isEmpty(previewPath) && FileUtils.exists(previewPath)) previewPath else PaintingTask.getContourImagePath(activity, paintingTask.id)
                    }
                    else -> null
                }
                // Done tasks skip local image loading and hand the task, activity and fragment to
                // a background flow on a fresh supervisor job.
                if (isDone) {
                    CoroutineLauncher.launch(CoroutineScopes.create(CoroutineJobs.newSupervisorJob()), CoroutineDispatchers.background, 0, VipDetailShowPremiumVipExposureEventFlow(paintingTask, activity, taskDetailDialogFragment, null), 2)
                } else if (imagePath != null && !TextUtils.isEmpty(imagePath) && FileUtils.exists(imagePath)) {
                    if (NetworkUtils.isUsable(activity)) {
                        // Skipping both the memory and disk caches makes Glide read the file
                        // again, so a preview rewritten at the same path shows its new content.
                        Glide.with(activity).load(imagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(taskDetailDialogFragment.ivPreviewAnimation)
                    }
                    // hideLoading runs whether or not the isUsable check let the image load, so the
                    // spinner never stays up on a closing screen.
                    taskDetailDialogFragment.hideLoading()
                } else {
                    // This is the fallback when no local file exists: the stored brief's preview
                    // is loaded. The loading indicator is still hidden even when there is no brief
                    // or the network is unusable.
                    val brief = PaintingTaskStore.findTaskBrief(paintingTask.id)
                    if (brief != null && NetworkUtils.isUsable(activity)) {
                        Glide.with(activity).load(brief.getPreview(false, true)).centerCrop().into(taskDetailDialogFragment.ivPreviewAnimation)
                    }
                    taskDetailDialogFragment.hideLoading()
                }
                // First pass: buttons that only apply to a finished work are shown for Done and
                // hidden otherwise, while restart and delete are always shown. Later steps may
                // override some of these.
                taskDetailDialogFragment.ivDownloadImage?.setVisibility(if (isDone) 0 else 8)
                taskDetailDialogFragment.tvDownloadImage.setVisibility(if (isDone) 0 else 8)
                taskDetailDialogFragment.ivShare?.setVisibility(if (isDone) 0 else 8)
                taskDetailDialogFragment.tvShare?.setVisibility(if (isDone) 0 else 8)
                taskDetailDialogFragment.ivSetAsWallpaper?.setVisibility(if (isDone) 0 else 8)
                taskDetailDialogFragment.tvSetAsWallpaper?.setVisibility(if (isDone) 0 else 8)
                taskDetailDialogFragment.ivDownloadVideo?.setVisibility(if (isDone) 0 else 8)
                taskDetailDialogFragment.tvDownloadVideo.setVisibility(if (isDone) 0 else 8)
                taskDetailDialogFragment.ivRestart?.setVisibility(0)
                taskDetailDialogFragment.tvRestart.setVisibility(0)
                taskDetailDialogFragment.ivDelete?.setVisibility(0)
                taskDetailDialogFragment.tvDelete.setVisibility(0)
                if (taskDetailDialogFragment.isWallpaper() && !DeviceFeatures.isSmallScreen()) {
                    val marginLayoutParams = taskDetailDialogFragment.tvRestart.layoutParams as ViewGroup.MarginLayoutParams
                    // On wallpaper tasks on screens that are not small, the restart label sits
                    // 170dp above the bottom when done, or 214dp when not.
                    marginLayoutParams.bottomMargin = MathUtils.roundToInt(DisplayUtils.dpToPx(if (isDone) 170.0f else 214.0f))
                    taskDetailDialogFragment.tvRestart.setLayoutParams(marginLayoutParams)
                }
                val waterMarkView = taskDetailDialogFragment.ivWaterMark
                val waterMarkVisibility: Int
                // Visibility uses 0 visible, 4 invisible (space kept) and 8 gone. For example,
                // with the watermark ad disabled, the watermark feature off, premium on, a
                // non-wallpaper task and subscribed true, the result is 4. Unfinished tasks, or a
                // pending dismiss, always give 8.
                if (isDone && !taskDetailDialogFragment.pendingDismiss) {
                    val enableWaterMarkAD = AppConfig.enableWaterMarkAD
                    waterMarkVisibility = if (enableWaterMarkAD) {
                        if (taskDetailDialogFragment.watermarkHidden) 8 else 0
                    } else if (DeviceFeatures.isWatermarkEnabled() && !taskDetailDialogFragment.isWallpaper()) {
                        if (taskDetailDialogFragment.watermarkHidden) 8 else 0
                    } else if (!DeviceFeatures.isPremiumFeatureEnabled() || taskDetailDialogFragment.isWallpaper()) {
                        8
                    } else if (taskDetailDialogFragment.watermarkHidden || taskDetailDialogFragment.subscribed || taskDetailDialogFragment.isPremium) {
                        4
                    } else {
                        0
                    }
                } else {
                    waterMarkVisibility = 8
                }
                waterMarkView.setVisibility(waterMarkVisibility)
                // Done tasks re-show share and download controls, and show the wallpaper pair only
                // for wallpaper tasks.
                if (isDone) {
                    taskDetailDialogFragment.ivShare?.setVisibility(0)
                    taskDetailDialogFragment.tvShare?.setVisibility(0)
                    taskDetailDialogFragment.shareLayout?.setVisibility(0)
                    taskDetailDialogFragment.ivDownloadImage?.setVisibility(0)
                    taskDetailDialogFragment.tvDownloadImage.setVisibility(0)
                    if (taskDetailDialogFragment.isWallpaper()) {
                        taskDetailDialogFragment.ivSetAsWallpaper?.setVisibility(0)
                        taskDetailDialogFragment.tvSetAsWallpaper?.setVisibility(0)
                    }
                    // When billing is enabled, this block overrides the watermark visibility
                    // chosen above. The watermark shows only if billingViewModel reports no
                    // subscription and the watermark was not hidden.
                    if (PaintingApplication.billingEnabled) {
                        if (DeviceFeatures.isPremiumFeatureEnabled()) {
                            taskDetailDialogFragment.tagLabel?.setVisibility(0)
                        }
                        val billingViewModel = taskDetailDialogFragment.billingViewModel
                        if (!billingViewModel.isSubscribed() && !taskDetailDialogFragment.watermarkHidden) {
                            taskDetailDialogFragment.ivWaterMark.setVisibility(0)
                        } else {
                            taskDetailDialogFragment.ivWaterMark.setVisibility(8)
                        }
                    }
                    val tagLabel = taskDetailDialogFragment.tagLabel
                    if (tagLabel != null) {
                        taskDetailDialogFragment.paintingTask!!
                        tagLabel.setImageResource(0)
                    }
                    // A second background flow runs for every Done task, in addition to the one
                    // launched during image loading.
                    CoroutineLauncher.launch(CoroutineScopes.create(CoroutineJobs.newSupervisorJob()), CoroutineDispatchers.background, 0, VipDetailLockShowPremiumShowVipExposureEventFlow(taskDetailDialogFragment, null), 2)
                } else {
                    // For unfinished tasks the continue button is shown. The restart label's top
                    // margin is set only when the fullscreen detail dialog is enabled, the task is
                    // not a wallpaper and the screen is not small.
                    taskDetailDialogFragment.tvContinue.setVisibility(0)
                    val fullscreenDetailDialog = AppConfig.fullscreenDetailDialog
                    if (fullscreenDetailDialog && !taskDetailDialogFragment.isWallpaper() && !DeviceFeatures.isSmallScreen()) {
                        val restartLayoutParams = taskDetailDialogFragment.tvRestart.layoutParams
                        if (DeviceFeatures.isLargeScreen()) {
                            // The safe cast leaves parameters that are not ConstraintLayout params
                            // unchanged, but they are still reassigned below. Large screens get a
                            // 79dp top margin, others 43dp.
                            val constraintLayoutParams = restartLayoutParams as? ConstraintLayout.LayoutParams
                            constraintLayoutParams?.setMargins(0, DisplayUtils.dpToPx(79.0f).toInt(), 0, 0)
                        } else {
                            val constraintLayoutParams = restartLayoutParams as? ConstraintLayout.LayoutParams
                            constraintLayoutParams?.setMargins(0, DisplayUtils.dpToPx(43.0f).toInt(), 0, 0)
                        }
                        taskDetailDialogFragment.tvRestart.setLayoutParams(restartLayoutParams)
                    }
                }
                taskDetailDialogFragment.showDownloadButtons()
                // The event name wraps the fragment's suffix, so a suffix S yields "MyWorks" + S +
                // "_show". The event fires once per run, whatever the task status.
                EventTrackerHolder.Reporter.reportSimpleEvent("MyWorks" + taskDetailDialogFragment.getAnalyticsSuffix() + "_show")
            }
            10 -> {
                val animationHelper = target as LoopingAnimationHelper
                // The stopped check makes a stop between posting and running take effect, so the
                // animator does not restart after it.
                if (!animationHelper.stopped) {
                    animationHelper.animator.start()
                }
            }
            11 -> {
                val tipController = target as TipController
                tipController.hide()
            }
            // From this code on, each branch casts target and passes it to the named class's own
            // method; what each call does is defined there.
            12 -> (target as LocationAwareLgpdImpl).checkConsentCountry()
            13 -> OMImageViewabilityTracker.a(target as View)
            14 -> RewardedAdDelegate.r(target as RewardedAdDelegate)
            15 -> (target as MraidInteractor).handleVisibilityParamsCheck()
            16 -> VastVideoAdPlayerView.d(target as VastVideoAdPlayerView)
            17 -> VastElementView.b(target as VastElementView)
            18 -> UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            19 -> ScarBannerContainer.a(target as ScarBannerContainer)
            20 -> `BannerAd$adPlayCallback$1`.f(target as BannerAd)
            21 -> BaseAd.b(target as BaseAd)
            22 -> `NativeAd$adPlayCallback$1`.f(target as NativeAd)
            23 -> `BannerAdImpl$adPlayCallback$1`.b(target as BannerAdImpl)
            24 -> OMInjector.a(target as OMInjector)
            25 -> MRAIDPresenter.h(target as MRAIDPresenter)
            26 -> UnclosedAdDetector.a(target as UnclosedAdDetector)
            27 -> RequirementsWatcher.c.a(target as RequirementsWatcher.c)
            // Codes not matched above, including negative values, reach the else branch, so the
            // target must then be a FullScreenAd.
            28 -> io.bidmachine.media3.ui.b.j(target as io.bidmachine.media3.ui.b)
            else -> FullScreenAd.n(target as FullScreenAd)
        }
    }
}
