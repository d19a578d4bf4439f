/*
 * Connects a horizontal scroll wheel on the crop screen to the activity's gesture crop view. The
 * a() callback moves the image back so it covers the crop bounds, b() cancels running image
 * animations, and c(f) turns each scroll delta into a new target scale. The activity must have set
 * mGestureCropImageView before the wheel fires; while it is null every callback throws.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.CropActivity;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class CropWheelListener implements HorizontalProgressWheelView.a {
    public final CropActivity activity;

    public CropWheelListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void a() {
        // Reads the view fresh from the activity on each call, so a view replaced by the activity
        // is picked up without rebuilding this listener.
        CropImageView cropImageView = this.activity.mGestureCropImageView;
        if (cropImageView != null) {
            // The true argument asks for the animated variant of the move back inside the crop
            // bounds.
            cropImageView.setImageToWrapCropBounds(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
            throw null;
        }
    }

    @Override
    public final void b() {
        CropImageView cropImageView = this.activity.mGestureCropImageView;
        if (cropImageView != null) {
            // Stops any running image animation so later zoom steps start from the image's current
            // scale.
            cropImageView.cancelAllAnimations();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
            throw null;
        }
    }

    @Override
    public final void c(float f) {
        // Positive deltas take the zoomIn path, centred on the crop rectangle; zero and negative
        // deltas take the zoomOut path, which takes no centre point.
        if (f > ((float) 0)) {
            GestureCropImageView gestureView = this.activity.mGestureCropImageView;
            if (gestureView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
                throw null;
            }
            float currentScale = gestureView.getCurrentScale();
            CropImageView maxScaleView = this.activity.mGestureCropImageView;
            if (maxScaleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
                throw null;
            }
            float maxScale = maxScaleView.getMaxScale();
            CropImageView minScaleView = this.activity.mGestureCropImageView;
            if (minScaleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
                throw null;
            }
            // One wheel unit moves the scale by 1/15000 of the allowed range. For example, min 1
            // and max 10 give a step of 0.0006, so a delta of 500 raises the target scale by 0.3.
            float scaleStep = (maxScale - minScaleView.getMinScale()) / ((float) 15000);
            gestureView.zoomIn((f * scaleStep) + currentScale, gestureView.cropRect.centerX(), gestureView.cropRect.centerY());
            return;
        }
        GestureCropImageView gestureView = this.activity.mGestureCropImageView;
        if (gestureView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
            throw null;
        }
        float currentScale = gestureView.getCurrentScale();
        CropImageView maxScaleView = this.activity.mGestureCropImageView;
        if (maxScaleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
            throw null;
        }
        float maxScale = maxScaleView.getMaxScale();
        CropImageView minScaleView = this.activity.mGestureCropImageView;
        if (minScaleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
            throw null;
        }
        float scaleStep = (maxScale - minScaleView.getMinScale()) / ((float) 15000);
        // Here f is zero or negative, so adding f times the step lowers the target scale. For
        // example, f = -500 with a step of 0.0006 takes a scale of 2.0 to 1.7.
        gestureView.zoomOut((f * scaleStep) + currentScale);
    }
}
