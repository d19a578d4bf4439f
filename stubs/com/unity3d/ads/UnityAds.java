// Stand-in for the Unity Ads SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.unity3d.ads;

public class UnityAds {

    public static enum UnityAdsShowCompletionState {
        COMPLETED, SKIPPED
    }

    public static enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }
}
