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

import com.paint.by.numbers.coloring.pages.christmas.R;

/** Tells the user how many pumpkins they were given (argument "count"); its button closes it. */
public final class RewardPumpkinDialog extends BaseDialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        int count = args != null ? args.getInt("count", 0) : 0;
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (24 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        message.setText(getString(R.string.reward_pumpkin_message, count));
        root.addView(message);
        TextView ok = new TextView(inflater.getContext());
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(padding, padding / 2, padding, 0);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> dismissAllowingStateLoss());
        root.addView(ok);
        return root;
    }
}
