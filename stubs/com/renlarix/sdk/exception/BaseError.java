// Stand-in for the RenlaRix ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.renlarix.sdk.exception;

public class BaseError extends Exception {
    public BaseError(String message) {
        super(message);
    }
}
