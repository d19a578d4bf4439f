/*
 * One click listener shared by three screens: action picks the case, and target is cast to that
 * case's screen type, so the two must be set together. An action without a case does nothing.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BasePromotionActivity;
import com.norsalix.art.activity.fragment.BaseActivityDialog;
import com.norsalix.art.activity.fragment.MyWorksFragment;

/** Click handlers of several screens, chosen by action. */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ViewClickDispatcher(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 14: {
                // Promotion store: the remove-ads offer.
                BasePromotionActivity activity = (BasePromotionActivity) target;
                // A one-time in-app purchase of product 6.99_remove_ads, with no extra data and no
                // callback.
                activity.startPurchase(new PurchaseRequest("6.99_remove_ads", "inapp", null), null);
                break;
            }
            case 25: {
                // Event dialog: the cancel button.
                BaseActivityDialog dialog = (BaseActivityDialog) target;
                // The cancel is tracked before the dialog closes.
                dialog.trackClick("cancel");
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 28: {
                // My works: the collection tab (page 2).
                MyWorksFragment fragment = (MyWorksFragment) target;
                // Pager pages count from zero, so 2 is the third page; while the pager is null the
                // click does nothing.
                if (fragment.pager != null) fragment.pager.setCurrentItem(2);
                break;
            }
            default:
                break;
        }
    }
}
