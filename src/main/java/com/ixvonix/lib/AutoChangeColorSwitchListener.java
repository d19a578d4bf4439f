package com.ixvonix.lib;

import android.content.Context;
import android.widget.CompoundButton;

import com.norsalix.art.activity.fragment.SettingsDialogFragment;

/**
 * The painting settings' auto change color switch: stores its state as prefAutoChangeColor in misc_prefs, marks the
 * settings changed and reports the click ("PaintingTaskActivity_SetWindow_onClick", btn_text "auto_change_color").
 */
public final class AutoChangeColorSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final SettingsDialogFragment dialog;

    public AutoChangeColorSwitchListener(Context context, SettingsDialogFragment dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        SetPrefsKt.putBoolean(context.getApplicationContext(), "prefAutoChangeColor", checked);
        dialog.changed = true;
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("btn_text", "auto_change_color"), "PaintingTaskActivity_SetWindow_onClick");
    }
}
