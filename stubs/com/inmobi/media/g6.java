// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.media;

public class g6 {
    public static void a(g6 target) {}
    public static void a(g6 target, String first, String second) {}
    public static void b(g6 target, String value) {}
    public static void c(g6 target, String value) {}
    public static void c(g6 target) {}
    public static void a(g6 target, String value) {}
}
