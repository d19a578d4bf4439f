// Stand-in for ExoPlayer's MediaCodecInfo (bundled by ad SDKs; not served): a decoder an ad's video
// player may use, as the app's dispatchers name it. No media plays here.
package com.ixvonix.lib;

public class PlayerSource {
    /** The codec's name, such as "OMX.google.aac.decoder". */
    public final String name;

    public PlayerSource(String name) {
        this.name = name;
    }
}
