package com.ixvonix.lib;

import androidx.annotation.NonNull;

/**
 * Receives the lifecycle events of an MraidAd. Every parameter is non-null; onOpenBrowser also
 * passes a ClickCallback with the url.
 */
public interface AdEventListener {
    /**
     * Called when the ad is closed.
     */
    void onClose(@NonNull MraidAd ad);

    /**
     * Called when the ad expired.
     */
    void onExpired(@NonNull MraidAd ad, @NonNull AdError error);

    /**
     * Called on successful ad loading.
     */
    void onLoaded(@NonNull MraidAd ad);

    /**
     * Called on ad loading failure.
     */
    void onLoadFailed(@NonNull MraidAd ad, @NonNull AdError error);

    /**
     * Called when the ad is opened in a browser.
     *
     * @param url url of the page opened
     */
    void onOpenBrowser(@NonNull MraidAd ad, @NonNull String url, @NonNull ClickCallback browser);

    /**
     * Called when a video is open
     *
     * @param videoUrl url of the video
     */
    void onPlayVideo(@NonNull MraidAd ad, @NonNull String videoUrl);

    /**
     * Called on ad display failure.
     *
     * @param error error info
     */
    void onShowFailed(@NonNull MraidAd ad, @NonNull AdError error);

    /**
     * Called when the ad is shown.
     */
    void onShown(@NonNull MraidAd ad);
}
