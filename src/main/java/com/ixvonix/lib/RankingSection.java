package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.RankingItem;

/**
 * A ranking section of a list: its rows show one {@link RankingItem} each, and a tapped row is
 * reported to the section's {@link RankingItemListener}.
 */
public final class RankingSection {

    private RankingSection() {
    }

    /** Told which entry was tapped; [fromList] is true for a tap on a row of the section. */
    public interface RankingItemListener {
        void onItemClick(RankingItem item, boolean fromList);
    }

    /** One ranking row. */
    public static final class RankingItemHolder extends RecyclerView.ViewHolder {
        /** The view type of a ranking row. */
        public static final int DEFAULT_VALUE = 0;

        @Nullable
        public RankingItem item;
        @Nullable
        public RankingItemListener listener;

        public RankingItemHolder(View itemView, @Nullable RankingItemListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(new ClickDispatcher3(this, 18));
        }

        public void bind(@Nullable RankingItem item) {
            this.item = item;
        }
    }
}
