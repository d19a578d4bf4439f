/*
 * Holds MRAID orientation settings, namely whether orientation may change and which orientation is
 * forced, and renders them as text.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

public final class MraidOrientationProperties {
    public boolean allowOrientationChange;
    public int forceOrientation;

    public MraidOrientationProperties(boolean allowOrientationChange, int forceOrientation) {
        this.allowOrientationChange = allowOrientationChange;
        this.forceOrientation = forceOrientation;
    }

    @Override
    @NonNull
    public final String toString() {
        // forceOrientation maps 0 to portrait, 1 to landscape and 2 to none; any other value, such
        // as 3 or -1, prints "error".
        String str;
        StringBuilder builder = StringBuilders.create("MRAIDOrientationProperties{allowOrientationChange=");
        builder.append(this.allowOrientationChange);
        builder.append(", forceOrientation=");
        int i = this.forceOrientation;
        if (i == 0) {
            str = "portrait";
        } else if (i == 1) {
            str = "landscape";
        } else {
            str = i == 2 ? "none" : "error";
        }
        return StringBuilders.finish(builder, str, '}');
    }
}
