package com.ixvonix.lib

import com.norsalix.art.activity.fragment.SwimEventFragment

/**
 * Hears the swim event screen's own rewarded ad ([SwimEventFragment.rewardedAd]): a reward counts
 * as an "unlock" ad shown, and once the ad closes the next one is loaded while the screen is there.
 */
class RewardedUnlockListener(private val fragment: SwimEventFragment) : RewardedAdLoader.Callback() {
    override fun onRewarded(amount: Int, type: String?) {
        AdDisplayRules.recordAdShown("unlock")
    }

    override fun onAdClosed() {
        fragment.activity?.let { fragment.rewardedAd.load(it, null) }
    }
}
