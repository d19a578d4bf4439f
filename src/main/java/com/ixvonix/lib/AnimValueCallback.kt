package com.ixvonix.lib

import com.airbnb.lottie.value.SimpleLottieValueCallback

/** Lottie's SimpleLottieValueCallback. */
fun interface AnimValueCallback<T> : SimpleLottieValueCallback<T>
