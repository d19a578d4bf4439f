package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/** Bitmap helpers for the banner masks. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * A copy of source whose left and/or right corners are rounded with radius (px); the rest
     * stays square. defaultsMask is the compiled Kotlin default-argument mask of the callers
     * (which corners fell back to square); the two flags already say it, so it is not read.
     */
    public static Bitmap roundCorners(Bitmap source, float radius, boolean roundLeft, boolean roundRight,
            int defaultsMask) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float l = roundLeft ? radius : 0f;
        float r = roundRight ? radius : 0f;
        float[] radii = {l, l, r, r, r, r, l, l};
        Path path = new Path();
        path.addRoundRect(new RectF(0f, 0f, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0f, 0f, paint);
        return output;
    }
}
