package com.ixvonix.lib;

import android.content.Context;
import android.widget.CompoundButton;

import com.norsalix.art.activity.fragment.SettingsDialogFragment;

/**
 * The painting settings' double hints switch: stores its state as prefShowDoubleHints in misc_prefs, marks the
 * settings changed and reports the click ("PaintingTaskActivity_SetWindow_onClick", btn_text "double_hints").
 */
public final class DoubleHintsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final SettingsDialogFragment dialog;

    public DoubleHintsSwitchListener(Context context, SettingsDialogFragment dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        SetPrefsKt.putBoolean(context.getApplicationContext(), "prefShowDoubleHints", checked);
        dialog.changed = true;
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("btn_text", "double_hints"), "PaintingTaskActivity_SetWindow_onClick");
    }
}
