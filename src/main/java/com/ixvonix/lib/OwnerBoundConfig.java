/*
 * Fixed configuration of PaintingListAdapter. The constructor passes constant options, and the
 * final option is true only when DeviceFeatures.isCompactVariant() returns false. Both overridden
 * flags always return true.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OwnerBoundConfig extends PaintingListAdapter {

    public final boolean autoDismiss;
    public final boolean keepScreenOn;

    @Override
    public final boolean isStaggeredGrid() {
        return autoDismiss;
    }

    @Override
    public final boolean isCategoryList() {
        return keepScreenOn;
    }

    public OwnerBoundConfig(@NotNull Context context, @Nullable LifecycleOwner lifecycleOwner) {
        super(context, false, true, false,
                true, true, 0, false,
                0, lifecycleOwner, false, false,
                false, !DeviceFeatures.isCompactVariant());
        // These fields are assigned only after super(...) returns, so any call to the two
        // overrides made from inside the superclass constructor sees false.
        keepScreenOn = true;
        autoDismiss = true;
    }
}
