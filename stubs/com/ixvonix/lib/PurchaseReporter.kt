// Stand-in for the attribution SDK's revenue report (not served): records nothing remote.
package com.ixvonix.lib

object PurchaseReporter {
    /** Full revenue reporting (consumable totals, trial handling): off here. */
    @JvmField
    var enabled = false

    fun report(channel: Int, amount: Double, currency: String) {
        DebugLog.logDebug("PurchaseReporter", "revenue $channel: $amount $currency")
    }
}
