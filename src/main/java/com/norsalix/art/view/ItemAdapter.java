/*
 * Adapter for a list of exactly one centred text row showing label. Each holder keeps its own
 * listener reference, set when the holder is created and replaced on every bind, and its click
 * handler is built with the holder itself.
 */
package com.norsalix.art.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ClickHandler5;

/**
 * A one-row list holding an action button (label); tapping it tells the listener
 * (ClickHandler5 kind 17).
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Item> {
    public interface Listener {
        void onActionClick();
    }

    @Nullable
    public Listener listener;
    @NonNull
    public CharSequence label;

    public ItemAdapter(@NonNull CharSequence label, @Nullable Listener listener) {
        this.label = label;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Fixed at one row. label and listener are public, and a change to them shows only after
        // the row is bound again, for example after notifyItemChanged(0).
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return Item.VIEW_TYPE;
    }

    @NonNull
    @Override
    public Item onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        // 12 dp in pixels, truncated: at density 2.625 this is 31 px.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new Item(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull Item holder, int position) {
        ((TextView) holder.itemView).setText(label);
        // Rebinding picks up a listener set on the adapter after this holder was created.
        holder.listener = listener;
    }

    public static final class Item extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        @Nullable
        public Listener listener;

        public Item(@NonNull View itemView, @Nullable Listener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(new ClickHandler5(this, 17));
        }
    }
}
