// Stand-in for the Singular SDK's config (SingularConfig; the app's copy is renamed s04). The
// Singular SDK is not served; the config only holds what the splash sets.
package com.ixvonix.lib;

import android.net.Uri;

import java.util.UUID;

public class s04 {
    /** The app's key for attribution. */
    public String c;
    /** This install's session id. */
    public String d;
    public boolean g;
    public int h;
    /** The deep link the app was opened with. */
    public Uri i;
    /** Told the deep link once resolved. */
    public Object j;
    /** Deep-link resolve timeout (s). */
    public long k;
    /** Opened from a VIEW deep link. */
    public boolean l_3;
    public Object n;

    /** A new session id. */
    public static String a() {
        return UUID.randomUUID().toString();
    }
}
