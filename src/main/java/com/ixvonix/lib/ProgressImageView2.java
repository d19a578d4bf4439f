/*
 * Keeps one progress number for the view and asks for a redraw only when that number changes.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view holding a progress from 0 to 100; setting it redraws the view. */
public class ProgressImageView2 extends AppCompatImageView {
    /**
     * The view starts full, at 100.
     */
    private int progress = 100;

    public ProgressImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getProgress() {
        return progress;
    }

    /** Clamped to 0..100. */
    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        int clamped = Math.max(0, Math.min(100, progress));
        // Only a real change calls invalidate(), so setting the same value again causes no redraw.
        if (clamped != this.progress) {
            this.progress = clamped;
            invalidate();
        }
    }
}
