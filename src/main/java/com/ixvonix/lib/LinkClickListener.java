/*
 * One click listener class serves several event store buttons, and kind picks the action at click
 * time. Kind 0 opens the privacy page, 1 starts the 50-hint purchase with no result handler, and 2
 * runs beforeFinish and then closes the screen. Any other kind starts the unlimited props
 * purchase, with a handler, but only when that row exists and is not yet bought.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.TermsDialog;

/**
 * Clicks of the event store: 0 opens the privacy policy, 1 buys 50 hints, 2 closes the store,
 * 3 buys unlimited props (which unlocks all prop rows once bought).
 */
public final class LinkClickListener implements View.OnClickListener {
    public static final String PRIVACY_URL = TermsDialog.PRIVACY_URL;

    public final EventStoreActivity activity;
    public final int kind;

    public LinkClickListener(EventStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.openUrl(PRIVACY_URL);
                break;
            case 1:
                activity.startPurchase(new PurchaseRequest("3.99_50hints", "inapp", null), null);
                break;
            case 2:
                activity.beforeFinish();
                activity.finish();
                break;
            default:
                // A missing props row or one already bought makes this click do nothing, so the
                // same item is not offered again.
                if (activity.propsUnlimitedView != null && !activity.propsUnlimitedView.isPurchased()) {
                    activity.startPurchase(new PurchaseRequest("9.99_unlimitedcardprops", "inapp", null),
                            new EventStoreActivity.InAppUnlimitedPropsHandler(activity));
                }
                break;
        }
    }
}
