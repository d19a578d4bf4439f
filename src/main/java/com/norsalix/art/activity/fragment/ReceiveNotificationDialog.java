/*
 * Asks the user to turn on notifications in an AlertDialog and reports a show event while building
 * the dialog. The positive button opens this app's notification settings through openSettings and
 * reports "open"; the negative button reports "cancel". Both buttons use the builder's handlers,
 * so AlertDialog closes itself after either press.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.paint.by.numbers.coloring.pages.christmas.R;

/** Asks the user to turn notifications on; "Turn on" opens the app's notification settings. */
public final class ReceiveNotificationDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // onCreateDialog runs again when the fragment is recreated, so a restored dialog reports
        // the show event a second time.
        EventTrackerHolder.Reporter.reportSimpleEvent("ReceiveNotification_Dialog_show");
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.receive_notification_title)
                .setMessage(R.string.receive_notification_message)
                .setPositiveButton(R.string.receive_notification_open, (d, w) -> {
                    openSettings(requireContext());
                    EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "open"), "ReceiveNotification_Dialog_onClick");
                })
                .setNegativeButton(R.string.cancel_text, (d, w) ->
                        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "cancel"), "ReceiveNotification_Dialog_onClick"))
                .create();
    }

    static void openSettings(Context context) {
        Intent intent;
        // The notification settings action with EXTRA_APP_PACKAGE exists only from API 26 (O).
        // Older versions fall back to the app details screen, addressed by a "package:" URI built
        // from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the given context is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
