// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.impl.adview;

public class a {
    public static void e(a target, android.view.MotionEvent event) {}
    public static void t(a target) {}
}
