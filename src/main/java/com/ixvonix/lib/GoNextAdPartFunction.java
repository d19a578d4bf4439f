/*
 * A zero-argument function object that calls goNextAdPartOrDismissAd on its receiver, which must
 * be an AdPartController, and returns Unit.
 */
package com.ixvonix.lib;

public final class GoNextAdPartFunction extends FunctionReferenceBase implements Function0 {
    public GoNextAdPartFunction(Object receiver) {
        super(0, receiver, AdPartController.class, "goNextAdPartOrDismissAd", "goNextAdPartOrDismissAd()V", 0);
    }

    @Override
    public final Object invoke() {
        ((AdPartController) this.receiver).goNextAdPartOrDismissAd();
        return AnalyticsUnit.UNIT;
    }
}
