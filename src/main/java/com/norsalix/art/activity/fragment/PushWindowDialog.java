/*
 * Shows a push message in an AlertDialog with a color button and a cancel button. newInstance puts
 * the push id and message into the fragment arguments, and the dialog reads them back from there.
 * onStart sets the color button's click listener on the button that AlertDialog creates, instead
 * of going through the builder, and passes the push id to DispatchingClickListener2. Every start
 * also reports "Push_Window_onCreate" with the push id, so coming back to the dialog reports it
 * again.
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
import com.ixvonix.lib.DispatchingClickListener2;
import com.ixvonix.lib.EventTrackerHolder;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The in-app window of a push (arguments "push_id" and "message"); "color" tells the listener
 * (which opens the pushed picture) and closes (DispatchingClickListener2 id 10).
 */
public final class PushWindowDialog extends BaseDialogFragment {
    public interface Listener {
        void onColorClick();
    }

    @Nullable
    public Listener listener;

    public static PushWindowDialog newInstance(@NonNull String pushId, @Nullable String message) {
        PushWindowDialog dialog = new PushWindowDialog();
        Bundle args = new Bundle();
        args.putString("push_id", pushId);
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Falls back to "" when the arguments or their "push_id" entry are missing, so the click
     * listener and the event never receive null.
     */
    private String pushId() {
        Bundle args = getArguments();
        String id = args != null ? args.getString("push_id") : null;
        return id != null ? id : "";
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The positive button gets a null handler here. onStart then sets a listener directly on
        // the button, which replaces AlertDialog's own listener, so that press no longer dismisses
        // the dialog by itself.
        return new AlertDialog.Builder(requireContext())
                .setMessage(args != null ? args.getString("message") : null)
                .setPositiveButton(R.string.module_event_color_next_button, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            // getButton returns a button only after the dialog has been shown, and super.onStart()
            // shows it, so this lookup must come after that call. The null check covers the case
            // where no button exists yet.
            Button color = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (color != null) {
                color.setOnClickListener(new DispatchingClickListener2(10, this, pushId()));
            }
        }
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("push_id", pushId()), "Push_Window_onCreate");
    }
}
