// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.ads.controllers;

public class a$f {
    public static void b(a target) {}
}
