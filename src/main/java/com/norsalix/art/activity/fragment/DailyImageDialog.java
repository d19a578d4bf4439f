package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.Function1;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Shown when a finished day of the daily calendar is tapped: offers the newest unfinished daily
 * picture (argument "latestTaskInfo"; without one, only the close button does anything) and hands
 * it to selectCallback when the user goes for it.
 */
public final class DailyImageDialog extends BaseDialogFragment {
    /** How many times the dialog has been shown since the app started. */
    public static int showCount;

    /** Told the picture to open (a PaintingTaskBrief). */
    @Nullable
    public Function1 selectCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_daily_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showCount++;
        Bundle args = getArguments();
        PaintingTaskBrief latest = args != null ? (PaintingTaskBrief) args.getSerializable("latestTaskInfo") : null;
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        View goButton = view.findViewById(R.id.tv_go);
        ImageView preview = view.findViewById(R.id.iv_preview);
        if (latest == null) {
            goButton.setVisibility(View.GONE);
            preview.setVisibility(View.GONE);
            return;
        }
        Glide.with(preview).load(latest.getPreview(false, true)).into(preview);
        View.OnClickListener open = v -> {
            dismissAllowingStateLoss();
            if (selectCallback != null) {
                selectCallback.invoke(latest);
            }
        };
        goButton.setOnClickListener(open);
        preview.setOnClickListener(open);
    }
}
