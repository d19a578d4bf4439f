/*
 * Adapts a FirebaseCommonRegistrar to the ValueProvider interface: get hands back the very
 * registrar object passed to the constructor, unchanged.
 */
package com.ixvonix.lib;

import com.google.firebase.FirebaseCommonRegistrar;

public final class CommonRegistrarProvider implements ValueProvider {
    public final Registrar registrar;

    public CommonRegistrarProvider(FirebaseCommonRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final Object get() {
        return this.registrar;
    }
}
