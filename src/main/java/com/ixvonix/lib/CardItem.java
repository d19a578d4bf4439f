package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;

/** A locked card of the swim event: its task and the card view showing it. */
public final class CardItem {
    public final PaintingTaskBrief painting;
    public final View cardView;

    public CardItem(PaintingTaskBrief painting, View cardView) {
        this.painting = painting;
        this.cardView = cardView;
    }

    public PaintingTaskBrief getPainting() {
        return painting;
    }

    public View getCardView() {
        return cardView;
    }
}
