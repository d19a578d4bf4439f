package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import com.norsalix.art.view.StoryEventProgressBarView;

// Shared back-button listener; caseId selects which target's click handling runs.
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public BackClickListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 17:
                // Module detail screen: the back arrow goes back.
                ((Activity) target).onBackPressed();
                return;
            case 23: {
                // Story event progress bar: the back arrow is handed to its listener.
                StoryEventProgressBarView.StoryEventProgressListener listener =
                        ((StoryEventProgressBarView) target).getListener();
                if (listener != null) {
                    listener.onBack();
                }
                return;
            }
            default:
                throw new IllegalStateException("BackClickListener: no case " + caseId);
        }
    }
}
