/*
 * Routes a click to code chosen by caseId; first and second hold the objects that case casts them
 * to. Only case 8 exists, and any other caseId throws on click.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

// Shared click listener; caseId selects which target's click handling runs.
public final class ActivityClickHandler implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;

    public ActivityClickHandler(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 8: {
                // Princess event: buy the event-pictures unlock; PurchaseStateCallback unlocks.
                PrincessEventFragment fragment = (PrincessEventFragment) first;
                // second must be the activity, because the purchase flow is launched from it.
                FragmentActivity activity = (FragmentActivity) second;
                // With no billing view model, no purchase starts, yet the click event below is
                // still reported.
                if (fragment.billingViewModel != null) {
                    // "inapp" asks Play billing for a one-time product rather than a subscription,
                    // using the SKU held by ProductInfoCallback.
                    fragment.billingViewModel.launchPurchase(activity, ProductInfoCallback.SKU, "inapp");
                }
                Bundle bundle = BundleFactory.bundleOf("button", "purchase");
                EventTrackerHolder.Reporter.reportEvent(bundle, "PrincessEvent_Purchase_onClick");
                return;
            }
            default:
                throw new IllegalStateException("ActivityClickHandler: no case " + caseId);
        }
    }
}
