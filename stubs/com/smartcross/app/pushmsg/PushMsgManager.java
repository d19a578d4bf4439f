// Stand-in for the SmartCross push SDK's message manager (com.smartcross.app.pushmsg; not served).
// Actions are kept in memory and logged; no notification is posted.
package com.smartcross.app.pushmsg;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class PushMsgManager {
    /** The actions received, oldest first: {action, its bundle}. */
    public static final List<Object[]> received = new ArrayList<>();

    private PushMsgManager() {
    }

    public static synchronized void onAction(String action, Bundle bundle) {
        received.add(new Object[]{action, bundle});
        Log.d("PushMsgManager", "onAction " + action + " " + bundle);
    }
}
