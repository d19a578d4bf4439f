/*
 * AutoValue type pairing an optional PlatformInfo with an optional Source; either may be null.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class InstallerInfo {
    @Nullable
    public abstract PlatformInfo getPlatformInfo();

    @Nullable
    public abstract Source getSource();

    public enum Source {
        UNKNOWN,
        ANDROID_FIREBASE
    }
}
