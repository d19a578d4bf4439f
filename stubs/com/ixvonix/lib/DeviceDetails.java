// Stand-in for ExoPlayer's DeviceInfo (bundled by ad SDKs; not served): the playback device of an
// ad's video player, as the app's dispatchers name it. No video plays here.
package com.ixvonix.lib;

public final class DeviceDetails {
}
