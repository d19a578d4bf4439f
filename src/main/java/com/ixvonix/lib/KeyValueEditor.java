/*
 * Adapter that shows a map of string keys to string values as rows built in code: a label, an
 * editable field and a set button. setValues copies the map into two parallel lists, so row i
 * shows keys[i] and values[i] in the map's iteration order. Binding gives each button a
 * DispatchingClickListener2 carrying the holder and the row's key. Each holder also exposes the
 * adapter's listener, which the click handler can reach through it.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A developer list of keyed values: each row shows a key, an input with its value and a "set"
 * button that hands the input's text to the listener under that key (DispatchingClickListener2
 * id 8).
 */
public final class KeyValueEditor extends RecyclerView.Adapter<KeyValueEditor.ItemViewHolder> {
    public interface Listener {
        void onValueChanged(String key, String value);
    }

    @NonNull
    public final Listener listener;
    /**
     * keys and values are parallel, with one index per entry. setValues is their only writer and
     * keeps them the same size.
     */
    private final List<String> keys = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    public KeyValueEditor(@NonNull Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces every row; an empty map leaves zero rows. The whole list is redrawn because no
     * finer change notice is sent.
     */
    public void setValues(Map<String, String> entries) {
        keys.clear();
        values.clear();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            keys.add(entry.getKey());
            values.add(entry.getValue());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent.getContext(), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        String key = keys.get(position);
        holder.keyView.setText(key);
        // A rebind shows the stored value rather than earlier typing; stored values change only
        // through setValues.
        holder.input.setText(values.get(position));
        // A new listener on each bind, so a recycled holder's button reports the key of the row it
        // now shows.
        holder.setButton.setOnClickListener(new DispatchingClickListener2(8, holder, key));
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final Listener listener;
        public final TextView keyView;
        public final EditText input;
        public final Button setButton;

        ItemViewHolder(Context context, @NonNull Listener listener) {
            // The row is a plain LinearLayout, horizontal by default, built here rather than
            // inflated.
            super(new LinearLayout(context));
            this.listener = listener;
            LinearLayout row = (LinearLayout) itemView;
            // An item root needs RecyclerView.LayoutParams; here it spans the full width and wraps
            // its content's height.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            keyView = new TextView(context);
            input = new EditText(context);
            setButton = new Button(context);
            setButton.setText("set");
            row.addView(keyView);
            // Width 0 with weight 1 lets the input take the space left between the label and the
            // button.
            row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(setButton);
        }
    }
}
