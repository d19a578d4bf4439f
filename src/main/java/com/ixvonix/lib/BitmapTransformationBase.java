package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

/**
 * Base of the app's Glide bitmap transformations: works out the target size (the bitmap's own size
 * for SIZE_ORIGINAL) and hands the bitmap to transform(context, pool, ...), which gets the
 * application context. Subclasses must also give equals, hashCode and updateDiskCacheKey, since
 * Glide caches by them.
 */
public abstract class BitmapTransformationBase implements Transformation<Bitmap> {

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        int targetWidth = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(context.getApplicationContext(), bitmapPool, toTransform, targetWidth, targetHeight);
        return toTransform.equals(transformed) ? resource : BitmapResource.obtain(transformed, bitmapPool);
    }

    protected abstract Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public abstract boolean equals(Object obj);

    @Override
    public abstract int hashCode();

    /**
     * toTransform shrunk by sampling (a pooled ARGB_8888 bitmap with the source's density), then
     * blurred with radius by RenderScript (BitmapBlur, radius 1 to 25).
     */
    @NonNull
    protected static Bitmap blur(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int radius, int sampling) {
        int scaledWidth = Math.max(1, toTransform.getWidth() / sampling);
        int scaledHeight = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        try {
            BitmapBlur.blurBitmap(context, bitmap, radius);
        } catch (RSRuntimeException e) {
            // Without RenderScript the picture is shown scaled but unblurred.
            android.util.Log.w("BlurTransformation", "RenderScript blur failed", e);
        }
        return bitmap;
    }
}
