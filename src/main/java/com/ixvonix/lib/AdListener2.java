package com.ixvonix.lib;

/**
 * Callback for notification upon a change in ad status.
 */
public interface AdListener2 {
    /**
     * When an ad loads
     */
    public void onAdLoaded();

    /**
     * When loading ad fails
     *
     * @param code Error code
     * @param message Error message
     */
    public void onAdFailedToLoad(int code, String message);

    /**
     * When ad opens
     */
    public void onAdOpened();

    /**
     * When ad closes
     */
    public void onAdClosed();

    /**
     * When user clicks on the ad
     */
    public void onAdClicked();
}
