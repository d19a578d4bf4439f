/*
 * Handles a tap on the install button of an app recommended by ModuleFragment. It opens the store
 * page for packageName, closes and forgets the fragment's pending dialog, then logs the install
 * event.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;

/** "Install" of a recommended app in the explorer: opens its store page and closes the dialog. */
public final class ApkInstallClickListener implements View.OnClickListener {
    public final ModuleFragment fragment;
    public final String packageName;

    public ApkInstallClickListener(ModuleFragment fragment, String packageName) {
        this.fragment = fragment;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        // Both checks guard only the store step: the dialog is still closed and the event logged
        // when the activity is gone or the package is null.
        if (activity != null && packageName != null) JigsawInstallListener.openStore(activity, packageName);
        if (fragment.getPendingDialog() != null) {
            fragment.getPendingDialog().dismiss();
            fragment.setPendingDialog(null);
        }
        // String.valueOf logs a null package as the text "null" instead of failing.
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("themeName", String.valueOf(packageName)), "Explorer_OfflineWindow_Install_onClick");
    }
}
