/*
 * Confirms a redeem using a layout with a message, a cancel button and a confirm button. The
 * message joins a string resource with the "count" argument; for example, count 3 gives the
 * resource text followed by " (3)?". Cancel only dismisses the dialog. Confirm dismisses it first
 * and then calls the listener, if one is set.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Asks to confirm a redeem that costs "count" (eggs, props...) from the page named by "from";
 * confirm tells Listener.onConfirm, cancel only closes.
 */
public final class RedeemConfirmDialog extends BaseDialogFragment {
    public interface Listener {
        void onConfirm();
    }

    @Nullable
    public Listener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_task_purchase_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments and a missing "count" entry both give 0, which shows as " (0)?".
        int count = args != null ? args.getInt("count") : 0;
        TextView message = view.findViewById(R.id.tv_message);
        message.setText(getString(R.string.spd_event_item_redeem) + " (" + count + ")?");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the state
            // has been saved. The listener runs while the dialog is already closing.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }
}
