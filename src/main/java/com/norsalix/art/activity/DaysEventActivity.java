package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.SetPrefsKt;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.HashSet;

/**
 * The 25-days event: one day may be claimed per calendar day, up to 25. The day button claims
 * today (listener, DispatchingClickListener case 12) and is disabled until tomorrow; the screen
 * shows how many days were claimed.
 */
public final class DaysEventActivity extends BaseActivity {
    public static final int TOTAL_DAYS = 25;
    private static final String CLAIMED_DAYS_KEY = "prefDaysEventClaimedDays";

    @Nullable
    public DaysEventListener.Callback listener;
    private TextView progressView;
    private TextView dayButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        progressView = new TextView(this);
        root.addView(progressView);
        dayButton = new TextView(this);
        dayButton.setText(R.string.days_event_claim);
        dayButton.setOnClickListener(new DispatchingClickListener(this, 12));
        root.addView(dayButton);
        setContentView(root);
        listener = () -> {
            HashSet<String> days = claimedDays();
            if (days.size() < TOTAL_DAYS) {
                days.add(DebugLog.getToday());
                SetPrefsKt.putStringSet(this, CLAIMED_DAYS_KEY, days);
            }
        };
        refresh();
    }

    private HashSet<String> claimedDays() {
        return new HashSet<>(SetPrefsKt.getStringSet(this, CLAIMED_DAYS_KEY));
    }

    /** Shows the claimed count; the button is enabled only while today is unclaimed. */
    public void refresh() {
        HashSet<String> days = claimedDays();
        progressView.setText(getString(R.string.days_event_progress, days.size(), TOTAL_DAYS));
        dayButton.setEnabled(days.size() < TOTAL_DAYS && !days.contains(DebugLog.getToday()));
    }

    /** Logs a click on the event's button (eventName names the event). */
    public void trackClick(String eventName) {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("event", eventName), "DaysEvent_Button_onClick");
    }
}
