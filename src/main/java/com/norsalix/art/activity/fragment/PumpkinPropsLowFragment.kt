package com.norsalix.art.activity.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/** Says the user has too few pumpkins for the daily badge pictures; "get more" goes to the listener. */
class PumpkinPropsLowFragment : BaseDialogFragment() {
    interface Listener {
        fun onGetMore()
        fun onClose()
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("Collect $NEEDED pumpkins to unlock the daily badge pictures.")
            .setPositiveButton("Get more") { _, _ -> listener?.onGetMore() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onClose() }
            .create()

    companion object {
        const val NEEDED = 300L
    }
}
