package com.ixvonix.lib;

import com.airbnb.lottie.LottieListener;

/** Lottie's result listener as the app names it: told the loaded result (a composition). */
public interface ResultListener extends LottieListener<Object> {
}
