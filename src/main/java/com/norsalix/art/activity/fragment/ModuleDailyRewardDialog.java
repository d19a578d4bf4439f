/*
 * Offers a diamond reward once per calendar day, tracked in misc_prefs. The day of the last claim
 * is stored under one key and compared with DebugLog.getToday(). The choice between the claim
 * offer and the already-claimed message is made once, when the dialog is created.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.DiamondManager;
import com.ixvonix.lib.EventTrackerHolder;
import com.paint.by.numbers.coloring.pages.christmas.R;

/** The explorer's daily reward: once a day "Claim" adds free diamonds to the balance. */
public final class ModuleDailyRewardDialog extends DialogFragment {
    public static final int REWARD_DIAMONDS = 10;
    /**
     * Holds the value DebugLog.getToday() returned at the last claim.
     */
    static final String PREF_LAST_DAY = "prefModuleDailyRewardDay";

    /** Whether today's reward is still to be taken. */
    public static boolean isRewardAvailable(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        // The reward is available whenever the stored day differs from today's value. It comes
        // back as soon as getToday returns a new day, not a fixed time after the last claim.
        return !DebugLog.getToday().equals(prefs.getString(PREF_LAST_DAY, ""));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.module_daily_reward_title);
        // The already-claimed branch offers only an OK button, with no claim action.
        if (!isRewardAvailable(context)) {
            return builder.setMessage(R.string.module_daily_reward_claimed).setPositiveButton(android.R.string.ok, null).create();
        }
        return builder
                .setMessage(getString(R.string.module_daily_reward_message, REWARD_DIAMONDS))
                .setPositiveButton(R.string.claim, (d, w) -> {
                    // The day is written before the diamonds are added. apply() saves the
                    // preference without blocking the click handler.
                    context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                            .edit().putString(PREF_LAST_DAY, DebugLog.getToday()).apply();
                    DiamondManager.addDiamonds(REWARD_DIAMONDS);
                    EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("count", String.valueOf(REWARD_DIAMONDS)), "Explorer_DailyReward_onClick");
                })
                .setNegativeButton(R.string.cancel_text, null)
                .create();
    }
}
