/*
 * Adapts a MediaFile.Builder to a one-argument consumer, where the type given at construction
 * picks which builder setter receives each accepted value.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class MediaFileSetter2 implements Consumer {

    public final int type;
    public final MediaFile.Builder builder;

    public MediaFileSetter2(MediaFile.Builder builder, int type) {
        this.type = type;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        // Selector 0 expects an Integer for the minimum bitrate, and any other selector expects a
        // Float for the width. A value of the wrong class throws ClassCastException.
        switch (this.type) {
            case 0:
                this.builder.setMinBitrate((Integer) obj);
                return;
            default:
                this.builder.setWidth((Float) obj);
                return;
        }
    }
}
