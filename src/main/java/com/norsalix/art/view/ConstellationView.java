/*
 * Draws one constellation card as a rounded rectangle whose fill and border colors follow a state.
 * updateState stores the state, swaps the paint colors through applyState and asks for a redraw,
 * while onDraw only reads the two paints.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * One constellation card of the constellations event. States: 0 not redeemed (dim), 1 picked
 * while a roll runs (highlighted), 2 redeemed (full).
 */
public class ConstellationView extends View {
    public static final int STATE_LOCKED = 0;
    public static final int STATE_ROLLING = 1;
    public static final int STATE_REDEEMED = 2;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state = STATE_LOCKED;

    public ConstellationView(Context context) {
        this(context, null);
    }

    public ConstellationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border is 4 dp in pixels, e.g. 8 px at density 2.
        borderPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        // Sets the paints for the starting locked state so the first draw already matches it.
        applyState();
    }

    public void updateState(int newState) {
        state = newState;
        applyState();
        invalidate();
    }

    public int getState() {
        return state;
    }

    private void applyState() {
        switch (state) {
            case STATE_REDEEMED:
                fillPaint.setColor(Color.rgb(0x3B, 0x2A, 0x7A));
                borderPaint.setColor(Color.rgb(0xFF, 0xD5, 0x4F));
                break;
            case STATE_ROLLING:
                fillPaint.setColor(Color.rgb(0x5A, 0x48, 0xA8));
                borderPaint.setColor(Color.WHITE);
                break;
            // Any value other than the two named states, locked included, gets the dimmed look.
            default:
                fillPaint.setColor(Color.argb(0x80, 0x3B, 0x2A, 0x7A));
                borderPaint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centered on the rect's edge, so insetting by half its width keeps the
        // whole border inside the view: with an 8 px stroke the rect starts 4 px in.
        float inset = borderPaint.getStrokeWidth() / 2;
        float radius = 12 * getResources().getDisplayMetrics().density;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Fill goes first, so the border is drawn over its edge.
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }
}
