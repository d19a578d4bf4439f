package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;

/** Finds a view whose id is known by name only (it exists in some layouts of some flavors). */
public final class ResourceViewFinder {
    private ResourceViewFinder() {
    }

    /** The view under root with the resource name (type defType, e.g. "id"), or null. */
    @Nullable
    public static View find(Context context, Resources resources, String name, String defType, @Nullable View root) {
        if (root == null) return null;
        int id = resources.getIdentifier(name, defType, context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}
