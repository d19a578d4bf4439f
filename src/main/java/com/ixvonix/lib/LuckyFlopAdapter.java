/*
 * Builds each card as a plain image view 100 dp wide and 1.4 times as tall, cropped to fill.
 * Binding reads the brief's flipped flag: a flipped card loads the thumbnail with Glide, and any
 * other card shows the card-back drawable.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

/** The lucky-flop cards of the discover tab: face down until flipped, then the task's picture. */
public final class LuckyFlopAdapter extends BaseRecyclerAdapter<PaintingTaskBrief> {
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatImageView view = new AppCompatImageView(parent.getContext());
        int size = (int) DisplayUtils.dpToPx(100f);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, (int) (size * 1.4f)));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(view);
    }

    @Override
    protected void bind(View view, PaintingTaskBrief brief, int position) {
        if (brief.getFlipped()) {
            Glide.with(view).load(brief.getThumb()).into((ImageView) view);
        } else {
            // Clearing first stops a thumbnail still loading for a recycled flipped card from
            // landing on this face-down card.
            Glide.with(view).clear(view);
            ((ImageView) view).setImageResource(R.drawable.bg_normal_item_middle);
        }
    }
}
