/*
 * Holds typed references to the views of the discover screen's layout, so screen code can reach
 * them without lookups. The constructor only stores the eleven views it is handed, so finding each
 * view is left to whoever builds the holder. Every field is final, which ties one instance to one
 * inflated layout for its whole life. getRoot hands back the top container.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.norsalix.art.view.GalleryRecyclerView;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoBlackTextView;

/** The views of fragment_discover_layout that the discover screen uses. */
public final class FragmentDiscoverLayoutBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final ImageView ivClaim;
    /**
     * ivGift is a Lottie view, so it can play an animation rather than show a still image like the
     * other two image views.
     */
    @NonNull public final LottieAnimationView ivGift;
    @NonNull public final ImageView ivWatchAd;
    @NonNull public final LoadingView loading;
    /**
     * rvExhibition is a GalleryRecyclerView while rvLuckyFlop is a plain RecyclerView, so only the
     * former can be relied on for gallery-specific behaviour.
     */
    @NonNull public final GalleryRecyclerView rvExhibition;
    @NonNull public final RecyclerView rvLuckyFlop;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final RobotoBlackTextView tvCount;
    @NonNull public final AppCompatTextView tvCountTips;
    @NonNull public final TextView tvPumpkinCount;

    public FragmentDiscoverLayoutBinding(@NonNull FrameLayout root, @NonNull ImageView ivClaim,
                                         @NonNull LottieAnimationView ivGift, @NonNull ImageView ivWatchAd,
                                         @NonNull LoadingView loading, @NonNull GalleryRecyclerView rvExhibition,
                                         @NonNull RecyclerView rvLuckyFlop, @NonNull NestedScrollView scrollView,
                                         @NonNull RobotoBlackTextView tvCount, @NonNull AppCompatTextView tvCountTips,
                                         @NonNull TextView tvPumpkinCount) {
        this.root = root;
        this.ivClaim = ivClaim;
        this.ivGift = ivGift;
        this.ivWatchAd = ivWatchAd;
        this.loading = loading;
        this.rvExhibition = rvExhibition;
        this.rvLuckyFlop = rvLuckyFlop;
        this.scrollView = scrollView;
        this.tvCount = tvCount;
        this.tvCountTips = tvCountTips;
        this.tvPumpkinCount = tvPumpkinCount;
    }

    /**
     * Returns root itself, widened to View, so callers need not know the container type.
     */
    @NonNull
    public View getRoot() {
        return root;
    }
}
