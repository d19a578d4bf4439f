package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.LibraryThemeGuideDialog;

/**
 * Click listener whose kind picks the branch and the captured objects it casts.
 * 5: closes the library theme guide (LibraryThemeGuideDialog, theme name) and logs the close.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public IndexedClickListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5: {
                LibraryThemeGuideDialog dialog = (LibraryThemeGuideDialog) target;
                String themeName = (String) arg;
                dialog.dismissAllowingStateLoss();
                Bundle bundle = BundleFactory.bundleOf("button", "close", "themeName", themeName);
                EventTrackerHolder.Reporter.reportEvent(bundle, "Theme_GuideDialog_onClick");
                return;
            }
            default:
                throw new IllegalArgumentException("IndexedClickListener kind " + kind);
        }
    }
}
