/*
 * A zero-argument function object whose invoke hands the stored values array to
 * CollectionsKt.arrayListOf and returns that list.
 */
package com.ixvonix.lib;

public final class ArrayListLambda extends Lambda implements Function0 {

    public final Object[] values;

    @Override
    public final Object invoke() {
        return CollectionsKt.arrayListOf(this.values);
    }

    public ArrayListLambda(Object[] values) {
        super(0);
        this.values = values;
    }
}
