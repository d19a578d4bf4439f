/*
 * A dialog that the user cannot cancel. It credits one ticket through a dialog-scoped
 * TicketViewModel when its view is first created and logs an open event. Either of its two buttons
 * closes it.
 */
package com.norsalix.art.activity.fragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.TicketViewModel
import com.ixvonix.lib.TicketViewModelFactory
import com.ixvonix.lib.click
import com.paint.by.numbers.coloring.pages.christmas.R

/**
 * Reward dialog that credits one ticket when it is first shown.
 */
class NewUserRewardDialog : BaseDialogFragment() {

    /**
     * Kept in memory only, so it stops a retained instance from adding a second ticket when its
     * view is rebuilt with no saved state.
     */
    private var ticketAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With isCancelable false, back presses and outside taps do not close the dialog; only the
        // two buttons dismiss it.
        isCancelable = false
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_user_first_painting_reward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTrackerHolder.Reporter.reportSimpleEvent("TaskFinishedActivity_Reward_onCreate")
        // add ticket
        val context = view.context
        val viewModel = ViewModelProvider(
            this,
            TicketViewModelFactory(
                context.applicationContext as Application
            )
        ).get(TicketViewModel::class.java)
        // Only the first creation of the view adds the ticket; recreations do not.
        if (savedInstanceState == null && !ticketAdded) {
            ticketAdded = true
            viewModel.addTickets(1)
        }
        view.findViewById<View>(R.id.tv_button)?.click {
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
            // throws after state has been saved.
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.iv_close)?.click {
            dismissAllowingStateLoss()
        }
    }
}
