/*
 * Feeds a looping banner pager from a de-duplicated list of events. setItems drops events whose id
 * repeats. getItemCount reports a huge count once there are two or more events, and getEvent folds
 * any position back onto the list by remainder. This way a bind at any position shows an event,
 * and a tap hands that event to RecommendEventClickCallback.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.EventItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The recommended events of the event page, as banners in a pager that loops (its count is large
 * and positions wrap around the events).
 */
public final class EventLaunchCallbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final RecommendEventClickCallback callback;
    public final ArrayList<EventItem> events = new ArrayList<>();
    /** Ids of the events that were on screen (logged once each). */
    public final Set<String> shownEventIds = new LinkedHashSet<>();

    public EventLaunchCallbackAdapter(Context context, RecommendEventClickCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setItems(List<EventItem> list) {
        events.clear();
        for (EventItem item : list) {
            boolean seen = false;
            // With ids a, b, a the list becomes a, b, keeping the first occurrence; an event with
            // a null id never counts as seen, so every such event is kept.
            for (EventItem e : events) seen |= e.id != null && e.id.equals(item.id);
            if (!seen) events.add(item);
        }
        notifyDataSetChanged();
    }

    public EventItem getEvent(int position) {
        // With 3 events, position 7 maps to index 1; an empty list returns null, and
        // onBindViewHolder skips that position.
        return events.isEmpty() ? null : events.get(position % events.size());
    }

    @Override
    public int getItemCount() {
        // Zero or one event gives the real count, so a single banner does not scroll; two or more
        // give Integer.MAX_VALUE / 2 (1073741823) positions, which wrap through getEvent.
        return events.size() <= 1 ? events.size() : Integer.MAX_VALUE / 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView banner = new ImageView(parent.getContext());
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        banner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(banner) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventItem item = getEvent(position);
        if (item == null) return;
        ImageView banner = (ImageView) holder.itemView;
        Glide.with(banner).load(item.banner).into(banner);
        // The lambda captures the item resolved for this position, so a tap reports the event that
        // is shown.
        banner.setOnClickListener(v -> callback.onEventClick(item));
    }
}
