// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.rewarded.viewmodel;

public class RewardedAdEventListenerNotifications {
    public static void h(com.smaato.sdk.rewarded.EventListener listener, com.smaato.sdk.rewarded.RewardedRequestError error) {}
    public static void d(RewardedAdEventListenerNotifications target, com.smaato.sdk.core.util.fi.Consumer consumer) {}
}
