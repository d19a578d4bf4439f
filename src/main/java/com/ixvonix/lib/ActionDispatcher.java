/*
 * Packs a deferred call into a Runnable. The constructor stores a kind code, a target and an
 * argument, and run() casts the two objects to the types its kind expects and forwards them to one
 * static helper. The switch has twenty-one branches covering types from several libraries, so one
 * class serves all of them. Nothing is computed here beyond the cast and the call, so any result
 * or side effect comes from the chosen helper.
 */
package com.ixvonix.lib;

import android.net.Uri;
import android.util.Pair;
import android.webkit.WebView;

import androidx.core.util.Consumer;

import com.tonyodev.fetch2.Download;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;
import com.vungle.ads.internal.load.AdLoaderCallback;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.platform.AndroidPlatform;
import com.vungle.ads.internal.ui.VungleWebClient;

import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.util.Util;
import io.bidmachine.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import io.bidmachine.media3.exoplayer.offline.DownloadHelper;
import io.bidmachine.media3.exoplayer.offline.DownloadService;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;
import io.bidmachine.rendering.ad.view.AdView;

import java.io.IOException;

import net.pubnative.lite.sdk.analytics.ReportingController;
import net.pubnative.lite.sdk.analytics.ReportingEvent;
import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider;
import net.pubnative.lite.sdk.utils.PNBitmapDownloader;

public final class ActionDispatcher implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 19 have their own case, and every other value falls
     * to the default branch.
     */
    public final int kind;
    /**
     * Receiver handed to the helper. Its runtime type must match the kind, or run() throws
     * ClassCastException at the cast.
     */
    public final Object target;
    /**
     * Second value for the helper, cast the same way. For kind 0 it must be a non-null Download.
     */
    public final Object argument;

    public ActionDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The fields are final, so an instance takes the same branch each time it runs, and each
        // branch returns right after its one call.
        switch (kind) {
            case 0:
                {
                    DownloadTracker tracker = (DownloadTracker) target;
                    Download download = (Download) argument;
                    // Checks the download against null under the name "$download" before passing
                    // it to the tracker.
                    Intrinsics.checkNotNullParameter(download, "$download");
                    tracker.update(download);
                    return;
                }
            case 1:
                BiddingBaseManager.c((BiddingBaseManager) target, (BiddingSignals) argument);
                return;
            case 2:
                ShowOperationState.b((ShowOperationState) target, (String) argument);
                return;
            case 3:
                BannerAdImpl$adPlayCallback$1.e((BannerAdImpl) target, (VungleError) argument);
                return;
            case 4:
                BaseAdLoader.a((BaseAdLoader) target, (AdLoaderCallback) argument);
                return;
            case 5:
                AndroidPlatform.a((AndroidPlatform) target, (Consumer) argument);
                return;
            case 6:
                VungleWebClient.b((VungleWebClient) target, (WebView) argument);
                return;
            case 7:
                NetworkTracker.RequestCallback.dispatch((NetworkTracker.RequestCallback) target,
                        (io.bidmachine.analytics.tracker.network.e) argument);
                return;
            case 8:
                Util.e((LicenseCallback) target, (CallbackPayload) argument);
                return;
            case 9:
                MediaSourceList.a.f((MediaSourceList.a) target, (Pair) argument);
                return;
            case 10:
                DefaultHlsPlaylistTracker.c.a((DefaultHlsPlaylistTracker.c) target, (Uri) argument);
                return;
            case 11:
                DownloadHelper.f((DownloadHelper) target, (IOException) argument);
                return;
            case 12:
                DownloadService.b.a((DownloadService.b) target, (DownloadService) argument);
                return;
            case 13:
                VideoRendererEventListener.EventDispatcher.e((VideoRendererEventListener.EventDispatcher) target,
                        (VideoSize) argument);
                return;
            case 14:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) target,
                        (DecoderCounters) argument);
                return;
            case 15:
                AdView.q((AdView) target, (io.bidmachine.rendering.internal.view.e) argument);
                return;
            case 16:
                AdView.v((AdView) target, (io.bidmachine.rendering.model.Error) argument);
                return;
            case 17:
                io.bidmachine.rendering.internal.adform.video.a.c.a(
                        (io.bidmachine.rendering.internal.adform.video.a.c) target, (Uri) argument);
                return;
            case 18:
                ReportingController.b((ReportingController) target, (ReportingEvent) argument);
                return;
            case 19:
                MRAIDNativeFeatureProvider.a((MRAIDNativeFeatureProvider) target, (String) argument);
                return;
            // Any kind outside 0 to 19, including negative values, treats target as a
            // PNBitmapDownloader and argument as an Exception. A wrong kind therefore surfaces as
            // a ClassCastException here rather than being ignored.
            default:
                PNBitmapDownloader.b((PNBitmapDownloader) target, (Exception) argument);
                return;
        }
    }
}
