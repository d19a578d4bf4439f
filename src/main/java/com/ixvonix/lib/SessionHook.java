package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

/** What a painting session may ask of the view that shows it (coordinates, size, zoom). */
public interface SessionHook {
    int getSWidth();

    /** View point to source point. */
    PointF d2s(float x, float y, PointF pointF);

    /** Source point to view point. */
    PointF s2d(float x, float y, PointF pointF);

    void setImageOffset(float x, float y);

    int getWidth();

    int getHeight();

    float getScale();

    float getAlpha();

    /** Task coordinate of the view's top-left corner. */
    PointF canvasZero();

    /** A region of the finished image, or null when none is open. */
    Bitmap subsampleRegion(Rect rect);
}
