// Stand-in for ExoPlayer's Clock (bundled by ad SDKs; not served): the time source of an ad's
// video player, as the app's copy of the player builder names it. No video plays here.
package com.ixvonix.lib;

public interface PlayerClock {
}
