// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.core.mvvm.repository;

public class SmaatoSdkRepository {
    public static void m(SmaatoSdkRepository target, com.smaato.sdk.core.util.fi.Consumer consumer) {}
    public static void n(com.smaato.sdk.core.util.fi.Consumer consumer) {}
    public static void l(com.smaato.sdk.core.util.fi.Consumer consumer, Throwable error) {}
}
