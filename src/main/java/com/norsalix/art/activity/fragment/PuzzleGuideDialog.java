/*
 * Explains the puzzle event in an AlertDialog with a single go button; the event id is its only
 * argument. onCreate reports that the guide opened, onCreateDialog builds the dialog, and onStart
 * connects the go button to ClickHandler2 with action 10, this fragment and the id. The null
 * handler given to the builder is replaced by the listener set in onStart.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.EventTrackerHolder;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * How the puzzle event (argument "id") works. "Go" tells the listener and closes (ClickHandler2
 * action 10).
 */
public final class PuzzleGuideDialog extends BaseDialogFragment {
    public static final int STYLE = 0;

    public interface Listener {
        void onGo();
    }

    @Nullable
    public Listener listener;

    public static PuzzleGuideDialog newInstance(@NonNull String eventId) {
        PuzzleGuideDialog dialog = new PuzzleGuideDialog();
        Bundle args = new Bundle();
        args.putString("id", eventId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns "" when the arguments or their "id" entry are missing, so the event and the click
     * handler never get null.
     */
    private String eventId() {
        Bundle args = getArguments();
        String id = args != null ? args.getString("id") : null;
        return id != null ? id : "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null only when the fragment is being recreated, for example
        // after a rotation. Checking it sends the event once per real opening and not again on a
        // restore.
        if (savedInstanceState == null) {
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("eventKey", eventId()), "PuzzleEvent_GuideDialog_onCreate");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.puzzle_guide_dialog_message)
                .setPositiveButton(R.string.puzzle_guide_dialog_go, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            // The button exists only after super.onStart() has shown the dialog; the null check
            // covers the case where it is not there.
            Button go = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (go != null) {
                go.setOnClickListener(new ClickHandler2(10, this, eventId()));
            }
        }
    }
}
