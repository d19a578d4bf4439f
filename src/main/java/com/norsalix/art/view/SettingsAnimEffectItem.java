package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * One choice of the finish animation effect in the painting settings (show the thumbnail or not,
 * told apart by the view id). Checked draws a frame.
 */
public class SettingsAnimEffectItem extends TextView {
    private boolean checked;

    public SettingsAnimEffectItem(Context context) {
        this(context, null);
    }

    public SettingsAnimEffectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setText(isShowThumbnail() ? "Show" : "Hide");
        setChecked(checked);
    }

    /** Whether this item stands for showing the thumbnail. */
    public boolean isShowThumbnail() {
        return getId() == R.id.effect_show_thumbnail;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        frame.setStroke((int) (2 * getResources().getDisplayMetrics().density), checked ? Color.parseColor("#FF7A59") : Color.TRANSPARENT);
        setBackground(frame);
    }
}
