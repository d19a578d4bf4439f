/*
 * A transparent card banner that inflates its own layout and shows a hint count and a picture
 * count, both formatted with the same multiply_n string. Whether it is shown is decided once, in
 * the constructor, from the Halloween purchase-interval check.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.HalloweenActivityInterval;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HalloweenColorTaskBannerView extends CardView {
    @NotNull
    public final TextView hintCountView;
    @NotNull
    public final TextView picCountView;

    public HalloweenColorTaskBannerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // With attachToRoot true the inflated children become children of this card, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.halloween_color_task_banner_view, this, true);

        View findViewById = findViewById(R.id.hint_count);
        // The cast requires the layout to hold a TextView with this id; if the id is missing the
        // field is null and setHintCount would throw.
        hintCountView = (TextView) findViewById;

        View findViewById2 = findViewById(R.id.pic_count);
        picCountView = (TextView) findViewById2;

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This is evaluated only at construction, so the view does not show or hide itself later
        // when the interval starts or ends.
        setVisibility(!HalloweenActivityInterval.Companion.isInHalloweenIAPInterval() ? View.GONE : View.VISIBLE);
    }

    public final void setHintCount(int count) {
        // The count is passed as the format argument of multiply_n; setPicsCount formats its count
        // the same way.
        hintCountView.setText(getContext().getString(R.string.multiply_n, count));
    }

    public final void setPicsCount(int count) {
        picCountView.setText(getContext().getString(R.string.multiply_n, count));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.viewOnTouch("bolts", this, me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
