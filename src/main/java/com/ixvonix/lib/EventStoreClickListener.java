/*
 * Click handler shared by two EventStoreActivity controls, chosen by the branch code. Branch 0
 * handles the monthly option. If the monthly view is not yet selected, it marks it selected,
 * passes that state to setMonthlySelected and records "9.99usd_month" as lastPurchaseSku. Clicking
 * an already selected monthly view changes nothing. Any other branch opens the terms page in the
 * activity.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BasePromotionActivity;
import com.norsalix.art.activity.EventStoreActivity;

public final class EventStoreClickListener implements View.OnClickListener {
    public final EventStoreActivity activity;
    /**
     * 0 selects the monthly-option behaviour; every other value opens the terms page.
     */
    public final int branch;
    public EventStoreClickListener(EventStoreActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        switch (branch) {
            case 0:
                int i = EventStoreActivity.REFRESH_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View monthlyView = activity.monthlyView;
                // monthlyView is a late-initialised property that is read afresh at each use. Each
                // read throws through Intrinsics if the view has not been assigned yet.
                if (monthlyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyView");
                    throw null;
                }
                if (!monthlyView.isSelected()) {
                    View toggled = activity.monthlyView;
                    if (toggled == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("monthlyView");
                        throw null;
                    }
                    // The view is known to be unselected here, so the toggle always leaves it
                    // selected.
                    toggled.setSelected(!toggled.isSelected());
                    EventStoreActivity eventStoreActivity = activity;
                    View selectedView = eventStoreActivity.monthlyView;
                    if (selectedView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("monthlyView");
                        throw null;
                    }
                    eventStoreActivity.setMonthlySelected(selectedView.isSelected());
                    // Records the monthly SKU so a later purchase step can use it.
                    activity.lastPurchaseSku = "9.99usd_month";
                    return;
                }
                break;
            default:
                BasePromotionActivity promotionActivity = activity;
                i = EventStoreActivity.REFRESH_CODE;
                Intrinsics.checkNotNullParameter(promotionActivity, "this$0");
                promotionActivity.openUrl("https://docs.app.example/paint_color_terms.html");
                break;
        }
    }
}
