/*
 * Horizontal RecyclerView that shows the getPreviewFinish image of each entry in bannerTasks. When
 * registered as a lifecycle observer, it moves one item every three seconds while resumed.
 * onResume starts a runnable that reposts itself; onPause clears the flag and removes the
 * runnable, so no step runs while paused. Callers change bannerTasks, then call refreshBanners to
 * rebind and go back to the first item.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;

/**
 * The store's banner: a row of finished pictures from the library that scrolls by itself while
 * the screen is resumed.
 */
public class StoreBannerView extends RecyclerView implements DefaultLifecycleObserver {
    private static final long SCROLL_PERIOD_MS = 3000L;

    /** The pictures shown; replaced by StoreBannerUpdater. */
    public final ArrayList<PaintingTaskBrief> bannerTasks = new ArrayList<>();
    private boolean scrolling;
    private int position;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || bannerTasks.isEmpty()) {
                return;
            }
            // Wraps after the last item: with 4 tasks the steps go to 1, 2, 3, 0, 1 and so on.
            position = (position + 1) % bannerTasks.size();
            smoothScrollToPosition(position);
            // The chain only goes on while scrolling is set and the list is non-empty. If a step
            // finds the list empty, the chain ends, and only the next onResume starts it again;
            // refreshBanners does not.
            postDelayed(this, SCROLL_PERIOD_MS);
        }
    };

    public StoreBannerView(Context context) {
        this(context, null);
    }

    public StoreBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // Cells are squares sized to the parent's height. Before layout that height is 0,
                // so 120dp is used instead (360px at density 3).
                int size = parent.getHeight() > 0 ? parent.getHeight() : (int) (120 * parent.getResources().getDisplayMetrics().density);
                image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                Glide.with(holder.itemView).load(bannerTasks.get(position).getPreviewFinish()).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return bannerTasks.size();
            }
        });
    }

    /** Shows bannerTasks again after they changed. */
    public void refreshBanners() {
        // Resetting position keeps it in step with the scroll to 0 below, so the next step goes to
        // item 1 and never to an index beyond a shorter list.
        position = 0;
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        scrollToPosition(0);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        scrolling = true;
        // Removing first means a repeated onResume does not leave two chains posting in parallel.
        removeCallbacks(scrollStep);
        postDelayed(scrollStep, SCROLL_PERIOD_MS);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        scrolling = false;
        removeCallbacks(scrollStep);
    }
}
