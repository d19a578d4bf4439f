/*
 * Confirmation handler for the clear-cache dialog: it clears the settings activity's cache when
 * every permission in PermissionUtils.PERMISSIONS is held, and otherwise requests them.
 */
package com.ixvonix.lib;

import androidx.core.app.ActivityCompat;

import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.fragment.ClearCacheDialogFragment;

public final class SettingsPermissionCallback implements ClearCacheDialogFragment.ClearCacheListener {
    public final SettingsActivity activity;

    @Override
    public final void onConfirmed() {
        if (!PermissionUtils.hasPermissions(this.activity, PermissionUtils.PERMISSIONS)) {
            // Request code 1001 is returned to the activity's permission-result callback; the
            // cache is not cleared on this path.
            ActivityCompat.requestPermissions(this.activity, PermissionUtils.PERMISSIONS, 1001);
        } else {
            SettingsActivity settingsActivity = this.activity;
            int i = SettingsActivity.DEFAULT_INDEX;
            settingsActivity.clearCache();
        }
    }

    public SettingsPermissionCallback(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
