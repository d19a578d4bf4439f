// Stand-in for the Unity Ads SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {
    public static void a(LoadOperationState target) {}
}
