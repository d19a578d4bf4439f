// Stand-in for the Unity Ads SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.unity3d.services.core.webview.bridge;

public class SharedInstances {
    public static void a(Invocation invocation) {}
}
