// Stand-in for uCrop's CropImageView (com.yalantis:ucrop is not served): an image view that
// rotates and zooms its picture (scale 1 to 4, about the crop centre) and keeps a target aspect
// ratio for the crop; the crop is the centred rectangle of that ratio, shrunk by the zoom.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageView extends AppCompatImageView {
    /** The crop area in view coordinates. */
    public final RectF cropRect = new RectF();
    private float currentAngle;
    private float currentScale = 1f;
    private float targetAspectRatio = 1f;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropRect.set(0, 0, w, h);
    }

    /** Rotates the picture by deltaAngle degrees. */
    public void postRotate(float deltaAngle) {
        currentAngle = (currentAngle + deltaAngle) % 360f;
        setRotation(currentAngle);
    }

    public float getCurrentAngle() {
        return currentAngle;
    }

    public float getCurrentScale() {
        return currentScale;
    }

    public float getMinScale() {
        return 1f;
    }

    public float getMaxScale() {
        return 4f;
    }

    /** Zooms in to scale (at most the max scale) about (centerX, centerY). */
    public void zoomIn(float scale, float centerX, float centerY) {
        if (scale <= getMaxScale()) {
            setPivotX(centerX);
            setPivotY(centerY);
            applyScale(scale);
        }
    }

    /** Zooms out to scale (at least the min scale) about the crop centre. */
    public void zoomOut(float scale) {
        if (scale >= getMinScale()) {
            setPivotX(cropRect.centerX());
            setPivotY(cropRect.centerY());
            applyScale(scale);
        }
    }

    private void applyScale(float scale) {
        currentScale = scale;
        setScaleX(scale);
        setScaleY(scale);
    }

    /** Nothing animates here. */
    public void cancelAllAnimations() {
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

    /** The centred crop of the target ratio from the rotated, zoomed picture, or null without a picture. */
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
        float ratio = targetAspectRatio > 0f ? targetAspectRatio : (float) w / h;
        int cropW = w;
        int cropH = Math.round(w / ratio);
        if (cropH > h) {
            cropH = h;
            cropW = Math.round(h * ratio);
        }
        cropW = Math.max(1, Math.round(cropW / currentScale));
        cropH = Math.max(1, Math.round(cropH / currentScale));
        return Bitmap.createBitmap(rotated, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
    }

    /** Writes the crop to the app's cache and tells the callback where (or why it failed). */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        Bitmap crop = getCroppedBitmap();
        if (crop == null) {
            callback.onCropFailure(new IllegalStateException("no picture"));
            return;
        }
        File out = new File(getContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            crop.compress(format, quality, stream);
        } catch (IOException e) {
            callback.onCropFailure(e);
            return;
        }
        callback.onBitmapCropped(Uri.fromFile(out), 0, 0, crop.getWidth(), crop.getHeight());
    }
}
