// Stand-in for ExoPlayer's MediaMetadata (bundled by ad SDKs; not served): the title and other
// metadata of an ad's video. No video plays here.
package com.ixvonix.lib;

public class PlayerMediaMetadata {
}
