// Stand-in for uCrop's GestureCropImageView (com.yalantis:ucrop is not served): an image view that
// rotates its picture and keeps a target aspect ratio for the crop; the crop is the centred
// rectangle of that ratio.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GestureCropImageView extends AppCompatImageView {
    private float currentAngle;
    private float targetAspectRatio = 1f;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Rotates the picture by deltaAngle degrees. */
    public void postRotate(float deltaAngle) {
        currentAngle = (currentAngle + deltaAngle) % 360f;
        setRotation(currentAngle);
    }

    public float getCurrentAngle() {
        return currentAngle;
    }

    /** Keeps the picture covering the crop area; the whole picture is always shown here. */
    public void setImageToWrapCropBounds(boolean animate) {
        invalidate();
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        invalidate();
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** The centred crop of the target ratio from the rotated picture, or null without a picture. */
    public Bitmap getCroppedBitmap() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(currentAngle);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        int w = rotated.getWidth();
        int h = rotated.getHeight();
        int cropW = w;
        int cropH = Math.round(w / targetAspectRatio);
        if (cropH > h) {
            cropH = h;
            cropW = Math.round(h * targetAspectRatio);
        }
        return Bitmap.createBitmap(rotated, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
    }
}
