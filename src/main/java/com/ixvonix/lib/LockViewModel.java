package com.ixvonix.lib;

import android.content.Context;

import androidx.lifecycle.ViewModel;

/** Whether the event page is locked: events are off in this build or by remote config. */
public class LockViewModel extends ViewModel {
    public boolean isEventLocked(Context context) {
        return !AppConfig.enableEvent
                || !com.norsalix.art.utils.FirebaseRemoteConfigManager.getInstance().isEventEnabled();
    }
}
