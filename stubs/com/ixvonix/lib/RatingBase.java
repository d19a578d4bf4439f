// Stand-in for ExoPlayer 2's Rating (bundled by ad SDKs; not served), as the app's dispatchers
// name it. No media plays here.
package com.ixvonix.lib;

public abstract class RatingBase implements LegacyBundleable {
    /** Bundle key of the rating type (0 heart, 3 thumb). */
    public static final String KEY_RATING_TYPE = Integer.toString(0, 36);
}
