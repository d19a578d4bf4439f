// Stand-in for the RenlaRix ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.renlarix.sdk.vast;

public class VastAdRenderer {
    public static void d(VastAdRenderer target, boolean fullscreen, kotlin.jvm.functions.Function0 onDone) {}
    public static void b(VastAdRenderer target) {}
    public static void g(VastAdRenderer target) {}
    public static void f(VastAdRenderer target, java.util.List obstructions) {}
}
