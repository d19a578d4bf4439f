/*
 * Holds a failed load as an immutable value: the optional fallback drawable, the request that
 * failed and the error thrown. equals and hashCode use all three fields, so two results are equal
 * only when all three match. A null drawable counts as 0 in the hash, so for a null drawable the
 * hash is request.hashCode() * 31 + throwable.hashCode().
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorResult2 extends IconProvider{
    @Nullable
    public final Drawable drawable;
    @NotNull
    public final LoadRequest request;
    @NotNull
    public final Throwable throwable;

    public ErrorResult2(@Nullable final Drawable drawable, @NotNull final LoadRequest request, @NotNull final Throwable throwable) {
        this.drawable = drawable;
        this.request = request;
        this.throwable = throwable;
    }

    @Override
    @Nullable
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    @NotNull
    public final LoadRequest getSpec() {
        return request;
    }

    @Override
    public final boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ErrorResult2) {
            final ErrorResult2 other = (ErrorResult2)o;
            if (Intrinsics.areEqual(this.drawable, other.drawable) && Intrinsics.areEqual(this.request, other.request) && Intrinsics.areEqual(this.throwable, other.throwable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Drawable drawable = this.drawable;
        int n;
        if (drawable == null) {
            n = 0;
        }
        else {
            n = drawable.hashCode();
        }
        return (n * 31 + this.request.hashCode()) * 31 + this.throwable.hashCode();
    }
}
