package com.ixvonix.lib

/**
 * Callback of an interstitial shown before a scratch-card reward is given: the action runs once,
 * when the ad has closed or when there is no ad to show (the ad stand-ins load none).
 */
class InterstitialAdCallback(private val action: () -> Unit) : AdRegistry.AdCallback2() {
    private var done = false

    override fun onAdLoadFailed(message: String?) = finish()

    override fun onAdClosed() = finish()

    private fun finish() {
        if (done) return
        done = true
        action()
    }
}
