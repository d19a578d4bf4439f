// Stand-in for the Unity Ads SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void a(ShowOperationState target, com.unity3d.ads.UnityAds.UnityAdsShowCompletionState state) {}
}
