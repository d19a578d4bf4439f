/*
 * Shows each EventItem as a full-width banner image. Each bind loads the banner with Glide, sets
 * the event name as the content description and attaches a new DispatchingClickListener2 carrying
 * this adapter and the item.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.fragment.EventListFragment;
import com.norsalix.art.model.EventItem;

import java.util.ArrayList;
import java.util.List;

/** A grid of event banners; a tap tells itemClickListener which event (DispatchingClickListener2 id 7). */
public final class EventGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull
    public final EventListFragment.OnEventItemClickListener itemClickListener;
    public final List<EventItem> items = new ArrayList<>();

    public EventGridAdapter(@NonNull EventListFragment.OnEventItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The events are copied into the adapter's own list, so later changes to the caller's list
     * reach the grid only through another setItems call; notifyDataSetChanged redraws every row.
     */
    public void setItems(List<EventItem> events) {
        items.clear();
        items.addAll(events);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView banner = new ImageView(parent.getContext());
        banner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With WRAP_CONTENT height, setAdjustViewBounds lets the banner's height follow the
        // image's aspect ratio at full width.
        banner.setAdjustViewBounds(true);
        return new RecyclerView.ViewHolder(banner) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventItem item = items.get(position);
        ImageView banner = (ImageView) holder.itemView;
        Glide.with(banner).load(item.banner).into(banner);
        banner.setContentDescription(item.name);
        // A fresh listener is set on every bind, so a recycled view always carries the item of the
        // position it now shows.
        banner.setOnClickListener(new DispatchingClickListener2(7, this, item));
    }
}
