/*
 * Holds direct references to the views of the lucky-flop dialog layout, so callers reach each one
 * by field instead of by id lookup. The constructor only stores the fifteen views it receives, and
 * getRoot returns the top ConstraintLayout that the dialog shows. Every field is final and marked
 * non-null, so whoever builds the binding must supply every view.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoMediumTextView;

/**
 * View binding for dialog_lucky_flop_layout (the lucky flop card dialog); androidx.viewbinding is not on
 * the class path, so it does not implement ViewBinding.
 */
public final class LuckyFlopDialogBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout flCover;

    /**
     * A ConstraintLayout Group: visibility set on it applies to each view it references in the
     * layout.
     */
    @NonNull
    public final Group gpText;

    /**
     * A Lottie view, so the bonus plays as an animation rather than showing as a static image.
     */
    @NonNull
    public final LottieAnimationView ivBonus;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivCoverLoadFinish;

    @NonNull
    public final ImageView ivRareTag;

    @NonNull
    public final ImageView ivShadowBorder;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final CardView loadingView;

    @NonNull
    public final RobotoMediumTextView tvCheer;

    @NonNull
    public final RobotoMediumTextView tvCollect;

    @NonNull
    public final RobotoMediumTextView tvRareTip;

    @NonNull
    public final TextView tvTip;

    /**
     * Arguments follow field order. Swapping two of the same type, such as two ImageViews or two
     * RobotoMediumTextViews, still compiles, so the caller must match each argument to its view.
     */
    public LuckyFlopDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout flCover,
            @NonNull Group gpText,
            @NonNull LottieAnimationView ivBonus,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivCover,
            @NonNull ImageView ivCoverLoadFinish,
            @NonNull ImageView ivRareTag,
            @NonNull ImageView ivShadowBorder,
            @NonNull LoadingView loading,
            @NonNull CardView loadingView,
            @NonNull RobotoMediumTextView tvCheer,
            @NonNull RobotoMediumTextView tvCollect,
            @NonNull RobotoMediumTextView tvRareTip,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.flCover = flCover;
        this.gpText = gpText;
        this.ivBonus = ivBonus;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.ivCoverLoadFinish = ivCoverLoadFinish;
        this.ivRareTag = ivRareTag;
        this.ivShadowBorder = ivShadowBorder;
        this.loading = loading;
        this.loadingView = loadingView;
        this.tvCheer = tvCheer;
        this.tvCollect = tvCollect;
        this.tvRareTip = tvRareTip;
        this.tvTip = tvTip;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
