// Stand-in for the Smaato SDK image-ad view (SDK not served): never shown, as no ad loads.
package com.smaato.sdk.core.mvvm.model.imagead;

import android.view.View;

public class ImageAdContentView {
    public static void b(ImageAdContentView target, View.OnClickListener listener, View clicked) {
    }
}
