/*
 * Builds the badge-earned pop-up in code, with no layout file: a centred vertical column with the
 * message text above an OK-labelled button. The button's click goes to ClickDispatcher2 with this
 * fragment and action 20. The root is kept in rootView.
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

import com.ixvonix.lib.ClickDispatcher2;

/**
 * The pop-up that tells the user a badge was earned (the "message" argument). Its button opens
 * the badge quest screen on the collected badges and closes the pop-up shortly after.
 */
public final class BadgeDialogFragment extends SimpleDialogFragment {
    public static final String TAG = "BadgeDialogFragment";

    @Nullable
    public View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base dialog setup runs here in onCreate, before any view is built, as in
        // BadgeDetailDialog.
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
        // Without arguments the message is null and the text line stays empty.
        message.setText(args == null ? null : args.getString("message"));
        root.addView(message);
        AppCompatTextView viewMyBadge = new AppCompatTextView(inflater.getContext());
        viewMyBadge.setText(android.R.string.ok);
        viewMyBadge.setOnClickListener(new ClickDispatcher2(this, 20));
        root.addView(viewMyBadge);
        rootView = root;
        return root;
    }
}
