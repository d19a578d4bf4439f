// Stand-in for the missing classes of the RenlaRix ad SDK (com.renlarix.sdk): only what this app's code names; no ad or SDK work happens.
package com.renlarix.sdk;

public class RenlaRixBannerAd {
    public static void c(RenlaRixBannerAd target) {}
}
