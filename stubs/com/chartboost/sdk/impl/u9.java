// Stand-in for the Chartboost SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.chartboost.sdk.impl;

public class u9 {
    public static void a(com.chartboost.sdk.callbacks.StartCallback callback, com.chartboost.sdk.events.StartError error) {}
}
