package com.norsalix.art.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixvonix.lib.UnlockAdLoader;
import com.norsalix.art.ad.AdManager;

/**
 * The splash's full-screen ad: shows the ready splash ad (the MAX interstitial "continue" or the
 * splash units), then goes on to the main screen with the splash's extras, or only closes when
 * they carry key_end_and_finish. With no ad shown it goes on at once.
 */
public class ShowFullScreenAdActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean shown;
        if ("max_ins_ad".equals(com.norsalix.art.utils.FirebaseRemoteConfigManager.getInstance().getSplashAdType())) {
            UnlockAdLoader.show("continue", true, 6);
            shown = false;
        } else {
            shown = AdManager.showAd(this, "splash", SplashAdHelper.getAdIds(), null);
        }
        if (!shown) {
            goOn();
        }
    }

    /** Leaves the ad screen: to the main screen, or only closing on key_end_and_finish. */
    public void goOn() {
        if (!getIntent().getBooleanExtra("key_end_and_finish", false)) {
            SplashAdHelper.isSplashShowing = false;
            SplashActivity.startActivityWithSafeDk(this, new Intent(this, PaintingTaskListActivity.class).putExtras(getIntent()));
        }
        finish();
    }
}
