/*
 * Zero-argument function object whose shared instance always returns DefaultConfig.DEFAULT.
 */
package com.ixvonix.lib;

public final class ConstantSupplier extends Lambda implements Function0 {
    public static final ConstantSupplier INSTANCE = new ConstantSupplier();

    public ConstantSupplier() {
        super(0);
    }

    @Override // com.ixvonix.lib.Function0
    public final Object invoke() {
        return DefaultConfig.DEFAULT;
    }
}
