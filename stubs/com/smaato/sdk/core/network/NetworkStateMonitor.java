// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.core.network;

public class NetworkStateMonitor {
    public static void c(NetworkStateMonitor target) {}
}
