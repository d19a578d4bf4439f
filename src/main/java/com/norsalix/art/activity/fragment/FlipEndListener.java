/*
 * Finishes the lucky-flop dialog once the card flip animation ends. It reveals the close button
 * and text, shows rare or reward decorations, records reward task ids, starts a reward coroutine
 * on the parent view model, reports an analytics event and starts a background action for the task
 * brief. It reads two pieces of fragment state: the binding, which must already be set, and
 * coverLoaded, which the Glide listener in LuckyFlopDialogFragment sets when the cover image
 * arrives. Only onAnimationEnd does work; the other callbacks just check their argument.
 */
package com.norsalix.art.activity.fragment;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelKt;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AndroidSchedulers;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.CompletableObserveOn;
import io.reactivex.Completable;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.EmptyAnimationListener;
import com.ixvonix.lib.EmptyObserver;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.LuckyFlopDialogBinding;
import com.ixvonix.lib.ParentViewModel;
import com.ixvonix.lib.RewardTaskCoroutine;
import io.reactivex.Scheduler;
import com.ixvonix.lib.SchedulerProvider;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.StringUtils2;
import com.ixvonix.lib.TaskObservable;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

/**
 * isRewardTask and taskBrief come from the dialog arguments. taskBrief may be null when the
 * arguments held no PaintingTaskBrief.
 */
public final class FlipEndListener implements Animator.AnimatorListener {
   public final LuckyFlopDialogFragment fragment;
   public final boolean isRewardTask;
   public final PaintingTaskBrief taskBrief;

   public FlipEndListener(LuckyFlopDialogFragment fragment, boolean isRewardTask, PaintingTaskBrief taskBrief) {
      this.fragment = fragment;
      this.isRewardTask = isRewardTask;
      this.taskBrief = taskBrief;
   }

