/*
 * Bundles one payload object and an int index into a single callback object that several listener
 * and task interfaces can run, with kind choosing the branch in invoke. Each entry point casts
 * payload to the type its branch expects, so a creator must pair kind and payload consistently or
 * get a ClassCastException. The index is passed on unchanged.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class ListenerEventAdapter implements com.applovin.impl.hc.a, n42.a, StreamWriter, ListenerSet.Event {

    /**
     * Read only by invoke; subscribe and a use payload and index without checking it.
     */
    public final int kind;
    public final Object payload;
    public final int index;

    public ListenerEventAdapter(final Object item, final int index, int kind) {
        this.kind = kind;
        this.payload = item;
        this.index = index;
    }

    @Override
    public void a(final Object o) {
        com.applovin.impl.r0.F((com.applovin.impl.s0.a) this.payload, this.index, (com.applovin.impl.s0) o);
    }

    @Override
    public void subscribe(final TaskObservable.Emitter emitter) {
        final PaintingTaskBrief item = (PaintingTaskBrief) this.payload;
        final int index = this.index;

        // The task is updated before onComplete, so the emitter completes only after the update;
        // if updateTask throws, onComplete is never reached.
        PaintingTaskManager.updateTask(index, item);
        emitter.onComplete();
    }

    @Override
    public void invoke(final Object o) {
        // Case labels match by value, not by position, so the default written before cases 2 and 3
        // still handles only kinds other than 1, 2 and 3.
        switch (this.kind) {
            case 1: {
                final g53 playbackInfo = (g53) this.payload;
                final int index = this.index;
                ((j53.c)o).onTimelineChanged(playbackInfo.a, index);
                break;
            }
            default: {
                final AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.payload;
                final int index2 = this.index;
                DefaultAnalyticsCollector.m0(eventTime, index2, (AnalyticsListener)o);
                break;
            }
            case 2: {
                final xc2 mediaItem = (xc2) this.payload;
                final int index3 = this.index;
                ((j53.c)o).onMediaItemTransition(mediaItem, index3);
                break;
            }
            // Calling getClass only dereferences o, which throws NullPointerException on null; no
            // listener method is called.
            case 3: {
                ((g7)o).getClass();
                break;
            }
        }
    }
}
