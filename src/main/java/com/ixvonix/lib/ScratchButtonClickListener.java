/*
 * Click handler that plays a scratch card's scratch animation once per tap. It uses the area
 * view's animating flag as a lock and picks the icon and mask for the next reward. It then fades
 * the cover image over SCRATCH_MS, restores the cover and hands the reward to the area view's
 * listener.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.view.ScratchcardScratchAreaView;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The scratch button of an unscratched card: the cover fades away over the upcoming reward's icon,
 * then the area's listener scratches the card (onPicRedeemed), which shows the revealed reward.
 */
public final class ScratchButtonClickListener implements View.OnClickListener {
    /**
     * Length of the cover fade in milliseconds; the listener is only called after it ends.
     */
    private static final long SCRATCH_MS = 900L;

    public final ScratchcardScratchAreaView areaView;
    public final View button;
    public final ImageView ivNotScratched;
    public final ImageView ivAnimation;
    public final ScratchcardReward nextReward;
    public final ImageView ivRewardGif;
    public final ScratchcardReward reward;
    public final ImageView ivMask;
    public final View fingerView;

    public ScratchButtonClickListener(ScratchcardScratchAreaView areaView, View button, ImageView ivNotScratched,
                                      ImageView ivAnimation, ScratchcardReward nextReward, ImageView ivRewardGif,
                                      ScratchcardReward reward, ImageView ivMask, View fingerView) {
        this.areaView = areaView;
        this.button = button;
        this.ivNotScratched = ivNotScratched;
        this.ivAnimation = ivAnimation;
        this.nextReward = nextReward;
        this.ivRewardGif = ivRewardGif;
        this.reward = reward;
        this.ivMask = ivMask;
        this.fingerView = fingerView;
    }

    /** The icon revealed under the cover for a reward type (0 for none). */
    public static int iconOf(int rewardType) {
        // Types 4 and 5 get 0 here, as do -1 and unknown types. Passing 0 to setImageResource
        // leaves the icon view empty.
        switch (rewardType) {
            case 0: return R.drawable.ic_scratchcard_reward_hint_1;
            case 1: return R.drawable.ic_scratchcard_reward_hint_2;
            case 2: return R.drawable.ic_scratchcard_reward_ad_ticket;
            case 3: return R.drawable.ic_scratchcard_reward_thanks;
            case 6: return R.drawable.ic_scratchcard_reward_story_key_1;
            case 7: return R.drawable.ic_scratchcard_reward_story_key_2;
            case 8: return R.drawable.ic_scratchcard_reward_subscription_year;
            case 9: return R.drawable.ic_scratchcard_reward_subscription_month;
            case 10: return R.drawable.ic_scratchcard_reward_subscription_week;
            default: return 0;
        }
    }

    @Override
    public void onClick(View view) {
        // A tap during a running animation is ignored, so the fade and the listener call happen
        // once per scratch.
        if (areaView.animating) {
            return;
        }
        areaView.setAnimating(true);
        button.setEnabled(false);
        fingerView.setVisibility(View.GONE);
        // Without a next reward the type is -1, which gives no icon and the plain mask.
        int type = nextReward != null ? nextReward.getRewardType() : -1;
        ivRewardGif.setImageResource(iconOf(type));
        // Type 4 gets the picture mask; every other type, including -1, gets the default mask.
        ivMask.setImageResource(type == 4 ? R.drawable.img_scratchcard_scratch_mask_pic : R.drawable.img_scratchcard_scratch_mask);
        ivMask.setVisibility(View.VISIBLE);
        ivAnimation.setVisibility(View.VISIBLE);
        ivNotScratched.animate().alpha(0f).setDuration(SCRATCH_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Detaches this listener so later animate() calls on the same view don't run it
                // again.
                ivNotScratched.animate().setListener(null);
                // Puts the faded cover back to full opacity so it is visible the next time it is
                // shown.
                ivNotScratched.setAlpha(1f);
                ivAnimation.setVisibility(View.GONE);
                // The flag is cleared before the listener runs, so a scratch started from the
                // listener is not blocked.
                areaView.setAnimating(false);
                ScratchcardScratchAreaView.ScratchRewardListener listener = areaView.listener;
                if (listener != null) {
                    // Passes reward, not nextReward: the icon revealed came from nextReward, while
                    // the one redeemed is reward.
                    listener.onPicRedeemed(reward);
                }
            }
        }).start();
    }
}
