/*
 * Posts a picture's recommendations into the popup's grid when run. If the dialog is no longer
 * added, as when the popup closed before the result arrived, the list is dropped and the adapter
 * is left untouched.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.HighlightImageDialog;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/** Puts the long-pressed picture's recommendations into the popup's grid, while the popup is up. */
public final class FilteredTaskListUpdate implements Runnable {
    public final List<PaintingTaskBrief> list;
    public final PaintingListAdapter adapter;
    public final HighlightImageDialog dialog;

    public FilteredTaskListUpdate(List<PaintingTaskBrief> list, PaintingListAdapter adapter, HighlightImageDialog dialog) {
        this.list = list;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isAdded()) {
            adapter.submitTasks(list);
        }
    }
}
