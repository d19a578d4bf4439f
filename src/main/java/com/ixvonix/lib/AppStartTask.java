package com.ixvonix.lib;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

/** Work done once per start from the splash: takes up the remote settings current now. */
public final class AppStartTask {
    public final Context context;

    public AppStartTask(Context context) {
        this.context = context;
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.getInstance();
        manager.configMap.putAll(FirebaseRemoteConfig.getInstance().getAll());
        manager.receivedTime = System.currentTimeMillis();
    }
}
