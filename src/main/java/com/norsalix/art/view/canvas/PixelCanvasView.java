package com.norsalix.art.view.canvas;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixvonix.lib.ViewClickHandler2;

/** A canvas view whose taps are reported to {@link #canvasListener} (ViewClickHandler2 case 21). */
public class PixelCanvasView extends View {
    public static final int DEFAULT_KEY = 0;

    public interface CanvasListener {
        void onClicked();
    }

    public CanvasListener canvasListener;

    public PixelCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ViewClickHandler2(this, 21));
    }
}
