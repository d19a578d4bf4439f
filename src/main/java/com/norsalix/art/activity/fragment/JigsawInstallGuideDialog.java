/*
 * Builds an AlertDialog that offers the jigsaw puzzle app. A show event is reported each time the
 * dialog is created, and a click event carrying the button text is reported for either button.
 * Only the install button reaches the listener; when no listener is set, that tap is only reported
 * and the dialog closes.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.paint.by.numbers.coloring.pages.christmas.R;

/** Offers the jigsaw puzzle app; "Install" hands over to the listener (which opens the store). */
public final class JigsawInstallGuideDialog extends BaseDialogFragment {
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_KEY = 0;

    public interface InstallListener {
        void onInstall();
    }

    @Nullable
    public InstallListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // This runs whenever the framework creates the dialog, including after the fragment is
        // recreated, so a single offer can report more than one show.
        EventTrackerHolder.Reporter.reportSimpleEvent("JigsawInstall_GuideDialog_show");
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.jigsaw_install_title)
                .setMessage(R.string.jigsaw_install_message)
                .setPositiveButton(R.string.install, (d, w) -> {
                    EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("btn_text", "install"), "JigsawInstall_GuideDialog_onClick");
                    // listener is a plain field and is not saved in the arguments, so after
                    // recreation it stays null until set again.
                    if (listener != null) listener.onInstall();
                })
                .setNegativeButton(R.string.cancel_text, (d, w) ->
                        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("btn_text", "cancel"), "JigsawInstall_GuideDialog_onClick"))
                .create();
    }
}
