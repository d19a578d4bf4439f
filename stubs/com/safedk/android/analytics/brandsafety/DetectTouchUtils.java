// Stand-in for SafeDK's touch hooks (DetectTouchUtils), which SafeDK's plugin calls from
// dispatchTouchEvent. SafeDK is not served; touches go on to the views unchanged.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
    }

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
    }
}
