/*
 * A Runnable that carries four untyped arguments and a kind, and on run casts them to the types
 * that kind expects and makes one call: a media load event for kinds 1 and 2, and a static helper
 * in an ad or media SDK package for kinds 0, 3, 4 and any other value. Posting it lets that call
 * happen later on whichever thread runs it.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.Pair;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;

import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;

import java.io.File;

public final class DispatchTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public DispatchTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // Arguments are cast per kind, so they must be passed in the order and types the chosen
        // branch expects, or run throws ClassCastException.
        switch (kind) {
            case 0:
                com.chartboost.sdk.impl.d.b((Ad)first, (AdCallback)second, (String)third, (com.chartboost.sdk.impl.d)fourth);
                break;
            case 1:
                // Kind 1 expects the listener, a Pair of window index (Integer) and period id,
                // then the load and media data, and forwards them to the owner's event listener.
                CompositeSource.ForwardingListener forwardingListener = (CompositeSource.ForwardingListener)first;
                Pair periodPair = (Pair)second;
                LoadTaskInfo forwardedLoadInfo = (LoadTaskInfo)third;
                MediaDataInfo forwardedMediaData = (MediaDataInfo)fourth;
                forwardingListener.owner.eventListener.onLoadEvent((Integer)periodPair.first, (MediaPeriodSource.PeriodId)periodPair.second, forwardedLoadInfo, forwardedMediaData);
                break;
            case 2:
                // Kind 2 takes window index and period id from the dispatcher's fields as they are
                // when run, not from the arguments.
                MediaEventListener.EventDispatcher dispatcher = (MediaEventListener.EventDispatcher)first;
                MediaEventListener listener = (MediaEventListener)second;
                LoadTaskInfo loadInfo = (LoadTaskInfo)third;
                MediaDataInfo mediaData = (MediaDataInfo)fourth;
                listener.onLoadEvent(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadInfo, mediaData);
                break;
            case 3:
                com.inmobi.media.b7.a((com.inmobi.media.b7)first, (Context)second, (String)third, (com.inmobi.media.u6)fourth);
                break;
            case 4:
                BaseAdLoader$assetDownloadListener$1.a((File)first, (BaseAdLoader$assetDownloadListener$1)second, (DownloadRequest)third, (BaseAdLoader)fourth);
                break;
            default:
                // Reached for every kind outside 0 to 4, e.g. 5 or -1.
                MediaSourceEventListener.EventDispatcher.f((MediaSourceEventListener.EventDispatcher)first, (MediaSourceEventListener)second, (LoadEventInfo)third, (MediaLoadData)fourth);
        }
    }
}
