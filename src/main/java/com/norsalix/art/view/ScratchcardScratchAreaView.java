/*
 * Shows one scratchcard slot either as an unscratched card ready to scratch or, once scratched, as
 * the panel for the reward it revealed. The constructor inflates the layout into this view and
 * caches its eight panels. showReward hides all eight, then checks the shared ScratchcardInfo
 * state for the reward's index and shows at most one panel, wiring its button to a click listener
 * built with this view. scratchNext rebinds the view to the next reward that ScratchcardInfo
 * reports. The listener field holds the callbacks for a finished scratch and for each kind of
 * reward action.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.ImageLoader;
import com.ixvonix.lib.RequestDefaults;
import com.ixvonix.lib.ScratchButtonClickListener;
import com.ixvonix.lib.StoryRewardClickListener;
import com.ixvonix.lib.ThanksClickListener;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ScratchcardInfo;
import com.norsalix.art.model.ScratchcardReward;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Simple area to display the appropriate scratchcard layout depending on if it was scratched or not
 */
public final class ScratchcardScratchAreaView extends ConstraintLayout {

    /**
     * Passed to the superclass as the default style attribute and used as the zero resource id
     * fallback in the image choices below.
     */
    public static final int INITIAL_VALUE = 0;

    /**
     * Set through setAnimating; this class only stores it.
     */
    public boolean animating;

    /**
     * Optional receiver of scratch and reward events; it may be null, so callers must check it
     * before use.
     */
    @Nullable
    public ScratchRewardListener listener;

    /**
     * Shown while the card is not yet scratched; each of the seven panels below holds one kind of
     * scratched reward.
     */
    @NotNull
    public final ConstraintLayout notScratchedLayout;

    @NotNull
    public final ConstraintLayout hintScratchedLayout;

    @NotNull
    public final ConstraintLayout adTicketScratchedLayout;

    @NotNull
    public final ConstraintLayout discountScratchedLayout;

    @NotNull
    public final ConstraintLayout storyScratchedLayout;

    @NotNull
    public final ConstraintLayout cardEventScratchedLayout;

    @NotNull
    public final ConstraintLayout picScratchedLayout;

    @NotNull
    public final ConstraintLayout thanksScratchedLayout;

    /**
     * @see ConstraintLayout#ConstraintLayout(Context, AttributeSet)
     */
    public ScratchcardScratchAreaView(@NotNull final Context context, @Nullable final AttributeSet attrs) {
        // A default style attribute of 0 means no theme attribute supplies default styling.
        super(context, attrs, INITIAL_VALUE);

        // Attaching the layout to this view (third argument true) is what lets the findViewById
        // calls below find the panels. Each cast requires the matching layout element to be a
        // ConstraintLayout, or construction throws ClassCastException.
        LayoutInflater.from(context).inflate(R.layout.layout_scratch_area_view, this, true);

        View notScratched = findViewById(R.id.cl_not_scratch);
        this.notScratchedLayout = (ConstraintLayout) notScratched;
        View hintScratched = findViewById(R.id.cl_hint_scratched);
        this.hintScratchedLayout = (ConstraintLayout) hintScratched;
        View adTickedScratched = findViewById(R.id.cl_ad_ticket_scratched);
        this.adTicketScratchedLayout = (ConstraintLayout) adTickedScratched;
        View discountScratched = findViewById(R.id.cl_discount_scratched);
        this.discountScratchedLayout = (ConstraintLayout) discountScratched;
        View storyScratched = findViewById(R.id.cl_story_scratched);
        this.storyScratchedLayout = (ConstraintLayout) storyScratched;
        View cardEventScratched = findViewById(R.id.cl_card_event_scratched);
        this.cardEventScratchedLayout = (ConstraintLayout) cardEventScratched;
        View picScratched = findViewById(R.id.cl_pic_scratched);
        this.picScratchedLayout = (ConstraintLayout) picScratched;
        View thanksScratched = findViewById(R.id.cl_thanks_scratched);
        this.thanksScratchedLayout = (ConstraintLayout) thanksScratched;
    }

