package com.ixvonix.lib;

/** A change of a component's state, as told to a StateListener. */
public final class StateEvent {
    public final String name;
    public final boolean ready;

    public StateEvent(String name, boolean ready) {
        this.name = name;
        this.ready = ready;
    }

    @Override
    public String toString() {
        return "StateEvent(" + name + ", ready=" + ready + ")";
    }
}
