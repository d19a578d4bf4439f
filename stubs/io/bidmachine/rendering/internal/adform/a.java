// Stand-in for a BidMachine SDK ad form (SDK not served): no ad is rendered.
package io.bidmachine.rendering.internal.adform;

public class a {
}
