package com.ixvonix.lib;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/** Puts a picture into the photo gallery (MediaStore); returns its URI string, null on failure. */
public final class ImageSaver {
    private ImageSaver() {
    }

    public static String save(ContentResolver resolver, Bitmap bitmap, String title, String description) {
        return MediaStore.Images.Media.insertImage(resolver, bitmap, title, description);
    }
}
