/*
 * Lays out word chips in wrapping rows. showTags posts a SwitchRunnable with a snapshot of the
 * current word list. applyItems rebuilds one chip per non-empty word, tags each chip with its
 * text, and routes its clicks through an OnClickDispatcher tied to this group. onMeasure and
 * onLayout share one wrap rule: chips go left to right with spacing between them, and a chip that
 * would cross the content width starts a new row unless it is first on its row.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonix.lib.OnClickDispatcher;
import com.ixvonix.lib.SwitchRunnable;
import com.norsalix.art.model.HotWord;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of rounded word chips laid out left to right and wrapped onto new rows (recent searches
 * and hot words). A chip click hands its text to the item click listener.
 */
public class MultipleTextViewGroup extends ViewGroup {
    /** Chip click: the chip's text. */
    public interface OnItemClickListener {
        void onItemClick(String text);
    }

    public OnItemClickListener onTextClickListener;
    /**
     * Never null, because the setter swaps null for an empty list. A non-null list is kept by
     * reference.
     */
    private List<HotWord> listForRecyclerView = new ArrayList<>();
    private final int spacing;
    private final int paddingH;
    private final int paddingV;

    public MultipleTextViewGroup(Context context) {
        this(context, null);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
        paddingH = dp(14);
        paddingV = dp(7);
        setPadding(dp(16), dp(4), dp(16), dp(8));
    }

    private int dp(float value) {
        // Rounded, not truncated: 8 dp at density 2.625 is 21 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    public List<HotWord> getListForRecyclerView() {
        return listForRecyclerView;
    }

    public void setListForRecyclerView(List<HotWord> list) {
        listForRecyclerView = list != null ? list : new ArrayList<>();
    }

    public void setOnMultipleTVItemClickListener(OnItemClickListener listener) {
        onTextClickListener = listener;
    }

    /** Rebuilds the chips from the current list once the view is attached and laid out. */
    public void showTags() {
        // Because of the copy, edits to the list after this call do not change the chips the
        // posted runnable builds.
        post(new SwitchRunnable(21, this, new ArrayList<>(listForRecyclerView)));
    }

    /** One chip per word, tagged with its text so the click dispatcher can pass it on. */
    public static void applyItems(MultipleTextViewGroup group, List<?> items) {
        group.removeAllViews();
        for (Object item : items) {
            String text = item instanceof HotWord ? ((HotWord) item).getName() : String.valueOf(item);
            // Null or empty names are skipped, so no blank chips appear.
            if (text == null || text.isEmpty()) continue;
            TextView chip = new TextView(group.getContext());
            chip.setText(text);
            chip.setTag(text);
            chip.setSingleLine(true);
            chip.setGravity(Gravity.CENTER);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            chip.setTextColor(Color.parseColor("#333333"));
            chip.setPadding(group.paddingH, group.paddingV, group.paddingH, group.paddingV);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#F2F2F2"));
            background.setCornerRadius(group.dp(16));
            chip.setBackground(background);
            chip.setOnClickListener(new OnClickDispatcher(group, 15));
            group.addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit a row never wraps, so every chip goes on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
        int lineWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // AT_MOST the content width stops any chip from being wider than a row; the height is
            // left to the chip.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(lineWidth, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // Example with a 300 px row, 21 px spacing and chips of 120, 120 and 100 px: the
            // second chip starts at 141 and ends at 261, so it fits. The third would start at 282
            // and end at 382, so it wraps. The x > 0 test lets an over-wide chip sit alone on its
            // row instead of leaving an empty row before it.
            if (x > 0 && x + w > lineWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            // widest leaves out the spacing added after the last chip of a row.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // An exact width spec is used as given. Otherwise the view asks for the widest row plus
        // padding, and resolveSize caps that under an AT_MOST limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same wrap rule as onMeasure, but with the width actually given, so the rows match what
        // was measured when that width equals the measured one.
        int lineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > lineWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
