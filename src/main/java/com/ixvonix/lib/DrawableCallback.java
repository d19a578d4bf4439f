/*
 * Connects an Android Drawable to a DrawableState. An invalidation bumps the state's tick counter
 * and refreshes its stored intrinsic size, so observers of those values see a change. Scheduling
 * and unscheduling go to a shared main-thread Handler. The drawable argument is only null-checked,
 * and the size always comes from the state's own drawable.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.compose.ui.geometry.Size;

import org.jetbrains.annotations.NotNull;

public final class DrawableCallback implements Drawable.Callback {
    public final DrawableState state;

    public DrawableCallback(DrawableState drawableState) {
        this.state = drawableState;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(@NotNull Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "");
        DrawableState drawableState = this.state;
        // Reads the tick, adds one and writes it back; the value differs on every call, so each
        // invalidation is seen even when nothing else changed.
        drawableState.drawInvalidateTick.setValue(Integer.valueOf(((Number) drawableState.drawInvalidateTick.getValue()).intValue() + 1));
        DrawableState drawableState2 = this.state;
        drawableState2.drawableIntrinsicSize.setValue(new Size(DrawableUtils.intrinsicSizeOf(drawableState2.drawable)));
    }

    /**
     * The time is passed straight to postAtTime, so it is read on the Handler's uptime clock.
     */
    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(@NotNull Drawable drawable, @NotNull Runnable runnable, long j) {
        Intrinsics.checkNotNullParameter(drawable, "");
        Intrinsics.checkNotNullParameter(runnable, "what");
        ((Handler) DrawableUtils.mainHandler.getValue()).postAtTime(runnable, j);
    }

    /**
     * removeCallbacks drops every pending post of that runnable, whichever drawable scheduled it.
     */
    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(@NotNull Drawable drawable, @NotNull Runnable runnable) {
        Intrinsics.checkNotNullParameter(drawable, "");
        Intrinsics.checkNotNullParameter(runnable, "what");
        ((Handler) DrawableUtils.mainHandler.getValue()).removeCallbacks(runnable);
    }
}
