package com.ixvonix.lib

import androidx.fragment.app.FragmentManager
import com.norsalix.art.activity.fragment.BaseDialogFragment

/** Shows a popup of the session's queue; the queue goes on (PopupQueue.showNext) when it closes. */
internal fun showQueuedDialog(dialog: BaseDialogFragment, manager: FragmentManager, tag: String): Boolean {
    if (manager.isStateSaved) return false
    dialog.dismissListener = DialogDismissHandler()
    dialog.show(manager, tag)
    return true
}
