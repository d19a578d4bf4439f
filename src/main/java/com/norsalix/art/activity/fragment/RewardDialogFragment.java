/*
 * Shows a full-screen, transparent dialog announcing a reward of "rewardCount" hints or ad
 * tickets, credits the reward, and dismisses itself after 2300 ms. onCreateView verifies the
 * required child views and builds the binding. onViewCreated then sizes the window, reports
 * "Task_GiftDialog_show", fills the binding from the arguments and schedules the dismiss.
 * onViewCreated reads binding, so it depends on onCreateView having set it.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.AdTicketStore;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.DialogGetRewardLayoutBinding;
import com.ixvonix.lib.HintManager;
import com.ixvonix.lib.Intrinsics;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.view.FredokaOneRegularTextView;
import com.norsalix.art.view.RobotoMediumTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RewardDialogFragment extends BaseDialogFragment {

    /**
     * This is set only when every required child view is found in onCreateView.
     */
    public DialogGetRewardLayoutBinding binding;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @NotNull
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.dialog_get_reward_layout, container, false);
        // i records the ID being checked, so the exception names the first missing view. For
        // example, if iv_sunshine is absent, i is R.id.iv_sunshine when the lookup fails.
        int i = R.id.iv_congratulation;
        // iv_congratulation and iv_sunshine are only checked for presence and are not stored in
        // the binding.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.iv_congratulation);
        if (imageView != null) {
            i = R.id.iv_reward_icon;
            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.iv_reward_icon);
            if (imageView2 != null) {
                i = R.id.iv_sunshine;
                ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.iv_sunshine);
                if (imageView3 != null) {
                    i = R.id.tv_reward_count;
                    FredokaOneRegularTextView rewardCountTv = ViewBindings.findChildViewById(view, R.id.tv_reward_count);
                    if (rewardCountTv != null) {
                        i = R.id.tv_reward_tip;
                        RobotoMediumTextView rewardTipTv = ViewBindings.findChildViewById(view, R.id.tv_reward_tip);
                        if (rewardTipTv != null) {
                            // The layout root is cast to ConstraintLayout and returned as the
                            // fragment's view.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            binding = new DialogGetRewardLayoutBinding(constraintLayout, imageView2, rewardCountTv, rewardTipTv);
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                            return constraintLayout;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    // -1 is MATCH_PARENT, so the window fills its parent in both width and height.
                    params.width = -1;
                    params.height = -1;
                }
            }
        }
        EventTrackerHolder.Reporter.reportSimpleEvent("Task_GiftDialog_show");
        Bundle bundle = getArguments();
        // Without arguments the count is 0 and isHintReward stays true. A bundle lacking
        // "isHintReward" gives getBoolean's default of false, which selects the ad-ticket branch.
        int rewardCount = 0;
        if (bundle != null) {
            rewardCount = bundle.getInt("rewardCount");
        }
        boolean isHintReward = true;
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            isHintReward = bundle2.getBoolean("isHintReward");
        }
        // The count text uses the multiply_n format. For example, a rewardCount of 3 is formatted
        // into that string with 3.
        binding.tvRewardCount.setText(getString(R.string.multiply_n, rewardCount));
        if (isHintReward) {
            binding.ivRewardIcon.setImageResource(R.drawable.ic_task_reward_dialog_hint);
            binding.tvRewardTip.setText(getString(R.string.reward_dialog_reward_hint_tip, rewardCount));
            // Credited only on the first view creation, so recreating the view does not grant the
            // reward again.
            if (savedInstanceState == null) {
                HintManager.addHints(rewardCount);
            }
        } else {
            binding.ivRewardIcon.setImageResource(R.drawable.ic_task_reward_dialog_ad);
            binding.tvRewardTip.setText(getString(R.string.reward_dialog_reward_ad_tip, rewardCount));
            // Tickets follow the same first-creation rule as hints, keyed on a null
            // savedInstanceState.
            if (savedInstanceState == null) {
                AdTicketStore.addTickets(rewardCount);
            }
        }
        // Closes the dialog on its own after a short delay.
        view.postDelayed(new Runnable() {

            @Override
            public final void run() {
                // dismissAllowingStateLoss does not throw if state was saved during the 2300 ms
                // wait, for example when the app went to the background.
                RewardDialogFragment.this.dismissAllowingStateLoss();
            }
        }, 2300);
    }
}
