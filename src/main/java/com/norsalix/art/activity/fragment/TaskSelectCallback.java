/*
 * Ad callback that holds a task together with its category and list position. When the ad closes,
 * these go unchanged to fragment.openTask. Only onAdClosed is overridden; other ad events keep
 * AdCallback2's behavior.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdRegistry;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Ad callback that opens the task in {@link PaintingTaskListFragment} once the ad is closed.
 */
public final class TaskSelectCallback extends AdRegistry.AdCallback2 {

    public final PaintingTaskListFragment fragment;
    public final PaintingTaskBrief      brief;
    public final String                 category;
    public final int                    position;

    public TaskSelectCallback(PaintingTaskListFragment fragment, PaintingTaskBrief brief, String category, int position) {
        super();
        this.fragment = fragment;
        this.brief = brief;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onAdClosed() {
        fragment.openTask(position, brief, category);
    }

}
