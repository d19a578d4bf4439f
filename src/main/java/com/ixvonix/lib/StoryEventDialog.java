/*
 * Builds a dark overlay in code with a centered step text and a close button. It tracks whether a
 * dialog is showing in the static isShowing flag through onStart and onDismiss. The step text
 * comes from StoryEventInfo for the key in the arguments, with the total from stepCount. Callers
 * supply EXTRA_EVENT_KEY and EXTRA_FROM in the arguments.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.model.CarStoryStepInfo;
import com.norsalix.art.model.ChuckyStoryStepInfo;
import com.norsalix.art.model.Event;
import com.norsalix.art.model.StoryEventInfo;

/**
 * One of the two story events (Chucky, car): how far the story has come (its step out of the
 * story's steps, from StoryEventInfo) and the story props collected. isShowing is true while one
 * is on screen.
 */
public final class StoryEventDialog extends BaseDialogFragment {
    public static final String EXTRA_EVENT_KEY = "extra_event_key";
    public static final String EXTRA_FROM = "extra_from";

    /** A story event dialog is on screen. */
    public static boolean isShowing;

    @Nullable
    public TextView progressText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        String eventKey = getArguments() != null ? getArguments().getString(EXTRA_EVENT_KEY) : null;
        FrameLayout root = new FrameLayout(context);
        // 0xCC000000 is black at alpha 0xCC (204 of 255), about 80% opaque.
        root.setBackgroundColor(0xCC000000);

        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        progressText.setGravity(Gravity.CENTER);
        root.addView(progressText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) DisplayUtils.dpToPx(40f);
        root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP));
        close.setOnClickListener(v -> dismissAllowingStateLoss());

        StoryEventInfo info = StoryEventInfo.Companion_2.getEvent(eventKey);
        if (info != null) {
            // Steps are zero-based, so the text shows one more: current step 2 of a 5-step story
            // reads "3 / 5". Without info the text stays empty.
            progressText.setText((info.getCurrentStep() + 1) + " / " + stepCount(eventKey));
        }
        String from = getArguments() != null ? getArguments().getString(EXTRA_FROM) : null;
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("eventKey", String.valueOf(eventKey), "from", String.valueOf(from)), "StoryEvent_Dialog_show");
        return root;
    }

    /** The number of steps of the story with this key. */
    public static int stepCount(@Nullable String eventKey) {
        // The car key is the receiver of equals, so a null eventKey falls through to the Chucky
        // count instead of throwing.
        if (Event.Companion.getCAR_STORY_EVENT().getKey().equals(eventKey)) {
            return CarStoryStepInfo.Companion.getStepList().size();
        }
        return ChuckyStoryStepInfo.Companion.getStepList().size();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every start of the fragment, so the flag is set again after a return
        // from the background.
        isShowing = true;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        isShowing = false;
        super.onDismiss(dialog);
    }
}
