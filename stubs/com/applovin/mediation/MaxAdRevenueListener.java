// Stand-in for AppLovin MAX's MaxAdRevenueListener (the AppLovin SDK is not served): told of a paid impression; never called here.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
