/*
 * Opens a read stream for a URL, using one timeout for both connecting and reading, and wraps the
 * default socket factory of HTTPS connections in NoSSLv3SocketFactory. If the first attempt throws
 * and the scheme is not https, it rebuilds the address with the http scheme and connects once more
 * without that wrapper. Exceptions from the second attempt reach the caller.
 */
package com.ixvonix.lib;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.core.Logger;
import io.bidmachine.nativead.utils.NoSSLv3SocketFactory;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class UrlStreamUtil {
    public static InputStream getInputStream(@NonNull String url, int connectTimeout) throws Exception {
        InputStream stream = null;
        try {
            URL u = new URL(url);
            URLConnection connection = u.openConnection();
            connection.setConnectTimeout(connectTimeout);
            // Timeouts are in milliseconds and apply to each connect or read separately, so the
            // total time can exceed this value; zero disables both limits.
            connection.setReadTimeout(connectTimeout);
            setupNoSSLv3(connection);
            connection.connect();
            stream = connection.getInputStream();
        } catch (Exception e) {
            // Retry the same address over plain http, unless it was requested over https.
            Uri uri = Uri.parse(url);
            if ("https".equalsIgnoreCase(uri.getScheme())) {
                throw e;
            }
            Uri.Builder urlBuilder = uri.buildUpon();
            urlBuilder.scheme("http");
            url = urlBuilder.build().toString();
            URL u = new URL(url);
            URLConnection connection = u.openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(connectTimeout);
            connection.connect();
            stream = connection.getInputStream();
        }
        return stream;
    }
    private static void setupNoSSLv3(@Nullable URLConnection connection) {
        try {
            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                SSLSocketFactory defSslSocketFactory  = httpsConnection.getSSLSocketFactory();
                httpsConnection.setSSLSocketFactory(new NoSSLv3SocketFactory(defSslSocketFactory));
            }
        } catch (Exception e) {
            // A failure while swapping the factory is only logged, and the connection keeps its
            // default factory and still connects.
            Logger.log(e);
        }
    }
}
