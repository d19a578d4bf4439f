// Stand-in for the Amazon APS ad SDK's AdError (not served): why a bid request failed.
package com.amazon.device.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
