// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.impl;

public class r0 {
    public static void U(s0.a listener, n5 request, s0 result) {}

    public static void g0(s0.a listener, bf request, s0 result) {}
}
