/*
 * Builds a card reveal overlay entirely in code: a dim full-screen backdrop, a stack of centered
 * card layers and a bottom button. The layers are public so a caller can animate them, while this
 * class only lays them out and holds the task and constellation. The button runs whatever
 * Function0 was last set through setListener, and setTask loads the task's preview into the inset
 * card.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.ConstellationType;
import com.ixvonix.lib.NetworkUtils;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The card reveal shown when a constellation is redeemed: a glowing card back (preCard*) that the
 * screen flips into the inset card with the task's preview, then a "color" button (getCardButton)
 * that opens the task through onColorClick. The screen drives the animation on these views.
 */
public class ConstellationsRewardTaskAnimationView extends FrameLayout {
    public final View preCardGlowView;
    public final View preCardFrameView;
    public final View preCardView;
    public final FrameLayout insetCardView;
    public final View insetLightView;
    public final ImageView previewView;
    /** The button under the revealed card. */
    public final TextView getCardButton;
    public Function0<Unit> onColorClick;
    public PaintingTaskBrief taskBrief;
    public ConstellationType constellation;

    public ConstellationsRewardTaskAnimationView(Context context) {
        this(context, null);
    }

    public ConstellationsRewardTaskAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Card width is 240 dp, and the square glow and back are 348 dp, both in pixels; at
        // density 2 these are 480 and 696.
        int card = (int) (240 * density);
        int bigCard = (int) (348 * density);
        setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        // Being clickable, the overlay consumes taps on its backdrop, so they do not reach the
        // views beneath it.
        setClickable(true);

        preCardGlowView = new View(context);
        preCardGlowView.setBackgroundColor(Color.argb(0x66, 0xFF, 0xD5, 0x4F));
        addView(preCardGlowView, new LayoutParams(bigCard, bigCard, Gravity.CENTER));
        preCardFrameView = new View(context);
        preCardFrameView.setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
        // The frame is 8 dp larger than the inset card in both directions; at density 2 that is
        // 496 by 869 px, since 480 * 16 / 9 truncates to 853.
        addView(preCardFrameView, new LayoutParams(card + (int) (8 * density), card * 16 / 9 + (int) (8 * density), Gravity.CENTER));
        preCardView = new View(context);
        preCardView.setBackgroundColor(Color.rgb(0x3B, 0x2A, 0x7A));
        // Added later, so it is drawn above the glow and the frame.
        addView(preCardView, new LayoutParams(bigCard, bigCard, Gravity.CENTER));

        insetCardView = new FrameLayout(context);
        insetCardView.setBackgroundColor(Color.WHITE);
        previewView = new ImageView(context);
        previewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        insetCardView.addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The inset card uses a 9:16 portrait box; the integer math multiplies before dividing so
        // it truncates only once.
        addView(insetCardView, new LayoutParams(card, card * 16 / 9, Gravity.CENTER));
        insetLightView = new View(context);
        insetLightView.setBackgroundColor(Color.argb(0x40, 0xFF, 0xFF, 0xFF));
        // Added after the inset card, so this translucent layer lies over the preview.
        addView(insetLightView, new LayoutParams(card, card * 16 / 9, Gravity.CENTER));

        getCardButton = new TextView(context);
        getCardButton.setText("Color");
        getCardButton.setTextColor(Color.WHITE);
        getCardButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        getCardButton.setGravity(Gravity.CENTER);
        getCardButton.setBackgroundColor(Color.rgb(0x5A, 0x48, 0xA8));
        int pad = (int) (12 * density);
        getCardButton.setPadding(pad * 3, pad, pad * 3, pad);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        buttonParams.bottomMargin = (int) (48 * density);
        addView(getCardButton, buttonParams);
        // The null check lets the button be tapped before setListener without failing.
        getCardButton.setOnClickListener(v -> {
            if (onColorClick != null) {
                onColorClick.invoke();
            }
        });
    }

    /** What the color button does (the screen opens the task). */
    public void setListener(Function0<Unit> listener) {
        onColorClick = listener;
    }

    public void setConstellation(ConstellationType type) {
        constellation = type;
    }

    /** Shows the task's preview on the inset card, at most 512 px wide and 9:16. */
    public void setTask(PaintingTaskBrief brief) {
        taskBrief = brief;
        // The brief is stored even when nothing is loaded, so getTaskBrief still returns it while
        // offline.
        if (brief == null || !NetworkUtils.isUsable(previewView.getContext())) {
            return;
        }
        // Before layout the width is 0, so 512 is used; a laid-out width of 300 gives 300 by 533
        // px, and one of 800 is capped to 512 by 910.
        int width = previewView.getWidth() > 0 ? Math.min(previewView.getWidth(), 512) : 512;
        int height = (int) (width * 16.0f / 9.0f);
        Glide.with(previewView.getContext()).load(brief.getPreview(false, false)).override(width, height).into(previewView);
    }

    public PaintingTaskBrief getTaskBrief() {
        return taskBrief;
    }
}
