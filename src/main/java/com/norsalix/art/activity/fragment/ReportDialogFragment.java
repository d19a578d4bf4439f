/*
 * Asks the user to confirm a report in one AlertDialog. OK calls the listener if one is set, and
 * cancel dismisses the dialog. Both buttons are set through the builder, so AlertDialog also
 * closes after either press.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to confirm reporting a user-made picture; the OK button tells listener, cancel
 * only closes.
 */
public final class ReportDialogFragment extends BaseDialogFragment {
    @Nullable
    public ReportListener listener;

    public interface ReportListener {
        void onReport();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("Report this picture as inappropriate?")
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // With no listener set, OK only closes the dialog.
                    if (listener != null) listener.onReport();
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> dismissAllowingStateLoss())
                .create();
    }
}
