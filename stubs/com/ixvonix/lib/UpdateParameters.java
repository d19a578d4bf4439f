// Stand-in for ExoPlayer 2's TrackGroup (bundled by ad SDKs; not served), as the app's dispatchers
// name it: an id and the formats of the same content. No media plays here.
package com.ixvonix.lib;

public final class UpdateParameters implements LegacyBundleable {
    public static final String KEY_FORMATS = Integer.toString(0, 36);
    public static final String KEY_ID = Integer.toString(1, 36);

    public final String id;
    public final TrackFormat[] formats;

    public UpdateParameters(String id, TrackFormat... formats) {
        this.id = id;
        this.formats = formats;
    }
}
