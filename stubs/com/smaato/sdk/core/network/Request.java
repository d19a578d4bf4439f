// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.core.network;

public class Request {
    public static void a(java.io.OutputStream out, byte[] body) {}

    public interface Body {
        void writeTo(java.io.OutputStream out);
    }
}
