/*
 * Starts two ad SDKs once for the process. The first call creates the shared instance under one
 * lock and stores the given context under another, and later calls keep both unchanged. Each SDK
 * is started only while its ready flag is false.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public final class AdSdkInitializer {
    public static AdSdkInitializer instance;

    public static final Object instanceLock = new Object();

    public static Context appContext;

    public static final Object contextLock = new Object();

    public static boolean mobileAdsReady;

    public static boolean audienceNetworkReady;

    public static void initialize(Context context) {
        synchronized (instanceLock) {
            if(instance == null) {
                instance = new AdSdkInitializer();
            }
        }

        synchronized (contextLock) {
            if (appContext == null) {
                appContext = context;
            }
        }

        // A failure leaves the flag false, so the next initialize call tries this SDK again.
        if (!mobileAdsReady) {
            try {
                MobileAds.initialize(context.getApplicationContext());
                mobileAdsReady = true;
            } catch (Throwable t) {
                mobileAdsReady = false;
            }
        }

        if (!audienceNetworkReady) {
            try {
                AudienceNetworkAds.initialize(context);
                audienceNetworkReady = true;
            } catch (Exception e) {
                audienceNetworkReady = false;
            }
        }

    }
}
