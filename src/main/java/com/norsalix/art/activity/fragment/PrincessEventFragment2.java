/*
 * Builds a vertical column in code: an action label, a hidden spinner and a cancel label. The
 * action label's text and behaviour both depend on the "type" argument, which is read again on
 * each tap. In video mode, a tap shows the spinner and asks the rewarded video helper for its ad,
 * passing a RewardVideoCallback tied to this dialog and its activity. In guide mode, a tap tells
 * the guide listener and closes the dialog. Closing ends in onDismiss, which tells the dismiss
 * listener.
 */
package com.norsalix.art.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.RewardedVideoHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The princess event's guide popup. With argument "type" = "video" it offers a rewarded video
 * for hearts; otherwise it explains the event and "go" starts it.
 */
public class PrincessEventFragment2 extends BaseDialogFragment {
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_KEY = 0;

    /** Told when the popup closes. */
    public interface Listener {
        void onDismissed();
    }

    /** Told when "go" is tapped in the guide. */
    public interface GuideListener {
        void onGoClick();
    }

    @Nullable
    public Listener listener;
    @Nullable
    public GuideListener guideListener;
    /** Shown while the video loads. */
    @Nullable
    public View loadingView;
    /**
     * Each dialog instance gets its own helper, with the placement name fixed.
     */
    public final RewardedVideoHelper adHelper = new RewardedVideoHelper("princess_event");

    public boolean isVideo() {
        Bundle args = getArguments();
        return args != null && "video".equals(args.getString("type"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView go = new TextView(inflater.getContext());
        go.setGravity(Gravity.CENTER);
        // Placeholder text, overwritten below once the mode is known.
        go.setText(R.string.loading);
        column.addView(go);
        ProgressBar spinner = new ProgressBar(inflater.getContext());
        spinner.setVisibility(View.GONE);
        column.addView(spinner);
        // Kept in a field so the spinner can be reached from outside onCreateView.
        loadingView = spinner;
        TextView close = new TextView(inflater.getContext());
        close.setGravity(Gravity.CENTER);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(v -> dismissAllowingStateLoss());
        column.addView(close);
        go.setText(isVideo() ? "Watch a video" : "Go");
        go.setOnClickListener(v -> {
            if (isVideo()) {
                // If the tap arrives after the fragment has detached, there is no activity.
                // Nothing happens then and the spinner stays hidden.
                if (getActivity() != null) {
                    spinner.setVisibility(View.VISIBLE);
                    adHelper.show(getActivity(), new RewardVideoCallback(this, getActivity()));
                }
            } else {
                if (guideListener != null) {
                    guideListener.onGoClick();
                }
                // The guide listener runs before the dialog is dismissed.
                dismissAllowingStateLoss();
            }
        });
        return column;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; the dismissal goes through either way.
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