    @Nullable
    public final ScratchRewardListener getListener() {
        return listener;
    }

    /**
     * Shows the reward which was assigned to this card index. It depends on if it was already scratched or not what will be displayed
     */
    public final void showReward(@NotNull final ScratchcardReward reward) {
        // All eight panels are hidden first so a reused view never keeps the panel of an earlier
        // reward. A scratched reward whose type has no case ends with every panel hidden.
        notScratchedLayout.setVisibility(View.GONE);
        hintScratchedLayout.setVisibility(View.GONE);
        adTicketScratchedLayout.setVisibility(View.GONE);
        discountScratchedLayout.setVisibility(View.GONE);
        storyScratchedLayout.setVisibility(View.GONE);
        cardEventScratchedLayout.setVisibility(View.GONE);
        picScratchedLayout.setVisibility(View.GONE);
        thanksScratchedLayout.setVisibility(GONE);
        // The scratched state comes from the shared ScratchcardInfo singleton, keyed by the
        // reward's card index, not from this view.
        if (ScratchcardInfo.INSTANCE.isScratched(reward.getIndex())) {

            // Most cases show their panel, fill the image and text for the type, and enable the
            // claim button only while ScratchcardInfo has not marked the index redeemed. Each
            // panel passes its own number to the click listener.
            switch (reward.getRewardType()) {
                case 0:
                case 1: {
                    // Hint Reward
                    hintScratchedLayout.setVisibility(View.VISIBLE);
                    AppCompatImageView ivReward = hintScratchedLayout.findViewById(R.id.iv_hint_scratchcard_area_reward);
                    // Type 0 shows the first hint image and type 1 the second.
                    ivReward.setImageResource(
                            (reward.getRewardType() == 0)
                                    ? R.drawable.ic_scratchcard_reward_hint_1 : (reward.getRewardType() == 1)
                                    ? R.drawable.ic_scratchcard_reward_hint_2 : INITIAL_VALUE);

                    AppCompatTextView tvDescription = hintScratchedLayout.findViewById(R.id.tv_hint_scratched_description);
                    // The format argument is the hint count, 1 for type 0 and 2 for type 1. The
                    // formatted string is then parsed as HTML so that its markup styles the text.
                    CharSequence rewardAmount = (reward.getRewardType() == 0)
                            ? HtmlCompat.fromHtml(getResources().getString(R.string.scratchcard_event_scratch_hint_reward, 1), HtmlCompat.FROM_HTML_MODE_LEGACY) :
                            (reward.getRewardType() == 1)
                                    ? HtmlCompat.fromHtml(getResources().getString(R.string.scratchcard_event_scratch_hint_reward, 2), HtmlCompat.FROM_HTML_MODE_LEGACY) : "";
                    tvDescription.setText(rewardAmount);

                    AppCompatTextView tvButton = hintScratchedLayout.findViewById(R.id.tv_hint_scratched_button);
                    tvButton.setEnabled(!ScratchcardInfo.INSTANCE.isRedeemed(reward.getIndex()));
                    tvButton.setOnClickListener(new StoryRewardClickListener(17, this, reward));
                    break;
                }
                case 2: {
                    // Free Ad Ticket Reward
                    adTicketScratchedLayout.setVisibility(View.VISIBLE);
                    AppCompatTextView tvDescription = adTicketScratchedLayout.findViewById(R.id.tv_ad_ticket_scratched_description);
                    // The ad ticket text takes no format arguments and is only parsed as HTML.
                    String text = getResources().getString(R.string.scratchcard_event_scratch_ad_ticket_reward);
                    tvDescription.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));

                    AppCompatTextView tvButton = adTicketScratchedLayout.findViewById(R.id.tv_ad_ticket_scratched_button);
                    tvButton.setEnabled(!ScratchcardInfo.INSTANCE.isRedeemed(reward.getIndex()));
                    tvButton.setOnClickListener(new StoryRewardClickListener(16, this, reward));
                    break;
                }
                case 10:
                case 9:
                case 8: {
                    // Discount Reward
                    discountScratchedLayout.setVisibility(View.VISIBLE);
                    AppCompatImageView ivReward = discountScratchedLayout.findViewById(R.id.iv_discount_scratchcard_area_reward);
                    // Types 10, 9 and 8 map to the week, month and year images.
                    Integer resId = (reward.getRewardType() == 10) ? R.drawable.ic_scratchcard_reward_subscription_week :
                            (reward.getRewardType() == 9) ? R.drawable.ic_scratchcard_reward_subscription_month
                                    : (reward.getRewardType() == 8) ? R.drawable.ic_scratchcard_reward_subscription_year : INITIAL_VALUE;
                    ivReward.setImageResource(resId);

                    AppCompatTextView tvDescription = discountScratchedLayout.findViewById(R.id.tv_discount_scratched_description_1);
                    // The percentage passed into the string follows the same order: 40 for type
                    // 10, 60 for type 9 and 90 for type 8. For example, a type 9 reward formats
                    // the discount string with 60.
                    CharSequence discount = (reward.getRewardType() == 10)
                            ? HtmlCompat.fromHtml(getResources().getString(R.string.scratchcard_event_scratch_discount_reward, 40), HtmlCompat.FROM_HTML_MODE_LEGACY) :
                            (reward.getRewardType() == 9)
                                    ? HtmlCompat.fromHtml(getResources().getString(R.string.scratchcard_event_scratch_discount_reward, 60), HtmlCompat.FROM_HTML_MODE_LEGACY)
                                    : (reward.getRewardType() == 8)
                                    ? HtmlCompat.fromHtml(getResources().getString(R.string.scratchcard_event_scratch_discount_reward, 90), HtmlCompat.FROM_HTML_MODE_LEGACY) : "";
                    tvDescription.setText(discount);

                    AppCompatTextView tvButton = discountScratchedLayout.findViewById(R.id.tv_discount_scratched_button);
                    tvButton.setEnabled(!ScratchcardInfo.INSTANCE.isRedeemed(reward.getIndex()));
                    tvButton.setOnClickListener(new StoryRewardClickListener(15, this, reward));
                    break;
                }
                case 6: // Story Reward
                case 7: {
                    storyScratchedLayout.setVisibility(View.VISIBLE);
                    AppCompatImageView ivReward = storyScratchedLayout.findViewById(R.id.iv_story_scratchcard_area_reward);
                    Integer resId = reward.getRewardType() == 6
                            ? R.drawable.ic_scratchcard_reward_story_key_1
                            : reward.getRewardType() == 7
                            ? R.drawable.ic_scratchcard_reward_story_key_2
                            : INITIAL_VALUE;
                    ivReward.setImageResource(resId);

                    AppCompatTextView tvDescription = storyScratchedLayout.findViewById(R.id.tv_story_scratched_description);
                    // Story type 6 passes the word one and type 7 the word two into the format
                    // string.
                    CharSequence rewardAmount = reward.getRewardType() == 6
                            ? HtmlCompat.fromHtml(getResources().getString(R.string.scratchcard_event_scratch_story_reward, "one"), HtmlCompat.FROM_HTML_MODE_LEGACY)
                            : reward.getRewardType() == 7
                            ? HtmlCompat.fromHtml(getResources().getString(R.string.scratchcard_event_scratch_story_reward, "two"), HtmlCompat.FROM_HTML_MODE_LEGACY)
                            : "";
                    tvDescription.setText(rewardAmount);

                    AppCompatTextView tvButton = storyScratchedLayout.findViewById(R.id.tv_story_scratched_button);
                    tvButton.setEnabled(!ScratchcardInfo.INSTANCE.isRedeemed(reward.getIndex()));
                    tvButton.setOnClickListener(new StoryRewardClickListener(18, this, reward));
                    break;
                }
                case 5: // Card Event Reward
                    cardEventScratchedLayout.setVisibility(View.VISIBLE);
                    AppCompatImageView ivReward = cardEventScratchedLayout.findViewById(R.id.iv_card_event_scratchcard_area_reward);
                    AppCompatImageView ivIcon = cardEventScratchedLayout.findViewById(R.id.iv_card_event_item);
                    // Resolved the same way as in ScratchcardRewardTarget: first the key saved for
                    // this index, then the last collecting event if there is no key, and the last
                    // collecting event again when the key no longer finds an event.
                    String cardEventKey = ScratchcardInfo.INSTANCE.getScratchcardSaveInfo().getCardEventKeyMapping().get(reward.getIndex());
                    CardEventInfo event = (cardEventKey == null) ? CardEventInfo.Companion.getLastCollectingEvent() :
                            CardEventInfo.Companion.getEvent(cardEventKey);
                    if (event == null && cardEventKey != null) {
                        event = CardEventInfo.Companion.getLastCollectingEvent();
                    }
                    if (event != null) {
                        String cardEventUrl = event.getTopGatherPropsIcon();
                        if (cardEventUrl != null) {
                            // The same event icon fills both the large reward image and the small
                            // item icon. With no event or URL, both views keep their previous
                            // images.
                            ImageLoader.load(ivReward, cardEventUrl, null);
                            ImageLoader.load(ivIcon, cardEventUrl, null);
                        }
                    }

                    AppCompatTextView tvDescription = cardEventScratchedLayout.findViewById(R.id.tv_card_event_scratched_description);
                    // The card event text takes no format arguments and is only parsed as HTML.
                    String rewardString = getResources().getString(R.string.scratchcard_event_scratch_card_event_reward);
                    tvDescription.setText(HtmlCompat.fromHtml(rewardString, HtmlCompat.FROM_HTML_MODE_LEGACY));

                    AppCompatTextView tvButton = cardEventScratchedLayout.findViewById(R.id.tv_card_event_scratched_button);
                    tvButton.setEnabled(!ScratchcardInfo.INSTANCE.isRedeemed(reward.getIndex()));
                    tvButton.setOnClickListener(new StoryRewardClickListener(23, this, reward));
                    break;
                case 4: // Pic Reward
                    picScratchedLayout.setVisibility(View.VISIBLE);
                    AppCompatImageView ivPreview = picScratchedLayout.findViewById(R.id.iv_pic_preview);
                    String previewImageUrl = (reward.getTaskBrief() != null) ? reward.getTaskBrief().getPreviewFinish() : null;
                    // The preview loads only when the network is usable and a URL exists, sized to
                    // the preview view's current width and height; otherwise the view keeps its
                    // previous image.
                    if (NetworkUtils.isUsable(ivPreview.getContext()) && previewImageUrl != null) {
                        RequestDefaults.apply(ImageLoader.load(ivPreview, previewImageUrl).override(ivPreview.getWidth(), ivPreview.getHeight())).into(ivPreview);
                    }

                    AppCompatTextView tvPicDescription = picScratchedLayout.findViewById(R.id.tv_pic_scratched_description);
                    String rewardString2 = getResources().getString(R.string.scratchcard_event_scratch_pic_reward);
                    tvPicDescription.setText(HtmlCompat.fromHtml(rewardString2, HtmlCompat.FROM_HTML_MODE_LEGACY));

                    AppCompatTextView tvPicButton = picScratchedLayout.findViewById(R.id.tv_pic_scratched_button);
                    // Unlike the other panels, this button's state comes from the task's execute
                    // status rather than the redeemed flag. It is disabled once the task is Done,
                    // and a missing task brief leaves it enabled.
                    boolean isPicDone = reward.getTaskBrief() != null && reward.getTaskBrief().getExecuteStatus() == ExecuteStatus.Done;
                    tvPicButton.setEnabled(!isPicDone);
                    tvPicButton.setOnClickListener(new StoryRewardClickListener(22, this, reward));
                    break;
                case 3: // Thanks Reward
                    thanksScratchedLayout.setVisibility(View.VISIBLE);
                    AppCompatTextView tvThanksButton = thanksScratchedLayout.findViewById(R.id.tv_thanks_scratched_button);
                    // The thanks button is never disabled, and its listener is built with this
                    // view and 21 but not the reward.
                    tvThanksButton.setOnClickListener(new ThanksClickListener(this, 21));
                    break;
            }
        } else {
            // Not Scratched
            notScratchedLayout.setVisibility(View.VISIBLE);

            // Each bind restores the unscratched look: the button is enabled, the reward image is
            // unpadded and cleared, the mask and scratching animation are hidden, and the cover
            // image and finger animation are shown with the animation playing.
            AppCompatImageView ivMask = notScratchedLayout.findViewById(R.id.iv_scratched_image_mask);
            AppCompatImageView ivRewardGif = notScratchedLayout.findViewById(R.id.iv_scratched_reward);
            AppCompatImageView ivNotScratched = notScratchedLayout.findViewById(R.id.iv_not_scratched_image);
            AppCompatImageView ivAnimation = notScratchedLayout.findViewById(R.id.iv_scratching_animation);
            AppCompatTextView tvButton = notScratchedLayout.findViewById(R.id.tv_not_scratched_button);
            LottieAnimationView fingerAnimationView = notScratchedLayout.findViewById(R.id.lottie_finger_click_animation_view);

            tvButton.setEnabled(true);
            ivRewardGif.setPaddingRelative(0, 0, 0, 0);

            ivMask.setVisibility(GONE);
            ivNotScratched.setVisibility(VISIBLE);
            ivAnimation.setVisibility(GONE);
            fingerAnimationView.setVisibility(VISIBLE);
            fingerAnimationView.playAnimation();

            // The next reward is read at bind time. It is passed to the click listener along with
            // the reward this card shows and every view the scratch step uses.
            ScratchcardReward nextScratchRewardType = ScratchcardInfo.INSTANCE.getNextScratchRewardType();
            ivRewardGif.setImageResource(INITIAL_VALUE);

            tvButton.setOnClickListener(new ScratchButtonClickListener(this,
                    tvButton,
                    ivNotScratched,
                    ivAnimation,
                    nextScratchRewardType,
                    ivRewardGif,
                    reward,
                    ivMask,
                    fingerAnimationView));
        }
    }

    /** Shows the next earned card still to scratch (the "next" button). */
    public final void scratchNext() {
        // showReward decides again from ScratchcardInfo whether this next reward appears scratched
        // or unscratched.
        showReward(ScratchcardInfo.INSTANCE.getNextScratchRewardType());
    }

    public final void setAnimating(final boolean isAnimating) {
        this.animating = isAnimating;
    }

    public final void setListener(@Nullable final ScratchRewardListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the end of a scratch and for the action on each reward kind. Every method
     * except onScratchFinished receives the reward concerned.
     */
    public interface ScratchRewardListener {

        void onScratchFinished();

        void onAdTicketRedeemed(@NotNull final ScratchcardReward reward);

        void onHintRedeemed(@NotNull final ScratchcardReward reward);

        void onDiscountRedeemed(@NotNull final ScratchcardReward reward);

        void onStoryRedeemed(@NotNull final ScratchcardReward reward);

        void onCardEventRedeemed(@NotNull final ScratchcardReward reward);

        void onPicRedeemed(@NotNull final ScratchcardReward reward);

        void onThanksClicked(@NotNull final ScratchcardReward reward);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is first passed to the imported touch utility under the tag shown. The
        // result of normal dispatch is then returned unchanged.
        DetectTouchUtils.viewOnTouch("bolts", this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The flag is constant true, so measurement always goes to ConstraintLayout.
        boolean isVisible = 1 != 0;
        if (!isVisible) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
