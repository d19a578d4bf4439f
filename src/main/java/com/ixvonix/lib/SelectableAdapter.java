/*
 * Shows each SelectableItem as a bare text row and gives the row whose key equals selectedKey the
 * view's selected state. submitItems and setSelectedKey change that state and rebind every row.
 * Each row's click goes to an ActionClickListener2 built with this adapter and the row's item, so
 * the selection only moves when setSelectedKey is called.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices, one of them selected; a tapped choice is reported by key to the
 * {@link OnSelectListener}, which decides whether it becomes the selected one.
 */
public final class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.Holder> {

    /** Told the key of the tapped choice. */
    public interface OnSelectListener {
        void onSelect(String key);
    }

    @NonNull
    public final List<SelectableItem> items = new ArrayList<>();
    @Nullable
    public String selectedKey;
    @Nullable
    public OnSelectListener listener;

    public SelectableAdapter(@Nullable OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and the selection in one step, then redraws every row. The given list's
     * elements are copied into items, so later changes to that list are not seen here.
     */
    public void submitItems(@NonNull List<SelectableItem> list, @Nullable String selectedKey) {
        items.clear();
        items.addAll(list);
        this.selectedKey = selectedKey;
        notifyDataSetChanged();
    }

    public void setSelectedKey(@Nullable String key) {
        selectedKey = key;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new AppCompatTextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SelectableItem item = items.get(position);
        holder.text.setText(item.label);
        // Comparing from item.key means a null selectedKey selects no row, and every item key must
        // be non-null.
        holder.text.setSelected(item.key.equals(selectedKey));
        holder.text.setOnClickListener(new ActionClickListener2(17, this, item));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final AppCompatTextView text;

        public Holder(@NonNull AppCompatTextView text) {
            super(text);
            this.text = text;
        }
    }
}
