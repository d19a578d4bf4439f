/*
 * List-like serial descriptor whose h() returns the name kotlin.collections.LinkedHashSet. The
 * element descriptor is passed to the ListLikeDescriptor superclass.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class LinkedHashSetDescriptor extends ListLikeDescriptor {
    public LinkedHashSetDescriptor(@NotNull SerialDescriptor serialDescriptor) {
        super(serialDescriptor);
        // The null check runs after super because Java requires the super call first.
        Intrinsics.checkNotNullParameter(serialDescriptor, "elementDesc");
    }

    @Override
    @NotNull
    public String h() {
        return "kotlin.collections.LinkedHashSet";
    }
}
