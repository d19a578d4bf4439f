// Stand-in for the Vungle (Liftoff) SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.vungle.ads.internal.load;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void b(BaseAdLoader target, com.vungle.ads.internal.downloader.DownloadRequest request) {}
}
