/*
 * Draws a downward arrow that fills its bounds with the inherited paint, rebuilding the outline
 * path only when the bounds size changes.
 */
package com.ixvonix.lib;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public final class ArrowDrawable extends PaintedDrawable {

    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path path = new Path();


    @Override
    public final void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();

        // lastWidth and lastHeight start at 0, so the first draw with non-empty bounds builds the
        // path, and later draws of the same size reuse it.
        if (lastWidth != w || lastHeight != h) {
            // The stem is 30/225 of the width, so 225 px gives 30 px; integer division truncates,
            // so 100 px gives 13.
            int lineWidth = 30 * w / 225;
            // offsets of the 45 degree edges of the arrow head
            float l2 = lineWidth * 0.70710677F;
            // l3 is the stem width divided by cos 45°, so a 30 px stem gives about 42.4, setting
            // how far above the tip the stem meets the head.
            float l3 = lineWidth / 0.70710677F;

            path.reset();
            // The outline starts at the bottom-centre tip, goes out to the left wing, in along the
            // head to the stem, up to the top, and back down the right side.
            path.moveTo(w / 2f, h);
            path.lineTo(0, h / 2f);
            path.lineTo(l2, h / 2f - l2);
            path.lineTo(w / 2f - lineWidth / 2f, h - l3 - lineWidth / 2f);
            path.lineTo(w / 2f - lineWidth / 2f, 0);
            path.lineTo(w / 2f + lineWidth / 2f, 0);
            path.lineTo(w / 2f + lineWidth / 2f, h - l3 - lineWidth / 2f);
            path.lineTo(w - l2, h / 2f - l2);
            path.lineTo(w, h / 2f);
            path.close();

            lastWidth = w;
            lastHeight = h;
        }

        canvas.drawPath(path, paint);
    }
}
