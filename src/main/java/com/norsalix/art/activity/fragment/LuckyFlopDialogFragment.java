/*
 * Shows a card-reveal dialog for one painting task. It inflates and binds the layout, picks the
 * cheer and tip text from the task arguments, loads the cover preview with Glide, then plays a
 * scale-in followed by a delayed Y-axis flip. Helper runnables handle the timing: CardFlipRunnable
 * starts 1000 ms after onViewCreated, CoverSwapRunnable swaps the cover images 500 ms into the
 * flip, and FlipEndListener reveals the remaining views when the flip ends. These helpers share
 * the binding, set in onCreateView, and the coverLoaded flag, set by the Glide listener.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvonix.lib.ActionClickListener2;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ClickBinder;
import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.Ranges;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.IntRange;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.LazyKt;
import com.ixvonix.lib.LuckyFlopDialogBinding;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.ParentViewModel;
import com.ixvonix.lib.RandomSource;
import com.ixvonix.lib.RandomSource;
import com.ixvonix.lib.StringExtensions;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoMediumTextView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LuckyFlopDialogFragment extends BaseDialogFragment {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Becomes true only when Glide delivers the cover. FlipEndListener reads it at the end of the
    * flip to decide whether the loading card is still shown.
    */
   public boolean coverLoaded;
   /**
    * Null until onCreateView succeeds. Each reader checks it and throws an uninitialized-property
    * exception if it is still null.
    */
   @Nullable
   public LuckyFlopDialogBinding binding;
   /**
    * Resolves to the ParentViewModel obtained through the parent fragment's ViewModelProvider, so
    * this dialog and its parent share one instance. It yields null when the dialog has no parent
    * fragment, and callers check for that.
    */
   @NotNull
   public final Lazy parentViewModel;

   public LuckyFlopDialogFragment() {
      final class ParentViewModelProvider extends Lambda implements Function0 {
         @Override
         @Nullable
         public final ParentViewModel invoke() {
            Fragment parentFragment = LuckyFlopDialogFragment.this.getParentFragment();
            return parentFragment != null ? (ParentViewModel) new androidx.lifecycle.ViewModelProvider(parentFragment).get(ParentViewModel.class) : null;
         }

         public ParentViewModelProvider() {
            super(0);
         }
      }
      this.parentViewModel = LazyKt.lazy(new ParentViewModelProvider());
   }

   @Override
   public final void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setStyle(1, R.style.TransparentTheme);
      this.initDialog();
   }

   @Override
   @NotNull
   public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflates without attaching to the container, then looks up each required child view in
      // turn. The nested checks stop at the first view that is missing.
      View view = inflater.inflate(R.layout.dialog_lucky_flop_layout, container, false);
      // missingId is advanced before each lookup, so when a lookup returns null it holds that
      // view's id. For example, a layout without iv_close leaves it at R.id.iv_close, and the
      // exception names that entry.
      int missingId = R.id.fl_cover;
      ConstraintLayout flCover = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.fl_cover);
      if (flCover != null) {
         missingId = R.id.gp_text;
         Group gpText = (Group) ViewBindings.findChildViewById(view, R.id.gp_text);
         if (gpText != null) {
            missingId = R.id.iv_bonus;
            LottieAnimationView ivBonus = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.iv_bonus);
            if (ivBonus != null) {
               missingId = R.id.iv_close;
               ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
               if (ivClose != null) {
                  missingId = R.id.iv_cover;
                  ImageView ivCover = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cover);
                  if (ivCover != null) {
                     missingId = R.id.iv_cover_load_finish;
                     ImageView ivCoverLoadFinish = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cover_load_finish);
                     if (ivCoverLoadFinish != null) {
                        missingId = R.id.iv_rare_tag;
                        ImageView ivRareTag = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_rare_tag);
                        if (ivRareTag != null) {
                           missingId = R.id.iv_shadow_border;
                           ImageView ivShadowBorder = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_shadow_border);
                           if (ivShadowBorder != null) {
                              missingId = R.id.ll_title;
                              // ll_title must exist, but it is not kept in the binding.
                              if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_title) != null) {
                                 missingId = R.id.loading;
                                 LoadingView loading = (LoadingView) ViewBindings.findChildViewById(view, R.id.loading);
                                 if (loading != null) {
                                    missingId = R.id.loading_view;
                                    CardView loadingView = (CardView) ViewBindings.findChildViewById(view, R.id.loading_view);
                                    if (loadingView != null) {
                                       missingId = R.id.tv_cheer;
                                       RobotoMediumTextView tvCheer = (RobotoMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_cheer);
                                       if (tvCheer != null) {
                                          missingId = R.id.tv_collect;
                                          RobotoMediumTextView tvCollect = (RobotoMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_collect);
                                          if (tvCollect != null) {
                                             missingId = R.id.tv_rare_tip;
                                             RobotoMediumTextView tvRareTip = (RobotoMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_rare_tip);
                                             if (tvRareTip != null) {
                                                missingId = R.id.tv_tip;
                                                TextView tvTip = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tip);
                                                if (tvTip != null) {
                                                   // The root is cast to ConstraintLayout, so the
                                                   // layout's root element must be one. The binding is
                                                   // stored before the root is returned.
                                                   ConstraintLayout root = (ConstraintLayout) view;
                                                   this.binding = new LuckyFlopDialogBinding(root, flCover, gpText, ivBonus,
                                                         ivClose, ivCover, ivCoverLoadFinish, ivRareTag, ivShadowBorder,
                                                         loading, loadingView, tvCheer, tvCollect, tvRareTip, tvTip);
                                                   Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                   return root;
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName gives the package:type/entry form, which makes the message identify the
      // absent view.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Bundle arguments = this.getArguments();
      // Any taskInfo value that is not a PaintingTaskBrief, including a missing one, becomes null.
      // The rest of the method treats null as an ordinary, non-rare card.
      Serializable taskInfo = arguments != null ? arguments.getSerializable("taskInfo") : null;
      PaintingTaskBrief taskBrief;
      if (taskInfo instanceof PaintingTaskBrief) {
         taskBrief = (PaintingTaskBrief) taskInfo;
      } else {
         taskBrief = null;
      }

      // Without arguments, the task is treated as a non-reward task.
      Bundle rewardArguments = this.getArguments();
      boolean isRewardTask;
      if (rewardArguments != null) {
         isRewardTask = rewardArguments.getBoolean("isRewardTask");
      } else {
         isRewardTask = false;
      }

      LuckyFlopDialogBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      TextView cheerView = binding.tvCheer;
      String cheerText;
      // Reward takes precedence over rarity: a reward task gets the limited-time text and reports
      // its creation event even when the brief is rare. Otherwise a null or non-rare brief gets
      // the cheer text and a rare brief gets the rare text. With no context the text is null,
      // which leaves the view empty.
      if (isRewardTask) {
         Context appContext = EventTrackerHolder.appContext;
         EventTrackerHolder.Reporter.reportSimpleEvent("Discover_Flop_RewardCard_onCreate");
         Context context = this.getContext();
         Resources resources;
         if (context != null && (resources = context.getResources()) != null) {
            cheerText = resources.getString(R.string.lucky_flop_dialog_limited_time);
         } else {
            cheerText = null;
         }
      } else if (taskBrief == null || !taskBrief.isRare()) {
         Context context = this.getContext();
         Resources resources;
         if (context != null && (resources = context.getResources()) != null) {
            cheerText = resources.getString(R.string.lucky_flop_dialog_cheer_text);
         } else {
            cheerText = null;
         }
      } else {
         Context context = this.getContext();
         Resources resources;
         if (context != null && (resources = context.getResources()) != null) {
            cheerText = resources.getString(R.string.lucky_flop_dialog_rare_text);
         } else {
            cheerText = null;
         }
      }

      cheerView.setText(cheerText);
      // Without a usable network no image request starts, so coverLoaded stays false and the
      // loading card is still shown when the flip ends.
      if (NetworkUtils.isUsable(this)) {
         // The preview URL is null when there is no brief. The placeholder image covers both the
         // wait and any failure, and corners are rounded by 4 dp converted to pixels.
         RequestBuilder<Drawable> requestBuilder = Glide.with(this)
               .load(taskBrief != null ? taskBrief.getPreview(false, false) : null)
               .transform(new RoundedCorners((int) DisplayUtils.dpToPx(4.0F)))
               .placeholder(R.drawable.img_lucky_flop_placeholder)
               .error(R.drawable.img_lucky_flop_placeholder)
               .addListener(new RequestListener<Drawable>() {
            @Override
            public final boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
               // Returning false lets Glide continue with its own failure handling, which shows
               // the error placeholder. coverLoaded is left false.
               return false;
            }

            @Override
            public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
               // Records the arrival for FlipEndListener and hides the loading card at once, in
               // case the flip has already ended.
               LuckyFlopDialogFragment fragment = LuckyFlopDialogFragment.this;
               fragment.coverLoaded = true;
               LuckyFlopDialogBinding loadedBinding = fragment.binding;
               if (loadedBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               View loadingView = loadedBinding.loadingView;
               Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingView");
               loadingView.setVisibility(8);
               // Returning false lets Glide set the drawable into ivCoverLoadFinish as usual.
               return false;
            }
         });
         LuckyFlopDialogBinding coverBinding = this.binding;
         if (coverBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // The image goes into ivCoverLoadFinish, which stays hidden until CoverSwapRunnable makes
         // it visible halfway through the flip.
         requestBuilder.into(coverBinding.ivCoverLoadFinish);
      }

      LuckyFlopDialogBinding tipBinding = this.binding;
      if (tipBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      TextView rareTipView = tipBinding.tvRareTip;
      CharSequence rareTipText;
      // A reward task shows a plain hint string. Every other task gets a styled sentence with a
      // random percentage.
      if (isRewardTask) {
         Context context = this.getContext();
         rareTipText = context != null ? context.getString(R.string.dialog_lucky_flop_get_hint_tip) : null;
      } else {
         SpannableStringBuilder builder = new SpannableStringBuilder();
         Context context = this.getContext();
         String template;
         if (context != null) {
            template = context.getString(R.string.dialog_lucky_flop_rare_tip_text);
         } else {
            template = null;
         }

         if (template != null) {
            // The "%d" placeholder is replaced by a highlighted random percentage
            List parts = com.ixvonix.lib.StringsKt.split(template, new String[]{"%d"});
            String prefix = (String) CollectionsKt.getOrNull(0, parts);
            builder.append(prefix == null ? "" : prefix);
            Context colorContext = this.getContext();
            // With no context, the percentage and its colour are omitted, and the prefix and
            // suffix are joined directly.
            if (colorContext != null) {
               int color = colorContext.getColor(R.color.dialog_lucky_flop_rare_number_color);
               ForegroundColorSpan span = new ForegroundColorSpan(color);
               int start = builder.length();
               Object[] formatArgs = new Object[1];
               // The drawn integer is divided by 10, so draws from the range 1 to 30 give values
               // between 0.1 and 3.0. For example, a draw of 17 becomes 1.7F and then the text
               // 1.7%.
               IntRange range = new IntRange(1, 30);
               formatArgs[0] = Ranges.random(RandomSource.Default, range) / 10.0F;
               // String.format uses the default locale, so some locales print a comma as the
               // decimal separator, for example 1,7.
               String percent = String.format("%.1f", Arrays.copyOf(formatArgs, 1));
               Intrinsics.checkNotNullExpressionValue(percent, "format(format, *args)");
               builder.append(percent + "%");
               // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. The span covers exactly the number and its
               // percent sign, from start to the builder's new length.
               builder.setSpan(span, start, builder.length(), 17);
            }

            String suffix = (String) CollectionsKt.getOrNull(1, parts);
            builder.append(suffix != null ? suffix : "");
         }

         // SpannedString makes an unchangeable copy of the built text together with its colour
         // span.
         rareTipText = new SpannedString(builder);
      }

      rareTipView.setText(rareTipText);
      LuckyFlopDialogBinding closeBinding = this.binding;
      if (closeBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      closeBinding.ivClose.setOnClickListener(new ClickHandler2(7, taskBrief, this));
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      ConstraintLayout coverLayout = binding.flCover;
      // Scales from half size to full size about the view's centre over 500 ms; pivot type 1 is
      // RELATIVE_TO_SELF, at 0.5. fillAfter keeps the final full-size state.
      Animation scaleAnimation = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 1, 0.5F, 1, 0.5F);
      scaleAnimation.setDuration(500L);
      scaleAnimation.setFillAfter(true);
      coverLayout.startAnimation(scaleAnimation);
      // The flip starts 1000 ms from now, which is 500 ms after the scale-in has finished, so the
      // two animations do not overlap.
      coverLayout.postDelayed(new CardFlipRunnable(coverLayout, this, isRewardTask, taskBrief), 1000L);
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // The finished cover and the collect button each get their own listener, built with the same
      // arguments.
      binding.ivCoverLoadFinish.setOnClickListener(new ActionClickListener2(5, taskBrief, this));
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      binding.tvCollect.setOnClickListener(new ActionClickListener2(5, taskBrief, this));
   }
}
