// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.core.util;

public class Threads {
    public static void c(Runnable action, java.util.concurrent.atomic.AtomicBoolean flag) {}
}
