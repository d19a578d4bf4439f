package com.ixvonix.lib;

import android.util.SparseArray;
import android.view.View;

/** The finish screen's result panel: finds its views by id (cached) or by resource name. */
public final class ResultPanel {
    public final View root;
    private final SparseArray<View> cache = new SparseArray<>();

    public ResultPanel(View root) {
        this.root = root;
    }

    /** The view with [id] under the panel, looked up once and then cached; null when absent. */
    public View findCachedView(int id) {
        View view = cache.get(id);
        if (view == null && root != null) {
            view = root.findViewById(id);
            if (view != null) cache.put(id, view);
        }
        return view;
    }

    /** The view whose id resource is named [name] (e.g. "iv_bg"); null when there is none. */
    public View findViewByName(String name) {
        if (root == null) return null;
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        return id == 0 ? null : findCachedView(id);
    }
}
