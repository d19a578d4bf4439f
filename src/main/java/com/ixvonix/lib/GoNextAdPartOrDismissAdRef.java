/*
 * A zero-argument function bound to one AdPresenter: invoking it calls goNextAdPartOrDismissAd on
 * that presenter and returns the unit value.
 */
package com.ixvonix.lib;

public final class GoNextAdPartOrDismissAdRef extends FunctionReferenceBase implements Function0 {
    @Override
    public final Object invoke() {
        ((AdPresenter) this.receiver).goNextAdPartOrDismissAd();
        return AnalyticsUnit.UNIT;
    }

    public GoNextAdPartOrDismissAdRef(AdPresenter adPresenter) {
        super(0, adPresenter, AdPresenter.class, "goNextAdPartOrDismissAd", "goNextAdPartOrDismissAd()V", 0);
    }
}
