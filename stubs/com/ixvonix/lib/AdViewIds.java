// Stand-in for the Amazon APS SDK's view ids (not served), as the app's dispatchers name them; the
// SDK's views are not in this build, so no view has these ids.
package com.ixvonix.lib;

public final class AdViewIds {
    public static final int mraid_close_indicator = android.view.View.NO_ID;

    private AdViewIds() {
    }
}
