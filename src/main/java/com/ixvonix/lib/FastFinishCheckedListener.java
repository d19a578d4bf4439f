package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * The fast-finish switch (kept for this process only).
 */
public final class FastFinishCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        DeveloperActivity.fastFinishEnabled = checked;
    }
}
