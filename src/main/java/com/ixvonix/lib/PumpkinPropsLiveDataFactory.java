/*
 * Zero-argument factory, given to lazy, that builds the pumpkin prop LiveData seeded with the
 * count stored under "prefPumpkinPropsCount". Each invoke makes a new instance, so sharing depends
 * on the lazy caller.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

public final class PumpkinPropsLiveDataFactory extends Lambda implements Function0 {
    public static final PumpkinPropsLiveDataFactory INSTANCE = new PumpkinPropsLiveDataFactory();

    public PumpkinPropsLiveDataFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new MutableLiveData<>(Long.valueOf(SetPrefsKt.getLong("prefPumpkinPropsCount")));
    }
}
