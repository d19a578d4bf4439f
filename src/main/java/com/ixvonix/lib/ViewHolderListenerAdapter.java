/*
 * Writes each diamond count the module screen observes into its counter text.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ModuleDetailActivity;

/** Shows the diamond balance in the module screen's counter. */
public final class ViewHolderListenerAdapter implements Observer<Integer> {
    public final ModuleDetailActivity activity;
    public final int kind;

    public ViewHolderListenerAdapter(ModuleDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer count) {
        // A null emission shows 0, so the counter never reads "null".
        activity.getTvDiamondCount().setText(String.valueOf(count == null ? 0 : count));
    }
}
