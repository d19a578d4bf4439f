// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.interstitial.model.csm;

public class InterstitialCsmAdLoader {
    public void loadAd() {}
}
