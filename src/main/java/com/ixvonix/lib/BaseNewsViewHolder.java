package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.NewsInfo;
import com.paint.by.numbers.coloring.pages.christmas.R;

/** A news item: its text and its heart (liked) state; subclasses add their own views. */
public abstract class BaseNewsViewHolder extends RecyclerView.ViewHolder {
    protected final TextView titleView;
    protected final ImageView heartView;

    protected BaseNewsViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        heartView = itemView.findViewById(R.id.iv_heart);
    }

    public void bind(NewsInfo item) {
        if (titleView != null) titleView.setText(item.getContent());
        if (heartView != null) heartView.setSelected(item.heart);
    }

    /** Shows or hides the views beside the text (the heart). */
    public void setExtraViewsVisibility(int visibility) {
        if (heartView != null) heartView.setVisibility(visibility);
    }
}
