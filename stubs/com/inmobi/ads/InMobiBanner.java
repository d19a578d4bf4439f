// Stand-in for InMobi's InMobiBanner (the SDK is not served): a plain empty view that never shows an ad;
// destroy releases nothing.
package com.inmobi.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InMobiBanner extends FrameLayout {
    public InMobiBanner(Context context) {
        super(context);
    }

    public InMobiBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destroy() {
    }
    public static void a(InMobiBanner target, kotlin.jvm.functions.Function0<?> action) {
    }
}
