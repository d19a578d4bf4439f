// Stand-in for uCrop's HorizontalProgressWheelView (com.yalantis:ucrop is not served): a strip
// that reports horizontal drags to its listener (a: b() on touch, c(delta px) per move, a() on
// release), under the member names the app calls.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalProgressWheelView extends View {
    public interface a {
        void a();

        void b();

        void c(float delta);
    }

    private a listener;
    private float lastX;

    public HorizontalProgressWheelView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setScrollingListener(a listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                listener.b();
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = event.getX() - lastX;
                lastX = event.getX();
                if (delta != 0f) {
                    listener.c(delta);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.a();
                return true;
            default:
                return true;
        }
    }
}
