/*
 * Decides whether a request should be retried from the response status alone.
 */
package com.ixvonix.lib;

public final class ServerErrorRetryPredicate extends Lambda implements Function3 {
    public static final ServerErrorRetryPredicate INSTANCE = new ServerErrorRetryPredicate();

    public ServerErrorRetryPredicate() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RequestRetryPlugin.RetryContext context = (RequestRetryPlugin.RetryContext) obj;
        ClientRequest request = (ClientRequest) obj2;
        ClientResponse response = (ClientResponse) obj3;
        Intrinsics.checkNotNullParameter(context, "$this$retryIf");
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "response");
        // For example, 503 yields true, while 404 and 600 yield false; the request argument is
        // ignored.
        int i = response.getStatus().value;
        // Retry on any 5xx server error
        return Boolean.valueOf(500 <= i && i < 600);
    }
}
