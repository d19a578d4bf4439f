package com.ixvonix.lib;

public final class HolderLambda extends LambdaBase implements OneArgFunction {
    public final AnimationHolder holder;

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        this.holder.target.getClass();
        return AnalyticsUnit.INSTANCE;
    }

    public HolderLambda(AnimationHolder animationHolder) {
        super(1);
        this.holder = animationHolder;
    }
}
