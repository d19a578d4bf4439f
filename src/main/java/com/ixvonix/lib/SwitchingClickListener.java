package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.JourneyColorNextActivity;

// Shared click listener; caseId selects which target's click handling runs.
public final class SwitchingClickListener implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public SwitchingClickListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 16:
                // Close button of the color-next screen.
                ((JourneyColorNextActivity) target).finish();
                return;
            default:
                throw new IllegalStateException("SwitchingClickListener: no case " + caseId);
        }
    }
}
