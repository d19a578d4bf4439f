// Stand-in for an InMobi SDK ad model (not served): no ad is ever loaded.
package com.inmobi.media;

public class c8 {
}
