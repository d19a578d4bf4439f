/*
 * Glide target that finishes a prepared notification once its image load ends, whether the load
 * succeeds or fails. On success, the loaded bitmap becomes the big picture when
 * NotificationHelper.currentImageKey still matches this target's key, and the large icon
 * otherwise. On failure, only the placeholder bitmap, if there is one, is applied. Both paths then
 * build the notification and post it through NotificationHelper.showNotification under
 * notificationTag.
 */
package com.ixvonix.lib;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.jetbrains.annotations.Nullable;

public final class NotificationIconTarget extends CustomTarget {
    /**
     * Key of the image this target was created for, compared with
     * NotificationHelper.currentImageKey when the bitmap arrives.
     */
    public final String key;
    /**
     * Its bitmap is used as the large icon only when it is a BitmapDrawable; any other drawable
     * type is ignored.
     */
    public final Drawable placeholderIcon;
    public final NotificationCompat.Builder notificationBuilder;
    public final NotificationHelper notifier;
    public final String notificationTag;

    public NotificationIconTarget(String key, Drawable drawable, NotificationCompat.Builder builder, NotificationHelper notificationHelper, String notificationTag) {
        this.key = key;
        this.placeholderIcon = drawable;
        this.notificationBuilder = builder;
        this.notifier = notificationHelper;
        this.notificationTag = notificationTag;
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onLoadFailed(@Nullable Drawable drawable) {
        String tag = NotificationHelper.TAG;
        LogUtils.appendAndLog(StringBuilders.create("onLoadFailed "), NotificationHelper.currentImageKey, tag);
        Drawable drawable2 = this.placeholderIcon;
        BitmapDrawable bitmapDrawable = null;
        if (drawable2 instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) drawable2;
        }
        Bitmap bitmap = null;
        if (bitmapDrawable != null) {
            bitmap = bitmapDrawable.getBitmap();
        }
        if (bitmap != null) {
            this.notificationBuilder.setLargeIcon(bitmap);
        }
        NotificationHelper notificationHelper = this.notifier;
        Notification notification = this.notificationBuilder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "notificationBuilder.build()");
        notificationHelper.showNotification(this.notificationTag, notification);
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(Object obj, Transition transition) {
        Bitmap resource = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(resource, "resource");
        String tag = NotificationHelper.TAG;
        StringBuilder builder = StringBuilders.create("onResourceReady ");
        String currentKey = NotificationHelper.currentImageKey;
        LogUtils.appendAndLog(builder, currentKey, tag);
        // A matching key means this load is still the current one: the placeholder stays as the
        // large icon and the loaded bitmap becomes the expanded big picture. When the key no
        // longer matches, the loaded bitmap only replaces the large icon and no style is set.
        if (Intrinsics.areEqual(currentKey, this.key)) {
            Drawable drawable = this.placeholderIcon;
            Bitmap bitmap = null;
            BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
            if (bitmapDrawable != null) {
                bitmap = bitmapDrawable.getBitmap();
            }
            DebugLog.logDebug(tag, "onResourceReady icon " + bitmap);
            if (bitmap != null) {
                this.notificationBuilder.setLargeIcon(bitmap);
            }
            DebugLog.logDebug(tag, "onResourceReady resource " + resource);
            NotificationCompat.Builder notificationBuilder = this.notificationBuilder;
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(resource);
            notificationBuilder.setStyle(bigPictureStyle);
        } else {
            DebugLog.logDebug(tag, "onResourceReady setLargeIcon icon " + resource);
            this.notificationBuilder.setLargeIcon(resource);
        }
        // Posting happens on both branches, so each successful load shows a notification.
        NotificationHelper notificationHelper = this.notifier;
        Notification notification = this.notificationBuilder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "notificationBuilder.build()");
        notificationHelper.showNotification(this.notificationTag, notification);
    }
}
