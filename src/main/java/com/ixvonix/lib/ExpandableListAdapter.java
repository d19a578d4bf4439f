package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holders of lists whose group rows open and close their children. */
public final class ExpandableListAdapter {
    private ExpandableListAdapter() {
    }

    /** A group row; a tap (ViewClickHandler2 case 23) flips {@link #expanded}. */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_KEY = 0;

        public boolean expanded;
        /** The group's children, shown while expanded. */
        public View childrenView;

        public GroupViewHolder(View itemView, View childrenView) {
            super(itemView);
            this.childrenView = childrenView;
            itemView.setOnClickListener(new ViewClickHandler2(this, 23));
            updateState();
        }

        public void updateState() {
            itemView.setActivated(expanded);
            if (childrenView != null) {
                childrenView.setVisibility(expanded ? View.VISIBLE : View.GONE);
            }
        }
    }
}
