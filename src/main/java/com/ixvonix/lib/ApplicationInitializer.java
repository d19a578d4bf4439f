/*
 * Takes the application only to check that it is non-null, and stores nothing.
 */
package com.ixvonix.lib;

import com.norsalix.art.PaintingApplication;

import org.jetbrains.annotations.NotNull;

public final class ApplicationInitializer {
    public ApplicationInitializer(@NotNull PaintingApplication paintingApplication) {
        Intrinsics.checkNotNullParameter(paintingApplication, "application");
    }
}
