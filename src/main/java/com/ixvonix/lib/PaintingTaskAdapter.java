package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows the user's tasks, optionally followed by a recommendation header and recommended items.
 * When the list is empty, an empty-view row takes position 0.
 */
public final class PaintingTaskAdapter extends PaintingListAdapter {
    @NotNull
    public final Context context;
    public boolean showingEmpty;
    @NotNull
    public List<PaintingTaskBrief> items;
    @NotNull
    public List<PaintingTaskBrief> recommendItems;
    public int visibleStart;
    public int visibleEnd;
    @Nullable
    public OnActionListener listener;

    public PaintingTaskAdapter(@NotNull Context context) {
        super(context, true, (Boolean) DeviceFeatures.featureFlag.getValue(), false, false, true, 2, false, 0, null,
                false, false, false, !DeviceFeatures.isCompactVariant());
        this.context = context;
        this.showingEmpty = true;
        // Starts in empty mode with no rows submitted. recommendItems is shown only when
        // updateItems next runs.
        this.recommendItems = this.items = EmptyList.INSTANCE;
    }

    @Override
    public final void submitTasks(@NotNull List<PaintingTaskBrief> originList) {
        Intrinsics.checkNotNullParameter(originList, "originList");
        this.items = originList;
        this.updateItems();
    }

    /**
     * With the feature off, only items are shown. With items present, the header and
     * recommendations follow them when supported. With no items, the empty row comes first and
     * then the header and recommendations when supported.
     */
    public final void updateItems() {
        if (!DeviceFeatures.isFeatureEnabled()) {
            this.showingEmpty = false;
            super.submitTasks(this.items);
        } else if (!this.items.isEmpty()) {
            this.showingEmpty = false;
            ArrayList<PaintingTaskBrief> list = new ArrayList<>();
            list.addAll(this.items);
            PaintingApplication.Companion companion = PaintingApplication.Companion;
            // The header row lands at index items.size(), which getItemViewType maps to type 19.
            if (PaintingApplication.Companion.isRecommendSupported()) {
                // Placeholder entry for the recommendation header.
                list.add(new PaintingTaskBrief()); /* all defaults: (null, null, null, null, null, null, null, null, null, null, 0, null, 0,
                        0, 0, 0, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0L, 0, null, 0, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, 0L, -1, 2097151, null) */
                list.addAll(this.recommendItems);
            }
            super.submitTasks(list);
        } else {
            // getItemViewType maps positions 0 and 1 to the empty row and the header.
            this.showingEmpty = true;
            ArrayList<PaintingTaskBrief> list = new ArrayList<>();
            // Placeholder entry for the empty view.
            list.add(new PaintingTaskBrief()); /* all defaults: (null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0, 0,
                    0, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0L, 0, null, 0, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, 0L, -1, 2097151, null) */
            PaintingApplication.Companion companion = PaintingApplication.Companion;
            if (PaintingApplication.Companion.isRecommendSupported()) {
                list.add(new PaintingTaskBrief()); /* all defaults: (null, null, null, null, null, null, null, null, null, null, 0, null, 0,
                        0, 0, 0, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0L, 0, null, 0, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, 0L, -1, 2097151, null) */
                list.addAll(this.recommendItems);
            }
            super.submitTasks(list);
        }

        // Forces a full rebind after every submit.
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        // Position 1 exists only when recommendations are supported.
        if (this.showingEmpty) {
            resolved: {
                switch (position) {
                    case 0:
                        viewType = 15;
                        break resolved;
                    case 1:
                        viewType = 19;
                        break resolved;
                }

                viewType = super.getItemViewType(position);
            }
        } else if (position < this.items.size()) {
            viewType = super.getItemViewType(position);
        } else if (position != this.items.size()) {
            viewType = super.getItemViewType(position);
        } else {
            viewType = 19;
        }

        return viewType;
    }

    /**
     * The placeholder rows have a null id, and this returns null for them. Any item whose id is
     * empty also returns null.
     */
    @Override
    @Nullable
    public final PaintingTaskBrief getItemAt(int position) {
        PaintingTaskBrief brief = super.getItemAt(position);
        CharSequence id;
        if (brief == null || (id = brief.getId()) == null) {
            id = "";
        }
        return id.length() == 0 ? null : super.getItemAt(position);
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;
        if (viewType == 15) {
            PaintingApplication.Companion companion = PaintingApplication.Companion;
            // Without a recommendation section below it, the empty view uses the full-height
            // layout.
            int layoutId = PaintingApplication.Companion.isRecommendSupported()
                    ? com.paint.by.numbers.coloring.pages.christmas.R.layout.layout_local_empty
                    : com.paint.by.numbers.coloring.pages.christmas.R.layout.layout_local_empty_full_height;
            View view = LayoutInflater.from(this.context).inflate(layoutId, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            holder = new NoDataViewHolder(view, this.listener);
        } else if (viewType == 19) {
            View view = LayoutInflater.from(this.context)
                    .inflate(com.paint.by.numbers.coloring.pages.christmas.R.layout.layout_local_recommend_header,
                    parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            holder = new RecommendHeaderViewHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The base class binds first. The overrides below then adjust the row.
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof NoDataViewHolder) {
            NoDataViewHolder holder = (NoDataViewHolder) viewHolder;
            // visibleStart and visibleEnd are read only at bind time, so a change needs a rebind
            // to show.
            int start = this.visibleStart;
            int end = this.visibleEnd;
            holder.noDataView.setRange(start, end);
            if (this.emptyTitleResId != 0) holder.noDataView.setMessages(this.emptyTitleResId, this.emptySubtitleResId);
        } else {
            if (viewHolder instanceof PaintingListAdapter.ItemViewHolder) {
                View propsCountView = ((PaintingListAdapter.ItemViewHolder) viewHolder).getPropsCountView();
                if (propsCountView != null) {
                    // 8 is View.GONE, so the props count is hidden on every task row.
                    propsCountView.setVisibility(8);
                }
            }

        }
    }

    /** Texts of the empty row (0: the layout's own). */
    public int emptyTitleResId;
    public int emptySubtitleResId;

    public interface OnActionListener {
        void onAction();
    }

    /** The user is subscribed: subscriber-only pictures show unlocked. */
    public boolean subscribed;

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        notifyDataSetChanged();
    }
}
