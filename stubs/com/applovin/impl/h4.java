// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.impl;

public class h4 {
    public static void a(h4 target, android.app.Activity activity) {}
}
