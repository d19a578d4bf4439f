/*
 * Ad view factory contract that builds a ComposeView from a context, UI data, event handlers,
 * size, visibility, render and resize callbacks, and an ad configuration.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.compose.ui.platform.ComposeView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ComposeViewFactory extends AdViewFactory {
    @Nullable
    ComposeView createComposeView(@NotNull Context context, @NotNull UiData uiData, @NotNull UiEvents uiEvents, @NotNull AdViewCallbacks.OnSizeChanged onSizeChanged, @NotNull AdViewCallbacks.OnVisibilityChanged onVisibilityChanged, boolean shouldWrapComposeViewInContainer, @NotNull AdConfiguration adConfiguration, @NotNull AdViewCallbacks.OnRender onRender, @NotNull AdViewCallbacks.OnResize onResize);
}
