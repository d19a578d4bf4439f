/*
 * Receives a decoded GIF from a Glide request and turns it into the scratch reveal for one card.
 * When the resource arrives, onResourceReady first picks the reward icon from the reward type,
 * using bundled drawables for most types and network images for the picture and card-event types.
 * It then shows the GIF, plays it once and registers a callback built from the scratch area and
 * the scratched reward. Finally it picks the mask image by type, shows the icon and hides the
 * finger animation view. All seven views and both rewards are fixed at construction.
 */
package com.norsalix.art.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.ImageRequests;
import com.ixvonix.lib.ImageViewLoader;
import com.ixvonix.lib.NumberUtils;
import com.ixvonix.lib.RequestDefaults;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.ScratchcardInfo;
import com.norsalix.art.model.ScratchcardReward;

import org.jetbrains.annotations.Nullable;

/**
 * Scratchcard reward target
 */
public final class ScratchcardRewardTarget extends CustomTarget {

    /**
     * Supplies the card index for the card-event key lookup and is handed to the GIF callback,
     * while reward decides which icon and mask are shown.
     */
    public final ScratchcardReward scratchReward;

    public final AppCompatImageView gifView;

    public final AppCompatImageView maskView;

    public final LottieAnimationView fingerView;

    /**
     * Passed to the GIF callback together with scratchReward.
     */
    public final ScratchcardScratchAreaView scratchArea;

    public final ScratchcardReward reward;

    public final AppCompatImageView iconView;

    public ScratchcardRewardTarget(final ScratchcardReward reward,
                                   final AppCompatImageView iconView,
                                   final ScratchcardReward scratchReward,
                                   final AppCompatImageView gifView,
                                   final AppCompatImageView maskView,
                                   final LottieAnimationView fingerView,
                                   final ScratchcardScratchAreaView scratchArea) {
        this.reward = reward;
        this.iconView = iconView;
        this.scratchReward = scratchReward;
        this.gifView = gifView;
        this.maskView = maskView;
        this.fingerView = fingerView;
        this.scratchArea = scratchArea;
    }

    @Override
    public void onResourceReady(Object resource, @Nullable Transition transition) {
        // The cast assumes the request was built to decode a GIF; any other resource type throws
        // ClassCastException here.
        GifDrawable gif = (GifDrawable) resource;

        // A null reward gives a null type, which matches none of the branches below, so the icon
        // view is left as it was; the GIF, mask and visibility steps after the chain still run.
        Integer rewardType = (this.reward != null) ? this.reward.getRewardType() : null;
        // Each level tests one type, and its else branch sets that type's drawable: 0 and 1 hint,
        // 2 ad ticket, 8, 9 and 10 subscription year, month and week, 6 and 7 story keys, 3
        // thanks. Types 4 and 5 are handled innermost, and any other type changes nothing.
        if (rewardType == null || rewardType != 0) {
            if (rewardType == null || rewardType != 1) {
                if (rewardType == null || rewardType != 2) {
                    if (!(rewardType != null && rewardType == 8)) {
                        if (!(rewardType != null && rewardType == 9)) {
                            if (!(rewardType != null && rewardType == 10)) {
                                if (!(rewardType != null && rewardType == 6)) {
                                    if (!(rewardType != null && rewardType == 7)) {
                                        if (!(rewardType != null && rewardType == 3)) {
                                            if (!(rewardType != null && rewardType == 4)) {
                                                if (rewardType != null && rewardType == 5) {
                                                    // Type 5 pads the icon by 21dp on every side,
                                                    // converted to pixels by the helper and rounded to a
                                                    // whole pixel count.
                                                    int paddingSize = NumberUtils.roundToInt(DisplayUtils.dpToPx(21.0F));
                                                    iconView.setPaddingRelative(paddingSize, paddingSize, paddingSize, paddingSize);
                                                    // The saved mapping ties a card index to a
                                                    // card-event key. With no key the last collecting
                                                    // event is used, and a key whose event can no longer
                                                    // be found falls back to that same event.
                                                    String cardEventKey = ScratchcardInfo.INSTANCE.getScratchcardSaveInfo().getCardEventKeyMapping().get(scratchReward.getIndex());
                                                    CardEventInfo event = (cardEventKey == null) ? CardEventInfo.Companion.getLastCollectingEvent() :
                                                            CardEventInfo.Companion.getEvent(cardEventKey);
                                                    if (event == null && cardEventKey != null) {
                                                        event = CardEventInfo.Companion.getLastCollectingEvent();
                                                    }
                                                    if (event != null) {
                                                        String iconUrl = event.getTopGatherPropsIcon();
                                                        // Without an event or an icon URL the icon view
                                                        // keeps its new padding, but no image is loaded.
                                                        if (iconUrl != null) {
                                                            ImageViewLoader.loadUrl(iconView, iconUrl, null);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Type 4 loads the task's finished preview only when
                                                // the network is usable and a URL exists, sized to
                                                // the icon view's current width and height;
                                                // otherwise the icon is left unchanged.
                                                String previewUrl = (reward.getTaskBrief() != null) ? reward.getTaskBrief().getPreviewFinish() : null;
                                                if (NetworkUtils.isUsable(iconView.getContext()) && previewUrl != null) {
                                                    RequestDefaults.apply(ImageRequests.load(iconView, previewUrl).override(iconView.getWidth(), iconView.getHeight())).into(iconView);
                                                }
                                            }
                                        } else {
                                            iconView.setImageResource(R.drawable.ic_scratchcard_reward_thanks);
                                        }
                                    } else {
                                        iconView.setImageResource(R.drawable.ic_scratchcard_reward_story_key_2);
                                    }
                                } else {
                                    iconView.setImageResource(R.drawable.ic_scratchcard_reward_story_key_1);
                                }
                            } else {
                                iconView.setImageResource(R.drawable.ic_scratchcard_reward_subscription_week);
                            }
                        } else {
                            iconView.setImageResource(R.drawable.ic_scratchcard_reward_subscription_month);
                        }
                    } else {
                        iconView.setImageResource(R.drawable.ic_scratchcard_reward_subscription_year);
                    }
                } else {
                    iconView.setImageResource(R.drawable.ic_scratchcard_reward_ad_ticket);
                }
            } else {
                iconView.setImageResource(R.drawable.ic_scratchcard_reward_hint_2);
            }
        } else {
            iconView.setImageResource(R.drawable.ic_scratchcard_reward_hint_1);
        }

        gifView.setVisibility(View.VISIBLE);
        gifView.setImageDrawable(gif);
        // A loop count of 1 makes the GIF play a single time before it stops.
        gif.setLoopCount(1);
        gif.registerAnimationCallback(new ScratchGifCallback(scratchArea, scratchReward));
        gif.start();

        maskView.setVisibility(View.VISIBLE);
        // Only the picture reward (type 4) gets the picture mask, raised to elevation 1 so it
        // draws above siblings at elevation 0. Every other type, and a null reward, uses the plain
        // mask at elevation 0.
        boolean isPic = (reward != null) && reward.getRewardType() == 4;
        if (isPic) {
            maskView.setElevation(1f);
            maskView.setImageResource(R.drawable.img_scratchcard_scratch_mask_pic);
        } else {
            maskView.setElevation(0f);
            maskView.setImageResource(R.drawable.img_scratchcard_scratch_mask);
        }
        iconView.setVisibility(View.VISIBLE);
        fingerView.c();
        // The finger hint is hidden once the reveal has started.
        fingerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
