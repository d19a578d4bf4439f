/*
 * Fills in the theme guide dialog when the watched theme arrives. It sets the title if the dialog
 * shows none yet. It then makes the explore button report the click, open the detail screen for
 * themeKey and dismiss the dialog.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.LibraryThemeGuideDialog;
import com.norsalix.art.model.Theme;

/**
 * The library-to-theme guide: once the theme is loaded, its explore button opens the theme's
 * detail screen and closes the guide.
 */
public final class ThemeGuideObserver implements Observer<Theme> {
    public final LibraryThemeGuideDialog dialog;
    public final FragmentActivity activity;
    public final String moduleId;
    public final String themeKey;

    public ThemeGuideObserver(LibraryThemeGuideDialog dialog, FragmentActivity activity, String moduleId, String themeKey) {
        this.dialog = dialog;
        this.activity = activity;
        this.moduleId = moduleId;
        this.themeKey = themeKey;
    }

    @Override
    public void onChanged(@Nullable Theme theme) {
        // A null theme, or a dialog without its explore view, leaves the dialog untouched, and a
        // later change can still fill it in.
        if (theme == null || dialog.exploreText == null) return;
        if (theme.getTitle() != null && dialog.titleText != null && dialog.titleText.getText().length() == 0) {
            dialog.titleText.setText(theme.getTitle());
        }
        // Each change sets a new click listener that replaces the previous one, so a single tap
        // reports and opens only once.
        dialog.exploreText.setOnClickListener((View v) -> {
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("themeName", themeKey, "moduleId", moduleId), "Theme_GuideDialog_onClick");
            activity.startActivity(ThemeDetailActivity.Launcher.createIntent(activity, themeKey));
            dialog.dismissAllowingStateLoss();
        });
    }
}
