package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.PrincessEventTaskView;

/**
 * After a purchase on the princess event page: once the event-pictures unlock is owned, every
 * task of the event is unlocked and the buttons and locks are refreshed.
 */
public final class PurchaseStateCallback extends Lambda implements Function1 {
    public final PrincessEventFragment fragment;

    public PurchaseStateCallback(PrincessEventFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object purchased) {
        BillingUtils billing = fragment.billingViewModel;
        if (Boolean.TRUE.equals(purchased) && billing != null && billing.isEventPicsPurchased()) {
            PrincessEventInfo info = PrincessEventInfo.Companion.getPrincessEventInfo();
            for (String taskId : info.getTaskIdList()) {
                info.recordTaskUnlocked(taskId);
            }
            if (fragment.getView() != null) {
                fragment.updateButtons();
                for (int i = 0; i < 7; i++) {
                    PrincessEventTaskView taskView = fragment.getTaskView(i);
                    if (taskView != null) {
                        taskView.setLock(false);
                    }
                }
            }
        }
        return AnalyticsUnit.UNIT;
    }
}
