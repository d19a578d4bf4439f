// Stand-in for the Google Mobile Ads SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.google.android.gms.ads;

public class AdInspectorError {
    private final int code;
    private final String message;

    public AdInspectorError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
