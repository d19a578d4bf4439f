/*
 * Blurs each bitmap that Glide hands to this transformation, using a fixed radius of 25 and
 * sampling of 1. transform ignores the requested output size and passes the context, pool, source
 * bitmap and the two fields to the inherited blur helper. equals, hashCode and the disk cache key
 * are all built from the same two fields, so they must change together for Glide to tell cached
 * results apart.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public final class BlurTransformation extends BitmapTransformationBase {
    public final int radius = 25;
    public final int sampling = 1;

    @Override
    protected final Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return blur(context, pool, toTransform, this.radius, this.sampling);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BlurTransformation) {
            BlurTransformation blurTransformation = (BlurTransformation) obj;
            return blurTransformation.radius == this.radius && blurTransformation.sampling == this.sampling;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With the fixed fields this is 25 * 1000 + 737513610 + 1 * 10 = 737538620, and equal
        // instances always give this value.
        return (this.radius * 1000) + 737513610 + (this.sampling * 10);
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilders.create("BlurTransformation(radius=");
        builder.append(this.radius);
        builder.append(", sampling=");
        return StringBuilders.finish(builder, this.sampling, ")");
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the fixed prefix followed by the radius and sampling digits, encoded with
        // Key.CHARSET, so cached output is reused only while both fields stay the same.
        StringBuilder builder = StringBuilders.create("jp.wasabeef.glide.transformations.BlurTransformation.1");
        builder.append(this.radius);
        builder.append(this.sampling);
        messageDigest.update(builder.toString().getBytes(Key.CHARSET));
    }
}
