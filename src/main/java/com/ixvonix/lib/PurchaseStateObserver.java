package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Follows the purchase state for a screen (splash, library); keeps the last state it saw. */
public final class PurchaseStateObserver implements Function1<Object, Unit> {
    public final Object owner;
    public boolean purchased;

    public PurchaseStateObserver(Object owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(Object state) {
        purchased = Boolean.TRUE.equals(state);
        return Unit.INSTANCE;
    }
}
