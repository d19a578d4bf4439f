package com.norsalix.art.activity.fragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norsalix.art.model.EventItem;

/**
 * A list of events; a tapped event is reported to {@link #itemClickListener}, which opens it.
 */
public class EventListFragment extends Fragment {

    /** Told which event was tapped. */
    public interface OnEventItemClickListener {
        void onEventItemClick(EventItem item);
    }

    @Nullable
    public OnEventItemClickListener itemClickListener;
}
