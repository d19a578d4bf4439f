// Stand-in for ExoPlayer's VideoSize (bundled by ad SDKs; not served): the size of an ad video as
// the app's dispatchers name it. No video plays here.
package com.ixvonix.lib;

public class VideoSizeInfo {
    public int width;
    public int height;
}
