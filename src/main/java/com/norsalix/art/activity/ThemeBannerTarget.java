/*
 * Glide target that turns a loaded bitmap into the theme screen's banner. It draws a 2:1 slice
 * from the vertical middle of the source into a new 720×360 ARGB bitmap. It then clears a rounded
 * band on the bottom edge and sets the result on the activity's bannerImage. Clearing the load
 * does nothing.
 */
package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class ThemeBannerTarget extends CustomTarget {
	public final ThemeDetailActivity activity;
	
	public ThemeBannerTarget(ThemeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadCleared(@Nullable Drawable placeholder) {
	
	}
	
	@Override
	public void onResourceReady(Object resource, Transition transition) {
		Bitmap bitmap = (Bitmap) resource;
		Intrinsics.checkNotNullParameter(bitmap, "bitmap");
		Bitmap output = Bitmap.createBitmap(720, 360, Bitmap.Config.ARGB_8888);
		Intrinsics.checkNotNullExpressionValue(output, "createBitmap(720, 360, Bitmap.Config.ARGB_8888)");
		Canvas canvas = new Canvas(output);
		// Crop the vertical middle of the source to a 2:1 strip
		int blankPadding = bitmap.getHeight() / 2 - bitmap.getWidth() / 4;
		canvas.drawBitmap(bitmap, new Rect(0, blankPadding, bitmap.getWidth(), blankPadding + bitmap.getWidth() / 2), new Rect(0, 0, output.getWidth(), output.getHeight()), new Paint());
		// The corner radius in pixels, used as both the band height and the corner rounding.
		float radius = DisplayUtils.dpToPx(10.0F);
		// The rectangle is centred on the bottom edge and extends one radius below it, so only its
		// upper half with the rounded top corners falls on the bitmap.
		RectF rect = new RectF(0, output.getHeight() - radius, output.getWidth(), output.getHeight() + radius);
		Paint paint = new Paint();
		// CLEAR makes every pixel the round rect covers fully transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		AnalyticsUnit unit = AnalyticsUnit.UNIT;
		canvas.drawRoundRect(rect, radius, radius, paint);
		AppCompatImageView appCompatImageView = activity.bannerImage;
		// A missing bannerImage throws rather than dropping the processed bitmap.
		if (appCompatImageView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ivBanner");
			throw null;
		}
		appCompatImageView.setImageBitmap(output);
	}
}
