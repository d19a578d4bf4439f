// Stand-in for the Google Mobile Ads SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
