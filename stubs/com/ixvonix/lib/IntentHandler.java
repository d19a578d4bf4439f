// Stand-in for Firebase Messaging's intent handling (not served): handles an intent delivered to
// the messaging service. No Firebase work happens.
package com.ixvonix.lib;

public class IntentHandler {
    public static void handleIntent(android.content.Intent intent) {
    }
}
