// Stand-in for the AppLovin SDK's configuration object (the AppLovin SDK is not served).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
