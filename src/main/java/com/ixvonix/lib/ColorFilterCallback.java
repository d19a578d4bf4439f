package com.ixvonix.lib;

import android.graphics.ColorFilter;

import com.airbnb.lottie.value.LottieValueCallback;

/** A Lottie value callback that always answers one colour filter. */
public final class ColorFilterCallback extends LottieValueCallback<ColorFilter> {
    public ColorFilterCallback(ColorFilter filter) {
        super(filter);
    }
}
