/*
 * Reads the title's text and paint when it runs, so the gradient matches the text set at that
 * moment; it does nothing when the title view is null or the activity is finishing.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import com.norsalix.art.activity.fragment.PrizeWheelRewardDialog;

/**
 * Runs once the prize wheel reward dialog's title is laid out: paints the title with the lucky
 * box's gold gradient (measured on the laid-out text).
 */
public final class DeferredViewTask implements Runnable {
    public final int kind;
    public final PrizeWheelRewardDialog dialog;
    public final Activity activity;

    public DeferredViewTask(int kind, PrizeWheelRewardDialog dialog, Activity activity) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void run() {
        TextView title = dialog.titleView;
        if (title == null || activity.isFinishing()) {
            return;
        }
        String text = title.getText().toString();
        // The gradient runs diagonally from the origin to (text width, text size), for example to
        // (300, 40) for 300-px-wide 40-px text. Its stops mirror around the lightest color at 0.5,
        // and CLAMP repeats the end color beyond that box; invalidate then redraws the title with
        // the new shader.
        Shader shader = new LinearGradient(0, 0, title.getPaint().measureText(text), title.getTextSize(),
                new int[]{
                        Color.parseColor("#FDE3B6"),
                        Color.parseColor("#FF9044"),
                        Color.parseColor("#FFF6C3"),
                        Color.parseColor("#FF9044"),
                        Color.parseColor("#FDE3B6")
                },
                new float[]{0, 0.2f, 0.5f, 0.8f, 1},
                Shader.TileMode.CLAMP);
        title.getPaint().setShader(shader);
        title.invalidate();
    }
}
