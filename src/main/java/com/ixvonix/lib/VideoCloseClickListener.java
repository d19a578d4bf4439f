/*
 * Handles the close button of the card event video popup: it dismisses the dialog, then tells its
 * optional listener, then reports the close with the event id. Only caseId 5 is handled; any other
 * throws.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.CardEventGuideDialog;
import com.norsalix.art.model.CardEventInfo;

// Shared click listener of the event video popups; caseId selects which target's handling runs.
public final class VideoCloseClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;

    public VideoCloseClickListener(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 5: {
                // Card event video popup: close.
                CardEventGuideDialog dialog = (CardEventGuideDialog) first;
                // first must be the dialog and second the event info; a mismatch fails the casts.
                CardEventInfo eventInfo = (CardEventInfo) second;
                // The dialog is dismissed before the listener's onDismiss runs, and the click is
                // reported last.
                dialog.dismissAllowingStateLoss();
                if (dialog.listener != null) {
                    dialog.listener.onDismiss();
                }
                Bundle bundle = BundleFactory.bundleOf("button", "close");
                bundle.putString("eventKey", eventInfo.getId());
                EventTrackerHolder.Reporter.reportEvent(bundle, "CardEvent_VideoDialog_onClick");
                return;
            }
            default:
                // A caseId other than 5 fails on the click with IllegalStateException.
                throw new IllegalStateException("VideoCloseClickListener: no case " + caseId);
        }
    }
}
