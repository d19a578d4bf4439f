// Stand-in for the RenlaRix ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.renlarix.sdk;

public class RenlaRixOmniAd {
    public static void a(RenlaRixOmniAd target) {}
    public static void c(RenlaRixOmniAd target) {}
    public static void g(RenlaRixOmniAd target, AdState state) {}
    public static void h(RenlaRixOmniAd target, Position position) {}

    public static class AdState {
    }

    public static class Position {
    }
}
