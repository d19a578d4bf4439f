/*
 * When watermark removal is confirmed, shows the fragment's progress and an interstitial ad
 * followed by a PurchaseFlow, skipping both when the fragment has no activity.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.PurchaseFlow

class SignInListener(private val fragment: TaskDetailDialogFragment) : ConfirmRemoveWatermarkFragment.OnConfirmListener {
    override fun onConfirm() {
        val activity = fragment.activity
        if (activity != null) {
            fragment.setProgressVisible(true)

            fragment.interstitialAd.show(activity, PurchaseFlow(activity, fragment))
        }
    }
}
