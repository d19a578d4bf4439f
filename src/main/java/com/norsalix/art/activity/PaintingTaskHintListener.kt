package com.norsalix.art.activity

import com.ixvonix.lib.HintRewards
import com.norsalix.art.activity.fragment.RewardLoadingDialog

/** The painting screen's "video for a hint" popup: a watched video grants the hint reward. */
class PaintingTaskHintListener(private val activity: PaintingTaskActivity) : RewardLoadingDialog.Listener {
    override fun onRewardResult(success: Boolean) {
        if (success) activity.generateReward(HintRewards.REWARD_COUNT)
    }

    override fun onAnimationFinished() {}

    override fun onRewardPrepared() {}

    override fun onRewardCancelled() {}

    override fun onRemoveAdPurchased() {}

    override fun isAdAvailable(canUseDiamond: Boolean): Boolean = false

    override fun onAdStateChanged(canShow: Boolean) {}

    override fun canUseDiamond(): Boolean = false
}
