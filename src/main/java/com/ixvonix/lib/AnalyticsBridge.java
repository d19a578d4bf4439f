/*
 * Relays measurement events to the owner's listener. Only events whose name is in the owner's
 * eventNames set are passed on, wrapped in a new Bundle under the key "events" and dispatched with
 * code 2.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzhb;

public final class AnalyticsBridge implements AppMeasurementSdk.OnEventListener {
    public final EventRegistration owner;

    public AnalyticsBridge(EventRegistration owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String origin, String eventName, Bundle bundle, long timeStampMs) {
        // Any event whose name is not in the set is dropped without a dispatch.
        if (this.owner.eventNames.contains(eventName)) {
            Bundle bundle2 = new Bundle();
            // A non-null result from zzhb.zza replaces the event name, and a null result keeps the
            // name as received.
            String str = zzhb.zza(eventName);
            if (str != null) {
                eventName = str;
            }

            bundle2.putString("events", eventName);
            ((EventReceiver)this.owner.listener).dispatch(2, bundle2);
        }
    }
}
