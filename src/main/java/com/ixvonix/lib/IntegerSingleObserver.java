/*
 * Forwards the outcome of an Rx single to a result callback, converting the value to an Integer.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class IntegerSingleObserver implements RxObserver {

    public final ResultLoader.Callback<Integer> callback;

    public IntegerSingleObserver(ResultLoader.Callback<? super Integer> callback) {
        // The callback may be null, in which case both results are dropped.
        this.callback = (ResultLoader.Callback<Integer>) callback;
    }

    @Override
    public final void onError(@NotNull Throwable e2) {
        ResultLoader.Callback<Integer> callback = this.callback;
        if (callback != null) {
            callback.onFailure(e2);
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // Any Number is accepted and narrowed with intValue, so a Long of 2^32 + 5 becomes 5.
        int intValue = ((Number) o).intValue();
        ResultLoader.Callback<Integer> callback = this.callback;
        if (callback != null) {
            callback.onSuccess(Integer.valueOf(intValue));
        }
    }

    @Override
    public final void onSubscribe(@NotNull Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }
}
