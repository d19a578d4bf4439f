// Stand-in for the Vungle (Liftoff) SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.vungle.ads.internal.load;

public class MraidJsLoader$downloadJs$1$2 {
    public static void a(com.vungle.ads.internal.downloader.AssetDownloadListener.DownloadError error, com.vungle.ads.internal.downloader.DownloadRequest request, java.io.File file) {}
}
