// Stand-in for the Amazon APS ad SDK's DTBAdResponse (not served): a bid; none is ever made.
package com.amazon.device.ads;

public class DTBAdResponse {
}
