/*
 * Binds daily achievement rows, each an ItemDailyAchieveInfo, against one shared progress count.
 * convert shows the title, a target-count description and a progress fraction, hides the divider
 * under the last row and picks the icon: finished rows show their finished icon, rows whose target
 * is met but not finished pulse their default icon, the rest show the default icon still. Icon
 * taps go to an ObjectBoundListener set up when the adapter attaches to a RecyclerView.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.ItemDailyAchieveInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyAchieveAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    @Nullable
    public final FragmentManager fragmentManager;
    /**
     * One progress value shared by every row and compared with each item's total in convert; a row
     * reflects a new value only when it is rebound.
     */
    public int currentProgress;

    public DailyAchieveAdapter(@Nullable FragmentManager fragmentManager) {
        super(R.layout.item_daily_archieve_layout, null);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        // The item is cast before the null checks, so an item of another type fails with
        // ClassCastException.
        ItemDailyAchieveInfo info = (ItemDailyAchieveInfo)item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(info, "item");
        holder.setText(R.id.tv_title, (CharSequence)info.getTitle());
        holder.setText(R.id.tv_desc, (CharSequence)this.getContext().getString(R.string.collect_achieve_count, info.getTotal()));
        // Only the last position loses its divider, e.g. position 3 of 4 items.
        holder.setGone(R.id.v_line, holder.getLayoutPosition() == this.getData().size() - 1);
        View iconView = holder.getView(R.id.iv_icon);
        ImageView icon = (ImageView)iconView;
        // Clears any pulse left from the row this recycled view showed before; without it a row
        // below its target could keep pulsing.
        icon.clearAnimation();
        // At or past the target the fraction is capped: progress 7 with total 5 shows "5/5", while
        // progress 3 shows "3/5" in the else branch.
        if (this.currentProgress >= info.getTotal()) {
            holder.setText(R.id.tv_progress, info.getTotal() + "/" + info.getTotal());
            if (info.getFinished()) {
                holder.setImageResource(R.id.iv_icon, info.getFinishedResId());
            } else {
                holder.setImageResource(R.id.iv_icon, info.getDefaultIconResId());
                // Scales from 85% to full size about the icon's centre (type 1 is relative to
                // self, pivot 0.5), for 500 ms, repeating forever (-1) and reversing each time
                // (mode 2), giving a steady pulse.
                Animation animation = (Animation)(new ScaleAnimation(0.85F, 1.0F, 0.85F, 1.0F, 1, 0.5F, 1, 0.5F));
                animation.setDuration(500L);
                animation.setRepeatCount(-1);
                animation.setRepeatMode(2);
                icon.startAnimation(animation);
            }
        } else {
            holder.setText(R.id.tv_progress, this.currentProgress + "/" + info.getTotal());
            holder.setImageResource(R.id.iv_icon, info.getDefaultIconResId());
        }

    }

    @Override
    public final void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        // Only the icon is registered as a clickable child, so taps elsewhere in the row don't
        // reach the child-click listener.
        int[] viewIds = new int[]{R.id.iv_icon};
        for (int viewId : viewIds) {
            this.addChildClickViewIds(viewId);
        }
        this.setOnItemChildClickListener(new ObjectBoundListener(this, 16));
    }
}
