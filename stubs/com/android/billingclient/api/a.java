// Stand-in for Play Billing's BillingResult (kept under its shipped name "a"): a response code
// and a debug message.
package com.android.billingclient.api;

public class a {
    public final int a;
    public final String b;

    public a(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }
}
