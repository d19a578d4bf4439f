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

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.ClickDispatcher3;
import com.ixvonix.lib.Function0;


/**
 * The bikini event's video offer: its button runs {@link #callback} (which plays the rewarded
 * video); the dialog stays open until the callback closes it.
 */
public final class BikiniVideoDialog extends BaseDialogFragment {

    /** The flag the click handler reads; no flags are set by default. */
    public static final int DEFAULT_FLAG = 0;

    @Nullable
    public Function0<AnalyticsUnit> callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        AppCompatTextView watch = new AppCompatTextView(inflater.getContext());
        watch.setText(android.R.string.ok);
        watch.setOnClickListener(new ClickDispatcher3(this, 8));
        root.addView(watch);
        return root;
    }
}
