/*
 * Two HTTP request methods, each holding its verb; applyTo sets that verb only on an
 * HttpURLConnection and leaves any other URLConnection untouched.
 */
package com.ixvonix.lib;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLConnection;

public enum HttpMethod3 {


    Get("GET"),
    Post("POST");


    private final String method;

    public void applyTo(URLConnection connection) throws ProtocolException {
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setRequestMethod(method);
        }
    }

    HttpMethod3(String method) {
        this.method = method;
    }

}
