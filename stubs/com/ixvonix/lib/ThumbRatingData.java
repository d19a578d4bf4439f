// Stand-in for ExoPlayer 2's ThumbRating (bundled by ad SDKs; not served), as the app's
// dispatchers name it: unrated, or thumbs up / down. No media plays here.
package com.ixvonix.lib;

public final class ThumbRatingData extends RatingBase {
    public static final String KEY_RATED = Integer.toString(1, 36);
    public static final String KEY_VALUE = Integer.toString(2, 36);

    public final boolean rated;
    public final boolean isThumbsUp;

    public ThumbRatingData() {
        this.rated = false;
        this.isThumbsUp = false;
    }

    public ThumbRatingData(boolean isThumbsUp) {
        this.rated = true;
        this.isThumbsUp = isThumbsUp;
    }
}
