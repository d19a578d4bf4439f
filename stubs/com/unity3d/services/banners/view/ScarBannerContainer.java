// Stand-in for the Unity Ads SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer target) {}
}
