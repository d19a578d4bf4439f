/*
 * Tells the user a card event picture was unlocked, with one "continue" button handled by
 * ClickHandler3 action 24 with this dialog. The button handler is attached in onStart, when the
 * AlertDialog's buttons exist, and a show event is reported there too.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.EventTrackerHolder;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Tells that a card event picture was unlocked; "continue" tells the listener and closes
 * (ClickHandler3 action 24).
 */
public final class CardUnlockDialog extends BaseDialogFragment {
    public interface Listener {
        void onContinueClicked();
    }

    @Nullable
    public Listener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.watch_ad_success_unlock)
                .setPositiveButton(R.string.card_unlock_continue, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            Button continueButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (continueButton != null) {
                continueButton.setOnClickListener(new ClickHandler3(this, 24));
            }
        }
        // onStart runs on every start, such as returning from the background, so the show event
        // can be reported more than once per dialog.
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "unlock"), "CardEvent_UnlockDialog_show");
    }
}
