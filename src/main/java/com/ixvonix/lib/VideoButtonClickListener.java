/*
 * Handles the watch button of the card event video popup. It reports the click with the event id,
 * then shows a loading view while the dialog's playback controller plays a rewarded video. The
 * three callbacks then decide whether the popup confirms, closes or stays open. Only case 4 is
 * handled.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.CardEventGuideDialog;
import com.norsalix.art.model.CardEventInfo;

// Shared click listener of the event video popups; caseId selects which target's handling runs.
public final class VideoButtonClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;

    public VideoButtonClickListener(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 4: {
                // Card event video popup: watch the video; its reward confirms the popup.
                final CardEventGuideDialog dialog = (CardEventGuideDialog) first;
                // Case 4 expects the dialog as first and the event info as second; any other
                // pairing fails the casts.
                CardEventInfo eventInfo = (CardEventInfo) second;
                Bundle bundle = BundleFactory.bundleOf("button", "watch");
                bundle.putString("eventKey", eventInfo.getId());
                EventTrackerHolder.Reporter.reportEvent(bundle, "CardEvent_VideoDialog_onClick");
                FragmentActivity activity = dialog.getActivity();
                // A detached dialog has no activity to play the video in, so the click ends here;
                // the click is already reported.
                if (activity == null) {
                    return;
                }
                // The loading view stays up until the video closes or fails to load.
                dialog.loadingView.setVisibility(View.VISIBLE);
                dialog.playbackController.show(activity, new RewardedAdLoader.Callback() {
                    @Override
                    public void onRewarded(int amount, String type) {
                        // The reward only confirms through the optional listener; the popup closes
                        // in onAdClosed, a separate callback.
                        if (dialog.listener != null) {
                            dialog.listener.onConfirm();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        dialog.loadingView.setVisibility(View.GONE);
                        // dismissAllowingStateLoss lets the dismissal go through even after the
                        // host has saved its state.
                        dialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onLoadFailed(String message) {
                        // No video to play: the popup stays open.
                        dialog.loadingView.setVisibility(View.GONE);
                    }
                });
                return;
            }
            default:
                // A caseId other than 4 fails on the click with IllegalStateException.
                throw new IllegalStateException("VideoButtonClickListener: no case " + caseId);
        }
    }
}
