/*
 * Reacts to the sign-in dialog. Once the user is signed in, it shows progress and an interstitial
 * ad that continues into a PurchaseFlow, while skip and dismiss do nothing.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.PurchaseFlow
import com.ixvonix.lib.SignInActionListener

class SignInDialogListener(private val fragment: TaskDetailDialogFragment) : SignInActionListener {
    override fun onSkip() {

    }

    override fun onDismiss() {
        // no op
    }

    override fun onSignedIn() {
        val activity = fragment.activity
        if (activity != null) {
            fragment.setProgressVisible(true)

            fragment.interstitialAd.show(activity, PurchaseFlow(activity, fragment))
        }
        // This runs even when the fragment has no activity, so the dialog closes either way.
        fragment.signInDialog?.dismissAllowingStateLoss()
    }
}
