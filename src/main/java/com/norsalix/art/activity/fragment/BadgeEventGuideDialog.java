/*
 * Shows a fixed guide message in an AlertDialog with one "go" button. The button is created with a
 * null listener in onCreateDialog and gets its real click handler in onStart, once AlertDialog has
 * built it. The handler receives this dialog and the event id.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ixvonix.lib.DispatchingClickListener2;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * How the badge event (argument "id") works; "go" tells the listener and closes
 * (DispatchingClickListener2 id 3).
 */
public final class BadgeEventGuideDialog extends BaseDialogFragment {
    public interface Listener {
        void onGoClick();
    }

    @Nullable
    public Listener listener;

    public static BadgeEventGuideDialog newInstance(@NonNull String eventId) {
        BadgeEventGuideDialog dialog = new BadgeEventGuideDialog();
        Bundle args = new Bundle();
        args.putString("id", eventId);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.badge_event_guide_message)
                .setPositiveButton(R.string.puzzle_guide_dialog_go, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Bundle args = getArguments();
        // A missing argument or id falls back to an empty string, so the click handler never gets
        // a null id.
        String eventId = args != null && args.getString("id") != null ? args.getString("id") : "";
        if (dialog instanceof AlertDialog) {
            Button go = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (go != null) {
                // This runs on every start, but setOnClickListener keeps a single listener, so
                // repeated starts replace the handler rather than adding more.
                go.setOnClickListener(new DispatchingClickListener2(3, this, eventId));
            }
        }
    }
}
