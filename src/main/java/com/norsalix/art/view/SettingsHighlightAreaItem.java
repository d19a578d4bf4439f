/*
 * A settings choice that maps its layout id to a highlight pattern number. Once inflated, it takes
 * its label and top icon from that number. The checked flag lives in a field, is mirrored to the
 * selected state, and is drawn as a rounded frame.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * One choice of the painting settings' highlight area: gray (pattern 1), blue grid (3) or pink
 * grid (4), told apart by the view id. Checked draws a frame.
 */
public class SettingsHighlightAreaItem extends TextView {
    private boolean checked;

    public SettingsHighlightAreaItem(Context context) {
        this(context, null);
    }

    public SettingsHighlightAreaItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int pattern = getHighlightPattern();
        setText(pattern == 1 ? "Gray" : pattern == 4 ? "Pink grid" : "Blue grid");
        setCompoundDrawablesWithIntrinsicBounds(0, pattern == 1 ? R.drawable.icon_settings_highlight_area_gray
                : pattern == 4 ? R.drawable.icon_settings_highlight_area_grid_pink
                : R.drawable.icon_settings_highlight_area_grid_blue, 0, 0);
        // Re-applying the current flag installs the frame as the background, replacing any
        // background from the layout. Unchecked items get a transparent stroke of the same width.
        setChecked(checked);
    }

    /** The prefHighlightAreaPattern value this item stands for. */
    public int getHighlightPattern() {
        int id = getId();
        if (id == R.id.highlight_area_gray) return 1;
        if (id == R.id.highlight_area_grid_pink) return 4;
        // Any id other than the gray and pink ones counts as 3, so an item with an unknown id
        // reads as the blue grid.
        return 3;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        // A new drawable is built on each call. The stroke is always 2dp and only its colour
        // changes, so checking an item does not shift the layout. At density 3 the stroke is 6px
        // and the corners 24px.
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        frame.setStroke((int) (2 * getResources().getDisplayMetrics().density), checked ? Color.parseColor("#FF7A59") : Color.TRANSPARENT);
        setBackground(frame);
    }
}
