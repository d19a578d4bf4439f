/*
 * Shows a message, taken from the "message" argument, with a single cancel button whose click goes
 * to ClickHandler4 type 19 along with this dialog. The button's handler is attached in onStart,
 * because an AlertDialog's buttons exist only once it is shown.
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

/**
 * A message (argument "message") whose cancel button tells the listener before closing
 * (ClickHandler4 type 19).
 */
public final class CancelableDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_MODE = 0;

    public interface Listener {
        void onCancel();
    }

    @Nullable
    public Listener listener;

    /**
     * The message survives recreation in the arguments, but the listener is kept only in a field,
     * so a recreated dialog has a null listener.
     */
    public static CancelableDialogFragment newInstance(@NonNull CharSequence message, @Nullable Listener listener) {
        CancelableDialogFragment dialog = new CancelableDialogFragment();
        Bundle args = new Bundle();
        args.putCharSequence("message", message);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(requireContext())
                .setMessage(args != null ? args.getCharSequence("message") : null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            Button cancel = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
            if (cancel != null) {
                // Setting the button's own click listener replaces AlertDialog's default handling,
                // which would close the dialog; from here on, closing is up to the handler.
                cancel.setOnClickListener(new ClickHandler4(this, 19));
            }
        }
    }
}
