/*
 * Shows picture briefs kept in items as a grid, with an optional leading upload cell. offset() is
 * 1 when isCommunity is false, and it shifts every position so that position 0 is the upload cell
 * and position p shows items[p - 1]. Cells are plain views built in code, each half the parent's
 * width tall. Binding sets click handlers that read the listener fields at click time, and each
 * task bind also reports its brief as shown.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of user-made pictures. Without the community flag (the user's own page) the first cell is
 * the upload button. Taps go to itemListener, loading states to loadStatusListener.
 */
public final class UgcListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_UPLOAD = 1;
    private static final int TYPE_TASK = 0;
    public final Context context;
    public final boolean isWallpaperMode;
    public final boolean isCommunity;
    public final List<PaintingTaskBrief> items = new ArrayList<>();
    public PaintingListAdapter.ItemListener itemListener;
    public PaintingListAdapter.LoadStatusListener loadStatusListener;
    public OnUploadClickListener uploadClickListener;

    public interface OnUploadClickListener {
        void onUploadClick();
    }

    public UgcListAdapter(Context context, boolean isWallpaperMode, boolean isCommunity) {
        this.context = context;
        this.isWallpaperMode = isWallpaperMode;
        this.isCommunity = isCommunity;
    }

    public void setItems(List<PaintingTaskBrief> list) {
        items.clear();
        if (list != null) items.addAll(list);
        // notifyDataSetChanged redraws every cell, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public void setLoadStatus(ResourceStatus2 status) {
        if (loadStatusListener != null) loadStatusListener.onStatusChanged(status);
    }

    /**
     * Example: with isCommunity false and three items, getItemCount is 4, position 0 is
     * TYPE_UPLOAD, and positions 1 to 3 show items 0 to 2.
     */
    private int offset() {
        return isCommunity ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < offset() ? TYPE_UPLOAD : TYPE_TASK;
    }

    @Override
    public int getItemCount() {
        return items.size() + offset();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A parent that is not yet laid out has width 0, so the cell falls back to MATCH_PARENT
        // height; otherwise a 1080 px wide parent gives 540 px tall cells.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 2 : ViewGroup.LayoutParams.MATCH_PARENT;
        View view;
        if (viewType == TYPE_UPLOAD) {
            AppCompatTextView upload = new AppCompatTextView(parent.getContext());
            upload.setText("+");
            upload.setTextSize(40f);
            upload.setGravity(Gravity.CENTER);
            view = upload;
        } else {
            AppCompatImageView image = new AppCompatImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view = image;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // An anonymous holder is enough because binding casts itemView directly and looks up no
        // child views.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_UPLOAD) {
            holder.itemView.setOnClickListener(v -> {
                if (uploadClickListener != null) uploadClickListener.onUploadClick();
            });
            return;
        }
        // index and brief are captured by the click lambda, so a tap reports the position and
        // brief of this bind.
        int index = position - offset();
        PaintingTaskBrief brief = items.get(index);
        // The cast holds because every non-upload cell is created as an image view.
        Glide.with(holder.itemView).load(brief.getPreview(false, true)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) itemListener.onTaskClick(index, brief);
        });
        // This runs on every bind, so a cell that scrolls back into view reports its brief again.
        if (itemListener != null) itemListener.onTaskShown(brief);
    }
}
