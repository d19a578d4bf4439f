/*
 * Builds one reward row whose picture, label, coin price, button text and click handler all come
 * from an integer type read from XML attributes. Type 0 is the mystery picture; types 1, 2 and 3
 * are 1, 5 and 15 hints, priced at 500, 1000, 2000 and 5000 coins in that order. updateButtonState
 * reads event counters from the SpdEventManager singleton to enable the button, and for type 0 it
 * also refreshes the progress text.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.SpdEventManager;
import com.ixvonix.lib.SpdItemClickListener;
import com.paint.by.numbers.coloring.pages.christmas.R;

public final class SpdItemView extends ConstraintLayout {
    /**
     * Holds -1 until the attribute is read. Values outside 0 to 3 get no image, 0 hints and 0
     * coins. setType changes only this field, so the views and prices built in the constructor
     * keep the old type, while updateButtonState uses the new one.
     */
    public int type;
    public SpdItemListener listener;
    public final AppCompatTextView actionButton;
    public final AppCompatTextView colorCountView;

    public interface SpdItemListener {
        void onRedeem(int coinCount, int hintCount);

        void onSpend(int type, int coinCount, int hintCount);
    }

    public SpdItemView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.type = -1;
        TypedArray attributes = context.obtainStyledAttributes(attr, com.norsalix.art.R.styleable.SpdItemView);
        try {
            // Reading inside try means recycle runs even if the read throws. A missing attribute
            // yields 0, the mystery-picture type.
            this.type = attributes.getInteger(0, 0);
        } finally {
            attributes.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.layout_spd_item, this, true);
        View foundImage = findViewById(R.id.iv_image);
        AppCompatImageView imageView = (AppCompatImageView) foundImage;
        View foundName = findViewById(R.id.tv_name);
        AppCompatTextView nameView = (AppCompatTextView) foundName;
        View foundCoinCount = findViewById(R.id.tv_coin_count);
        AppCompatTextView coinCountView = (AppCompatTextView) foundCoinCount;
        View foundButton = findViewById(R.id.tv_button);
        this.actionButton = (AppCompatTextView) foundButton;
        View foundColorCount = findViewById(R.id.tv_color_count);
        this.colorCountView = (AppCompatTextView) foundColorCount;
        // The nested conditionals map 0 to the mystery image, 1, 2 and 3 to the 1, 5 and 15 hint
        // images, and anything else to resource 0.
        imageView.setImageResource(this.type != 0 ? this.type != 1 ? this.type != 2 ? this.type != 3 ? 0 : R.drawable.img_spd_event_15hint : R.drawable.img_spd_event_5hint : R.drawable.img_spd_event_1hint : R.drawable.img_spd_event_mystery);
        int hintCount = this.type == 0 ? 0 : this.type == 1 ? 1 : this.type == 2 ? 5 : this.type == 3 ? 15 : 0;
        // Type 0 uses a fixed label. Other types join the count and its plural form through
        // string_space_string; for example, type 2 gives "5" plus the plural chosen for quantity
        // 5.
        nameView.setText(this.type == 0 ? context.getString(R.string.spd_event_item_mystery_pic) : context.getResources().getString(R.string.string_space_string, String.valueOf(hintCount), context.getResources().getQuantityString(R.plurals.hint, hintCount, Integer.valueOf(hintCount))));
        int coinCount = this.type == 0 ? 500 : this.type == 1 ? 1000 : this.type == 2 ? 2000 : this.type == 3 ? 5000 : 0;
        coinCountView.setText(context.getString(R.string.sign_in_dialog_reward_count, Integer.valueOf(coinCount)));
        this.actionButton.setText(this.type == 0 ? context.getString(R.string.spd_event_item_color) : context.getString(R.string.spd_event_item_redeem));
        // The coin and hint counts are captured here once, so a later setType does not change what
        // a click reports.
        this.actionButton.setOnClickListener(new SpdItemClickListener(this, coinCount, hintCount));
        // The progress text is VISIBLE only for type 0 and GONE for hint types.
        this.colorCountView.setVisibility(this.type == 0 ? 0 : 8);
    }

    public SpdItemView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Constant condition: the zero-size branch is never taken
        if (1 != 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    /**
     * The button starts disabled, and types outside 0 to 3 leave it so. Each hint pack stays
     * enabled only while its redeem count is below 1, so it can be redeemed once.
     */
    public final void updateButtonState() {
        AppCompatTextView button = this.actionButton;
        int currentType = this.type;
        boolean enabled = false;
        if (currentType != 0) {
            if (currentType != 1) {
                if (currentType == 2) {
                    if (SpdEventManager.instanceHolder.get().getFiveHintRedeemCount() < 1) {
                        enabled = true;
                    }
                } else if (currentType == 3) {
                    if (SpdEventManager.instanceHolder.get().getFifteenHintRedeemCount() < 1) {
                        enabled = true;
                    }
                }
            } else {
                if (SpdEventManager.instanceHolder.get().getOneHintRedeemCount() < 1) {
                    enabled = true;
                }
            }
        } else {
            // For type 0, the progress text is rebuilt from the colored count against a goal of 3.
            // The button stays enabled while that count is below 3; for example, 2 enables it and
            // 3 disables it.
            AppCompatTextView progressView = this.colorCountView;
            Context context = getContext();
            Object[] progressArgs = new Object[2];
            progressArgs[0] = SpdEventManager.instanceHolder.get().getMysteryPicColoredCount();
            progressArgs[1] = 3;
            progressView.setText(context.getString(R.string.parentheses_progress, progressArgs));
            if (SpdEventManager.instanceHolder.get().getMysteryPicColoredCount() < 3) {
                enabled = true;
            }
        }
        button.setEnabled(enabled);
    }

    public final SpdItemListener getListener() {
        return this.listener;
    }

    public final int getType() {
        return this.type;
    }

    public final void setListener(SpdItemListener spdItemListener) {
        this.listener = spdItemListener;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
