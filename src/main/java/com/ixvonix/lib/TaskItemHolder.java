/*
 * Shows a news post's task view and its border together when the post carries a painting task
 * brief, and hides both otherwise; the rest of the row is bound by the base holder.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.NewsInfo;
import com.paint.by.numbers.coloring.pages.christmas.R;

/** A news row about a picture (layout_news_task_item): shows the picture's frame when the post names one. */
public final class TaskItemHolder extends BaseNewsViewHolder {
    public final View borderView;
    public final View taskView;

    public TaskItemHolder(View itemView) {
        super(itemView);
        borderView = itemView.findViewById(R.id.v_border);
        taskView = itemView.findViewById(R.id.view_task);
    }

    @Override
    public void bind(NewsInfo item) {
        super.bind(item);
        // One visibility value drives both views, and GONE rather than INVISIBLE lets a post
        // without a brief give up their space.
        int visibility = item.getPaintingTaskBrief() != null ? View.VISIBLE : View.GONE;
        if (taskView != null) {
            taskView.setVisibility(visibility);
        }
        if (borderView != null) {
            borderView.setVisibility(visibility);
        }
    }
}
