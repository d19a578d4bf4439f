/*
 * Adapts several SDK callbacks to one Consumer. The value of kind picks which static method
 * receives the stored owner and arg, together with the value passed to accept. Each kind must be
 * paired with matching types, because accept casts all three.
 */
package com.ixvonix.lib;

import com.iab.omid.library.smaato.adsession.media.MediaEvents;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.VideoProps;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.parser.VastBeaconParser;

import java.util.List;

public final class ConsumerDispatcher implements Consumer {
    /**
     * 0, 1 and 2 select their own branches; every other value goes to the VastBeaconParser branch.
     */
    public final int kind;
    public final Object owner;
    public final Object arg;

    public ConsumerDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.arg = obj2;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BannerViewModel.n((BannerViewModel) this.owner, (Consumer) this.arg, (Boolean) obj);
                return;
            case 1:
                OMVideoViewabilityTracker.b((OMVideoViewabilityTracker) this.owner, (VideoProps) this.arg, (MediaEvents) obj);
                return;
            case 2:
                // In this branch both stored values are strings, and the accepted value is the
                // BiConsumer.
                MraidPresenterImpl.h((String) this.owner, (String) this.arg, (BiConsumer) obj);
                return;
            default:
                VastBeaconParser.a((VastBeaconParser) this.owner, (List) this.arg, (Exception) obj);
                return;
        }
    }
}
