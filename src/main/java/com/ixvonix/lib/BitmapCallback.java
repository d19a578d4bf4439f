package com.ixvonix.lib;

import android.graphics.Bitmap;

/** Receives a rendered bitmap (PaintingTaskFrameRenderer.renderSectionTo). */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
