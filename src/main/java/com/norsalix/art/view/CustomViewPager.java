/*
 * A ViewPager whose swiping can be turned off with setPageScrollEnabled; the flag is read on every
 * touch event.
 */
package com.norsalix.art.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The task-list pager; swiping between pages can be switched off (while a highlight is shown). */
public class CustomViewPager extends ViewPager {
    private boolean pageScrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageScrollEnabled(boolean enabled) {
        pageScrollEnabled = enabled;
    }

    public boolean isPageScrollEnabled() {
        return pageScrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the short-circuit skips ViewPager's handling entirely, so it neither
        // intercepts the children's touches nor tracks a drag; a change takes effect from the next
        // event.
        return pageScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here leaves the gesture unconsumed by the pager.
        return pageScrollEnabled && super.onTouchEvent(ev);
    }
}
