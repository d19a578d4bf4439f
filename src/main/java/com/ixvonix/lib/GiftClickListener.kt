package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.norsalix.art.activity.fragment.ConstellationFinishDialogFragment
import com.norsalix.art.activity.fragment.ConstellationsFragment
import com.norsalix.art.model.ConstellationInfo
import com.paint.by.numbers.coloring.pages.christmas.R
import kotlinx.coroutines.launch

/**
 * The gift of the constellations event: once every constellation is finished it opens the finish
 * dialog (share or download the banner); before that it says how to earn it.
 */
class GiftClickListener(val activity: FragmentActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!ConstellationInfo.constellationInfo.isAllFinished()) {
            ToastHelper.makeText(activity, R.string.constellation_gift_locked, 0).show()
            return
        }
        val dialog = ConstellationFinishDialogFragment()
        dialog.listener = object : ConstellationFinishDialogFragment.ButtonListener {
            override fun onDownload() {
                activity.lifecycleScope.launch { ConstellationsFragment.downloadCard(activity) }
            }

            override fun onShare() {
                activity.lifecycleScope.launch { ConstellationsFragment.shareCard(activity) }
            }
        }
        dialog.show(activity.supportFragmentManager, "constellations_finish")
    }
}
