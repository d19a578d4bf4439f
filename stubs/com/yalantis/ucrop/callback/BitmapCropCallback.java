// Stand-in for uCrop's BitmapCropCallback (com.yalantis:ucrop is not served): told where the crop
// was saved, or why it failed.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
