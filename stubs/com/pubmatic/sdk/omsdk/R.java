// Stand-in for the PubMatic OM SDK's resource class (the SDK is not served): a library's R holds the
// app's ids; only the string the app reads through it.
package com.pubmatic.sdk.omsdk;

public final class R {
    public static final class string {
        public static final int app_name = com.paint.by.numbers.coloring.pages.christmas.R.string.app_name;
    }
}
