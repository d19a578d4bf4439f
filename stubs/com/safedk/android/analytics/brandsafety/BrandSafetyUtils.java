// Stand-in for SafeDK's brand-safety hook (BrandSafetyUtils), called before each startActivity to
// tell SafeDK about ad clicks. SafeDK is not served; there are no ads, so nothing is detected.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
