// Stand-in for AppLovin MAX's MaxAd (the AppLovin SDK is not served): a loaded ad; none is ever loaded.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
