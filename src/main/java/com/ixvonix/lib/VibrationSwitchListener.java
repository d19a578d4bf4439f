package com.ixvonix.lib;

import android.content.Context;
import android.widget.CompoundButton;

import com.norsalix.art.activity.fragment.SettingsDialogFragment;

/**
 * The painting settings' vibration (on finishing a picture) switch: stores its state as prefFinishedVibration in misc_prefs, marks the
 * settings changed and reports the click ("PaintingTaskActivity_SetWindow_onClick", btn_text "vibration").
 */
public final class VibrationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final SettingsDialogFragment dialog;

    public VibrationSwitchListener(Context context, SettingsDialogFragment dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        SetPrefsKt.putBoolean(context.getApplicationContext(), "prefFinishedVibration", checked);
        dialog.changed = true;
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("btn_text", "vibration"), "PaintingTaskActivity_SetWindow_onClick");
    }
}
