/*
 * Shows badges in a three-column grid of image cells and hands taps on a badge to the click
 * handler together with the holder, which carries the listener. onCreateView builds the list and a
 * centred progress bar, and stores that bar in loadingView. setBadges replaces the list contents,
 * redraws every cell and hides loadingView if it already exists. The adapter reads the fragment's
 * badges list directly, so that list is the only data source the grid shows.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.BadgeInfo;
import com.ixvonix.lib.ClickHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of badges; a tap on one tells the listener (ClickHandler2 action 2). loadingView shows
 * while the badges load.
 */
public final class BadgeFragment extends Fragment {
    public interface BadgeListener {
        void onBadgeClick(BadgeInfo badgeInfo);
    }

    @Nullable
    public BadgeListener listener;
    @Nullable
    public View loadingView;
    /**
     * The single list the adapter reads. setBadges copies into it rather than keeping the caller's
     * list, so later changes to that list do not reach the grid.
     */
    private final List<BadgeInfo> badges = new ArrayList<>();
    private final BadgeAdapter adapter = new BadgeAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        RecyclerView list = new RecyclerView(context);
        // Three columns; the cell height in onCreateViewHolder also divides by 3 to match.
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(adapter);
        root.addView(list);
        ProgressBar progress = new ProgressBar(context);
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // setBadges hides this bar only if it is set here first, so badges delivered before the
        // view exists leave no bar to hide.
        loadingView = progress;
        return root;
    }

    /** Shows the badges and hides the loading view. */
    public void setBadges(List<BadgeInfo> list) {
        badges.clear();
        badges.addAll(list);
        // The whole list was replaced, so every cell is rebound rather than tracking single
        // changes.
        adapter.notifyDataSetChanged();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private final class BadgeAdapter extends RecyclerView.Adapter<BadgeHolder> {
        @Override
        public int getItemCount() {
            return badges.size();
        }

        @NonNull
        @Override
        public BadgeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // Cells are about as tall as one column is wide: a parent 900 px wide gives 300 px
            // cells. Before the parent is measured its width is 0, so the cell falls back to
            // WRAP_CONTENT.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            // The holder keeps the listener it is given here, and the field is final, so holders
            // created before listener is set or changed keep the old value.
            return new BadgeHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull BadgeHolder holder, int position) {
            holder.bind(badges.get(position));
        }
    }

    public static final class BadgeHolder extends RecyclerView.ViewHolder {
        public static final int LAYOUT_ID = 0;
        @Nullable
        public final BadgeListener listener;

        public BadgeHolder(@NonNull ImageView itemView, @Nullable BadgeListener listener) {
            super(itemView);
            this.listener = listener;
        }

        public void bind(BadgeInfo badgeInfo) {
            ImageView image = (ImageView) itemView;
            Glide.with(image).load(badgeInfo.url).into(image);
            // Badges not yet collected are drawn at 40% opacity and collected ones fully opaque,
            // so every bind must set alpha, or a reused cell would keep the previous badge's
            // value.
            image.setAlpha(badgeInfo.isCollected() ? 1f : 0.4f);
            // A fresh click listener is attached on each bind because a recycled holder shows a
            // different badge each time.
            image.setOnClickListener(new ClickHandler2(2, this, badgeInfo));
        }
    }
}
