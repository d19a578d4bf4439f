package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalix.art.model.ConstellationInfo;

/**
 * The star counter of the constellations event with its open button: opening costs 400 stars and
 * rolls a constellation (listener.onCollect); without enough stars the listener is asked to offer
 * a rewarded video (onWatchAd). Also the click handling of ClickDispatcher4's case 16.
 */
public class ConstellationsStarView extends LinearLayout {
    public static final int OPEN_COST = 400;

    public Listener listener;
    private final TextView starCountView;
    private final TextView openButton;

    public ConstellationsStarView(Context context) {
        this(context, null);
    }

    public ConstellationsStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        starCountView = new TextView(context);
        starCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        starCountView.setTextColor(Color.rgb(0xFF, 0xD5, 0x4F));
        starCountView.setGravity(Gravity.CENTER);
        addView(starCountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        openButton = new TextView(context);
        openButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        openButton.setTextColor(Color.WHITE);
        openButton.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        openButton.setPadding(pad * 2, pad, pad * 2, pad);
        openButton.setBackgroundColor(Color.rgb(0x5A, 0x48, 0xA8));
        openButton.setOnClickListener(v -> onOpenClicked());
        addView(openButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refreshStars();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Rereads the star balance. */
    public void refreshStars() {
        starCountView.setText("\u2605 " + ConstellationInfo.Companion.getConstellationInfo().getStarCount());
        refreshOpenButton();
    }

    /** The open button reads the cost; it is dimmed once every constellation is redeemed or stars are short. */
    public void refreshOpenButton() {
        ConstellationInfo info = ConstellationInfo.Companion.getConstellationInfo();
        openButton.setText("\u2605 " + OPEN_COST);
        openButton.setAlpha(!info.isAllRedeemed() && info.hasEnoughStar(OPEN_COST) ? 1f : 0.5f);
        starCountView.setText("\u2605 " + info.getStarCount());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        openButton.setEnabled(enabled);
    }

    private void onOpenClicked() {
        ConstellationInfo info = ConstellationInfo.Companion.getConstellationInfo();
        if (info.isAllRedeemed()) {
            return;
        }
        if (info.hasEnoughStar(OPEN_COST)) {
            info.consumeStar(OPEN_COST);
            if (listener != null) {
                listener.onCollect();
            }
            refreshOpenButton();
        } else if (listener != null) {
            listener.onWatchAd();
        }
    }

    public interface Listener {
        /** Stars are short: offer a rewarded video for more. */
        void onWatchAd();

        /** Stars were spent: roll and redeem a constellation. */
        void onCollect();
    }
}
