/*
 * Binds a list of image URLs to banner rows. Each row is a FrameLayout built in code, holding a
 * full-width image with a hidden overlay over it. submit replaces the whole list and redraws every
 * row. Each holder owns its own looping animator, main-thread handler and hide task.
 * ViewClickListener and AnimatorUpdateDispatcher reach these through the holder they are given.
 * Binding hides the overlay, so a recycled row starts without one left over from an earlier tap.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner images in a list. Tapping a banner shows its overlay (ViewClickListener kind 9) for 3 s,
 * while the overlay floats up and down (AnimatorUpdateDispatcher case 5).
 */
public class AnimatedBannerAdapter extends RecyclerView.Adapter<AnimatedBannerAdapter.AnimatedBannerHolder> {
    public final List<String> imageUrls = new ArrayList<>();

    public void submit(List<String> urls) {
        // Clearing first makes submit a full replacement. A duplicate URL stays as its own row,
        // and an empty list empties the banner.
        imageUrls.clear();
        imageUrls.addAll(urls);
        // No per-item change is worked out, so every row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AnimatedBannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        // The row wraps its content, and setAdjustViewBounds lets the image take its picture's
        // height at full width.
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AnimatedBannerHolder(frame);
    }

    @Override
    public void onBindViewHolder(@NonNull AnimatedBannerHolder holder, int position) {
        Glide.with(holder.imageView).load(imageUrls.get(position)).into(holder.imageView);
        // The animator is not cancelled here; binding only hides the overlay.
        holder.overlayView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public static class AnimatedBannerHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        /** Shown on tap, hidden again by hideRunnable. */
        public final View overlayView;
        /** The view the animator moves up and down. */
        public final View animatedView;
        /**
         * The fraction goes 0 to 1 and back to 0 over each 1000 ms cycle. Each repeat therefore
         * starts from where the last one ended.
         */
        public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f, 0f);
        /**
         * Bound to the main looper, so hideRunnable can be posted with a delay and still touch
         * views on the UI thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final Runnable hideRunnable;

        public AnimatedBannerHolder(@NonNull FrameLayout itemView) {
            super(itemView);
            imageView = new ImageView(itemView.getContext());
            imageView.setAdjustViewBounds(true);
            itemView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            overlayView = new ImageView(itemView.getContext());
            overlayView.setVisibility(View.GONE);
            itemView.addView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Both names point at one view: the overlay is also what the animator moves.
            animatedView = overlayView;
            animator.setDuration(1000L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 5));
            // Besides hiding the overlay, this cancels the animator, which would otherwise repeat
            // forever.
            hideRunnable = () -> {
                overlayView.setVisibility(View.GONE);
                animator.cancel();
            };
            itemView.setOnClickListener(new ViewClickListener(this, 9));
        }
    }
}
