// Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served): no native ad is ever
// delivered, so instances only exist if a caller makes one; destroy releases nothing.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public void destroy() {
    }
}
