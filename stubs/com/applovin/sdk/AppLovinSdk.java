// Stand-in for the AppLovin SDK's entry point (the AppLovin SDK is not served). Initializing it
// completes at once on the main thread; no ad network is contacted and no ad is ever loaded.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;
    private String mediationProvider;
    private boolean initialized;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public void initializeSdk(final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onSdkInitialized(new AppLovinSdkConfiguration() {
                });
            }
        });
    }

    /** The mediation debugger has no networks to list: none is served. */
    public void showMediationDebugger() {
        android.util.Log.d("AppLovinSdk", "mediation debugger: provider " + mediationProvider + ", initialized " + initialized + ", no networks");
    }
}
