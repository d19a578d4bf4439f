// Stand-in for the Amazon APS ad SDK's DTBAdCallback (not served): the outcome of a bid request.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse response);
}
