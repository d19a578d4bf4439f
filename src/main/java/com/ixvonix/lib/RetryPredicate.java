/*
 * Decides whether a failed request should be retried, based on the error that caused it. The cause
 * is passed through CoroutineExceptions.unwrapCancellation and tested for request, connect or
 * socket timeouts; a timeout returns retryOnTimeout. Any other cause returns true, unless the raw
 * cause is a CancellationException, which returns false.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;

public final class RetryPredicate extends Lambda implements TriFunction {
    public final boolean retryOnTimeout;

    public RetryPredicate(boolean retryOnTimeout) {
        super(3);
        this.retryOnTimeout = retryOnTimeout;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RetryPlugin.RetryContext context = (RetryPlugin.RetryContext) obj;
        RequestBuilder request = (RequestBuilder) obj2;
        Throwable cause = (Throwable) obj3;
        Intrinsics.checkNotNullParameter(context, "$this$retryOnExceptionIf");
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(cause, "cause");
        Throwable unwrapped = CoroutineExceptions.unwrapCancellation(cause);
        boolean isTimeout = true;
        if (!(unwrapped instanceof RequestTimeoutError) && !(unwrapped instanceof ConnectTimeoutError)
                && !(unwrapped instanceof SocketTimeoutError)) {
            isTimeout = false;
        }
        if (isTimeout) {
            return Boolean.valueOf(this.retryOnTimeout);
        }
        // This check uses the raw cause rather than the unwrapped one, so a cancellation is
        // refused only when it did not resolve to a timeout above.
        if (!(cause instanceof CancellationException)) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
