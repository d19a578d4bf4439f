package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The groups of a module event, one row each: the group's name (marked once the group is
 * finished, and once its reward is claimed) and its pictures in a strip; a tap on a picture goes
 * to the task listener. Also the pieces its rows' clicks reach: the banner row's listener and the
 * group row, whose refresh button asks the group's listener to load the group again.
 */
public final class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupViewHolder> {

    /** The groups shown, in order; callers replace the contents and call notifyDataSetChanged. */
    public final List<Group> groups = new ArrayList<>();
    /** Positions of groups whose finish reward has been claimed. */
    public final Set<Integer> claimedRewards = new HashSet<>();
    @Nullable
    public TaskListener taskListener;
    @Nullable
    public GroupListener groupListener;

    public GroupListAdapter(@Nullable TaskListener taskListener, @Nullable GroupListener groupListener) {
        this.taskListener = taskListener;
        this.groupListener = groupListener;
    }

    /** Told when the banner row at the top of the group list is tapped. */
    public interface BannerListener {
        void onBannerClick();
    }

    /** Told when a group row's refresh button is tapped. */
    public interface GroupListener {
        void onRefresh();
    }

    /** Told when a picture of a group is tapped. */
    public interface TaskListener {
        void onTaskClick(@NonNull PaintingTaskBrief brief);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int pad = (int) DisplayUtils.dpToPx(8f);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new TextView(parent.getContext()));
        HorizontalScrollView scroll = new HorizontalScrollView(parent.getContext());
        LinearLayout strip = new LinearLayout(parent.getContext());
        strip.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(strip);
        row.addView(scroll);
        return new GroupViewHolder(row, groupListener);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        Group group = groups.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        String name = group.getName() == null ? "" : group.getName();
        if (group.isFinished()) {
            name = name + (claimedRewards.contains(position) ? " \u2713\u2713" : " \u2713");
        }
        ((TextView) row.getChildAt(0)).setText(name);
        LinearLayout strip = (LinearLayout) ((HorizontalScrollView) row.getChildAt(1)).getChildAt(0);
        strip.removeAllViews();
        List<PaintingTaskBrief> pictures = group.getColoringList();
        if (pictures == null) {
            return;
        }
        int size = (int) DisplayUtils.dpToPx(96f);
        int margin = (int) DisplayUtils.dpToPx(4f);
        for (PaintingTaskBrief brief : pictures) {
            ImageView image = new ImageView(strip.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            strip.addView(image, lp);
            Glide.with(image).load(brief.getPreview()).into(image);
            image.setOnClickListener(v -> {
                if (taskListener != null) {
                    taskListener.onTaskClick(brief);
                }
            });
        }
    }

    /** One group row. */
    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        /** The view type of a group row. */
        public static final int DEFAULT_VALUE = 0;

        @Nullable
        public GroupListener listener;

        public GroupViewHolder(View itemView, @Nullable GroupListener listener) {
            super(itemView);
            this.listener = listener;
        }
    }
}
