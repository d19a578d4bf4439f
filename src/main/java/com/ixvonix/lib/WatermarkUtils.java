package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Draws the app's watermark (its name) into the bottom-right corner of a saved or shared picture.
 * The bitmap must be mutable.
 */
public final class WatermarkUtils {
    private WatermarkUtils() {
    }

    /** type is the caller's list or layout type; the mark, sized by the shorter side, is the same for each. */
    public static void apply(Context context, Bitmap bitmap, int type) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float textSize = Math.max(12f, side / 24f);
        float margin = textSize / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(Color.argb(170, 255, 255, 255));
        paint.setShadowLayer(textSize / 8f, 0f, 0f, Color.argb(140, 0, 0, 0));
        new Canvas(bitmap).drawText(context.getString(R.string.app_name),
                bitmap.getWidth() - margin, bitmap.getHeight() - margin, paint);
    }
}
