// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.rewarded.view;

public class RewardedAdDelegate {
    public static void r(RewardedAdDelegate target) {}
    public static void p(RewardedAdDelegate target) {}
}
