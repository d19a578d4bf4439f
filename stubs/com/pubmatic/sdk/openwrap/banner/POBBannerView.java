// Stand-in for PubMatic OpenWrap's POBBannerView (the SDK is not served): a plain empty view that never shows an ad;
// destroy releases nothing.
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class POBBannerView extends FrameLayout {
    public POBBannerView(Context context) {
        super(context);
    }

    public POBBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destroy() {
    }
}
