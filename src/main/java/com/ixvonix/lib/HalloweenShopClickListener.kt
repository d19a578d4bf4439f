package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/** The library's shop button in the holiday flavours: opens the holiday promotion (or props store). */
class HalloweenShopClickListener(
    private val kind: Int,
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!fragment.isAdded) return
        fragment.openPromotion()
        EventTrackerHolder.Reporter.reportSimpleEvent("library_store_onClick")
    }
}
