// Stand-in for the Maticoo ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.maticoo.sdk.core.imp.banner;

public class BannerImp {
    public static void b(BannerImp target) {}
    public static void c(BannerImp target) {}
}
