package com.ixvonix.lib;

/** Emits a value already at hand (kind names the caller's case); a null value is an error. */
public final class SwitchCallable<T> implements EmitterSource<T> {
    private final T value;
    public final int kind;

    public SwitchCallable(T value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableCallable.Emitter<T> emitter) {
        if (value == null) {
            emitter.onError(new NullPointerException("no value (case " + kind + ")"));
        } else {
            emitter.onSuccess(value);
        }
    }
}
