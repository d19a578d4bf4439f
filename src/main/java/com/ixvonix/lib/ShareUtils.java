package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands an image file to the system share sheet through the app's FileProvider
 * (authority: package name + ".fileprovider", cache dir shared).
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static String authority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /** Opens the share sheet for the image; throws when the file cannot be shared. */
    public static void shareImage(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, authority(context), file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            throw new IllegalStateException("no app to share with", e);
        }
    }
}
