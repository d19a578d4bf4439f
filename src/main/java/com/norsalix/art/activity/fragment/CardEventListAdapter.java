/*
 * Adapter for a strip of event cells, each a vertical stack of banner image, name and date range,
 * built in code without a layout file. setItems replaces the list and redraws every cell.
 * onBindViewHolder finds the three views by child index, so it relies on the order
 * onCreateViewHolder adds them.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.DisplayUtils;
import com.norsalix.art.model.EventItem;

import java.util.ArrayList;
import java.util.List;

/** A horizontal strip of events (banner, name, dates); a tap goes to the listener. */
public class CardEventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onEventClick(@NonNull EventItem item);
    }

    public final Context context;
    @Nullable
    public Listener listener;
    public final List<EventItem> items = new ArrayList<>();

    public CardEventListAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setItems(@NonNull List<EventItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The cell width in dp. */
    protected float cellWidthDp() {
        // Subclasses override this to change the cell width; the banner height follows from it.
        return 160f;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int width = (int) DisplayUtils.dpToPx(cellWidthDp());
        int margin = (int) DisplayUtils.dpToPx(6f);
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(lp);
        ImageView banner = new ImageView(parent.getContext());
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The banner is half as tall as the cell is wide: a cell 320 px wide gets a 320 x 160 px
        // banner.
        cell.addView(banner, new LinearLayout.LayoutParams(width, width / 2));
        cell.addView(new TextView(parent.getContext()));
        TextView dates = new TextView(parent.getContext());
        dates.setTextSize(11f);
        cell.addView(dates);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the cell's
        // children are found by index instead of holder fields.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventItem item = items.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        // Index 0 is the banner, 1 the name and 2 the dates, in the order added above; a change in
        // one place must be matched in the other.
        ImageView banner = (ImageView) cell.getChildAt(0);
        Glide.with(banner).load(item.banner).into(banner);
        ((TextView) cell.getChildAt(1)).setText(item.name == null ? "" : item.name);
        ((TextView) cell.getChildAt(2)).setText(item.startDate == null ? "" : item.startDate + (item.endDate == null ? "" : " - " + item.endDate));
        // The date line is "start - end", just "start" when there is no end, and empty when there
        // is no start, even if an end exists. The listener is read at tap time, so one set after
        // binding still receives the tap.
        cell.setOnClickListener(v -> {
            if (listener != null) listener.onEventClick(item);
        });
    }
}
