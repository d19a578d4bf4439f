/*
 * Shows a plain AlertDialog whose message comes from the "message" argument set by newInstance.
 * Its single button gets a custom click listener once the dialog starts.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ixvonix.lib.ClickHandler4;

/** A notice (argument "message"); its button closes it (ClickHandler4 type 17). */
public final class NoticeDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_MODE = 0;

    public static NoticeDialogFragment newInstance(@NonNull CharSequence message) {
        NoticeDialogFragment dialog = new NoticeDialogFragment();
        Bundle args = new Bundle();
        args.putCharSequence("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments, the dialog shows without a message instead of failing.
        return new AlertDialog.Builder(requireContext())
                .setMessage(args != null ? args.getCharSequence("message") : null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            // The positive button exists only after the dialog is shown, so it is looked up in
            // onStart. Setting a listener on the button itself replaces the builder's handler,
            // including its automatic dismissal.
            Button ok = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            // Guarded because getButton can return null when the dialog has no such button.
            if (ok != null) {
                ok.setOnClickListener(new ClickHandler4(this, 17));
            }
        }
    }
}
