package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.SearchResultAdapter;

/**
 * Long press on a search tile whose image is shown: hands the screen the tile's place on screen
 * and a snapshot of its preview, so it can lift the picture into the highlight dialog.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final SearchResultAdapter adapter;
    public final SearchResultAdapter.TaskItemViewHolder holder;
    public final int position;
    public final PaintingTaskBrief brief;

    public LongClickListener(SearchResultAdapter adapter, SearchResultAdapter.TaskItemViewHolder holder,
            int position, PaintingTaskBrief brief) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.brief = brief;
    }

    @Override
    public boolean onLongClick(View view) {
        SearchResultAdapter.SearchActionListener listener = holder.clickListener;
        View preview = holder.previewImage;
        if (listener == null || !adapter.getExposedPositions().contains(position)
                || preview.getWidth() <= 0 || preview.getHeight() <= 0) {
            return false;
        }
        int[] location = new int[2];
        preview.getLocationInWindow(location);
        int[] area = {location[0], location[1], preview.getWidth(), preview.getHeight()};
        Bitmap bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        listener.taskLongClick(area, brief, bitmap, false);
        return true;
    }
}
