package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** The Lottie view that plays when a picture is finished. */
public class ColorDoneLottieAnimationView extends LottieAnimationView {
    /** How the finish animation plays, shared by every instance (0: the default animation). */
    public static int animationMode;

    public ColorDoneLottieAnimationView(Context context) {
        super(context);
    }

    public ColorDoneLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
