/*
 * A one-argument function that requires a Number argument and a non-null holder target, then
 * returns the shared unit value.
 */
package com.ixvonix.lib;

public final class HolderLambda extends Lambda implements Function1 {
    public final AnimationHolder holder;

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        this.holder.target.getClass();
        return AnalyticsUnit.UNIT;
    }

    public HolderLambda(AnimationHolder animationHolder) {
        super(1);
        this.holder = animationHolder;
    }
}
