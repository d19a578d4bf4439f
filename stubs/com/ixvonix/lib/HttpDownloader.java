// Stand-in for Fetch2's Downloader (the Fetch2 download library is not served): runs the HTTP
// requests of downloads. No download happens here.
package com.ixvonix.lib;

import java.io.InputStream;

public interface HttpDownloader {
    Response execute(Request request, Object interruptMonitor);

    void onResponseReceived(Request request);

    void disconnect(Response response);

    /** One ranged request (Downloader.ServerRequest). */
    class Request {
        public final String url;
        public final long rangeStart;

        public Request(String url, long rangeStart) {
            this.url = url;
            this.rangeStart = rangeStart;
        }
    }

    /** The server's answer (Downloader.Response). */
    class Response {
        public final boolean isSuccessful;
        public final InputStream byteStream;

        public Response(boolean isSuccessful, InputStream byteStream) {
            this.isSuccessful = isSuccessful;
            this.byteStream = byteStream;
        }
    }
}
