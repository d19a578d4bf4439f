// Stand-in for datatransport's CctTransportBackend (not served): the uploader of queued analytics
// events, as the app's dispatchers name it. No transport work happens.
package com.ixvonix.lib;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public class TransportBackend {
    /** Read timeout of an upload connection, in ms. */
    public int readTimeout = 40000;
    public DataEncoder dataEncoder;

    /** Writes a request body as JSON. */
    public interface DataEncoder {
        void encode(Object value, Writer writer) throws IOException;
    }

    /** One upload: where to, the API key (or null) and the body. */
    public static final class HttpRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public HttpRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    /** An upload's answer: the status, a redirect target (or null) and the wait before the next upload. */
    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
