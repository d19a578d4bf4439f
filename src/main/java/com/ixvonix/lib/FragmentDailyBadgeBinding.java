/*
 * Holds direct references to the views of the daily badge layout. Every view is passed in through
 * the constructor, and nothing here looks one up.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.view.LoadingView;

/** The views of fragment_daily_badge. */
public final class FragmentDailyBadgeBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageView animationIv1;
    @NonNull public final AppCompatImageView animationIv2;
    @NonNull public final AppCompatImageView animationIv3;
    @NonNull public final LoadingView loadingAdView;
    @NonNull public final AppCompatTextView pumpkinCountTv;
    @NonNull public final AppCompatImageView pumpkinIv;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final AppCompatImageView ruleIv;
    @NonNull public final AppCompatImageView ruleView;
    @NonNull public final RecyclerView rvPaintList;

    /**
     * Six of the arguments are AppCompatImageView, so the compiler cannot catch two of them
     * swapped: callers must pass each view in the position of the matching field.
     */
    public FragmentDailyBadgeBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView animationIv1,
                                     @NonNull AppCompatImageView animationIv2, @NonNull AppCompatImageView animationIv3,
                                     @NonNull LoadingView loadingAdView, @NonNull AppCompatTextView pumpkinCountTv,
                                     @NonNull AppCompatImageView pumpkinIv, @NonNull SwipeRefreshLayout refreshLayout,
                                     @NonNull AppCompatImageView ruleIv, @NonNull AppCompatImageView ruleView,
                                     @NonNull RecyclerView rvPaintList) {
        this.root = root;
        this.animationIv1 = animationIv1;
        this.animationIv2 = animationIv2;
        this.animationIv3 = animationIv3;
        this.loadingAdView = loadingAdView;
        this.pumpkinCountTv = pumpkinCountTv;
        this.pumpkinIv = pumpkinIv;
        this.refreshLayout = refreshLayout;
        this.ruleIv = ruleIv;
        this.ruleView = ruleView;
        this.rvPaintList = rvPaintList;
    }

    /**
     * Returns the root as a plain View, the type a fragment's onCreateView hands back.
     */
    @NonNull
    public View getRoot() {
        return root;
    }
}
