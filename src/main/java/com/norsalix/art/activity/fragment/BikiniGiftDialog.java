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
import com.ixvonix.lib.ClickDispatcher4;
import com.paint.by.numbers.coloring.pages.christmas.R;

import kotlin.jvm.functions.Function0;

/**
 * The bikini event's gift dialog: "get" closes it and runs {@link #onGetClick} (which hands the
 * gift out); close only closes it.
 */
public final class BikiniGiftDialog extends BaseDialogFragment {

    /** The flag the click handlers read; no flags are set by default. */
    public static final int DEFAULT_FLAG = 0;

    /** Hands the gift out; run after the dialog is dismissed. */
    @Nullable
    public Function0<AnalyticsUnit> onGetClick;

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
        AppCompatTextView get = new AppCompatTextView(inflater.getContext());
        get.setText(R.string.get);
        get.setOnClickListener(new ClickDispatcher4(this, 9));
        root.addView(get);
        AppCompatTextView close = new AppCompatTextView(inflater.getContext());
        close.setText(android.R.string.cancel);
        close.setOnClickListener(new ClickDispatcher3(this, 9));
        root.addView(close);
        return root;
    }
}
