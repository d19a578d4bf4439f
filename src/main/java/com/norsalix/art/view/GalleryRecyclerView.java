/*
 * Makes a RecyclerView a horizontal pager whose cards shrink with their distance from the view's
 * centre. The constructor installs a horizontal LinearLayoutManager and a PagerSnapHelper.
 * applyScale runs again after each layout, each scroll and each scale change, and one frame after
 * setDefaultPosition, so the scales follow the attached children. getCurrentPosition uses the same
 * centre distance to pick a card.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal carousel: cards snap to the centre; cards away from the centre shrink down to
 * mSelectedScale.
 */
public class GalleryRecyclerView extends RecyclerView {
    private float mSelectedScale = 1f;

    public GalleryRecyclerView(Context context) {
        this(context, null);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    /** The scale of a card one card-width or more away from the centre. */
    public void setMSelectedScale(float scale) {
        mSelectedScale = scale;
        applyScale();
    }

    /** Shows the card at position in the centre. */
    public void setDefaultPosition(int position) {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // Centres the card by offsetting its left edge: with a 1080 px view and a 600 px first
            // child, (1080 - 600) / 2 = 240. The width of child 0 stands in for every card. With
            // no children the offset is half the view, and Math.max keeps it from going negative
            // when a card is wider than the view.
            int offset = (getWidth() - (getChildCount() > 0 ? getChildAt(0).getWidth() : 0)) / 2;
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, Math.max(offset, 0));
        } else {
            scrollToPosition(position);
        }
        // Posted so the scales are worked out after the scroll has been laid out, not from the old
        // child positions.
        post(this::applyScale);
    }

    /** The adapter position of the card nearest the centre, or NO_POSITION. */
    public int getCurrentPosition() {
        View nearest = null;
        float best = Float.MAX_VALUE;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - centre);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest == null ? NO_POSITION : getChildAdapterPosition(nearest);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyScale();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyScale();
    }

    private void applyScale() {
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // At least 1, so a child not yet measured does not divide by zero.
            int width = Math.max(child.getWidth(), 1);
            float fraction = Math.min(1f, Math.abs((child.getLeft() + child.getRight()) / 2f - centre) / width);
            // Example with mSelectedScale 0.8 and 600 px cards: a card centred 300 px off centre
            // gives fraction 0.5 and scale 1 - 0.2 × 0.5 = 0.9. At 600 px or more the fraction
            // caps at 1 and the scale is 0.8.
            float scale = 1f - (1f - mSelectedScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /** Gaps between the cards: itemSpacing on each side, edgeOffset more before the first and after the last. */
    public static class GalleryItemDecoration extends ItemDecoration {
        public int itemSpacing;
        public int edgeOffset;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            Adapter<?> adapter = parent.getAdapter();
            // Without an adapter last is 0, so position 0 gets the edge offset on both sides, as
            // it does in a one-item list.
            int last = adapter == null ? 0 : adapter.getItemCount() - 1;
            outRect.left = itemSpacing + (position == 0 ? edgeOffset : 0);
            outRect.right = itemSpacing + (position == last ? edgeOffset : 0);
        }
    }
}
