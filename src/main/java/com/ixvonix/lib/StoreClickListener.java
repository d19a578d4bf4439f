/*
 * Click handler for the event props store screen that covers two buttons, selected by the action
 * code. Action 0 switches the plan views to the yearly discount plan and reports a
 * "store_subscribe_onClick" event with button "year". Every other action tries a one-time in-app
 * purchase. If the user is already premium, it shows an already-purchased toast instead of
 * starting billing.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.EventPropsStoreActivity;

public final class StoreClickListener implements View.OnClickListener {
    public final int action;
    public final EventPropsStoreActivity storeActivity;

    public StoreClickListener(EventPropsStoreActivity storeActivity, int action) {
        this.action = action;
        this.storeActivity = storeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is a distinct case; any other action value takes the purchase path.
        switch (action) {
            case 0: {
                EventPropsStoreActivity storeActivity2 = this.storeActivity;
                int i = EventPropsStoreActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(storeActivity2, "this$0");
                storeActivity2.updatePlanViews(PremiumPlan.YEARLY_DISCOUNT);
                Context appContext = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("button", "year");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "store_subscribe_onClick");
                return;
            }
            default: {
                EventPropsStoreActivity storeActivity = this.storeActivity;
                int i2 = EventPropsStoreActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(storeActivity, "this$0");
                BillingUtils billingViewModel = storeActivity.storeViewModel;
                // A storeViewModel that was never assigned throws here, even though the premium
                // check itself is passed the activity rather than the view model.
                if (billingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                    throw null;
                } else if (BillingUtils.isPremium(storeActivity)) {
                    int toastDuration = ToastHelper.DEFAULT_DURATION;
                    String string = storeActivity.getResources().getString(R.string.toast_message_already_purchase);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026message_already_purchase)");
                    ToastHelper.Companion.makeText(storeActivity, string, 0).show();
                    return;
                } else {
                    BillingUtils billingViewModel2 = storeActivity.storeViewModel;
                    if (billingViewModel2 != null) {
                        // The product id "5.99_10cardevents" is bought with the "inapp" type,
                        // which marks a one-time purchase rather than a subscription.
                        BillingUtils.launchPurchase(billingViewModel2, storeActivity, "5.99_10cardevents", "inapp", null, 56);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                        throw null;
                    }
                }
            }
        }
    }
}
