package com.ixvonix.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.fragment.StoryEventListFragment;
import com.norsalix.art.model.EventItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The story tab's list: a row of story event cards at the top (the header), then the story
 * pictures in a two-column grid. Taps on pictures go to taskClickListener, taps on event cards to
 * eventClickListener.
 */
public final class StoryEventAdapter extends PaintingListAdapter {
    /** Taps on an event card of the header row. */
    public interface EventClickListener {
        void onEventClick(EventItem eventItem);
    }

    /** Taps and presses on the pictures. */
    @Nullable
    public PaintingListAdapter.ItemClickListener taskClickListener;
    @Nullable
    public EventClickListener eventClickListener;
    /** The event cards of the header row, in the order shown. */
    public final List<EventItem> events = new ArrayList<>();

    public StoryEventAdapter(Context context, StoryEventListFragment fragment) {
        super(context, false, true, true, true, true, 2, true, 0, fragment,
                false, false, false, !DeviceFeatures.isCompactVariant());
    }

    @Nullable
    @Override
    public PaintingListAdapter.ItemClickListener getListener() {
        return taskClickListener;
    }

    /** Replaces the event cards; the header row is redrawn. */
    public void submitEvents(List<EventItem> items) {
        events.clear();
        events.addAll(items);
        notifyItemChanged(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new EventsHolder(parent.getContext());
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof EventsHolder) {
            ((EventsHolder) viewHolder).bind(events, eventClickListener);
            return;
        }
        super.onBindViewHolder(viewHolder, position);
    }

    /** The header row: one banner per event, scrolling sideways; hidden while there is none. */
    public static final class EventsHolder extends RecyclerView.ViewHolder {
        public final LinearLayout row;

        public EventsHolder(Context context) {
            super(new HorizontalScrollView(context));
            HorizontalScrollView scroll = (HorizontalScrollView) itemView;
            scroll.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            scroll.setHorizontalScrollBarEnabled(false);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            scroll.addView(row);
        }

        public void bind(List<EventItem> events, @Nullable EventClickListener listener) {
            row.removeAllViews();
            itemView.setVisibility(events.isEmpty() ? View.GONE : View.VISIBLE);
            int width = (int) DisplayUtils.dpToPx(240f);
            int height = (int) DisplayUtils.dpToPx(120f);
            int margin = (int) DisplayUtils.dpToPx(8f);
            for (EventItem event : events) {
                ImageView banner = new ImageView(row.getContext());
                banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(margin, margin, margin, margin);
                row.addView(banner, params);
                Glide.with(banner).load(event.getBanner()).into(banner);
                banner.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onEventClick(event);
                    }
                });
            }
        }
    }
}
