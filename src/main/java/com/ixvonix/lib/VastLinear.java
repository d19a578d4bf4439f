/*
 * Immutable value holder for a linear media item: skip offset, local media file, network media
 * string, optional click-through string, tracking data and optional icon. Equality and hashing
 * cover all six fields, so two instances with equal fields are interchangeable as map keys. Only
 * networkMediaResource is checked for null in the constructor, even though the other @NotNull
 * parameters are not checked.
 */
package com.ixvonix.lib;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred
public final class VastLinear {
    @Nullable
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.r skipOffset;

    @NotNull
    public final File localMediaResource;

    @NotNull
    public final String networkMediaResource;

    @Nullable
    public final String clickThroughUrl;

    @NotNull
    public final LinearTracking tracking;

    @Nullable
    public final LinearIcon icon;

    public VastLinear(@Nullable com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.r skipOffset,
            @NotNull File localMediaResource, @NotNull String networkMediaResource, @Nullable String clickThroughUrl,
            @NotNull LinearTracking tracking, @Nullable LinearIcon icon) {
        Intrinsics.checkNotNullParameter(networkMediaResource, "networkMediaResource");
        this.skipOffset = skipOffset;
        this.localMediaResource = localMediaResource;
        this.networkMediaResource = networkMediaResource;
        this.clickThroughUrl = clickThroughUrl;
        this.tracking = tracking;
        this.icon = icon;
    }

    @Override
    public final int hashCode() {
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.r rVar = this.skipOffset;
        // Each step adds one field's hash to the running total and multiplies by 31. Null nullable
        // fields count as 0, so a null skipOffset makes the first term 0 * 31 = 0. The network
        // string is folded in through HashHelper.mixHash.
        int hashCode = (rVar == null ? 0 : rVar.hashCode()) * 31;
        int hashCode2 = (this.localMediaResource.hashCode() + hashCode) * 31;
        int hashCode3 = HashHelper.mixHash(this.networkMediaResource, hashCode2, 31);
        String str = this.clickThroughUrl;
        int hashCode4 = (hashCode3 + (str == null ? 0 : str.hashCode())) * 31;
        int hashCode5 = (this.tracking.hashCode() + hashCode4) * 31;
        LinearIcon linearIcon = this.icon;
        return hashCode5 + (linearIcon != null ? linearIcon.hashCode() : 0);
    }

    @Override
    @NotNull
    public final String toString() {
        return StringBuilders.create("Linear(skipOffset=").append(this.skipOffset).append(", localMediaResource=").append(this.localMediaResource)
                .append(", networkMediaResource=").append(this.networkMediaResource).append(", clickThroughUrl=").append(this.clickThroughUrl)
                .append(", tracking=").append(this.tracking).append(", icon=").append(this.icon).append(')').toString();
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Same-instance comparison returns early; otherwise all six fields are compared with the
        // null-safe Intrinsics.areEqual, matching the fields used in hashCode.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VastLinear)) {
            return false;
        }
        VastLinear vastLinear = (VastLinear) obj;
        if (Intrinsics.areEqual(this.skipOffset, vastLinear.skipOffset) && Intrinsics.areEqual(this.localMediaResource, vastLinear.localMediaResource) && Intrinsics.areEqual(this.networkMediaResource, vastLinear.networkMediaResource) && Intrinsics.areEqual(this.clickThroughUrl, vastLinear.clickThroughUrl) && Intrinsics.areEqual(this.tracking, vastLinear.tracking) && Intrinsics.areEqual(this.icon, vastLinear.icon)) {
            return true;
        }
        return false;
    }
}
