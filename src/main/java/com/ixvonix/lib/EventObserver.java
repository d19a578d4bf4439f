package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.ModuleFragment;

/** Events of the main screen for the explorer tab: "refresh" reloads the modules, others redraw. */
public final class EventObserver implements Observer<String> {
    public final ModuleFragment fragment;
    public final int kind;

    public EventObserver(ModuleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(String event) {
        if (event == null) return;
        if ("refresh".equals(event)) {
            ModuleRepository.Companion.getInstance().refresh(true);
        } else if (fragment.getView() != null) {
            fragment.getModuleListAdapter().notifyDataSetChanged();
        }
    }
}
