// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.ads.controllers;

public class a$e {
    public static void a(com.inmobi.media.i8 first, com.inmobi.ads.controllers.a second) {}
}
