package com.ixvonix.lib;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsalix.art.activity.fragment.BaseDialogFragment;

/**
 * A reward popup with one "claim" button; the tap is handed to {@link #listener}, which grants the
 * reward and closes the popup (ViewClickListener case 7).
 */
public class RewardDialog extends BaseDialogFragment {
    public static final int stableFlag = 0;

    /** Told when the claim button is tapped. */
    public interface Listener {
        void onAction();
    }

    @Nullable
    public Listener listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView claim = new TextView(inflater.getContext());
        claim.setGravity(Gravity.CENTER);
        claim.setText(android.R.string.ok);
        claim.setOnClickListener(new ViewClickListener(this, 7));
        return claim;
    }
}
