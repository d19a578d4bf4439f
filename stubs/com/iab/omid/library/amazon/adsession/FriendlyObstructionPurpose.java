// Stand-in for the IAB Open Measurement SDK (bundled by Amazon APS) (not served): only what this app's code names; no ad or SDK work happens.
package com.iab.omid.library.amazon.adsession;

public enum FriendlyObstructionPurpose {
    CLOSE_AD, OTHER
}
