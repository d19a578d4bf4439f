package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.activity.fragment.RewardVideoCallback;
import com.norsalix.art.ad.AdManager;

/** Loads and shows a rewarded video for a popup and reports the outcome to its callback. */
public class RewardedVideoHelper {
    public final String placement;

    public RewardedVideoHelper(String placement) {
        this.placement = placement;
    }

    /** Loads the placement's video and shows it; see {@link #show}. */
    public void load(Activity activity, RewardVideoCallback callback) {
        AdManager.loadAd(activity, placement, null);
        show(activity, callback);
    }

    /** Shows a loaded video; with none loaded the callback hears onFailed at once. */
    public void show(Activity activity, RewardVideoCallback callback) {
        if (!AdManager.showAd(activity, placement, null, callback)) {
            callback.onFailed();
        }
    }
}
