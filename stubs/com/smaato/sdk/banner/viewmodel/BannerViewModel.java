// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.banner.viewmodel;

public class BannerViewModel {
    public static void j(com.smaato.sdk.core.util.fi.Consumer consumer, com.smaato.sdk.banner.widget.BannerView view) {}
}
