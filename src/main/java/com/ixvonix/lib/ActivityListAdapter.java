/*
 * Shows activities as plain text rows built in code, from two parallel lists of ids and titles.
 * setItems replaces both lists and redraws. Each bound row shows its title and gets a
 * ClickHandler2 with action 19, the row's holder and its id; the holder carries the listener given
 * to the adapter.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of activities (events) by id and title; a tap on a row tells the listener the
 * activity's id (ClickHandler2 action 19).
 */
public final class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ItemHolder> {
    /** Ids and titles, in the same order. */
    public final List<String> ids = new ArrayList<>();
    /**
     * setItems keeps this in step with ids; the row count comes from ids alone.
     */
    public final List<String> titles = new ArrayList<>();
    @Nullable
    public final ItemHolder.Listener listener;

    public ActivityListAdapter(@Nullable ItemHolder.Listener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> ids, List<String> titles) {
        this.ids.clear();
        this.ids.addAll(ids);
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Every holder gets the adapter's listener, which may be null.
        return new ItemHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ((TextView) holder.itemView).setText(position < titles.size() ? titles.get(position) : ids.get(position));
        // A new click handler is made on each bind, so a recycled row always carries its current
        // id.
        holder.itemView.setOnClickListener(new ClickHandler2(19, holder, ids.get(position)));
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public interface Listener {
            void onItemClick(String activityId);
        }

        @Nullable
        public final Listener listener;

        public ItemHolder(@NonNull TextView itemView, @Nullable Listener listener) {
            super(itemView);
            this.listener = listener;
        }
    }
}
