/*
 * Fills the one-picture unlock layout from its arguments: the preview image via Glide, a fixed
 * success title, and two buttons. Close and play both dismiss the dialog first and then report a
 * click event, told apart by its "button" value. In between, play passes the task id to the
 * listener when both the listener and the id are present.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.Function1;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Shows the princess event picture just unlocked with hearts (arguments "preview_url",
 * "task_id", "task_type"): its play button hands the task id to onUnlockListener.
 */
public final class PrincessUnlockDialog extends BaseDialogFragment {
    @Nullable
    public Function1 onUnlockListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per instance, before any view is created.
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_lucky_box_unlock_1_pic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Read once here; the play lambda captures it, so it must be final.
        final String taskId = args != null ? args.getString("task_id") : null;
        String preview = args != null ? args.getString("preview_url") : null;
        ImageView previewView = view.findViewById(R.id.iv_preview_1);
        // Without a preview URL, the image view keeps whatever the layout gives it.
        if (preview != null) {
            Glide.with(previewView).load(preview).into(previewView);
        }
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(R.string.watch_ad_success_unlock);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "close"), "PrincessEvent_UnlockDialog_onClick");
        });
        view.findViewById(R.id.tv_play_1).setOnClickListener(v -> {
            // The dialog is dismissed before the listener is called, so the listener acts after
            // the dismissal has started.
            dismissAllowingStateLoss();
            if (onUnlockListener != null && taskId != null) {
                onUnlockListener.invoke(taskId);
            }
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "color"), "PrincessEvent_UnlockDialog_onClick");
        });
    }
}
