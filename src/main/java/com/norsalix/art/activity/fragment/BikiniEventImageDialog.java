package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.ClickDispatcher;
import com.paint.by.numbers.coloring.pages.christmas.R;

import kotlin.jvm.functions.Function2;

/**
 * Offers one of the bikini event's pictures (the "taskId" argument). Its "get" button runs
 * {@link #getImageAction} with the loading indicator and this dialog; the action gets the picture
 * and closes the dialog when done.
 */
public final class BikiniEventImageDialog extends BaseDialogFragment {

    /** The flag the click handler reads; no flags are set by default. */
    public static final int DEFAULT_VALUE = 0;

    @Nullable
    public Function2<ProgressBar, BikiniEventImageDialog, AnalyticsUnit> getImageAction;
    public ProgressBar loadingView;

    public static BikiniEventImageDialog newInstance(String taskId) {
        BikiniEventImageDialog dialog = new BikiniEventImageDialog();
        Bundle args = new Bundle();
        args.putString("taskId", taskId);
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
        String taskId = args == null ? null : args.getString("taskId");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView);
        AppCompatTextView get = new AppCompatTextView(inflater.getContext());
        get.setText(R.string.get);
        get.setOnClickListener(new ClickDispatcher(9, this, taskId == null ? "" : taskId));
        root.addView(get);
        return root;
    }
}
