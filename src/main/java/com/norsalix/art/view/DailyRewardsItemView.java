package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvonix.lib.ActionRunnable;

import java.lang.ref.WeakReference;

/**
 * One day's reward in the daily rewards list, showing the picture finished that day. The file is
 * decoded at the view's width once laid out (ActionRunnable kind 4) and kept weakly.
 */
public class DailyRewardsItemView extends FrameLayout {
    public final ImageView imageView;
    public WeakReference<Bitmap> bitmapReference;

    public DailyRewardsItemView(Context context) {
        this(context, null);
    }

    public DailyRewardsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the finished picture at path (null shows nothing new). */
    public void setFinishedImage(String path) {
        post(new ActionRunnable(4, path, this));
    }
}
