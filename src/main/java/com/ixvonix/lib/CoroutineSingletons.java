package com.ixvonix.lib;

/**
 * The marker a suspend function returns when it suspended (kotlin.coroutines.intrinsics).
 */
public final class CoroutineSingletons {
    private CoroutineSingletons() {
    }

    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
