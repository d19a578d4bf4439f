package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** The "recommended for you" header above the recommendations of a local list; it spans the row. */
public final class RecommendHeaderViewHolder extends RecyclerView.ViewHolder {
    public RecommendHeaderViewHolder(View view) {
        super(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }
}
