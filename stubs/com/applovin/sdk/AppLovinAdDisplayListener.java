// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
}
