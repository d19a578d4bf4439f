package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ModuleDetailActivity;

import java.util.Set;

/** Keeps the module screen's set of pictures being prepared (they cannot be opened meanwhile). */
public final class ClickDispatcherStub implements Observer<Set<String>> {
    public final ModuleDetailActivity activity;
    public final int kind;

    public ClickDispatcherStub(ModuleDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Set<String> ids) {
        activity.getProcessingTaskIds().clear();
        if (ids != null) activity.getProcessingTaskIds().addAll(ids);
    }
}
