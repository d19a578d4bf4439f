package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/** Finds a view by its resource name, for views only some layouts have. */
public final class ViewLookup {
    private ViewLookup() {}

    /** The view named name (of resource type type) under root; null when absent. */
    public static View findViewByName(Context context, Resources resources, String name, String type, View root) {
        if (context == null || resources == null || root == null) {
            return null;
        }
        int id = resources.getIdentifier(name, type, context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}
