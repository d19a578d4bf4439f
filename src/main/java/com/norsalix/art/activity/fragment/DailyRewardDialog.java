/*
 * Shows a check-in reward dialog that the user cannot dismiss, with content chosen by an integer
 * reward type stored in the fragment arguments under "key_reward" and an optional preview image
 * URL stored under "key_preview". Factory builds the instance and its arguments. onCreate sets the
 * style and onCreateView inflates the layout and sets up the window. onViewCreated binds every
 * view field, switches on the reward type to set texts, images and visibilities, attaches click
 * listeners and reports a creation event. Types 4 and 5 also call loadPreviewImage, and type 3
 * calls load on imageLoader, whose active flag follows onResume and onPause and which is destroyed
 * in onDestroyView.
 */
package com.norsalix.art.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.FragmentUtils;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.RunnableDispatcher2;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.view.ItemLoadingView;
import com.norsalix.art.view.LoadingView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Daily reward dialog.
 */
public final class DailyRewardDialog extends BaseDialogFragment {

    /**
     * Fallback reward type used by getRewardTypeName when the fragment has no arguments.
     * onViewCreated uses the same value 0 as a literal, so a dialog without arguments is handled
     * as type 0 ("5hint") in both places.
     */
    public static final int DEFAULT_REWARD = 0;
    /**
     * View fields below stay null until onViewCreated binds them. Every read in onViewCreated is
     * guarded by a null check that calls Intrinsics.throwUninitializedPropertyAccessException and
     * then throw null, so a null field ends in an exception instead of a silent skip. The title
     * view is also the one whose message queue receives the posted RunnableDispatcher2.
     */
    public AppCompatTextView titleText;
    /**
     * Receives a per-type string resource in each of the six reward branches.
     */
    public AppCompatTextView subtitleText;
    /**
     * Shown with a per-type drawable for types 0, 1 and 3, and hidden for types 2, 4 and 5.
     */
    public AppCompatImageView rewardHintImage;
    /**
     * Made visible only for type 2 and hidden for every other handled type.
     */
    public ConstraintLayout weekRewardLayout;
    /**
     * Visible only for types 4 and 5, the two types that also call loadPreviewImage.
     */
    public CardView previewCard;
    /**
     * Loading indicator over the preview. The Glide listener in loadPreviewImage hides it once the
     * image is ready; if loading fails it stays as laid out.
     */
    public ItemLoadingView itemLoadingView;
    /**
     * Glide target in loadPreviewImage; its current width and height decide the size requested
     * from Glide.
     */
    public AppCompatImageView previewImage;
    /**
     * Visible only for type 5, which shows it together with the preview card.
     */
    public AppCompatImageView reward3HintImage;
    /**
     * Claim button: visible for types 0, 1 and 2, with a label that differs for type 2; hidden for
     * types 3, 4 and 5.
     */
    public AppCompatTextView claimText;
    /**
     * Visible only for type 3, where it takes the place of the claim button.
     */
    public ConstraintLayout doubleRewardLayout;
    /**
     * Visible for types 4 and 5 and hidden for types 0 to 3.
     */
    public AppCompatTextView colorItText;
    /**
     * Visible for types 3, 4 and 5, which are exactly the types that hide claimText.
     */
    public AppCompatTextView claimUnderline;
    /**
     * Made visible for every type from 0 to 5, but only types 4 and 5 set its text.
     */
    public AppCompatTextView rewardPicDescription;
    public LoadingView loadingView;

    /**
     * Nullable, so any code that invokes it must check for null first.
     */
    @Nullable
    public RewardDialogListener listener;

    /**
     * Obtained from AdSpaceRegistry.getHintSpace() when the dialog object is constructed, so each
     * instance holds whatever object that call returned. onResume and onPause toggle its active
     * flag, onDestroyView destroys it, and onViewCreated calls load on it only for reward type 3.
     */
    @NotNull
    public AdSpaceConfig imageLoader = AdSpaceRegistry.getHintSpace();

