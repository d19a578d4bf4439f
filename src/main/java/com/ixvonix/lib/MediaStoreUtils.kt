package com.ixvonix.lib

import android.content.ContentResolver
import android.graphics.Bitmap
import android.provider.MediaStore

/** Gallery helpers. */
object MediaStoreUtils {
    /** Puts bitmap into the photo gallery under title/description; the new image's URI string, or null. */
    @JvmStatic
    fun insertImage(resolver: ContentResolver, bitmap: Bitmap?, title: String?, description: String?): String? =
        MediaStore.Images.Media.insertImage(resolver, bitmap, title, description)
}
