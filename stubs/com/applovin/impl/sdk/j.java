// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.impl.sdk;

public class j {
    public static void o(j target, com.applovin.sdk.AppLovinSdk.SdkInitializationListener listener) {}
    public static void j(j target, com.applovin.sdk.AppLovinSdkInitializationConfiguration configuration) {}
    public static void m(j target, String value) {}
    public static void k(j target) {}
    public static void t(j target, com.applovin.sdk.AppLovinSdk.SdkInitializationListener listener) {}
    public static void n(j target) {}
}
