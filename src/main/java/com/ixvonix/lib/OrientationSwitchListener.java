package com.ixvonix.lib;

import android.content.pm.ActivityInfo;
import android.widget.CompoundButton;

import com.norsalix.art.activity.fragment.SettingsDialogFragment;

/**
 * The painting settings' orientation switch: checked asks for landscape painting, unchecked for
 * portrait (ActivityInfo orientations); the choice goes back to the painting screen when the
 * settings close. Marks the settings changed and reports the click
 * ("PaintingTaskActivity_SetWindow_onClick", btn_text "orientation").
 */
public final class OrientationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsDialogFragment dialog;

    public OrientationSwitchListener(SettingsDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        dialog.screenOrientation = checked ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        dialog.changed = true;
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("btn_text", "orientation"), "PaintingTaskActivity_SetWindow_onClick");
    }
}
