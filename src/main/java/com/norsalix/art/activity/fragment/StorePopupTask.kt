/*
 * A popup-queue entry for the store offer. shouldShow gates it on several checks: the fragment is
 * still added, the activity is not finishing, billing is on, the user is not premium, and remote
 * config has the shop enabled. Then it needs force or no offer yet today. show records the day
 * only if the dialog went up.
 */
package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.PopupQueue
import com.ixvonix.lib.PopupTask
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.showQueuedDialog
import com.norsalix.art.PaintingApplication
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** The store's offer, at most once a day, for users who have not bought premium (shop on, billing on). */
class StorePopupTask(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : PopupTask {
    override fun getPriority(): Int = 20

    override fun shouldShow(force: Boolean): Boolean {
        if (!fragment.isAdded || activity.isFinishing) return false
        if (FlavorConfig.disableIAB || PaintingApplication.isPremiumUser) return false
        if (!FirebaseRemoteConfigManager.getInstance().isShopEnabled()) return false
        // The stored date matches today after a shown offer, so later checks that day fail unless
        // forced.
        return force || SetPrefsKt.getString(PREF_SHOWN_DATE) != DebugLog.getToday()
    }

    override fun show() {
        if (showQueuedDialog(PromotionStoreDialog.newInstance("popup"), fragment.childFragmentManager, PromotionStoreDialog.TAG)) {
            SetPrefsKt.putString(PREF_SHOWN_DATE, DebugLog.getToday())
        } else {
            // If the dialog was not shown, no date is stored, so the offer can come back today,
            // and the queue moves to its next popup.
            PopupQueue.showNext()
        }
    }

    companion object {
        const val PREF_SHOWN_DATE = "prefStorePopupDate"
    }
}
