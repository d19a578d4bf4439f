package com.ixvonix.lib

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.EventPropsStoreActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.activity.fragment.PumpkinPropsLowFragment

/** Answer of the "too few pumpkins" dialog of the library banner: "get more" opens the props store. */
class PumpkinPropsLowListener(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : PumpkinPropsLowFragment.Listener {
    override fun onGetMore() {
        fragment.pumpkinPropsLowFragment = null
        activity.startActivity(Intent(activity, EventPropsStoreActivity::class.java))
    }

    override fun onClose() {
        fragment.pumpkinPropsLowFragment = null
    }
}
