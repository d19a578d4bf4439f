/*
 * Implements CallbackHost.Callback as a holder for one final Dependency2 reference, set at
 * construction.
 */
package com.ixvonix.lib;

public final class DelegateHolder implements CallbackHost.Callback {

    public final Dependency2 dependency;

    public DelegateHolder(Dependency2 dependency) {
        this.dependency = dependency;
    }
}
