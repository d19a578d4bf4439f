// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.interstitial.viewmodel;

public class EventListenerNotifications {
    public static void h(EventListenerNotifications target, com.smaato.sdk.core.util.fi.Consumer consumer) {}
    public static void l(EventListenerNotifications target, com.smaato.sdk.interstitial.InterstitialRequestError error) {}
}
