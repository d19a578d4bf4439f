// Stand-in for AppLovin MAX's MaxInterstitialAd (the AppLovin SDK is not served): a load always fails with no fill.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private final Map<String, Object> localExtras = new HashMap<>();

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtras.put(key, value);
    }

    /** No network is served: the listener hears a no-fill failure. */
    public void loadAd() {
        // The failure is reported synchronously, inside loadAd, unlike the real SDK, which reports
        // load results later, once its ad request ends.
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, new MaxError() {
                @Override
                public int getCode() {
                    return 204;
                }

                @Override
                public String getMessage() {
                    return "No fill";
                }
            });
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity) {
    }

    public void destroy() {
        listener = null;
    }
}
