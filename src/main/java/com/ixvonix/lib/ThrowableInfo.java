/*
 * Builds a snapshot of a throwable: its localized message, class name, transformed stack trace
 * and, recursively, the same details for each cause.
 */
package com.ixvonix.lib;

public final class ThrowableInfo {

    public final String localizedMessage;

    public final String className;

    public final StackTraceElement[] stackTrace;

    public final ThrowableInfo causeInfo;

    public ThrowableInfo(Throwable th, StackTraceTransformer stackTraceTransformer) {
        this.localizedMessage = th.getLocalizedMessage();
        this.className = th.getClass().getName();
        this.stackTrace = stackTraceTransformer.transform(th.getStackTrace());
        Throwable cause = th.getCause();
        // Each cause produces one nested instance, and the chain ends where getCause() returns
        // null.
        this.causeInfo = cause != null ? new ThrowableInfo(cause, stackTraceTransformer) : null;
    }
}
