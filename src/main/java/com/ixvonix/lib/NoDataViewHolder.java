/*
 * Holds the empty-state row of a RecyclerView list. It finds the NoDataView in the item view,
 * hands the view's button clicks to a ClickDispatcher4 created with this holder, and keeps the
 * optional action listener passed in.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.view.NoDataView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoDataViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultValue;
    @Nullable
    public final PaintingTaskAdapter.OnActionListener onActionListener;
    @NotNull
    public final NoDataView noDataView;

    static {
        defaultValue = 0;
    }

    public NoDataViewHolder(@NotNull View view, @Nullable PaintingTaskAdapter.OnActionListener onActionListener) {
        super(view);
        this.onActionListener = onActionListener;
        View child = view.findViewById(R.id.no_data_view);
        // Throws if the layout lacks a view with this id, so the cast below does not receive null.
        Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.no_data_view)");
        noDataView = (NoDataView) child;
        this.noDataView.setButtonOnClickListener(new ClickDispatcher4(this, 19));
        // In a staggered grid the row is made full span so it covers every column. Other kinds of
        // layout params are left unchanged.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams params = null;
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        }
        if (params != null) {
            params.setFullSpan(true);
        }
    }
}
