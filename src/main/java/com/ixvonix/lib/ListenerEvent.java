/*
 * Serves two roles. As a ResultCallback, call scans a download list for the stored id and, on the
 * first match, posts a task for that id and then a removal for it. As a ListenerSet.Event, invoke
 * picks the target by kind and passes it payload and id. The payload's type must match the path
 * used: a String for call, and a MediaItem, PlayerStateInfo or AnalyticsListener.EventTime for
 * kinds 1, 2 and the rest.
 */
package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;

import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.List;

public final class ListenerEvent implements ResultCallback, ListenerSet.Event {
    public final int kind;
    public final Object payload;
    public final int id;

    public ListenerEvent(Object payload, int id, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.id = id;
    }

    @Override
    public final void call(Object downloads) {
        // Every download is logged with its id and status, including those that do not match.
        int downloadId = this.id;
        String taskId = (String) this.payload;
        List downloadList = (List) downloads;
        Intrinsics.checkNotNullParameter(taskId, "$taskId");
        Intrinsics.checkNotNullParameter(downloadList, "downloadList");

        for (Download download : (List<Download>) downloadList) {
            String tag = FetchDownloadManager.TAG;
            DebugLog.logDebug(tag, StringHelper.builderOf("checkDownloadStatus id: ").append(download.getId())
                    .append(" Status: ").append(download.getStatus()).toString());
            if (download.getId() != downloadId) {
                continue;
            }
            DebugLog.logDebug(tag, StringHelper.builderOf("checkDownloadStatus matched id: ").append(download.getId())
                    .append(", taskId ").append(taskId).append(" Status: ").append(download.getStatus()).toString());
            DownloadClient client = FetchDownloadManager.fetch;
            List downloadIds = CollectionsKt.listOf(downloadId);
            DispatchingCallback2 downloadListener = new DispatchingCallback2(17, null, null);
            // Both posts lock client.lock and go to the same handler, so the DownloadIdsTask is
            // queued before the RemoveIdsTask.
            synchronized (client.lock) {
                client.handler.post(new DownloadIdsTask(downloadIds, client, downloadListener));
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
            }

            List removalIds = CollectionsKt.listOf(downloadId);
            RemovalCallback removalListener = new RemovalCallback(19, null, null);
            synchronized (client.lock) {
                client.handler.post(new RemoveIdsTask(removalIds, client, removalListener));
            }
            // Only the first download with a matching id is handled; if none match, nothing is
            // posted.
            break;
        }
    }

    @Override
    public final void invoke(Object p0) {
        // A mismatched payload type fails with a ClassCastException at the cast.
        switch (this.kind) {
            case 1:
                Player.Listener players = (Player.Listener) p0;
                SimpleBasePlayer.T((MediaItem) payload, this.id, players);
                break;
            case 2:
                Player.Listener listener = (Player.Listener) p0;
                io.bidmachine.media3.exoplayer.a.w((PlayerStateInfo) this.payload, this.id, listener);
                break;
            default:
                AnalyticsListener analyticsListener = (AnalyticsListener) p0;
                DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) this.payload, this.id, analyticsListener);
                break;

        }
    }

    /**
     * Sets kind 0, so invoke on this instance takes the default analytics branch; this constructor
     * is meant for call.
     */
    public ListenerEvent(int downloadId, String taskId) {
        this.kind = 0;
        this.id = downloadId;
        this.payload = taskId;
    }
}
