/*
 * Shows one centred text label, built in code rather than inflated, as the whole view, then makes
 * that label clickable once the view exists. The tap goes to ClickHandler2 with action 3, this
 * fragment and its host activity, so any reaction is decided there.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.ClickHandler2;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The entrance to the full picture list: a tap opens the main screen on the default list and tells
 * the listener (ClickHandler2 action 3).
 */
public final class TaskEntryFragment extends Fragment {
    /**
     * A single shared factory; newInstance builds a fragment with no arguments.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public TaskEntryFragment newInstance() {
            return new TaskEntryFragment();
        }
    }

    public interface Listener {
        void onTaskListOpened();
    }

    /**
     * This class never assigns it, so code that reads it must allow for null.
     */
    @Nullable
    public Listener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView entry = new TextView(inflater.getContext());
        entry.setGravity(Gravity.CENTER);
        entry.setText(R.string.task_entry_all_pictures);
        return entry;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler is attached here because the view exists only from this point;
        // requireActivity throws if the fragment is not attached.
        view.setOnClickListener(new ClickHandler2(3, this, requireActivity()));
    }
}
