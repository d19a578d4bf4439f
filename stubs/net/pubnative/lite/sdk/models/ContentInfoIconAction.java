// Stand-in for the HyBid SDK content-info icon action (SDK not served): what tapping the ad-choices icon does.
package net.pubnative.lite.sdk.models;

public enum ContentInfoIconAction {
    EXPAND, OPEN
}
