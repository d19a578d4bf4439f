package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen buttons: card event page, puzzle event page, badge event page, ad inspector,
 * push style 3, card event coupons, messaging token, Easter eggs.
 */
public final class TestClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;
    public final int index;

    public TestClickListener(DeveloperActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DeveloperActivity a = activity;
        if (!DeveloperGate.unlocked(a)) {
            return;
        }
        switch (index) {
            case 0:
                DeveloperGate.start(a, "com.norsalix.art.activity.CardEventActivity", "extra_id", DeveloperGate.text(a.etCardEventKey));
                break;
            case 1:
                DeveloperGate.start(a, "com.norsalix.art.activity.PuzzleEventActivity", "id", DeveloperGate.text(a.etPuzzleEventKey));
                break;
            case 2:
                DeveloperGate.start(a, "com.norsalix.art.activity.BadgeEventActivity", "id", DeveloperGate.text(a.etBadgeEventKey));
                break;
            case 3:
                // Google Mobile Ads is not served: there is no ad inspector to open.
                DeveloperGate.toast(a, "No ad network is served");
                break;
            case 4:
                DeveloperActivity.sendTestPush(3);
                break;
            case 5: {
                int coupons = SetPrefsKt.getInt(0, "prefCardEventUnlockCoupon") + 1;
                SetPrefsKt.putInt(coupons, "prefCardEventUnlockCoupon");
                DeveloperGate.toast(a, "Card event coupons: " + coupons);
                break;
            }
            case 6:
                // Firebase Messaging is not served: the install has no messaging token.
                DeveloperGate.toast(a, "No messaging token");
                break;
            default: {
                int eggs = SetPrefsKt.getInt(a, "pref2024EasterEggCount") + 10;
                SetPrefsKt.putInt(a, eggs, "pref2024EasterEggCount");
                DeveloperGate.toast(a, "Easter eggs: " + eggs);
                break;
            }
        }
    }
}
