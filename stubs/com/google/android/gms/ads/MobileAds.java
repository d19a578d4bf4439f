// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not in the program): initialization does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
