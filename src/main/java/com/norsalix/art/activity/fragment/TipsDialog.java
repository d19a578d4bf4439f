/*
 * Builds a vertical, horizontally centred column in code: the "message" text above a close button
 * labelled with the platform's OK string. newInstance stores the message as an argument, onCreate
 * runs initDialog before any view exists, and onCreateView reads the argument back.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickDispatcher4;

/**
 * A tip (the "message" argument) shown over a screen, with a button that closes it.
 */
public final class TipsDialog extends BaseDialogFragment {

    /**
     * The "message" key must match the one read in onCreateView; a null message is stored as is.
     */
    public static TipsDialog newInstance(String message) {
        TipsDialog dialog = new TipsDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate and before onCreateView, so the dialog setup is in place
        // before the view is built.
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        AppCompatTextView message = new AppCompatTextView(inflater.getContext());
        Bundle args = getArguments();
        // Without arguments, for example when the dialog is constructed directly, the text is null
        // and shows as empty.
        message.setText(args == null ? null : args.getString("message"));
        root.addView(message);
        AppCompatTextView close = new AppCompatTextView(inflater.getContext());
        close.setText(android.R.string.ok);
        // The tap goes to ClickDispatcher4 with this dialog and code 13, which decides how the
        // dialog reacts.
        close.setOnClickListener(new ClickDispatcher4(this, 13));
        root.addView(close);
        return root;
    }
}
