package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The interstitial "unlock" ad of a list screen (theme or module detail): when it closes, the
 * loading overlay goes, the ad is recorded for the task's placement and the task opens.
 */
public final class UnlockAdCallback extends AdRegistry.AdCallback2 {
    public final Activity activity;
    public final PaintingTaskBrief task;
    /** The screen that shows the ad: a ThemeDetailActivity or a ModuleDetailActivity. */
    public final Object host;

    public UnlockAdCallback(Activity activity, PaintingTaskBrief task, Object host) {
        this.activity = activity;
        this.task = task;
        this.host = host;
    }

    /** Shows or hides the host's ad-loading overlay. */
    public void setLoadingVisible(boolean visible) {
        if (host instanceof ThemeDetailActivity) {
            ((ThemeDetailActivity) host).setAdLoadingVisible(visible);
        } else if (host instanceof ModuleDetailActivity) {
            ((ModuleDetailActivity) host).showLoadingAd(visible);
        }
    }

    @Override
    public void onAdClosed() {
        if (activity.isFinishing()) return;
        setLoadingVisible(false);
        if (host instanceof ThemeDetailActivity) {
            ThemeDetailActivity screen = (ThemeDetailActivity) host;
            AdDisplayRules.recordAdShown(screen.getAdPlacement(task));
            screen.openPaintingTask(task, false);
        } else if (host instanceof ModuleDetailActivity) {
            ModuleDetailActivity screen = (ModuleDetailActivity) host;
            AdDisplayRules.recordAdShown(screen.getAdPlacement(task));
            screen.openTask(task, true);
        }
    }
}
