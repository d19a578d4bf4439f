/*
 * Routes a click to the handling that caseId selects; case 26 is the only one. That case runs the
 * watch-ad flow of an event hint dialog: it tracks the click, shows the loading view and asks the
 * dialog's ad loader to show an ad. When the ad closes, it hides the loading view, confirms to the
 * listener and dismisses the dialog.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.BaseActivityDialog;

// Shared click listener; caseId selects which target's click handling runs.
public final class SwitchClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public SwitchClickDispatcher(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 26: {
                // Event hint dialog: watch an ad; once it closes the reward is confirmed.
                final BaseActivityDialog dialog = (BaseActivityDialog) target;
                dialog.trackClick("watch");
                FragmentActivity activity = dialog.getActivity();
                // A dialog without an activity has nowhere to show the ad, so nothing happens
                // beyond tracking the click.
                if (activity == null) {
                    return;
                }
                dialog.loadingView.setVisibility(View.VISIBLE);
                dialog.adLoader.show(activity, new AdRegistry.AdCallback2() {
                    @Override
                    public void onAdClosed() {
                        dialog.loadingView.setVisibility(View.GONE);
                        if (dialog.listener != null) {
                            dialog.listener.onConfirm();
                        }
                        // The ad closes asynchronously, possibly after the activity has saved its
                        // state, so the dismissal allows state loss.
                        dialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onAdLoadFailed(String message) {
                        // No ad to watch: the dialog stays open with its other choices.
                        dialog.loadingView.setVisibility(View.GONE);
                    }
                });
                break;
            }
            default:
                // Any other caseId throws, so every listener must be built with a case handled
                // here.
                throw new IllegalStateException("SwitchClickDispatcher: no case " + caseId);
        }
    }
}
