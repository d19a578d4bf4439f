package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.ModuleFragment;
import com.norsalix.art.model.Module;

import java.util.List;

/**
 * The explorer's module list: loading shows the spinner (when nothing is shown yet), modules go to
 * the list with their collect marks, an empty or failed load shows the empty state.
 */
public final class ModuleListObserver implements Observer<Resource<List<Module>>> {
    public final ModuleFragment fragment;
    public final Activity activity;
    public final int kind;

    public ModuleListObserver(ModuleFragment fragment, Activity activity, int kind) {
        this.fragment = fragment;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Resource<List<Module>> resource) {
        if (resource == null || fragment.getView() == null) return;
        if (resource.isLoading()) {
            if (!fragment.isRefreshing() && fragment.getModuleListAdapter().getItemCount() == 0) {
                fragment.getLoadingView().setVisibility(View.VISIBLE);
                fragment.getEmptyView().setVisibility(View.GONE);
            }
            return;
        }
        List<Module> modules = resource.data;
        if (resource.isSuccess() && modules != null && !modules.isEmpty()) {
            CollectManager.loadCollectedIds(new ModuleFragment.ModuleFragmentCollectStateCallback(fragment, modules));
        } else {
            fragment.showEmptyState();
        }
    }
}
