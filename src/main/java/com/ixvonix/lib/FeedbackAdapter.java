/*
 * Shows each FeedbackItem as one checkbox row. The ticked items live in selectedItems, and that
 * set stays valid across scrolling because each bind rebuilds the box's state from it. After every
 * tick or untick, the listener gets the new count of ticked items, not the item itself. Callers
 * replace items as a whole list, which starts out empty.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** The feedback reasons as a checklist; the listener hears each tick and untick. */
public final class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.Holder> {
    public final Context context;
    public List<FeedbackItem> items = Collections.emptyList();
    /**
     * FeedbackItem does not override equals or hashCode, so membership is by object identity: two
     * items with the same text are tracked apart.
     */
    public final HashSet<FeedbackItem> selectedItems = new HashSet<>();
    public Listener listener;

    public FeedbackAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox box = new CheckBox(parent.getContext());
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(box);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FeedbackItem item = items.get(position);
        // A recycled holder still carries the previous row's listener. Without clearing it, the
        // setChecked below would add or remove the old row's item.
        holder.box.setOnCheckedChangeListener(null);
        holder.box.setText(item.titleRes);
        holder.box.setChecked(selectedItems.contains(item));
        // Each bind installs a fresh lambda that captures this row's item, so a tick always
        // updates the item now shown.
        holder.box.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }
            if (listener != null) {
                listener.onSelectionChanged(selectedItems.size());
            }
        });
    }

    public interface Listener {
        void onSelectionChanged(int selectedCount);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final CheckBox box;

        public Holder(CheckBox box) {
            super(box);
            this.box = box;
        }
    }
}
