package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** Shows "+N" over the screen for a moment after a reward, then fades out. */
public class RewardNotifyView extends AppCompatTextView {
    private int notifyCount;

    public RewardNotifyView(Context context) {
        this(context, null);
    }

    public RewardNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public int getNotifyCount() {
        return notifyCount;
    }

    public void setNotifyCount(int count) {
        notifyCount = count;
        setText("+" + count);
    }

    /** Holds the count a second, fades out, then runs onEnd (may be null). */
    public void startNotify(Runnable onEnd) {
        animate().cancel();
        animate().alpha(0f).setStartDelay(1000L).setDuration(500L).withEndAction(() -> {
            if (onEnd != null) {
                onEnd.run();
            }
        }).start();
    }
}
