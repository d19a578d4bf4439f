/*
 * Credits the hints and ad tickets named in the arguments and shows an alert that states both
 * counts. Its OK button simply closes the alert. The credit happens in onCreate and the message in
 * onCreateDialog, and both read the same argument helpers, so the text matches what was added.
 */
package com.norsalix.art.activity.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.ixvonix.lib.AdTicketStore
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.HintManager
import com.paint.by.numbers.coloring.pages.christmas.R

/**
 * A reward of both hints and ad tickets (arguments "hintRewardCount", "adRewardCount"): credits
 * both once, when first created, and says so; OK closes it.
 */
class DoubleRewardDialog : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on the first creation, so recreating the dialog, for
        // example on rotation, does not credit the reward a second time.
        if (savedInstanceState == null) {
            HintManager.addHints(hintCount())
            AdTicketStore.addTickets(adCount())
            EventTrackerHolder.Reporter.reportSimpleEvent("Task_GiftDialog_show")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.reward_double_message, hintCount(), adCount()))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    /**
     * Missing arguments give 0, and getInt also returns 0 for an absent key, so that reward is
     * credited as 0 and shown as 0.
     */
    private fun hintCount(): Int = arguments?.getInt("hintRewardCount") ?: 0

    private fun adCount(): Int = arguments?.getInt("adRewardCount") ?: 0
}
