/*
 * A popup-queue task for the new-user reward dialog. It shows while the fragment is attached and
 * the show is either forced or not yet recorded.
 */
package com.ixvonix.lib

import com.norsalix.art.activity.fragment.NewUserRewardDialog
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/** A new user's welcome reward (one ticket, NewUserRewardDialog), once per install; the last popup. */
class RedeemPopupTask(private val fragment: PaintingTaskListContainerFragment) : PopupTask {
    override fun getPriority(): Int = 0

    override fun shouldShow(force: Boolean): Boolean =
        fragment.isAdded && (force || !SetPrefsKt.getBoolean(PREF_SHOWN, false))

    override fun show() {
        // The shown flag is saved only when the dialog was queued. Otherwise the queue moves on at
        // once.
        if (showQueuedDialog(NewUserRewardDialog(), fragment.childFragmentManager, "new_user_reward")) {
            SetPrefsKt.putBoolean(PREF_SHOWN, true)
        } else {
            PopupQueue.showNext()
        }
    }

    companion object {
        const val PREF_SHOWN = "prefNewUserRewardShown"
    }
}
