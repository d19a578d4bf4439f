/*
 * Maps a nullable Bundle and key to a nullable string.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface BundleStringResolver {
    @Nullable
    String resolve(@Nullable Bundle bundle, @Nullable String key);
}
