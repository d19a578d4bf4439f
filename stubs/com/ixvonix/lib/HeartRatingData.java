// Stand-in for ExoPlayer 2's HeartRating (bundled by ad SDKs; not served), as the app's
// dispatchers name it: unrated, or hearted / not. No media plays here.
package com.ixvonix.lib;

public final class HeartRatingData extends RatingBase {
    public static final String KEY_RATED = Integer.toString(1, 36);
    public static final String KEY_VALUE = Integer.toString(2, 36);

    public final boolean rated;
    public final boolean isHeart;

    public HeartRatingData() {
        this.rated = false;
        this.isHeart = false;
    }

    public HeartRatingData(boolean isHeart) {
        this.rated = true;
        this.isHeart = isHeart;
    }
}
