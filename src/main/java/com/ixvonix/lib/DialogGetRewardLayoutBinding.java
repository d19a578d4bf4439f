/*
 * Holds the reward dialog's inflated views so callers reach them as fields instead of looking them
 * up; the constructor only stores what it is given, so all four should come from one inflated
 * layout.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norsalix.art.view.FredokaOneRegularTextView;
import com.norsalix.art.view.RobotoMediumTextView;

/**
 * View binding for dialog_get_reward_layout: the reward icon, count and tip.
 */
public final class DialogGetRewardLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRewardIcon;

    @NonNull
    public final FredokaOneRegularTextView tvRewardCount;

    @NonNull
    public final RobotoMediumTextView tvRewardTip;

    /**
     * NonNull only marks each view as required; nothing here checks it at run time.
     */
    public DialogGetRewardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRewardIcon,
                                        @NonNull FredokaOneRegularTextView tvRewardCount, @NonNull RobotoMediumTextView tvRewardTip) {
        this.rootView = rootView;
        this.ivRewardIcon = ivRewardIcon;
        this.tvRewardCount = tvRewardCount;
        this.tvRewardTip = tvRewardTip;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // ViewBinding's getRoot answers with the stored root layout, typed as a plain View.
        return rootView;
    }
}
