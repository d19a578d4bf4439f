/*
 * Counts down five seconds and then, if the owner's adController reports a loaded ad, shows it
 * with a RewardedAdShowListener; otherwise it shows a load-failure toast. In both cases it then
 * dismisses the owner's pumpkinLowDialog.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.RewardedAdShowListener;
import com.paint.by.numbers.coloring.pages.christmas.R;

public final class AdLoadTimer extends CountDownTimer {

    public final DailyBadgeFragment owner;

    public AdLoadTimer(DailyBadgeFragment owner) {
        // The total is 5000 ms with a tick every 1000 ms. onTick is empty, so onFinish is the only
        // place anything happens.
        super(5000, 1000);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        if (owner.adController.isLoaded()) {
            // getActivity() is null once the fragment is detached. In that case neither the ad nor
            // the toast appears.
            FragmentActivity activity = owner.getActivity();
            if (activity != null) {
                owner.adController.show(activity, new RewardedAdShowListener(owner, activity));
            }
        } else {
            Context activity = owner.getActivity();
            if (activity != null) {
                Toast.makeText(activity, activity.getResources().getString(R.string.load_ad_fail), Toast.LENGTH_SHORT).show();
            }
        }
        // This runs whether the ad was shown or not, so the dialog is dismissed on failure too. A
        // null dialog is skipped.
        BaseDialogFragment dialog = owner.pumpkinLowDialog;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
