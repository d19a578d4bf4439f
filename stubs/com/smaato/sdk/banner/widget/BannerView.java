// Stand-in for Smaato's BannerView (the SDK is not served): a plain empty view that never shows an ad;
// destroy releases nothing.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destroy() {
    }
}
