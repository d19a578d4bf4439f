package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsalix.art.model.BadgeEventInfo;

/**
 * The list of past events (those that have ended and are kept as history), shown from the event
 * tabs. Argument "is_theme" tells the theme-event tab from the card-event tab.
 */
public class ThemeEventHistory extends BaseDialogFragment {
    public static final String TAG = "ThemeEventHistory";
    public static final Factory factory = new Factory();

    /** The list form of the history (fed by LiveDataSwitchObserver case 3): its adapter and views. */
    @Nullable
    public CardEventListAdapter cardEventListAdapter;
    @Nullable
    public View loadingView;
    @Nullable
    public View emptyView;

    /** No past events: the loading view goes and the empty view shows. */
    public void showEmptyState() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
    }

    public static final class Factory {
        public ThemeEventHistory create(boolean isTheme) {
            ThemeEventHistory dialog = new ThemeEventHistory();
            Bundle args = new Bundle();
            args.putBoolean("is_theme", isTheme);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, pad);
        for (BadgeEventInfo event : BadgeEventInfo.Companion.getHistoryBadgeEventMap().values()) {
            TextView row = new TextView(inflater.getContext());
            row.setText(event.getId());
            row.setPadding(0, pad / 2, 0, pad / 2);
            column.addView(row);
        }
        if (column.getChildCount() == 0) {
            TextView empty = new TextView(inflater.getContext());
            empty.setGravity(Gravity.CENTER);
            empty.setText("No past events yet");
            column.addView(empty);
        }
        column.setOnClickListener(v -> dismissAllowingStateLoss());
        return scroll;
    }
}
