// Stand-in for the InMobi SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.inmobi.media;

public class b2 {
    public final Exception exception;

    public b2(Exception exception) {
        this.exception = exception;
    }
}
