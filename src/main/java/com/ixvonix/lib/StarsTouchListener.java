package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Rate-us stars: the star under the finger (by x) and all before it light up; its title and
 * description and the picture for that rating show, the hint hand stops and submit turns on.
 */
public final class StarsTouchListener implements View.OnTouchListener {
    public final RateUsDialog dialog;
    public final TextView titleView;
    public final TextView descriptionView;
    public final AppCompatImageView mainImage;
    public final View background;
    public final View submitView;

    public StarsTouchListener(RateUsDialog dialog, TextView titleView, TextView descriptionView,
                              AppCompatImageView mainImage, View background, View submitView) {
        this.dialog = dialog;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.mainImage = mainImage;
        this.background = background;
        this.submitView = submitView;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        ViewGroup stars = (ViewGroup) view;
        View star = RateUsDialog.findChildAt(dialog, (int) event.getX(), stars);
        if (star == null || !(star.getTag() instanceof ErrorInfo)) {
            return true;
        }
        ErrorInfo info = (ErrorInfo) star.getTag();
        RateUsDialog.updateStarSelection(dialog, info, stars);
        if (dialog.selectedIndex != info.code) {
            dialog.selectedIndex = info.code;
            if (titleView != null) {
                titleView.setText(info.message);
            }
            if (descriptionView != null) {
                descriptionView.setText(info.detail);
            }
            if (mainImage != null && info.code >= 1 && info.code <= dialog.starDrawables.length) {
                mainImage.setImageResource(dialog.starDrawables[info.code - 1]);
            }
        }
        if (submitView != null) {
            submitView.setEnabled(true);
        }
        // The hint hand has done its job once a star is touched.
        dialog.cancelAnimation();
        View hand = dialog.handImageRef != null ? dialog.handImageRef.get() : null;
        if (hand != null) {
            hand.setVisibility(View.GONE);
        }
        return true;
    }
}
