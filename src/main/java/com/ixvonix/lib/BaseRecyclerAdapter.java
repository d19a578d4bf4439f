package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over items with a click callback for the item views. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.Holder> {
    public final List<T> items = new ArrayList<>();
    public OnItemClick onItemClick;

    public interface OnItemClick {
        void onItemClick(BaseRecyclerAdapter<?> adapter, View view, int position);
    }

    /** Replaces the items (null empties the list). */
    public void setItems(List<? extends T> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Binds the item at position and routes clicks to onItemClick. */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        bind(holder.itemView, getItem(position), position);
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getBindingAdapterPosition();
            if (onItemClick != null && p != RecyclerView.NO_POSITION) onItemClick.onItemClick(this, v, p);
        });
    }

    protected abstract void bind(View view, T item, int position);

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
