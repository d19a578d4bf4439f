/*
 * Shows the puzzle event's unlock message in a view built in code: a vertical, horizontally
 * centered column holding the message text and an OK text that acts as the button. newInstance
 * stores the event key and the message in the arguments, and onCreateView reads them back even
 * when the arguments are missing. A tap on OK goes to ActionClickListener with action 7, this
 * fragment and the event key. initDialog runs in onCreate, before the view is built.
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

import com.ixvonix.lib.ActionClickListener;

/**
 * The puzzle event's unlock notice (the "message" argument) for the event "eventKey"; its button
 * closes it.
 */
public final class PuzzleEventUnlockDialog extends BaseDialogFragment {

    /** The flag the click handler reads; no flags are set by default. */
    public static final int DEFAULT_VALUE = 0;

    public static PuzzleEventUnlockDialog newInstance(String eventKey, String message) {
        PuzzleEventUnlockDialog dialog = new PuzzleEventUnlockDialog();
        Bundle args = new Bundle();
        args.putString("eventKey", eventKey);
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments give a null key; it becomes "" when the listener is built, so the
        // listener always gets a string.
        String eventKey = args == null ? null : args.getString("eventKey");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        AppCompatTextView message = new AppCompatTextView(inflater.getContext());
        // A missing message leaves the text empty.
        message.setText(args == null ? null : args.getString("message"));
        root.addView(message);
        AppCompatTextView close = new AppCompatTextView(inflater.getContext());
        close.setText(android.R.string.ok);
        close.setOnClickListener(new ActionClickListener(7, this, eventKey == null ? "" : eventKey));
        root.addView(close);
        return root;
    }
}
