// Stand-in for Google Mobile Ads (not served): the value of a paid impression; no ad is ever paid here.
package com.google.android.gms.ads;

public final class AdValue {
}
