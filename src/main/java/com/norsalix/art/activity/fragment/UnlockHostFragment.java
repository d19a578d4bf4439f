package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ixvonix.lib.ClickHandler4;
import com.ixvonix.lib.EventTrackerHolder;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The "unlock with an ad" window of an event picture (arguments "event_type", the event's log
 * prefix, and "from", the opening screen). Its unlock button is handled by the opener; cancel logs
 * and closes (ClickHandler4 type 11). setLoading shows the wait while the ad loads.
 */
public class UnlockHostFragment extends BaseDialogFragment {
    public static final int DEFAULT_TYPE = 0;

    @NonNull
    public String eventType = "";
    @Nullable
    public String from;
    @Nullable
    public View.OnClickListener unlockListener;
    @Nullable
    private ProgressBar loadingView;

    /** The event logged for the window: eventType + "_UnlockWindow_" + onClick (a button) or onCreate. */
    public static String buildEventName(String eventType, boolean click) {
        return eventType + "_UnlockWindow_" + (click ? "onClick" : "onCreate");
    }

    public static UnlockHostFragment newInstance(@NonNull String eventType, @Nullable String from) {
        UnlockHostFragment fragment = new UnlockHostFragment();
        Bundle args = new Bundle();
        args.putString("event_type", eventType);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            eventType = args.getString("event_type", "");
            from = args.getString("from");
        }
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("from", from);
            EventTrackerHolder.Reporter.reportEvent(bundle, buildEventName(eventType, false));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        loadingView = new ProgressBar(requireContext());
        loadingView.setVisibility(View.GONE);
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.unlock_host_message)
                .setView(loadingView)
                .setPositiveButton(R.string.unlock_host_watch_ad, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            Button unlock = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (unlock != null) {
                unlock.setOnClickListener(unlockListener);
            }
            Button cancel = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
            if (cancel != null) {
                cancel.setOnClickListener(new ClickHandler4(this, 11));
            }
        }
    }

    /** Shows or hides the wait while the unlock ad loads. */
    public void setLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
