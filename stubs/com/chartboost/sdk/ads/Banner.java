// Stand-in for the Chartboost SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.chartboost.sdk.ads;

public class Banner {
}
