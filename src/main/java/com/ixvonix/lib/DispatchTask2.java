/*
 * Runnable that carries a kind code and two objects typed as Object. When run, it casts the two
 * objects to the types that kind expects and passes them to one call. Kinds 0 to 14 each have
 * their own case, and every other value goes to the default branch. The caller must pair each kind
 * with matching object types, because a mismatch throws ClassCastException when run() executes,
 * not at construction. Kind 0 is the only case that calls an instance method, handing the download
 * to a listener.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.Pair;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.model.FetchGroupInfo;
import com.unity3d.services.store.core.api.Store;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.util.ActivityManager;

import io.bidmachine.analytics.entity.Event;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.util.NetworkTypeObserver;
import io.bidmachine.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.extractor.SeekMap;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import java.util.List;

public final class DispatchTask2 implements Runnable {
    public final int kind;
    /**
     * The real types of target and arg depend entirely on kind.
     */
    public final Object target, arg;

    public DispatchTask2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.arg = value;
    }


    @Override
    public void run() {
        // For example, new DispatchTask2(4, l, e).run() casts l to InitializationListener and e to
        // VungleError, then passes both to VungleInitializer.b.
        switch (kind) {
            // Fetch
            case 0:
                DownloadCallback listener = (DownloadCallback) target;
                Download download = (Download) arg;
                // The download is passed to Intrinsics.checkNotNullParameter under the name
                // $download before the listener sees it.
                Intrinsics.checkNotNullParameter(download, "$download");
                listener.onDownload(download);
                break;
            case 1:
                List list = (List) target;
                FetchGroupInfo info = (FetchGroupInfo) arg;

                FetchGroupInfo.b(list, info);
                break;
            case 2:
                // For kind 2, the pair is an Integer code and a String, and both go straight to
                // Store.a.
                Integer code = (Integer) target;
                String error = (String) arg;
                Store.a(code, error);
                break;
            case 3:
                BaseFullscreenAd$play$2.f((BaseFullscreenAd) target, (VungleError) arg);
                break;
            case 4:
                VungleInitializer.b((InitializationListener) target, (VungleError) arg);
                break;
            case 5:
                // Kind 5 puts the Context in target and the ActivityManager instance in arg, so
                // the instance of the owning class comes second, unlike kinds 6 to 12.
                ActivityManager.a((Context) target, (ActivityManager) arg);
                break;
            case 6:
                EventSender.sendEvent((EventSender) target, (Event) arg);
                break;
            case 7:
                NetworkTypeObserver.a((NetworkTypeObserver) target, (NetworkTypeObserver.Listener) arg);
                break;
            case 8:
                MediaSourceList.a.e((MediaSourceList.a) target, (Pair) arg);
                break;
            case 9:
                // Kinds 9 and 10 take the same target type but differ in arg: DecoderCounters for
                // 9 and an Exception for 10.
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) target,
                        (DecoderCounters) arg);
                break;
            case 10:
                AudioRendererEventListener.EventDispatcher.a(
                        (AudioRendererEventListener.EventDispatcher) target,
                        (Exception) arg
                );
                break;
            case 11:
                DefaultDrmSessionManager.d.c((DefaultDrmSessionManager.d) target, (Format) arg);
                break;
            case 12:
                DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher) target,
                        (DrmSessionEventListener) arg);
                break;
            case 13:
                io.bidmachine.media3.exoplayer.source.b.c((io.bidmachine.media3.exoplayer.source.b) target,
                        (SeekMap) arg);
                break;
            case 14:
                FullScreenAd.b((FullScreenAd) target, (io.bidmachine.rendering.model.Error) arg);
                break;
            // Any kind outside 0 to 14, including negatives, lands here, so arg must then be a
            // String.
            default:
                io.bidmachine.rendering.internal.adform.html.a.g(
                        (io.bidmachine.rendering.internal.adform.html.a) target, (String) arg);
                break;
        }
    }
}
