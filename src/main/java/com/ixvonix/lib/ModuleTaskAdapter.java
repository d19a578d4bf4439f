package com.ixvonix.lib;

import android.content.Context;

/**
 * The pictures of an explorer module in a two-column grid; painted modules (type 5, or animated
 * tasks) show the finished preview.
 */
public class ModuleTaskAdapter extends PaintingListAdapter {
    public final boolean isPainted;
    public final int moduleType;

    public ModuleTaskAdapter(Context context, boolean isPainted, int moduleType) {
        super(context, false, true, true, !isPainted, true, 2, false, moduleType, null,
                false, false, false, !DeviceFeatures.isCompactVariant());
        this.isPainted = isPainted;
        this.moduleType = moduleType;
    }
}