    //打点
    public String getRewardTypeName() {
        // Maps the reward type to the label sent as the "type" parameter of the creation event in
        // onViewCreated. Missing arguments fall back to DEFAULT_REWARD, and Bundle.getInt also
        // returns 0 for a missing key, so both cases yield "5hint".
        Bundle arguments = getArguments();
        int rewardType = arguments != null ? arguments.getInt("key_reward") : DEFAULT_REWARD;
        switch (rewardType) {
            case 0: {
                return "5hint";
            }
            case 1: {
                return "10hint";
            }
            case 2: {
                return "VIP";
            }
            case 3: {
                return "hint";
            }
            case 4: {
                return "picture";
            }
            case 5: {
                return "special";
            }
        }
        // Any type outside 0 to 5 gets an empty label rather than an exception; onViewCreated
        // likewise leaves the inflated layout untouched for such types.
        return "";
    }

    /**
     * Loads the URL stored under "key_preview" into previewImage with Glide, and only while
     * FragmentUtils.isAlive(this) holds. onViewCreated calls it for types 4 and 5 after all view
     * fields are bound. It reads previewImage directly and itemLoadingView in its callback, so
     * calling it before binding would dereference null fields. Without arguments the model passed
     * to load is null.
     */
    public void loadPreviewImage() {
        if (FragmentUtils.isAlive(this)) {
            ((com.bumptech.glide.RequestBuilder) Glide.with(this)
                    .load(getArguments() != null ? getArguments().getString("key_preview") : null)
                    .addListener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object o, @Nullable Target target, boolean b) {
                            // Returning false lets Glide apply its normal failure handling to the
                            // target. itemLoadingView stays visible on failure because only
                            // onResourceReady hides it.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object o, Object o1, Target target, DataSource dataSource, boolean b) {
                            // Glide.with(...).load(...) requests a Drawable by default, so the
                            // resource that arrives through this raw listener is a Drawable and
                            // the cast holds.
                            Drawable resource = (Drawable) o;
                            if (itemLoadingView == null) {
                                // itemLoadingView is bound in onViewCreated before
                                // loadPreviewImage runs, so this check passes on the normal path.
                                // A null field here would end the callback in an exception on the
                                // main thread, where Glide delivers results.
                                Intrinsics.throwUninitializedPropertyAccessException("itemLoadingView");
                                throw null;
                            }
                            // Hides the loading indicator once the image is ready. Returning false
                            // afterwards still lets Glide set the drawable on previewImage.
                            itemLoadingView.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .override(previewImage.getWidth() < 512 ? 512 : previewImage.getWidth(), previewImage.getHeight() < 512 ? 512 : previewImage.getHeight()))
                    .into(previewImage);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle only takes effect before the dialog is created, so it runs here in onCreate,
        // ahead of initDialog from the base class. STYLE_NO_TITLE with TransparentTheme removes
        // the dialog's title area.
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates the check-in reward layout and returns it with no view fields bound; binding
        // waits for onViewCreated.
        View rootView = inflater.inflate(R.layout.dialog_check_in_reward, container);
        // getDialog or its window can be null. In that case window setup is skipped and the
        // inflated layout is still returned.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowHelper.setupWindow(0, window, 1);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and releases imageLoader together with the view whose
        // type 3 branch loaded it.
        imageLoader.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared while the dialog is paused and set again in onResume, so the flag is true only
        // between those two callbacks.
        imageLoader.active = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the flag cleared in onPause. This also runs on the first resume after
        // onViewCreated has started loading for type 3.
        imageLoader.active = true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // getActivity returns null once the fragment is detached. Returning here leaves every view
        // field unbound and skips the reward layout, the click listeners and the event report.
        final Context context = getActivity();
        if (context == null) {
            return;
        }

        // Binds all fourteen view fields before anything else, because the reward switch, the
        // listener setup and loadPreviewImage all read them. Each lookup result is passed to
        // Intrinsics.checkNotNullExpressionValue together with its lookup text.
        View findViewById = view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_title)");
        this.titleText = (AppCompatTextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_subtitle)");
        this.subtitleText = (AppCompatTextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.iv_reward_hint);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.iv_reward_hint)");
        this.rewardHintImage = (AppCompatImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.cl_reward_week);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.cl_reward_week)");
        this.weekRewardLayout = (ConstraintLayout) findViewById4;
        View findViewById5 = view.findViewById(R.id.card_preview_container);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.card_preview_container)");
        this.previewCard = (CardView) findViewById5;
        View findViewById6 = view.findViewById(R.id.item_loading);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.item_loading)");
        this.itemLoadingView = (ItemLoadingView) findViewById6;
        View findViewById7 = view.findViewById(R.id.iv_preview);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.iv_preview)");
        this.previewImage = (AppCompatImageView) findViewById7;
        View findViewById8 = view.findViewById(R.id.iv_3_hints);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.iv_3_hints)");
        this.reward3HintImage = (AppCompatImageView) findViewById8;
        View findViewById9 = view.findViewById(R.id.tv_claim);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.tv_claim)");
        this.claimText = (AppCompatTextView) findViewById9;
        View findViewById10 = view.findViewById(R.id.cl_double_reward);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.cl_double_reward)");
        this.doubleRewardLayout = (ConstraintLayout) findViewById10;
        View findViewById11 = view.findViewById(R.id.tv_color_it);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.tv_color_it)");
        this.colorItText = (AppCompatTextView) findViewById11;
        View findViewById12 = view.findViewById(R.id.tv_claim_underline);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.tv_claim_underline)");
        this.claimUnderline = (AppCompatTextView) findViewById12;
        View findViewById13 = view.findViewById(R.id.tv_reward_pic_description);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "view.findViewById(R.id.tv_reward_pic_description)");
        this.rewardPicDescription = (AppCompatTextView) findViewById13;
        View findViewById14 = view.findViewById(R.id.loading_view);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "view.findViewById(R.id.loading_view)");
        this.loadingView = (LoadingView) findViewById14;

        AppCompatTextView appCompatTextView = this.titleText;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
        // Posts RunnableDispatcher2 to the title view's queue, so it runs later on the main thread
        // instead of inside this method. It receives the fragment and the activity context.
        appCompatTextView.post(new RunnableDispatcher2(1, this, context));

        Bundle arguments = getArguments();
        // The reward type picks one of six layouts, and every branch sets the visibility of the
        // same nine views, so the result does not depend on what a previous state left behind. A
        // type outside 0 to 5 matches no case and keeps the inflated defaults.
        switch (arguments != null ? arguments.getInt("key_reward") : 0) {
            // Type 0 shows the seven-day subtitle and image and the claim button labelled
            // daily_rewards_claim. It hides the week layout, preview card, three-hint image,
            // double-reward layout, color-it text and underline.
            case 0: {
                TextView textView = this.subtitleText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                    throw null;
                }
                textView.setText(getString(R.string.check_in_reward_7_days_subtitle));
                AppCompatImageView appCompatImageView = this.rewardHintImage;
                if (appCompatImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                    throw null;
                }
                // The drawable is assigned first and the view is then made visible with it.
                appCompatImageView.setImageResource(R.drawable.img_reward_7days);
                AppCompatImageView appCompatImageView2 = this.rewardHintImage;
                if (appCompatImageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                    throw null;
                }
                appCompatImageView2.setVisibility(View.VISIBLE);
                ConstraintLayout constraintLayout = this.weekRewardLayout;
                if (constraintLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                    throw null;
                }
                constraintLayout.setVisibility(View.GONE);
                CardView cardView = this.previewCard;
                if (cardView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                    throw null;
                }
                cardView.setVisibility(View.GONE);
                AppCompatImageView appCompatImageView3 = this.reward3HintImage;
                if (appCompatImageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                    throw null;
                }
                appCompatImageView3.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView2 = this.claimText;
                if (appCompatTextView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                    throw null;
                }
                appCompatTextView2.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView3 = this.claimText;
                if (appCompatTextView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                    throw null;
                }
                appCompatTextView3.setText(getString(R.string.daily_rewards_claim));
                ConstraintLayout constraintLayout2 = this.doubleRewardLayout;
                if (constraintLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                    throw null;
                }
                constraintLayout2.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView4 = this.colorItText;
                if (appCompatTextView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                    throw null;
                }
                appCompatTextView4.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView5 = this.claimUnderline;
                if (appCompatTextView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                    throw null;
                }
                appCompatTextView5.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView6 = this.rewardPicDescription;
                if (appCompatTextView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                    throw null;
                }
                appCompatTextView6.setVisibility(View.VISIBLE);
                break;
            }
            // Type 1 matches type 0 except for the fifteen-day subtitle and image.
            case 1: {
                TextView textView = this.subtitleText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                    throw null;
                }
                textView.setText(getString(R.string.check_in_reward_15_days_subtitle));
                AppCompatImageView appCompatImageView = this.rewardHintImage;
                if (appCompatImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                    throw null;
                }
                appCompatImageView.setImageResource(R.drawable.img_reward_15days);
                AppCompatImageView appCompatImageView2 = this.rewardHintImage;
                if (appCompatImageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                    throw null;
                }
                appCompatImageView2.setVisibility(View.VISIBLE);
                ConstraintLayout constraintLayout = this.weekRewardLayout;
                if (constraintLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                    throw null;
                }
                constraintLayout.setVisibility(View.GONE);
                CardView cardView = this.previewCard;
                if (cardView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                    throw null;
                }
                cardView.setVisibility(View.GONE);
                AppCompatImageView appCompatImageView3 = this.reward3HintImage;
                if (appCompatImageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                    throw null;
                }
                appCompatImageView3.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView2 = this.claimText;
                if (appCompatTextView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                    throw null;
                }
                appCompatTextView2.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView3 = this.claimText;
                if (appCompatTextView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                    throw null;
                }
                appCompatTextView3.setText(getString(R.string.daily_rewards_claim));
                ConstraintLayout constraintLayout2 = this.doubleRewardLayout;
                if (constraintLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                    throw null;
                }
                constraintLayout2.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView4 = this.colorItText;
                if (appCompatTextView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                    throw null;
                }
                appCompatTextView4.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView5 = this.claimUnderline;
                if (appCompatTextView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                    throw null;
                }
                appCompatTextView5.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView6 = this.rewardPicDescription;
                if (appCompatTextView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                    throw null;
                }
                appCompatTextView6.setVisibility(View.VISIBLE);
                break;
            }
            // Type 2 hides the hint image and shows the week reward layout instead. It relabels
            // the claim button with check_in_reward_activate.
            case 2: {
                TextView textView = this.subtitleText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                    throw null;
                }
                textView.setText(getString(R.string.check_in_reward_25_days_subtitle));
                AppCompatImageView appCompatImageView = this.rewardHintImage;
                if (appCompatImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                    throw null;
                }
                appCompatImageView.setVisibility(View.GONE);
                ConstraintLayout constraintLayout = this.weekRewardLayout;
                if (constraintLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                    throw null;
                }
                constraintLayout.setVisibility(View.VISIBLE);
                CardView cardView = this.previewCard;
                if (cardView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                    throw null;
                }
                cardView.setVisibility(View.GONE);
                AppCompatImageView appCompatImageView2 = this.reward3HintImage;
                if (appCompatImageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                    throw null;
                }
                appCompatImageView2.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView2 = this.claimText;
                if (appCompatTextView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                    throw null;
                }
                appCompatTextView2.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView3 = this.claimText;
                if (appCompatTextView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                    throw null;
                }
                appCompatTextView3.setText(getString(R.string.check_in_reward_activate));
                ConstraintLayout constraintLayout2 = this.doubleRewardLayout;
                if (constraintLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                    throw null;
                }
                constraintLayout2.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView4 = this.colorItText;
                if (appCompatTextView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                    throw null;
                }
                appCompatTextView4.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView5 = this.claimUnderline;
                if (appCompatTextView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                    throw null;
                }
                appCompatTextView5.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView6 = this.rewardPicDescription;
                if (appCompatTextView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                    throw null;
                }
                appCompatTextView6.setVisibility(View.VISIBLE);
                break;
            }
            // Type 3 shows the one-hint image, hides the claim button and shows doubleRewardLayout
            // and claimUnderline in its place. It is also the only type that calls
            // imageLoader.load further down.
            case 3: {
                TextView textView = this.subtitleText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                    throw null;
                }
                textView.setText(getString(R.string.check_in_reward_1_hint));
                AppCompatImageView appCompatImageView = this.rewardHintImage;
                if (appCompatImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                    throw null;
                }
                appCompatImageView.setImageResource(R.drawable.img_reward_1hint);
                AppCompatImageView appCompatImageView2 = this.rewardHintImage;
                if (appCompatImageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                    throw null;
                }
                appCompatImageView2.setVisibility(View.VISIBLE);
                ConstraintLayout constraintLayout = this.weekRewardLayout;
                if (constraintLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                    throw null;
                }
                constraintLayout.setVisibility(View.GONE);
                CardView cardView = this.previewCard;
                if (cardView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                    throw null;
                }
                cardView.setVisibility(View.GONE);
                AppCompatImageView appCompatImageView3 = this.reward3HintImage;
                if (appCompatImageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                    throw null;
                }
                appCompatImageView3.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView2 = this.claimText;
                if (appCompatTextView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                    throw null;
                }
                // Only the visibility changes here; the claim label keeps whatever text the layout
                // gave it.
                appCompatTextView2.setVisibility(View.GONE);
                ConstraintLayout constraintLayout2 = this.doubleRewardLayout;
                if (constraintLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                    throw null;
                }
                constraintLayout2.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView3 = this.colorItText;
                if (appCompatTextView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                    throw null;
                }
                appCompatTextView3.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView4 = this.claimUnderline;
                if (appCompatTextView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                    throw null;
                }
                appCompatTextView4.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView5 = this.rewardPicDescription;
                if (appCompatTextView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                    throw null;
                }
                appCompatTextView5.setVisibility(View.VISIBLE);
                break;
            }
            // Type 4 shows the preview card with the color-it text and the underline, fills the
            // description from an HTML string resource, then starts the preview load.
            case 4: {
                TextView textView = this.subtitleText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                    throw null;
                }
                textView.setText(getString(R.string.check_in_reward_1_pic));
                AppCompatImageView appCompatImageView = this.rewardHintImage;
                if (appCompatImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                    throw null;
                }
                appCompatImageView.setVisibility(View.GONE);
                ConstraintLayout constraintLayout = this.weekRewardLayout;
                if (constraintLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                    throw null;
                }
                constraintLayout.setVisibility(View.GONE);
                CardView cardView = this.previewCard;
                if (cardView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                    throw null;
                }
                cardView.setVisibility(View.VISIBLE);
                AppCompatImageView appCompatImageView2 = this.reward3HintImage;
                if (appCompatImageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                    throw null;
                }
                appCompatImageView2.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView2 = this.claimText;
                if (appCompatTextView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                    throw null;
                }
                appCompatTextView2.setVisibility(View.GONE);
                ConstraintLayout constraintLayout2 = this.doubleRewardLayout;
                if (constraintLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                    throw null;
                }
                constraintLayout2.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView3 = this.colorItText;
                if (appCompatTextView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                    throw null;
                }
                appCompatTextView3.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView4 = this.claimUnderline;
                if (appCompatTextView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                    throw null;
                }
                appCompatTextView4.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView5 = this.rewardPicDescription;
                if (appCompatTextView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                    throw null;
                }
                appCompatTextView5.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView6 = this.rewardPicDescription;
                if (appCompatTextView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                    throw null;
                }
                // FROM_HTML_MODE_LEGACY turns the resource's HTML markup into styled text. The
                // resources come from the activity that was checked non-null at the top.
                appCompatTextView6.setText(HtmlCompat.fromHtml(context.getResources().getString(R.string.check_in_reward_pic_description), HtmlCompat.FROM_HTML_MODE_LEGACY));
                // Called last in the branch, after every field it reads has been bound and the
                // preview card has been made visible.
                loadPreviewImage();
                break;
            }
            // Type 5 is type 4 plus the visible three-hint image, with its own subtitle string.
            case 5: {
                TextView textView = this.subtitleText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                    throw null;
                }
                textView.setText(getString(R.string.check_in_reward_1_pic_3_hint));
                AppCompatImageView appCompatImageView = this.rewardHintImage;
                if (appCompatImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                    throw null;
                }
                appCompatImageView.setVisibility(View.GONE);
                ConstraintLayout constraintLayout = this.weekRewardLayout;
                if (constraintLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                    throw null;
                }
                constraintLayout.setVisibility(View.GONE);
                CardView cardView = this.previewCard;
                if (cardView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                    throw null;
                }
                cardView.setVisibility(View.VISIBLE);
                AppCompatImageView appCompatImageView2 = this.reward3HintImage;
                if (appCompatImageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                    throw null;
                }
                appCompatImageView2.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView2 = this.claimText;
                if (appCompatTextView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                    throw null;
                }
                appCompatTextView2.setVisibility(View.GONE);
                ConstraintLayout constraintLayout2 = this.doubleRewardLayout;
                if (constraintLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                    throw null;
                }
                constraintLayout2.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView3 = this.colorItText;
                if (appCompatTextView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                    throw null;
                }
                appCompatTextView3.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView4 = this.claimUnderline;
                if (appCompatTextView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                    throw null;
                }
                appCompatTextView4.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView5 = this.rewardPicDescription;
                if (appCompatTextView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                    throw null;
                }
                appCompatTextView5.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView6 = this.rewardPicDescription;
                if (appCompatTextView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                    throw null;
                }
                appCompatTextView6.setText(HtmlCompat.fromHtml(context.getResources().getString(R.string.check_in_reward_pic_description), HtmlCompat.FROM_HTML_MODE_LEGACY));
                loadPreviewImage();
                break;
            }
        }

        // Listeners are attached for every type, including views the branch just hid; a view set
        // to GONE receives no clicks, so only the visible ones respond. Each dispatcher gets this
        // fragment and an integer argument.
        AppCompatTextView appCompatTextView7 = this.claimText;
        if (appCompatTextView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
            throw null;
        }
        appCompatTextView7.setOnClickListener(new ClickDispatcher2(this, 24));
        AppCompatTextView appCompatTextView8 = this.claimUnderline;
        if (appCompatTextView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
            throw null;
        }
        appCompatTextView8.setOnClickListener(new ClickDispatcher5(this, 19));
        ConstraintLayout constraintLayout3 = this.doubleRewardLayout;
        if (constraintLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
            throw null;
        }
        constraintLayout3.setOnClickListener(new DispatchingClickListener(this, 21));
        AppCompatTextView appCompatTextView9 = this.colorItText;
        if (appCompatTextView9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
            throw null;
        }
        appCompatTextView9.setOnClickListener(new ClickHandler3(this, 25));

        Bundle arguments1 = getArguments();
        // Reads the reward type a second time. Only type 3 triggers imageLoader.load, and only
        // while an activity is still attached.
        if ((arguments1 != null ? arguments1.getInt("key_reward") : 0) == 3) {
            FragmentActivity activity3 = getActivity();
            if(activity3 != null) imageLoader.load(activity3, null);
        }

        //打点
        Bundle param = new Bundle();
        // Sent once per onViewCreated, after the layout and listeners are in place, using the
        // label from getRewardTypeName.
        param.putString("type", getRewardTypeName());
        EventTrackerHolder.Reporter.reportEvent(param, "CheckinEvent_DailyReward_onCreate");
    }

    /**
     * Contract a host implements and stores in listener: onClaimClicked takes no arguments, and
     * onStateChanged passes a firstTime flag.
     */
    public interface RewardDialogListener {
        void onClaimClicked();

        void onStateChanged(boolean firstTime);
    }

    /**
     * A static factory class that creates a new instance of the dialog.
     */
    public static final class Factory {

        /**
         * Creates the dialog and stores reward and previewUrl in the arguments bundle, which the
         * fragment keeps across recreation. For example, newInstance(4, url) yields a dialog that
         * shows the preview card and loads url. For types other than 4 and 5, the URL is stored
         * but this class never reads it.
         */
        @NotNull
        public static DailyRewardDialog newInstance(final int reward,
                                                    @Nullable final String previewUrl) {
            final DailyRewardDialog fragment = new DailyRewardDialog();
            // With cancelable set to false, back presses and touches outside the dialog do not
            // dismiss it.
            fragment.setCancelable(false);
            final Bundle args = new Bundle();
            args.putInt("key_reward", reward);
            args.putString("key_preview", previewUrl);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
