/*
 * Ends the crop screen when uCrop reports its result: both paths clear isCropping and hide the
 * loading view before finishing, so the screen's state is reset whichever way the crop ends.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norsalix.art.activity.CropActivity;
import com.yalantis.ucrop.callback.BitmapCropCallback;

/** The crop was saved (the screen returns its Uri) or failed (the screen returns nothing). */
public final class CropSaveCallback implements BitmapCropCallback {
    public final CropActivity activity;

    public CropSaveCallback(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        activity.isCropping = false;
        activity.vLoading.setVisibility(View.GONE);
        // Only the Uri goes back to the caller; the offsets and image sizes are not passed on.
        activity.setResult(Activity.RESULT_OK, new Intent().setData(resultUri));
        activity.finish();
    }

    @Override
    public void onCropFailure(Throwable t) {
        DebugLog.logError("CropActivity", "crop failed: " + t);
        activity.isCropping = false;
        activity.vLoading.setVisibility(View.GONE);
        // On failure the throwable is logged first, and the screen returns RESULT_CANCELED with no
        // Intent.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
