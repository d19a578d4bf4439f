package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.SwimEventFragment
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The swim event's "unlock" rewarded ad, loaded before it is shown: a reward marks [rewarded] and
 * the painting's enter ad as seen; closing the ad after a reward opens the painting.
 */
class UnlockCallbackLoader(
    private val activity: FragmentActivity,
    private val rewarded: BooleanHolder,
    private val fragment: SwimEventFragment,
    private val painting: PaintingTaskBrief
) : AdRegistry.AdCallback2() {

    override fun onAdLoaded(ad: Any?) {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("result", "success", "adType", "admob"), "RV_SpecialCard_Request")
    }

    override fun onAdLoadFailed(message: String?) {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("result", "fail", "adType", "admob"), "RV_SpecialCard_Request")
    }

    override fun onAdShown() {
        EventTrackerHolder.Reporter.reportRewardedShow("theme_pic")
    }

    override fun onRewarded(amount: Int, type: String?) {
        rewarded.value = true
        SwimEventFragment.recordEnterAdShown(fragment, painting.id)
        AdDisplayRules.recordAdShown("unlock")
    }

    override fun onAdClosed() {
        // The next "unlock" ad is requested at once, so a later unlock has one loading.
        UnlockAdLoader.load(activity, "unlock")
        if (rewarded.value) {
            fragment.openPaintingTask(painting)
        }
    }
}
