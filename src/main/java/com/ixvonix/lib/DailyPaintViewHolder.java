package com.ixvonix.lib;

import android.view.View;
import android.widget.TextView;

import com.paint.by.numbers.coloring.pages.christmas.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A picture row of the daily badge list: the picture cell plus its lock, the "upcoming" cover,
 * its date and, while upcoming, the day it arrives.
 */
public final class DailyPaintViewHolder extends PaintingListAdapter.ItemViewHolder {
    @NotNull
    public final View viewLock;
    @NotNull
    public final View viewUpcoming;
    @NotNull
    public final TextView tvDate;
    @NotNull
    public final TextView tvUpdateTime;
    /** Format of the arrival day ("update on ..."). */
    @NotNull
    public final kotlin.Lazy<SimpleDateFormat> updateDateFormat =
            kotlin.LazyKt.lazy(() -> new SimpleDateFormat("MMM d", Locale.getDefault()));

    public DailyPaintViewHolder(@NotNull View itemView, @Nullable PaintingListAdapter.ItemClickListener itemClickListener) {
        super(itemView, itemClickListener, 0);
        this.viewLock = itemView.findViewById(R.id.view_lock);
        this.viewUpcoming = itemView.findViewById(R.id.view_upcoming);
        this.tvDate = itemView.findViewById(R.id.tv_date);
        this.tvUpdateTime = itemView.findViewById(R.id.tv_update_time);
    }
}
