/*
 * Adapts a list of achievements into a RecyclerView of plain text badges that are built in code,
 * with no layout file. setItems replaces the whole list and redraws every row. onCreateViewHolder
 * makes a padded, centred text view, and onBindViewHolder writes the type and level into it and
 * hooks up the click. The listener is read at click time, so it may be set or changed after the
 * rows are bound.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.Achievement;

import java.util.ArrayList;
import java.util.List;

/** One badge per achievement (its type and the level reached); a tap goes to onItemClickListener. */
public final class AchievementBadgeAdapter extends RecyclerView.Adapter<AchievementBadgeAdapter.Holder> {
    public final Context context;
    /**
     * setItems copies the caller's list into this one, so later changes to the caller's list only
     * show after setItems runs again.
     */
    public final List<Achievement> items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onAchievementClick(Achievement achievement);
    }

    public AchievementBadgeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Achievement> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatTextView view = new AppCompatTextView(parent.getContext());
        // 8 dp is turned into pixels and cut to an int, e.g. 8 × 2.625 density gives 21.
        int pad = (int) DisplayUtils.dpToPx(8f);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Achievement achievement = items.get(position);
        ((AppCompatTextView) holder.itemView).setText(achievement.getType() + " Lv." + achievement.getAchieveLevel());
        // The lambda captures this row's achievement, so a recycled holder gets a fresh listener
        // on every bind; with no listener set, the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onAchievementClick(achievement);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    /** Only badges matching the achievement filter are shown. */
    public boolean filtered;
}
