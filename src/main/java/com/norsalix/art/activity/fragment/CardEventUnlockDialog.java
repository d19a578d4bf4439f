/*
 * Shows an unlocked card event picture from the shared lucky-box layout, with a play button and a
 * close button. Both buttons first dismiss the dialog, then call onClose. Play then also calls
 * onUnlock with the "task_id" argument. Each time the view is created it reports a show event, and
 * each button reports a click event, all keyed by the "id" argument.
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
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Shows the card event picture just unlocked (arguments "id", "preview_url", "task_id",
 * "task_type"): its play button starts it (Listener.onUnlock), the close button closes.
 */
public final class CardEventUnlockDialog extends BaseDialogFragment {
    public interface Listener {
        void onClose();

        void onUnlock(@NonNull String taskId);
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
        // Reuses the lucky box single-picture layout; the ids looked up below must exist in it.
        return inflater.inflate(R.layout.dialog_lucky_box_unlock_1_pic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Arguments are read once here and captured by the click handlers below.
        final String eventId = args != null ? args.getString("id") : null;
        final String taskId = args != null ? args.getString("task_id") : null;
        String preview = args != null ? args.getString("preview_url") : null;
        ImageView previewView = view.findViewById(R.id.iv_preview_1);
        if (preview != null) {
            Glide.with(previewView).load(preview).into(previewView);
        }
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(R.string.watch_ad_success_unlock);
        // Close dismisses first, then tells the listener, then reports "close". The report is sent
        // even when there is no listener.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onClose();
            }
            track(eventId, "close");
        });
        // onUnlock is called only when there is a listener and a "task_id" argument, and always
        // after onClose. The "color" report is sent in every case.
        view.findViewById(R.id.tv_play_1).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onClose();
                if (taskId != null) {
                    listener.onUnlock(taskId);
                }
            }
            track(eventId, "color");
        });
        // Runs on every view creation, so a recreated dialog reports another show event.
        track(eventId, null);
    }

    /**
     * A null button means the dialog was shown: the bundle holds only "eventKey" under the show
     * event name. Otherwise it also holds "button" and uses the click event name.
     */
    private static void track(String eventId, String button) {
        Bundle bundle = button == null ? new Bundle() : BundleFactory.bundleOf("button", button);
        bundle.putString("eventKey", eventId);
        EventTrackerHolder.Reporter.reportEvent(bundle, button == null ? "CardEvent_UnlockDialog_show" : "CardEvent_UnlockDialog_onClick");
    }
}