   /**
    * Nothing happens here. ObjectAnimator also calls onAnimationEnd after a cancel, so the
    * dialog's views are still finished in that case.
    */
   @Override
   public final void onAnimationCancel(@NotNull Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public final void onAnimationEnd(@NotNull Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      LuckyFlopDialogBinding binding = this.fragment.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      View loadingView = binding.loadingView;
      Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingView");
      int visibility;
      // If the cover has not arrived yet, the loading card stays visible and the Glide listener
      // hides it later. If the network was unusable, no load was started, so coverLoaded stays
      // false and the loading card remains shown.
      if (this.fragment.coverLoaded) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      loadingView.setVisibility(visibility);
      binding = this.fragment.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      View closeView = binding.ivClose;
      Intrinsics.checkNotNullExpressionValue(closeView, "binding.ivClose");
      closeView.setVisibility(0);
      binding = this.fragment.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      Group textGroup = binding.gpText;
      Intrinsics.checkNotNullExpressionValue(textGroup, "binding.gpText");
      textGroup.setVisibility(0);
      // Every reward task enters this labelled block; other tasks enter only when the brief exists
      // and is rare. The break skips to the common code below.
      rareViews: {
         if (!this.isRewardTask) {
            PaintingTaskBrief brief = this.taskBrief;
            if (brief == null || !brief.isRare()) {
               break rareViews;
            }
         }

         binding = this.fragment.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         View rareTipView = binding.tvRareTip;
         Intrinsics.checkNotNullExpressionValue(rareTipView, "binding.tvRareTip");
         rareTipView.setVisibility(0);
         binding = this.fragment.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         View rareTagView = binding.ivRareTag;
         Intrinsics.checkNotNullExpressionValue(rareTagView, "binding.ivRareTag");
         rareTagView.setVisibility(0);
         // Reward tasks add the bonus animation and replace the rare tag image with the reward
         // tag. They also hide the tip with INVISIBLE (4), which keeps its layout space.
         if (this.isRewardTask) {
            binding = this.fragment.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            View bonusView = binding.ivBonus;
            Intrinsics.checkNotNullExpressionValue(bonusView, "binding.ivBonus");
            bonusView.setVisibility(0);
            binding = this.fragment.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            View tipView = binding.tvTip;
            Intrinsics.checkNotNullExpressionValue(tipView, "binding.tvTip");
            tipView.setVisibility(4);
            binding = this.fragment.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            binding.ivRareTag.setImageResource(R.drawable.reward_tag);
            // The id is recorded only when the parent view model resolves, which happens only when
            // the dialog sits inside a parent fragment.
            if ((ParentViewModel) this.fragment.parentViewModel.getValue() != null) {
               PaintingTaskBrief brief = this.taskBrief;
               String taskId;
               if (brief != null) {
                  taskId = brief.getId();
               } else {
                  taskId = null;
               }

               // Null or blank ids are skipped. The stored set under the key prefRewardTaskIds is
               // read, extended and written back; because it is a HashSet, an id added twice is
               // kept once.
               if (taskId != null && !StringUtils2.isBlank(taskId)) {
                  HashSet rewardTaskIds = SetPrefsKt.getStringSet("prefRewardTaskIds");
                  rewardTaskIds.add(taskId);
                  SetPrefsKt.putStringSet("prefRewardTaskIds", rewardTaskIds);
               }
            }
         }
      }

      ParentViewModel viewModel = (ParentViewModel) this.fragment.parentViewModel.getValue();
      if (viewModel != null) {
         PaintingTaskBrief brief = this.taskBrief;
         String taskId;
         // A missing brief or id falls back to the empty string, so the coroutine is still
         // launched for every flip that has a parent view model.
         if (brief == null || (taskId = brief.getId()) == null) {
            taskId = "";
         }

         // The coroutine runs in the view model's scope, so its lifetime follows the parent's view
         // model rather than this dialog.
         CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new RewardTaskCoroutine(viewModel, taskId, null), 3);
      }

      PaintingTaskBrief brief = this.taskBrief;
      // The event is chosen by rarity alone. A reward task whose brief is not rare reports the
      // ordinary-card event, and cardName is null when there is no brief.
      if (brief == null || !brief.isRare()) {
         Context appContext = EventTrackerHolder.appContext;
         Bundle params = new Bundle();
         PaintingTaskBrief cardBrief = this.taskBrief;
         params.putString("cardName", cardBrief != null ? cardBrief.getId() : null);
         AnalyticsUnit unit = AnalyticsUnit.UNIT;
         EventTrackerHolder.Reporter.reportEvent(params, "Discover_Flop_OrdinaryCard_onCreate");
      } else {
         LuckyFlopDialogFragment fragment = this.fragment;
         // Blink the shadow border of a rare card
         Animation blinkAnimation = new AlphaAnimation(1.0F, 0.3F);
         // Alpha goes from 1.0 to 0.3 and back, because repeat mode 2 is REVERSE. With 3 repeats
         // there are four passes of 1000 ms, 4 s in all, and the last pass ends at full opacity.
         blinkAnimation.setRepeatCount(3);
         blinkAnimation.setRepeatMode(2);
         blinkAnimation.setDuration(1000L);
         blinkAnimation.setAnimationListener(new EmptyAnimationListener());
         LuckyFlopDialogBinding shadowBinding = fragment.binding;
         if (shadowBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         shadowBinding.ivShadowBorder.startAnimation(blinkAnimation);
         Context appContext = EventTrackerHolder.appContext;
         Bundle params = new Bundle();
         // taskBrief is non-null here, because reaching this branch required brief.isRare() to be
         // true.
         params.putString("cardName", this.taskBrief.getId());
         AnalyticsUnit unit = AnalyticsUnit.UNIT;
         EventTrackerHolder.Reporter.reportEvent(params, "Discover_Flop_Result_RareCard_onCreate");
      }

      PaintingTaskBrief shownBrief = this.taskBrief;
      // Without a brief, no action is started. The returned subscription is not kept; completion
      // and errors are delivered to an EmptyObserver.
      if (shownBrief != null) {
         // Runs the task work in the background and observes it on the main thread
         com.ixvonix.lib.StreamWriter action = new com.ixvonix.lib.SaveBriefWriter(shownBrief, 15);
         Completable subscribed = new TaskObservable(action).subscribeOn(SchedulerProvider.io);
         Scheduler mainThread = AndroidSchedulers.mainThread();
         new CompletableObserveOn(subscribed, mainThread).subscribe(new EmptyObserver());
      }
   }

   @Override
   public final void onAnimationRepeat(@NotNull Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public final void onAnimationStart(@NotNull Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }
}
