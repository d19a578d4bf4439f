/*
 * PaintingListAdapter for a ranked list. Every row is inflated from the ranking layout into a
 * RankingViewHolder and bound by the base adapter, then given its rank number and one of four
 * badge backgrounds. The footer is turned off.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RankingAdapter extends PaintingListAdapter {

    @NotNull
    public final Context context;

    public static final class RankingViewHolder extends PaintingListAdapter.ItemViewHolder {

        @NotNull
        public final AppCompatTextView rankingText;

        /**
         * Both ids must exist in the row layout and have the cast types. A missing view throws
         * NullPointerException from the check, and a wrong type throws ClassCastException.
         */
        public RankingViewHolder(@NotNull View view, @Nullable PaintingListAdapter.ItemClickListener itemClickListener) {
            super(view, itemClickListener, 0);
            View rankingView = view.findViewById(R.id.tv_ranking);
            Intrinsics.checkNotNullExpressionValue(rankingView, "itemView.findViewById(R.id.tv_ranking)");
            this.rankingText = (AppCompatTextView) rankingView;
            View previewView = view.findViewById(R.id.iv_preview);
            Intrinsics.checkNotNullExpressionValue(previewView, "itemView.findViewById(R.id.iv_preview)");
            AppCompatImageView previewImage = (AppCompatImageView) previewView;
        }
    }

    public RankingAdapter(@NotNull FragmentActivity fragmentActivity) {
        // Only the last constructor flag varies, by device variant; all the others are fixed.
        super(fragmentActivity, false, true, false, false, true, 0, false, 0, null, false, false, false, !DeviceFeatures.isCompactVariant());
        this.context = fragmentActivity;
    }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The base binding runs first, so the rank text and background set here are the ones that
        // remain.
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof RankingViewHolder) {
            RankingViewHolder rankingViewHolder = (RankingViewHolder) viewHolder;
            // Ranks count from 1. Position 0 shows "1" with tag1, positions 1 and 2 get tag2 and
            // tag3, and position 5 shows "6" with tag4, which every rank from 4 on shares.
            int rank = position + 1;
            rankingViewHolder.rankingText.setText(String.valueOf(rank));
            rankingViewHolder.rankingText.setBackgroundResource(rank != 1 ? rank != 2 ? rank != 3 ? R.drawable.img_ranking_tag4 : R.drawable.img_ranking_tag3 : R.drawable.img_ranking_tag2 : R.drawable.img_ranking_tag1);
        }
    }

    @Override
    public final boolean isFooterEnabled() {
        return false;
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored, so every position, including any type the base adapter defines,
        // gets a ranking row.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.layout_ranking_content_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new RankingViewHolder(itemView, this.itemClickListener);
    }
}
