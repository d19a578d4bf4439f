package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;

/**
 * Observers of several screens in one class; kind picks the screen. 11: the download progress
 * (0-100) of the UGC preview popup, shown on its progress label; at 100 the label is hidden.
 */
public final class MultiObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public MultiObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 11) {
            UgcPreviewDialogFragment fragment = (UgcPreviewDialogFragment) target;
            int progress = value instanceof Integer ? (Integer) value : 0;
            if (fragment.tvProgress != null) {
                fragment.tvProgress.setText(progress + "%");
            }
            if (progress >= 100) {
                fragment.hideProgress();
            }
        }
    }
}
