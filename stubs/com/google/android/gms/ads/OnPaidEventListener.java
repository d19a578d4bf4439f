// Stand-in for Google Mobile Ads (not served): only what this app's code names; no ad or SDK work happens.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
