package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import com.norsalix.art.activity.fragment.SettingsDialogFragment;
import com.norsalix.art.view.SettingsAnimEffectItem;

/**
 * The two finish-effect items of the painting settings: the clicked one becomes the checked one
 * and its choice is stored as prefAnimEffectThumbnail in misc_prefs; the settings are marked
 * changed and the click reported ("PaintingTaskActivity_SetWindow_onClick", btn_text "effect").
 */
public final class AnimEffectClickListener implements View.OnClickListener {
    public final SettingsDialogFragment dialog;
    public final Context context;

    public AnimEffectClickListener(SettingsDialogFragment dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof SettingsAnimEffectItem) {
            SettingsAnimEffectItem item = (SettingsAnimEffectItem) view;
            dialog.effectSelector.updateChecked(item);
            SetPrefsKt.putBoolean(context.getApplicationContext(), "prefAnimEffectThumbnail", item.isShowThumbnail());
        }
        dialog.changed = true;
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("btn_text", "effect"), "PaintingTaskActivity_SetWindow_onClick");
    }
}
