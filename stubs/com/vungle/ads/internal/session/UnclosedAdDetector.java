// Stand-in for the Vungle (Liftoff) SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static void a(UnclosedAdDetector target) {}
    public static void b(UnclosedAdDetector target, String value) {}
}
