/*
 * Popup task that shows the shared RateUsDialog singleton from the painting task list screen, at
 * priority 8, once shouldShow passes.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.PopupTask
import com.ixvonix.lib.RateUsDialog
import com.ixvonix.lib.RateUsDismissListener
import com.ixvonix.lib.SetPrefsKt
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class RateUsDialogCallback(
    private val hostActivity: PaintingTaskListActivity,
    private val activity: PaintingTaskListActivity) : PopupTask {

    override fun show() {
        val rateUsDialog = RateUsDialog.INSTANCE
        rateUsDialog.entrance = 2
        rateUsDialog.callback = RateUsDialog.Callback { activity }
        if (!rateUsDialog.shown) {
            rateUsDialog.show(hostActivity)
        }
        // The dismiss listener is attached whether or not show ran just now, and only when the
        // dialog object already exists.
        rateUsDialog.dialog?.setOnDismissListener(RateUsDismissListener(activity))
    }

    override fun shouldShow(force: Boolean): Boolean {
        val finishIds = SetPrefsKt.getStringSet(hostActivity, "prefTaskFinishIdSet")
        val config = FirebaseRemoteConfigManager.getInstance()

        // All of these must hold: the remote switch is on, the dialog was not shown, continue was
        // clicked, and the Halloween dialog is not shown. Enough finish ids are also needed, so
        // with rate_us_finish_count 3, three stored ids suffice.
        return config.getBoolean("enable_rate_us_dialog", config.defaults["enable_rate_us_dialog"] as Boolean) &&
            !RateUsDialog.INSTANCE.shown &&
            SetPrefsKt.getBoolean(activity, "prefAppContinueClicked", false) &&
            !activity.halloweenDialogShown &&
            finishIds.size >= config.getLong("rate_us_finish_count", config.defaults["rate_us_finish_count"] as Long)
    }

    override fun getPriority(): Int {
        return 8
    }
}
