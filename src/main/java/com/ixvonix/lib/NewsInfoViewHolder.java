/*
 * A news item view holder that finds its border and task views once, at construction. On every
 * bind, the base class binds the item first, and then both views and the base class's extra views
 * are hidden.
 */
package com.ixvonix.lib;

import android.view.View;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.NewsInfo;

import org.jetbrains.annotations.NotNull;

final public class NewsInfoViewHolder extends BaseNewsViewHolder {
    @NotNull
    public final View borderView;
    @NotNull
    public final View taskView;

    public NewsInfoViewHolder(@NotNull View itemView) {
        super(itemView);
        View border = itemView.findViewById(R.id.v_border);
        // A layout without these ids fails here at construction instead of later during bind.
        Intrinsics.checkNotNullExpressionValue(border, "itemView.findViewById(R.id.v_border)");
        this.borderView = border;
        View task = itemView.findViewById(R.id.view_task);
        Intrinsics.checkNotNullExpressionValue(task, "itemView.findViewById(R.id.view_task)");
        this.taskView = task;
    }

    @Override
    public final void bind(@NotNull NewsInfo item) {
        // The base bind runs first, so the GONE settings are the last made to these views in each
        // bind.
        super.bind(item);
        this.taskView.setVisibility(View.GONE);
        this.borderView.setVisibility(View.GONE);
        this.setExtraViewsVisibility(View.GONE);
    }
}
