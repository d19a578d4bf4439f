// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.ads.controllers;

public class d {
    public static void A(d target) {}
    public static void B(d target, com.inmobi.ads.AdMetaInfo info) {}
    public static void z(d target, com.inmobi.ads.AdMetaInfo info) {}
    public static void D(d target) {}
}
