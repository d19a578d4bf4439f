/*
 * Supplies an icon as an optional Drawable together with its non-null IconSpec, both defined by
 * subclasses.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class IconProvider {
    @Nullable
    public abstract Drawable getDrawable();

    @NotNull
    public abstract IconSpec getSpec();
}
