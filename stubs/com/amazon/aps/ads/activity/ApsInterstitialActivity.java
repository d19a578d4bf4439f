// Stand-in for the Amazon APS ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.amazon.aps.ads.activity;

public class ApsInterstitialActivity extends android.app.Activity {
    public static java.lang.ref.WeakReference g;
    public java.lang.ref.Reference c;
    public boolean c() { return false; }
}
