/*
 * Reads the reward kind and count from its arguments each time they are needed and shows the count
 * as "+N". A tap anywhere on the dialog calls claim. claim credits ad tickets or hints, clears the
 * matching misc_prefs flag and logs the claim. The claimed field stops a repeat tap from crediting
 * again, so later taps only close.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.AdTicketStore;
import com.ixvonix.lib.AddWidgetViewModel;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.HintManager;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The reward for adding the home-screen widget: "reward_count" ad tickets ("reward_type" "ad") or
 * hints ("hint"). A tap claims it once: the count is added and the reward flag cleared.
 */
public final class WidgetRewardDialog extends BaseDialogFragment {
    /**
     * Guards only this instance, since the field is not saved with the fragment's state.
     */
    private boolean claimed;

    public String getRewardType() {
        Bundle args = getArguments();
        // With no arguments or no key the type is "hint", and claim credits hints for any value
        // other than "ad".
        return args == null ? "hint" : args.getString("reward_type", "hint");
    }

    public int getRewardCount() {
        Bundle args = getArguments();
        // A missing count is 0. claim then adds nothing but still clears the flag and logs.
        return args == null ? 0 : args.getInt("reward_count", 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_get_reward_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView count = view.findViewById(R.id.tv_reward_count);
        if (count != null) {
            // For example, reward_count 3 shows "+3".
            count.setText("+" + getRewardCount());
        }
        // The whole root view is the tap target, not a particular button.
        view.setOnClickListener(v -> claim());
    }

    /** Adds the reward (once) and closes. */
    public void claim() {
        if (!claimed) {
            claimed = true;
            // requireContext is safe here because claim runs from a click on the attached view;
            // the application context is used only to reach SharedPreferences.
            Context context = requireContext().getApplicationContext();
            // Only an exact "ad" selects tickets; every other type, including unknown ones, goes
            // to hints.
            boolean ad = "ad".equals(getRewardType());
            if (ad) {
                AdTicketStore.addTickets(getRewardCount());
            } else {
                HintManager.addHints(getRewardCount());
            }
            // Only the flag for the kind just credited is cleared, and apply writes it in the
            // background.
            context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                    .putBoolean(ad ? AddWidgetViewModel.PREF_AD_REWARD : AddWidgetViewModel.PREF_HINT_REWARD, false)
                    .apply();
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", getRewardType()), "AddWidget_Reward_claim");
        }
        // Every tap closes the dialog, including repeats after the reward was taken.
        dismissAllowingStateLoss();
    }
}
