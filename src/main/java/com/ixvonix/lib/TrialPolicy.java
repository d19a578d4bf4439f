package com.ixvonix.lib;

/** Whether a plan's free trial may be offered: a trial is given only once per install. */
public final class TrialPolicy {
    /** Set once a plan with a trial has been bought here. */
    public static final String PREF_TRIAL_USED = "prefTrialUsed";

    private TrialPolicy() {
    }

    /** True for the trial plan when the trial was already used, so the no-trial yearly plan is sold instead. */
    public static boolean shouldSkipTrial(String productId) {
        return PremiumPlan.YEARLY.productId.equals(productId) && SetPrefsKt.getBoolean(AppContextHolder.getContext(), PREF_TRIAL_USED, false);
    }
}
