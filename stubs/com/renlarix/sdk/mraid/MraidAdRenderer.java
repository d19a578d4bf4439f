// Stand-in for the RenlaRix ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.renlarix.sdk.mraid;

public class MraidAdRenderer {
    public static kotlin.Unit e(MraidAdRenderer target, Boolean value) { return kotlin.Unit.INSTANCE; }
    public static void a(MraidAdRenderer target) {}
    public static void f(MraidAdRenderer target) {}
}
