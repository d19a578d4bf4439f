/*
 * Shows a reward built from the "reward_type" and "reward_count" arguments and credits it when OK
 * is tapped. Type "diamond" goes to DiamondManager; any other value, including a missing type, is
 * credited as hints through HintManager. The claimed flag keeps the credit to at most once per
 * instance, even if OK is tapped again before the dismiss takes effect.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.DiamondManager;
import com.ixvonix.lib.HintManager;

/**
 * Shows a reward ("reward_type" "hint" or "diamond", "reward_count") and credits it when the user
 * claims it.
 */
public class RewardClaimDialog extends BaseDialogFragment {
    /**
     * A plain field that is not saved in the instance state, so a recreated dialog starts with it
     * false again.
     */
    private boolean claimed;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String type = args != null ? args.getString("reward_type", "hint") : "hint";
        // A missing count gives 0, which credits nothing and shows "+0".
        int count = args != null ? args.getInt("reward_count") : 0;
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView amount = new TextView(inflater.getContext());
        amount.setGravity(Gravity.CENTER);
        // For example, type "diamond" with count 5 shows "+5 diamonds"; any other type with count
        // 5 shows "+5 hints".
        amount.setText("+" + count + ("diamond".equals(type) ? " diamonds" : " hints"));
        column.addView(amount);
        TextView claim = new TextView(inflater.getContext());
        claim.setGravity(Gravity.CENTER);
        claim.setText(android.R.string.ok);
        claim.setOnClickListener(v -> {
            if (!claimed) {
                claimed = true;
                if ("diamond".equals(type)) {
                    DiamondManager.addDiamonds(count);
                } else {
                    HintManager.addHints(count);
                }
            }
            dismissAllowingStateLoss();
        });
        column.addView(claim);
        return column;
    }
}
