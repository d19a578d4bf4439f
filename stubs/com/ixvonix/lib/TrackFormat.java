// Stand-in for ExoPlayer 2's Format (bundled by ad SDKs; not served), as the app's dispatchers
// name it: one track's format; only its id is kept. No media plays here.
package com.ixvonix.lib;

public final class TrackFormat implements LegacyBundleable {
    private static final String KEY_ID = Integer.toString(0, 36);

    public static final LegacyBundleable.Creator<TrackFormat> CREATOR = bundle -> new TrackFormat(bundle.getString(KEY_ID));

    public final String id;

    public TrackFormat(String id) {
        this.id = id;
    }
}
