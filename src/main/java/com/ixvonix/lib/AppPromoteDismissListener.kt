package com.ixvonix.lib

import android.content.DialogInterface
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/** The library forgets its app-promotion dialog once it is closed. */
class AppPromoteDismissListener(private val fragment: PaintingTaskListContainerFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.appPromoteDialog = null
    }
}
