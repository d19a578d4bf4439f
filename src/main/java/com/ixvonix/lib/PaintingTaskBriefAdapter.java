/*
 * A PaintingListAdapter set up through its constructor flags that builds every row from the brief
 * task item layout.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class PaintingTaskBriefAdapter extends PaintingListAdapter {
    @NotNull
    public final Context context;

    public PaintingTaskBriefAdapter(@NotNull Context context) {
        // The last flag is true except on the compact variant.
        super(context, false, true, false, false, true, 1, false, 0, null, false, false, false, !DeviceFeatures.isCompactVariant());
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the view itself; viewType is
        // ignored, so all rows share this layout and holder.
        View itemView = LayoutInflater.from(this.context).inflate(com.paint.by.numbers.coloring.pages.christmas.R.layout.layout_painting_task_brief_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // Rows get the inherited itemClickListener, with 0 as the holder's last argument.
        return (RecyclerView.ViewHolder)(new PaintingListAdapter.ItemViewHolder(itemView, this.itemClickListener, 0));
    }
}
