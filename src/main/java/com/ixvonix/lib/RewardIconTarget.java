/*
 * Receives a bitmap that Glide has loaded and puts it into one ImageView. The tint depends on a
 * flag that is fixed when the target is built.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** A theme reward's icon: shown in colour when the reward can be earned, greyed out otherwise. */
public final class RewardIconTarget extends CustomTarget<Bitmap> {
    public final ImageView icon;
    public final boolean enabled;

    public RewardIconTarget(ImageView icon, boolean enabled) {
        this.icon = icon;
        this.enabled = enabled;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        icon.setImageBitmap(resource);
        if (enabled) {
            // Removes any grey filter left on the view by an earlier load, so an earnable icon
            // shows in colour again.
            icon.clearColorFilter();
        } else {
            ColorMatrix matrix = new ColorMatrix();
            // A saturation of 0 maps every pixel to its grey level and keeps alpha.
            matrix.setSaturation(0f);
            icon.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }

    /**
     * Nothing is done here, so the view keeps the last bitmap it received.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
