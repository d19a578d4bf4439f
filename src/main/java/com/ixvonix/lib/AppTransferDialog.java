package com.ixvonix.lib;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.norsalix.art.activity.fragment.BaseDialogFragment;

/**
 * Asks whether to move over to another of the studio's apps (appName); type says which entrance
 * opened it. Confirming tells the listener (which opens the app or its store page) and logs
 * "AppTransfer_Dialog_onClick"; the confirm button goes through ClickHandler5 kind 15.
 */
public final class AppTransferDialog extends BaseDialogFragment {
    public interface Listener {
        void onConfirm();
    }

    /** Set by the opener before the dialog is shown; a click without one throws. */
    public Listener listener;
    public String type = "";
    public String appName = "";

    public static AppTransferDialog newInstance(@NonNull String type, @NonNull String appName, @NonNull Listener listener) {
        AppTransferDialog dialog = new AppTransferDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("app", appName);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type", "");
            appName = args.getString("app", "");
        }
        // Without a listener (e.g. recreated after process death) there is nothing to confirm.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(appName)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            Button confirm = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (confirm != null) {
                confirm.setOnClickListener(new ClickHandler5(this, 15));
            }
        }
        Bundle bundle = BundleFactory.bundleOf("type", type, "app", appName);
        EventTrackerHolder.Reporter.reportEvent(bundle, "AppTransfer_Dialog_onCreate");
    }
}
