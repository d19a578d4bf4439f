/*
 * Feeds the explorer list, where each module row has a header (a title plus a "See more" text)
 * over a horizontal RecyclerView with its own nested adapter for the module's entries. setModules
 * copies the list and rebinds every row. Each bind reattaches click lambdas that read listener at
 * tap time, and builds a fresh entry adapter with a set of unlocked ids taken from
 * unlockedTaskList. The entry adapter uses isRemoveAd and that set to pick the mark under each
 * preview.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.DisplayUtils;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.Module;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The explorer tab: one row per module, its title with a "See more" link over a horizontal strip
 * of its pictures (or apps / events). Taps go to the listener.
 */
public class ModuleListAdapter extends RecyclerView.Adapter<ModuleListAdapter.ModuleHolder> {

    public interface OnItemClickListener {
        void onNotificationClick();

        void onAchievementClick();

        void onDailyRewardClick();

        void onMoreClick(@NonNull Module module);

        void onItemClick(@NonNull PaintingTaskBrief brief, @NonNull Module module);

        void onSeeMoreClick(@NonNull Module module);
    }

    public final Context context;
    @Nullable
    public OnItemClickListener listener;
    /** The user bought "remove ads": no video labels. */
    public boolean isRemoveAd;
    /** Pictures the user unlocked (shown without lock). */
    @NonNull
    public List<UnlockTaskInfo> unlockedTaskList = new ArrayList<>();
    private final List<Module> modules = new ArrayList<>();

    public ModuleListAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Clearing and copying means later edits to the caller's list do not change the rows.
     */
    public void setModules(@NonNull List<Module> list) {
        modules.clear();
        modules.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Hands out the adapter's own list, so changes made through it show only after a notify call.
     */
    public List<Module> getModules() {
        return modules;
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @NonNull
    @Override
    public ModuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ModuleHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleHolder holder, int position) {
        Module module = modules.get(position);
        holder.title.setText(module.title);
        // Both lambdas capture this row's module and check listener when tapped, so a listener set
        // after binding still hears the tap. The "See more" text reports onSeeMoreClick and the
        // title reports onMoreClick.
        holder.more.setOnClickListener(v -> {
            if (listener != null) listener.onSeeMoreClick(module);
        });
        holder.title.setOnClickListener(v -> {
            if (listener != null) listener.onMoreClick(module);
        });
        // The unlocked ids are rebuilt on every bind, so changes to unlockedTaskList or isRemoveAd
        // reach a row only when it is bound again.
        Set<String> unlocked = new HashSet<>();
        for (UnlockTaskInfo info : unlockedTaskList) unlocked.add(info.taskId);
        // ItemAdapter here is the nested class below, which shadows the package's one-row
        // ItemAdapter. A new one is made on every bind.
        holder.strip.setAdapter(new ItemAdapter(module, unlocked));
    }

    public final class ModuleHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView more;
        final RecyclerView strip;

        ModuleHolder(Context ctx) {
            super(new LinearLayout(ctx));
            int pad = (int) DisplayUtils.dpToPx(12f);
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout header = new LinearLayout(ctx);
            header.setPadding(pad, pad, pad, pad / 2);
            header.setGravity(Gravity.CENTER_VERTICAL);
            title = new TextView(ctx);
            title.setTextSize(18f);
            // Width 0 with weight 1 lets the title take the spare width and pushes the "See more"
            // text to the right end.
            header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            more = new TextView(ctx);
            more.setText(R.string.see_more);
            header.addView(more);
            root.addView(header);
            strip = new RecyclerView(ctx);
            strip.setLayoutManager(new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false));
            // Half padding at the sides, added to the cells' own 4 dp margins; the bottom padding
            // sets the gap to the next row.
            strip.setPadding(pad / 2, 0, pad / 2, pad);
            root.addView(strip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The pictures of one module: preview, with a done or video mark. */
    final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final Module module;
        final Set<String> unlocked;

        ItemAdapter(Module module, Set<String> unlocked) {
            this.module = module;
            this.unlocked = unlocked;
        }

        @Override
        public int getItemCount() {
            // A module with null items shows an empty strip instead of failing.
            return module.items == null ? 0 : module.items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int size = (int) DisplayUtils.dpToPx(120f);
            int margin = (int) DisplayUtils.dpToPx(4f);
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            cell.setLayoutParams(lp);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(parent.getContext());
            label.setTextSize(12f);
            cell.addView(label);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            // onBindViewHolder finds the image and label by child index.
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // items is non-null here, since getItemCount returns 0 when it is null.
            PaintingTaskBrief brief = module.items.get(position);
            LinearLayout cell = (LinearLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            // The banner image is the fallback when a brief has no preview.
            String url = brief.getPreview() != null ? brief.getPreview() : brief.getBannerImg();
            Glide.with(image).load(url).into(image);
            String text = "";
            // A done picture gets the check mark even if it has a video ad. The play mark needs
            // videoAd == 1, no "remove ads" purchase, and an id that is not in the unlocked set.
            if (brief.getExecuteStatus() == ExecuteStatus.Done) {
                text = "\u2713";
            } else if (brief.getVideoAd() == 1 && !isRemoveAd && !unlocked.contains(brief.getId())) {
                text = "\u25B6";
            }
            // Only painting-task modules show the mark. Other modules show the title, or nothing
            // when the title is null.
            label.setText(module.isPaintingTaskContent() ? text : (brief.getTitle() == null ? "" : brief.getTitle()));
            cell.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(brief, module);
            });
        }
    }
}
