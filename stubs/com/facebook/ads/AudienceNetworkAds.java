// Stand-in for Meta Audience Network's AudienceNetworkAds (the SDK is not in the program): initialization does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
