package com.ixvonix.lib;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class AdPaidEventListener implements OnPaidEventListener {
    @Override
    public final void onPaidEvent(AdValue it) {
        // Only resolves the lazily created listener; the value itself is not used.
        LazyDelegates.revenueListener.getValue();
    }
}
