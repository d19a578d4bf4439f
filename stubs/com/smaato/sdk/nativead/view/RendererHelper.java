// Stand-in for the Smaato SDK native-ad renderer helper (SDK not served): native ads never render here.
package com.smaato.sdk.nativead.view;

import android.view.View;

public class RendererHelper {
    public static void b(View clicked, Runnable action) {
    }

    public static void a(View clicked, com.smaato.sdk.richmedia.widget.RichMediaAdContentView view) {
    }
}
