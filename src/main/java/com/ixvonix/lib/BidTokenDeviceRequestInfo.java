/*
 * Immutable holder for five device description strings, all annotated non-null, whose equality,
 * hashing and text form are built from those same five fields. Two instances are equal exactly
 * when every field matches, and hashCode reads only those fields, so equal instances land in the
 * same hash bucket.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BidTokenDeviceRequestInfo {
    @NotNull
    public final String hardwareVersion;
    @NotNull
    public final String language;
    @NotNull
    public final String make;
    @NotNull
    public final String model;
    @NotNull
    public final String osVersion;

    /**
     * Parameters come in the order language, osVersion, make, model, hardwareVersion, which
     * differs from the field declaration order, so positional callers must follow this order.
     */
    public BidTokenDeviceRequestInfo(@NotNull String language, @NotNull String osVersion, @NotNull String make, @NotNull String model, @NotNull String hardwareVersion) {
        this.language = language;
        this.osVersion = osVersion;
        this.make = make;
        this.model = model;
        this.hardwareVersion = hardwareVersion;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BidTokenDeviceRequestInfo)) {
            return false;
        }
        BidTokenDeviceRequestInfo bidTokenDeviceRequestInfo = (BidTokenDeviceRequestInfo) obj;
        if (!Intrinsics.areEqual(this.language, bidTokenDeviceRequestInfo.language) || !Intrinsics.areEqual(this.osVersion, bidTokenDeviceRequestInfo.osVersion) || !Intrinsics.areEqual(this.make, bidTokenDeviceRequestInfo.make) || !Intrinsics.areEqual(this.model, bidTokenDeviceRequestInfo.model) || !Intrinsics.areEqual(this.hardwareVersion, bidTokenDeviceRequestInfo.hardwareVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from language's hash times 31, folds in osVersion, make and model in turn through
        // HashUtils.combine with factor 31, and adds hardwareVersion's hash last.
        return this.hardwareVersion.hashCode() + HashUtils.combine(this.model, HashUtils.combine(this.make, HashUtils.combine(this.osVersion, this.language.hashCode() * 31, 31), 31), 31);
    }

    @Override
    @NotNull
    public final String toString() {
        return "BidTokenDeviceRequestInfo(language=" + ((Object) this.language) + ", osVersion=" + ((Object) this.osVersion) + ", make=" + ((Object) this.make) + ", model=" + ((Object) this.model) + ", hardwareVersion=" + this.hardwareVersion + ')';
    }
}
