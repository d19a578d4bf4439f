// Stand-in for an ad SDK's internal string callback (bundled SDK code; not served): only what the
// app's dispatchers name. No ad or SDK work happens.
package com.ixvonix.lib;

public class StringReceiver {
    /** Hands value to receiver; nothing listens here. */
    public static void deliver(StringReceiver receiver, String value) {
    }
}
