// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.adview;

public class AppLovinFullscreenActivity extends android.app.Activity {
    public static void a(AppLovinFullscreenActivity target) {}
}
